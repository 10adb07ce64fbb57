package com.zendenor.mall.base.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 带有 CoordinatorLayout 使用的 Activity
 */
public abstract class BaseActivityCoordinatorSearch extends BaseAppCompatActivity {

    /** 带有折叠功能的 Toolbar 对应的 Layout */
    CollapsingToolbarLayout layoutCollapsingToolbar;

    /** Toolbar */
    Toolbar toolbar;

    /** AppBarLayout */
    AppBarLayout layoutAppbar;

    /** 当把界面 Toolbar 折叠的时候显示的 Title */
    TextView toolbarCenterTitle;

    /** 界面主标题 */
    TextView tvTitle;

    /** 界面主标题 副标题 */
    TextView tvTitleDesc;

    /** 界面其它介绍文本 */
    TextView tvTitleOther;

    /** Toolbar 右边的文本 */
    TextView toolbarRightTitle;

    /** 带折叠功能的 Toolbar 的背景图片 */
    ImageView imgCoordinatorLayoutBg;

    /** 放置内容布局的 NestedScrollView */
    NestedScrollView scrollviewNested;

    /** 悬浮按钮1：回到顶部 */
    BaseFloatingActionButton fabTop;

    /** 悬浮按钮2 */
    BaseFloatingActionButton fabBottom;

    /** 底部版权布局 */
    LinearLayout layoutCopyright;

    /** 搜索输入框 */
    MaterialEditText etSearch;

    /** 搜索按钮 */
    ImageButton ibSearch;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration needs no views, so it can precede the layout. The empty onEvent below
        // supplies the @Subscribe method EventBus requires.
        EventBus.getDefault().register(this);
        // Uses the superclass method so the shell becomes the window content. The local override
        // would only try to add it to scrollviewNested, which is still null.
        super.setContentView(R.layout.activity_base_coordinator_search);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            // The OR keeps earlier window flags while adding translucent status.
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        // Reads the widgets from the shell just set. getEtSearch, getIbSearch and the other
        // getters return null until this has run.
        initWidget();
        initToolbar();
    }

    /**
     * 初始化控件
     */
    void initWidget(){
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        tvTitleOther = (TextView) findViewById(R.id.tv_title_other);
        toolbarCenterTitle = (TextView) findViewById(R.id.toolbar_center_title);
        toolbarRightTitle = (TextView) findViewById(R.id.toolbar_right_title);
        // The search widgets are only looked up here; no listener is set on them in this class.
        etSearch = (MaterialEditText) findViewById(R.id.et_search);
        ibSearch = (ImageButton) findViewById(R.id.ib_search);
        imgCoordinatorLayoutBg = (ImageView) findViewById(R.id.img_coordinator_layout_bg);
        scrollviewNested = (NestedScrollView) findViewById(R.id.scrollview_nested);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        layoutAppbar = (AppBarLayout) findViewById(R.id.app_bar);
        fabTop = (BaseFloatingActionButton)findViewById(R.id.fab_top);
        fabBottom = (BaseFloatingActionButton)findViewById(R.id.fb_bottom);
        layoutCollapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        layoutCopyright = (LinearLayout) findViewById(R.id.layout_copyright);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent, then handed to setContentView(View), which gives it
        // MATCH_PARENT in both directions.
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
        // Guards calls made before onCreate has found the widgets. Such content is dropped, and
        // neither ButterKnife nor AppManagerHelper is set up.
        if(scrollviewNested == null){
            return;
        }
        // NestedScrollView can host just one direct child, so this supports one call per activity;
        // a second call throws IllegalStateException.
        scrollviewNested.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Binding after attaching lets ButterKnife reach views in both the shell and the subclass
        // content.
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
        // setSupportActionBar shows the activity title on the toolbar, and the next line clears
        // it. A missing R.id.toolbar would leave getToolbar() null and make that line throw.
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

    public TextView getToolbarCenterTitle() {
        return toolbarCenterTitle;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public void setTvTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }

    public TextView getTvTitleDesc() {
        return tvTitleDesc;
    }

    public void setTvTitleDesc(TextView tvTitleDesc) {
        this.tvTitleDesc = tvTitleDesc;
    }

    public TextView getTvTitleOther() {
        return tvTitleOther;
    }

    public void setTvTitleOther(TextView tvTitleOther) {
        this.tvTitleOther = tvTitleOther;
    }

    public void setToolbarCenterTitle(TextView toolbarCenterTitle) {
        this.toolbarCenterTitle = toolbarCenterTitle;
    }

    public ImageView getImgCoordinatorLayoutBg() {
        return imgCoordinatorLayoutBg;
    }

    public CollapsingToolbarLayout getLayoutCollapsingToolbar() {
        return layoutCollapsingToolbar;
    }

    /**
     * Replacing the stored background view does not change what is displayed; it only changes what
     * getImgCoordinatorLayoutBg returns.
     */
    public void setImgCoordinatorLayoutBg(ImageView imgCoordinatorLayoutBg) {
        this.imgCoordinatorLayoutBg = imgCoordinatorLayoutBg;
    }

    public BaseFloatingActionButton getFabTop() {
        return fabTop;
    }

    public void setFabTop(BaseFloatingActionButton fabTop) {
        this.fabTop = fabTop;
    }

    public BaseFloatingActionButton getFabBottom() {
        return fabBottom;
    }

    public void setFabBottom(BaseFloatingActionButton fabBottom) {
        this.fabBottom = fabBottom;
    }

    public LinearLayout getLayoutCopyright() {
        return layoutCopyright;
    }

    public void setLayoutCopyright(LinearLayout layoutCopyright) {
        this.layoutCopyright = layoutCopyright;
    }

    public MaterialEditText getEtSearch() {
        return etSearch;
    }

    public ImageButton getIbSearch() {
        return ibSearch;
    }

    public TextView getToolbarRightTitle() {
        return toolbarRightTitle;
    }

    public void setToolbarRightTitle(TextView toolbarRightTitle) {
        this.toolbarRightTitle = toolbarRightTitle;
    }

    public NestedScrollView getScrollviewNested() {
        return scrollviewNested;
    }

    public void setScrollviewNested(NestedScrollView scrollviewNested) {
        this.scrollviewNested = scrollviewNested;
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs after super.onDestroy. Both calls undo the registrations made in onCreate
        // and initPlugin.
        super.onDestroy();
        AppManagerHelper.INSTANCE.finishActivity(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String str) {
    }
}
