/*
 * Provides an abstract activity shell whose toolbar carries a centered title and a progress bar,
 * with the toolbar and app bar backgrounds set transparent. onCreate installs the shell layout,
 * registers on the default EventBus, adds the translucent status flag on KitKat and later, looks
 * up the widgets and sets up the toolbar. Subclasses call setContentView after super.onCreate. The
 * content is appended to rootLayout, after which ButterKnife binds and AppManagerHelper records
 * the activity.
 */
package com.zendenor.mall.base.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.AppManagerHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Toolbar 与 AppBarLayout 背景透明的 Activity
 */
public abstract class BaseActivityElevationNo extends BaseAppCompatActivity {

    /** Toolbar */
    Toolbar toolbar;

    /** AppBarLayout */
    AppBarLayout layoutAppbar;

    /** Toolbar 中间的标题 */
    TextView toolbarCenterTitle;

    /** Toolbar 上的进度条 */
    ProgressBar progressBar;

    /** 主界面布局 */
    LinearLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass directly because the override below would try to add the shell to
        // rootLayout, which is still null.
        super.setContentView(R.layout.activity_base_statistics);
        EventBus.getDefault().register(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        initWidget();
        initToolbar();
    }

    /**
     * 初始化控件
     */
    void initWidget(){
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        layoutAppbar = (AppBarLayout) findViewById(R.id.layout_appbar);
        toolbarCenterTitle = (TextView) findViewById(R.id.toolbar_center_title);
        progressBar = (ProgressBar) findViewById(R.id.toolbar_progress);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(View.inflate(this, layoutResID, null));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //-------------------------------Activity 的声明周期函数-----------------------------------

    @Override
    protected void onStart() {
        super.onStart();
    }

    //----------------------------------添加内容布局、绑定控件----------------------------------------

    @Override
    public void setContentView(View view) {
        // Content set before onCreate has found rootLayout is discarded, with no binding or
        // registration.
        if(rootLayout == null){
            return;
        }
        // rootLayout is a LinearLayout, so the content is appended after any children it already
        // has. A second call adds another child instead of failing.
        rootLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initPlugin();
        initToolbar();
    }

    /**
     * 初始化相关插件
     */
    void initPlugin() {
        ButterKnife.bind(this);
        // 绑定 Activity
        AppManagerHelper.INSTANCE.addActivity(this);
    }

    //----------------------------------初始化Toolbar----------------------------------------

    /**
     * 初始化 Toolbar
     */
    private void initToolbar() {
        // Both backgrounds are reset to transparent on every call. That happens in onCreate and
        // again after content is added, so any color set in between is overwritten.
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        layoutAppbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        // setSupportActionBar shows the activity title on the toolbar; the next line clears it.
        setSupportActionBar(toolbar);
        getToolbar().setTitle("");
    }

    //----------------------------------get/set----------------------------------------

    public Toolbar getToolbar() {
        return toolbar;
    }

    public AppBarLayout getLayoutAppbar() {
        return layoutAppbar;
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    public TextView getToolbarCenterTitle() {
        return toolbarCenterTitle;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops EventBus delivery before AppManagerHelper and the superclass
        // tear the activity down.
        EventBus.getDefault().unregister(this);
        AppManagerHelper.INSTANCE.finishActivity(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String str) {
    }
}
