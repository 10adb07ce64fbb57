package com.zendenor.mall.base.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.model.home.ui.HomeBannerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 带有 CoordinatorLayout 使用的 Activity
 */
public abstract class BaseActivityCoordinatorHorizontalBanner extends BaseAppCompatActivity {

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

    /** 界面中央的轮播图 */
    HomeBannerView horizontalBannerView;

    /** 放置内容布局的 NestedScrollView */
    NestedScrollView scrollviewNested;

    /** 悬浮按钮1：回到顶部 */
    BaseFloatingActionButton fabTop;

    /** 悬浮按钮2 */
    BaseFloatingActionButton fabBottom;

    /** 底部版权布局 */
    LinearLayout layoutCopyright;

    /**
     * Card around the wash car button, shown or hidden through hasShowWashCarBtn.
     */
    CardView cvWashCarBtn;

    /**
     * Card holding btnCall; hasShowBtnCall sets its visibility and the button text together.
     */
    CardView cvBtnCall;
    Button btnCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass version directly. The local override would try to add the shell to
        // scrollviewNested, which is still null here, so the shell would never be installed.
        super.setContentView(R.layout.activity_base_coordinator_horizontal_banner);
        // EventBus.register throws if the class has no @Subscribe method, which is why the empty
        // onEvent below exists. Registering the same instance twice also throws, so this must run
        // only once per activity.
        EventBus.getDefault().register(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            // ORing the translucent status flag into the current flags keeps every flag already
            // set.
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        // Must follow the shell layout, since each findViewById searches it; before that, all
        // widget fields stay null.
        initWidget();
        // Installs the action bar even if the subclass never supplies content; setContentView
        // repeats this call.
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
        horizontalBannerView = (HomeBannerView) findViewById(R.id.horizontal_banner_view);
        scrollviewNested = (NestedScrollView) findViewById(R.id.scrollview_nested);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        layoutAppbar = (AppBarLayout) findViewById(R.id.app_bar);
        fabTop = (BaseFloatingActionButton)findViewById(R.id.fab_top);
        fabBottom = (BaseFloatingActionButton)findViewById(R.id.fb_bottom);
        layoutCollapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        layoutCopyright = (LinearLayout) findViewById(R.id.layout_copyright);
        // The card views are resolved here, so hasShowWashCarBtn and hasShowBtnCall throw
        // NullPointerException if called before onCreate.
        cvWashCarBtn = (CardView)findViewById(R.id.cv_wash_car_btn);
        cvBtnCall = (CardView)findViewById(R.id.cv_btn_call);
        btnCall = (Button)findViewById(R.id.btn_call);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the root's own layout params are dropped and
        // setContentView(View) gives it MATCH_PARENT in both directions.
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
        // scrollviewNested is null until onCreate has run initWidget. Content set earlier is
        // silently discarded, and ButterKnife binding and AppManagerHelper registration are
        // skipped with it.
        if(scrollviewNested == null){
            return;
        }
        // NestedScrollView accepts only one direct child, so calling setContentView a second time
        // on the same activity throws IllegalStateException.
        scrollviewNested.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Binding only after the content is attached lets ButterKnife find the subclass's views as
        // well as the shell's.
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
        // setSupportActionBar puts the activity title on the toolbar, so the next line blanks it.
        // If the shell had no R.id.toolbar, getToolbar() would be null and the next line would
        // throw.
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

    /**
     * These setters only replace the stored reference and leave the displayed views unchanged;
     * later getters return the replacement.
     */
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

    public CollapsingToolbarLayout getLayoutCollapsingToolbar() {
        return layoutCollapsingToolbar;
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

    public HomeBannerView getHorizontalBannerView() {
        return horizontalBannerView;
    }

    public void setHorizontalBannerView(HomeBannerView horizontalBannerView) {
        this.horizontalBannerView = horizontalBannerView;
    }

    /**
     * flag goes straight to setVisibility, so it is expected to be View.VISIBLE, View.INVISIBLE or
     * View.GONE.
     */
    public void hasShowWashCarBtn(int flag){
        cvWashCarBtn.setVisibility(flag);
    }

    /**
     * The text is set even when the card is hidden, so it is already in place if a later call
     * shows the card.
     */
    public void hasShowBtnCall(int btnCallFlag,String btnCallContent){
        cvBtnCall.setVisibility(btnCallFlag);
        btnCall.setText(btnCallContent);
    }

    @Override
    protected void onDestroy() {
        // Mirrors the register call in onCreate. Leaving the activity registered would keep the
        // default EventBus holding it after destruction.
        EventBus.getDefault().unregister(this);
        AppManagerHelper.INSTANCE.finishActivity(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String str) {
    }
}
