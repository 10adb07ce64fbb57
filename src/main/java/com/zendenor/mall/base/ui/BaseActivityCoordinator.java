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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.base.support.DoubleWaveView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基类 带有 CoordinatorLayout 的 activity 的父类
 *
 */
public abstract class BaseActivityCoordinator extends BaseAppCompatActivity {

    /**
     * Frame views filled by initWidget; all stay null until onCreate has run.
     */
    TextView tvTitleOther; //产品标题
    TextView tvTitle; //产品标题
    TextView tvTitleDesc; // 标题描述
    TextView toolbarCenterTitle; //标题
    TextView toolbarRightTitle; //标题
    ImageView imgCoordinatorLayoutBg; // 顶部背景
    CollapsingToolbarLayout layoutCollapsingToolbar; // CoordinatorLayout 上层 ToolBar
    AppBarLayout layoutAppbar;  //标题栏
    BaseFloatingActionButton fabTop;// 向上滚动的 Fab
    BaseFloatingActionButton fabBottom;// 默认显示 Fab
    LinearLayout layoutCopyright; //版权
    LinearLayout layoutCopyrightImage; //版权图片
    NestedScrollView scrollviewNested; // 可以滚动的 View
    Toolbar toolbar;
    CardView cvBtnCall;  // 底部按钮
    Button btnCall;

    CardView cvInsurancePay;
    CardView cvInsuranceQuote;


    DoubleWaveView supportDoubleWave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Superclass call, because the override below would try to put the frame into
        // scrollviewNested, which is still null.
        super.setContentView(R.layout.activity_base_coordinator);

        //注册 EventBus
        EventBus.getDefault().register(this);

        /**
         * 透明状态栏
         */
        if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // The OR adds translucent status while keeping flags already set.
            attributes.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | attributes.flags;
        }

        // Order matters: initToolbar uses the toolbar that initWidget looks up.
        initWidget();

        initToolbar();
    }


    /**
     * void initWidget
     * 初始化控件信息
     */
    void initWidget() {

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        tvTitleOther = (TextView) findViewById(R.id.tv_title_other);
        toolbarCenterTitle = (TextView) findViewById(R.id.toolbar_center_title);
        toolbarRightTitle = (TextView) findViewById(R.id.toolbar_right_title);
        imgCoordinatorLayoutBg = (ImageView) findViewById(R.id.img_coordinator_layout_bg);

        scrollviewNested = (NestedScrollView) findViewById(R.id.scrollview_nested);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        cvBtnCall = (CardView) findViewById(R.id.cv_btn_call);

        cvInsurancePay = (CardView) findViewById(R.id.cv_insurance_pay);
        cvInsuranceQuote = (CardView) findViewById(R.id.cv_insurance_quote);

        btnCall = (Button) findViewById(R.id.btn_call);

        layoutAppbar = (AppBarLayout) findViewById(R.id.app_bar);

        fabTop = (BaseFloatingActionButton) findViewById(R.id.fab_top);
        fabBottom = (BaseFloatingActionButton) findViewById(R.id.fb_bottom);


        layoutCollapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        layoutCopyright = (LinearLayout) findViewById(R.id.layout_copyright);
        layoutCopyrightImage = (LinearLayout) findViewById(R.id.layout_copyright_img);
        supportDoubleWave = (DoubleWaveView) findViewById(R.id.support_double_wave);

    }

    @Override
    public void setContentView(int layoutResId) {
        // Inflates without a parent and forwards to the View overload, which adds the result to
        // the scroll area.
        setContentView(View.inflate(this, layoutResId, null));
    }

    /**
     * 内容区域
     *
     * @param view The desired content to display.
     */
    @Override
    public void setContentView(View view) {

        // Before onCreate, scrollviewNested is null and the content is silently ignored.
        if (scrollviewNested == null) {
            return;
        }

        // A NestedScrollView accepts only one direct child, so this override can add content only
        // once per activity.
        scrollviewNested.addView(view, new ViewGroup.LayoutParams(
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

        // Called only after the content is attached, so ButterKnife can resolve the subclass's
        // bound views.
        ButterKnife.bind(this);

        AppManagerHelper.INSTANCE.addActivity(this);
    }


    /**
     * 初始化工具栏
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);

        // Clears the title so no default label shows on the toolbar.
        getToolbar().setTitle("");
    }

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

    public TextView getTvTitleDesc() {
        return tvTitleDesc;
    }

    public TextView getTvTitleOther() {
        return tvTitleOther;
    }

    public ImageView getImgCoordinatorLayoutBg() {
        return imgCoordinatorLayoutBg;
    }

    public CollapsingToolbarLayout getLayoutCollapsingToolbar() {
        return layoutCollapsingToolbar;
    }

    public BaseFloatingActionButton getFabTop() {
        return fabTop;
    }

    public BaseFloatingActionButton getFabBottom() {
        return fabBottom;
    }

    public LinearLayout getLayoutCopyright() {
        return layoutCopyright;
    }

    public NestedScrollView getScrollviewNested() {
        return scrollviewNested;
    }

    public TextView getToolbarRightTitle() {
        return toolbarRightTitle;
    }

    public void hasShowBtnCall(int visibility, String msg) {
        // visibility takes View.VISIBLE, View.INVISIBLE or View.GONE; the text is set even when
        // the card is hidden. Like the other toggles, this needs onCreate to have run, or the view
        // field is null.
        cvBtnCall.setVisibility(visibility);
        btnCall.setText(msg);
    }

    public void hasShowSupportDoubleWave(int visibility) {
        supportDoubleWave.setVisibility(visibility);
    }

    public void hasCvInsurancePay(int visibility) {
        cvInsurancePay.setVisibility(visibility);

    }

    public void hasCvInsuranceQuote(int visibility) {
        cvInsuranceQuote.setVisibility(visibility);
    }

    public DoubleWaveView getSupportDoubleWave() {
        return supportDoubleWave;
    }

    public void setSupportDoubleWave(DoubleWaveView supportDoubleWave) {
        // Replaces only the stored reference; the view in the layout is untouched, and later
        // toggles act on the new object.
        this.supportDoubleWave = supportDoubleWave;
    }

    public LinearLayout getLayoutCopyrightImage() {
        return layoutCopyrightImage;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {// 参数必须为 String

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Unregisters and hands this activity to AppManagerHelper.finishActivity before the
        // superclass teardown.
        EventBus.getDefault().unregister(this);
        AppManagerHelper.INSTANCE.finishActivity(this);
        super.onDestroy();
    }

}
