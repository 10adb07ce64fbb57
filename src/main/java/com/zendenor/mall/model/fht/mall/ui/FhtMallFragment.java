/*
 * Shows the mall web page in an AgentWeb view inside HomeFragmentsActivity. The start address
 * comes from the MallUrl row of type "ttc", with a fixed default when that row is missing or
 * empty. A Realm change listener on all MallUrl rows reloads the page whenever the stored address
 * differs from the page last started. onPageStarted records that page, and it also chooses the
 * toolbar's back icon. The web view is built in onViewCreated; the pause, resume, destroy and key
 * events then go through to it, and onDestroyView also removes the listener.
 */
package com.zendenor.mall.model.fht.mall.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.base.helper.DataSyncHelper;
import com.zendenor.mall.base.ui.BaseAppFragment;
import com.zendenor.mall.base.utils.ClipboardUtils;
import com.zendenor.mall.model.fht.mall.mgr.FhtMallInterface;
import com.zendenor.mall.model.fht.mall.mgr.MallUrlMgr;
import com.zendenor.mall.model.fht.mall.vo.MallUrl;
import com.zendenor.mall.model.home.HomeFragmentsActivity;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebUIControllerImplBase;
import com.just.agentweb.ChromeClientCallbackManager;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.FragmentKeyDown;
import com.just.agentweb.WebDefaultSettingsManager;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class FhtMallFragment extends BaseAppFragment implements FragmentKeyDown {

    /**
     * Built in initWebView. onResume, onPause, onDestroyView, onFragmentKeyDown and the back
     * listener use it without a null check.
     */
    protected AgentWeb mAgentWeb;
    @BindView(R.id.toolbar_center_title)
    TextView toolbarCenterTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Captured in onAttach and used by the web callbacks for strings and toasts.
     */
    Activity activity;
    Unbinder unbinder;
    /**
     * The URL from the latest onPageStarted call, or empty before any page starts. The change
     * listener compares against it.
     */
    private String currentUrl = "";

    @Override
    protected String getFragmentTitle() {
        return getString(R.string.home_tab_local_specialty);
    }

    @Override
    protected void onInitView() { setupToolbar();}

    @Override
    public void onAttach(Context context) {
        activity = getActivity();
        super.onAttach(context);
    }

    void setupToolbar() {
        // The host must be HomeFragmentsActivity, or this cast throws ClassCastException.
        HomeFragmentsActivity homeFragmentsActivity = (HomeFragmentsActivity) getActivity();
        homeFragmentsActivity.setToolbar(toolbar);

        toolbar.setTitle(null);
        toolbar.inflateMenu(R.menu.toolbar_menu_web);

        toolbarCenterTitle.setText(homeFragmentsActivity.getString(R.string.home_tab_local_specialty));
        // one_px is shown on home pages; onPageStarted swaps in the back arrow on other pages.
        toolbar.setNavigationIcon(R.drawable.one_px);
        toolbar.setNavigationOnClickListener(reBackListener);//返回上一页操作
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        // Binding here fills toolbar and toolbarCenterTitle before onViewCreated and the web
        // callbacks use them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fragment_local_specialty;
    }

    @Override
    public void onResume() {
        // mAgentWeb is already built, because onViewCreated runs before onResume.
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    /**
     * Held in a field so onDestroyView can remove the listener; Realm stops notifying results that
     * are no longer reachable.
     */
    RealmResults<MallUrl> mallUrlRealmResults;
    void mallUrlChangeListener(){
        mallUrlRealmResults = MallUrlMgr.queryMallUrlChangeListener();
        // A database error gives no results: the page then stays as loaded.
        if (mallUrlRealmResults == null){
            return;
        }
        mallUrlRealmResults.addChangeListener(new RealmChangeListener<RealmResults<MallUrl>>() {
            @Override
            public void onChange(RealmResults<MallUrl> element) {
                // getUrl reads the database again after each change. If the "ttc" row was deleted
                // or its url is empty, this gives the default address.
                String localRedirect = getUrl();

                if (mAgentWeb == null){
                    return;
                }

                if (currentUrl.equals(localRedirect)){
                    return;
                }

                mAgentWeb.clearWebCache();
                mAgentWeb.getLoader().loadUrl(localRedirect);

            }
        });
    }

    @Override
    public void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The web view is built first, so the listener registered next can reload it.
        initWebView(view);

        //侦听器 , 当商城数据库获取新数据地址时候自动更新
        mallUrlChangeListener();
    }

    void initWebView(View view) {

        // The first page loaded is whatever getUrl returns at this moment.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent((ViewGroup) view, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams
                .setIndicatorColorWithHeight(-1, 2)//设置进度条颜色与高度，-1为默认值，2单位为dp
                .setAgentWebWebSettings(WebDefaultSettingsManager.getInstance())//设置 IAgentWebSettings。
                .setWebViewClient(mWebViewClient)//WebViewClient ， 与 WebView 使用一致
                .setWebChromeClient(mWebChromeClient)//WebChromeClient
                .setReceivedTitleCallback(mCallback) //设置 Web 页面的 title 回调
                .setSecurityType(AgentWeb.SecurityType.strict) //严格模式
                .setAgentWebUIController(new AgentWebUIControllerImplBase()) //自定义UI
                .setMainFrameErrorView(R.layout.layout_error_webview, -1) //参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
                .openParallelDownload()//打开并行下载 , 默认串行下载
                .setNotifyIcon(R.mipmap.ic_launcher) //下载图标，具体参考下载库
                .setOpenOtherAppWays(DefaultWebClient.OpenOtherAppWays.ASK)//打开其他页面时，弹窗质询用户前往其他应用
                .interceptUnkownScheme() //拦截找不到相关页面的Scheme
                .createAgentWeb()//创建AgentWeb
                .ready()
                .go(getUrl());

        // Page JavaScript reaches FhtMallInterface under the name "android", built with the same
        // "ttc" type that getUrl reads.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android",new FhtMallInterface(mAgentWeb,"ttc"));
    }

    //从数据库里取
    public String getUrl(){
        // Gives the stored url of the "ttc" row, or the fixed default when there is no row or the
        // url is empty.
        MallUrl mallUrl = MallUrlMgr.queryMallUrl("ttc");

        if (mallUrl == null){
            //数据库里没取到,给个默认地址
            return "http://mall-home.example/";
        }

        String dbUrl = mallUrl.getUrl();

        if (TextUtils.isEmpty(dbUrl)){
            return "http://mall-home.example/";
        }

        return dbUrl;
    }

    //记录页面加载进度
    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress is only logged; the progress bar itself comes from
            // setIndicatorColorWithHeight.
            LogUtils.i(activity.getString(R.string.home_tab_local_specialty) + "-onProgressChanged:" + newProgress + "  view:" + view);
        }
    };

    //设置标题 的回调
    protected ChromeClientCallbackManager.ReceivedTitleCallback mCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            LogUtils.i(title);
            //web 报错了重新登陆,就让程序自动再登陆一次
            if (activity.getString(R.string.web_view_error_re_login).equals(title)){
                DataSyncHelper.INSTANCE.sync(10);
            }

            setToolbarCenterTitle(title);

        }
    };

    protected WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The change listener compares stored addresses against this value.
            currentUrl = url;
            LogUtils.i(activity.getString(R.string.home_tab_local_specialty) + "-url:" + url + " onPageStarted  target:" + getUrl());

            if (url != null && url.contains("home")){
                toolbar.setNavigationIcon(R.drawable.one_px);
            }else{
                toolbar.setNavigationIcon(R.drawable.ic_back_white);
            }

        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);

            // HTTP errors are only logged; the error layout set in initWebView covers main-frame
            // failures.
            LogUtils.i(activity.getString(R.string.home_tab_local_specialty) + "-onReceivedHttpError:3" + "  request:" + request + "  errorResponse:" + errorResponse);
        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items already in the menu, so only the web menu items from
        // toolbar_menu_web remain.
        menu.clear();
        inflater.inflate(R.menu.toolbar_menu_web, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    //Toolbar的返回事件
    private View.OnClickListener reBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // back() returns false when the web history has nothing to go back to, and then only a
            // toast is shown.
            if (!mAgentWeb.back()){
                //返回上一页不成功
                Toast.makeText(getActivity(), activity.getString(R.string.web_view_menu_back_top_msg),Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void setToolbarCenterTitle(String title) {
        if (toolbarCenterTitle != null && !TextUtils.isEmpty(title)){
            // Long titles are cut to 10 characters plus "...", so a 14-character title shows as
            // its first 10 characters followed by "...". A null or empty title leaves the previous
            // title in place.
            if (title.length() > 10){
                title = title.substring(0,10).concat("...");
            }
            toolbarCenterTitle.setText(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to consume the event; any other item goes to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.action_reload:
                if(mAgentWeb != null){
                    mAgentWeb.getLoader().reload();
                }
                return true;
            case R.id.action_copy_url:
                if(mAgentWeb != null){
                // Copies the shown title together with the web view's current URL.
                ClipboardUtils.copyUrl(toolbarCenterTitle.getText(), mAgentWeb.getWebCreator().get().getUrl(), activity);
                }
                return true;
            case R.id.action_default_clean:
                //清除网页缓存
                ClipboardUtils.toCleanWebCache(mAgentWeb,activity);
                return true;
            case R.id.action_close:
                //关闭
                AppManagerHelper.INSTANCE.appExit(getActivity());
                return true;
            case R.id.action_repair:
                //数据修复
                DataSyncHelper.INSTANCE.sync(10);
                return true;
            case R.id.action_open_in_browser:
                //用浏览器方式打开链接
                if (mAgentWeb != null) {
                    ClipboardUtils.openBrowser(activity, mAgentWeb.getWebCreator().get().getUrl());
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        // The return value tells the host whether the web view consumed the key, such as Back
        // going to the previous page.
        return mAgentWeb.handleKeyEvent(keyCode, event);
    }


    @Override
    public void onDestroyView() {
        // The web view is destroyed and the views are unbound. The listener is then removed, so a
        // later database change cannot reach this dead view.
        mAgentWeb.getWebLifeCycle().onDestroy();
        unbinder.unbind();

        if (mallUrlRealmResults != null){
            mallUrlRealmResults.removeAllChangeListeners();
        }
        super.onDestroyView();
    }
}
