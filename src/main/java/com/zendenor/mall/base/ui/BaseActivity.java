/*
 * Base activity that installs a shared frame with an app bar, toolbar and root container, then
 * puts each subclass's own layout inside that container. onCreate sets the frame, registers with
 * EventBus, looks up the frame views and configures the toolbar. A subclass's later setContentView
 * call adds its view to rootLayout, binds ButterKnife, adds the activity to AppManagerHelper and
 * sets up the toolbar again. onDestroy unregisters from EventBus and passes the activity to
 * AppManagerHelper.finishActivity.
 */
package com.zendenor.mall.base.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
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
 * 基类 普通类型的 Activity 的父类
 *
 */
public abstract class BaseActivity extends BaseAppCompatActivity {

    /**
     * Frame views, null until initWidget runs in onCreate.
     */
    LinearLayout rootLayout;
    Toolbar toolbar;
    TextView toolbarCenterTitle; //工具栏标题
    TextView toolbarRightTitle; //工具栏副标题
    ProgressBar progressBar;
    AppBarLayout layoutAppbar;  //标题栏

    Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass version directly, since this class's own override would try to add
        // the frame into rootLayout, which is still null.
        super.setContentView(R.layout.activity_base);

        //注册 EventBus
        EventBus.getDefault().register(this);

        /**
         * 透明状态栏
         */
        if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // OR-ing keeps the window's existing flags and only adds translucent status.
            attributes.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | attributes.flags;
        }

        // initWidget must run first, because initToolbar reads the toolbar field it fills.
        initWidget();

        initToolbar();
    }


    /**
     * void initWidget
     * 初始化控件信息
     */
    void initWidget() {

        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        layoutAppbar = (AppBarLayout) findViewById(R.id.layout_appbar);
        toolbarCenterTitle = (TextView) findViewById(R.id.toolbar_center_title);
        toolbarRightTitle = (TextView) findViewById(R.id.toolbar_right_title);
        progressBar = (ProgressBar) findViewById(R.id.toolbar_progress);
    }

    /**
     * 从XML设置 content view
     */
    @Override
    public void setContentView(int layoutResId) {
        // Inflated without a parent, then handed to the View overload, which supplies the
        // match-parent layout params.
        setContentView(View.inflate(this, layoutResId, null));

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * 在中间布局容器中设置 content layout 的基类
     *
     * @param view The desired content to display.
     */
    @Override
    public void setContentView(View view) {
        // Before onCreate has run, rootLayout is null and the view is dropped without error.
        if (rootLayout == null) {
            return;
        }
        rootLayout.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // 在使用 ButterKnife 之前  一定要 调用这个 setContentView ，否则映射不会成功！
        initPlugin();

        initToolbar();
    }

    /**
     * 初始化插件
     */
    void initPlugin() {

        // Binding here, after the view is added, lets ButterKnife find the subclass's views in the
        // hierarchy.
        ButterKnife.bind(this);

        AppManagerHelper.INSTANCE.addActivity(this);
    }


    /**
     * 初始化工具栏
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);

        // Blank title so the toolbar shows no default activity label.
        getToolbar().setTitle("");
    }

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

    public TextView getToolbarRightTitle() {
        return toolbarRightTitle;
    }

    public void setToolbarRightTitle(TextView toolbarRightTitle) {
        this.toolbarRightTitle = toolbarRightTitle;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public Bundle getSavedInstanceState() {
        return savedInstanceState;
    }

    public void setSavedInstanceState(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {// 参数必须为 String

    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        AppManagerHelper.INSTANCE.finishActivity(this);
        super.onDestroy();
    }

}
