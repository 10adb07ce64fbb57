/*
 * Shows the mall web page in an AgentWeb view placed inside layoutRoot. The address is the one
 * stored for key "ttc", or a fixed fallback. onCreate sets up the toolbar, builds the web view,
 * then registers a Realm change listener. When the stored mall URLs change and the freshly read
 * address differs from currentUrl, which onPageStarted keeps up to date, the listener clears the
 * web cache and loads the new address. The activity's resume, pause and destroy callbacks are
 * forwarded to AgentWeb's life cycle, and onDestroy also detaches the Realm listeners.
 */
package com.zendenor.mall.model.fht.mall.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DataSyncHelper;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.base.utils.ClipboardUtils;
import com.zendenor.mall.model.fht.mall.mgr.FhtMallInterface;
import com.zendenor.mall.model.fht.mall.mgr.MallUrlMgr;
import com.zendenor.mall.model.fht.mall.vo.MallUrl;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.ChromeClientCallbackManager;
import com.just.agentweb.DefaultWebClient;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class FhtMallHomeActivity extends BaseActivity {

    /**
     * Created in initWebView; onResume, onPause, onDestroy and the back listener use it without a
     * null check, so they rely on onCreate having built it.
     */
    protected AgentWeb mAgentWeb;

    /**
     * URL of the page whose load last started, written by onPageStarted and read by the change
     * listener to skip reloading the page already showing.
     */
    private String currentUrl = "";

    /**
     * Held as a field so onDestroy can remove the change listener registered on these same
     * results.
     */
    RealmResults<MallUrl> mallUrlRealmResults;


    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because the toolbar and layoutRoot used by the next calls
        // come from it; the web view is built before the listener is registered.
        setContentView(R.layout.activity_webview);
        setupToolbar();
        initWebView();
        mallUrlChangeListener();
    }

    private void setupToolbar() {
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(reBackListener);
        getToolbarCenterTitle().setText(getString(R.string.app_name));
        getToolbar().inflateMenu(R.menu.toolbar_menu_web);
    }

    @Override
    public void onResume() {
        // AgentWeb resumes its WebView before the base activity resumes.
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    void mallUrlChangeListener() {
        mallUrlRealmResults = MallUrlMgr.queryMallUrlChangeListener();
        // A database error gives no results: the page then stays as loaded.
        if (mallUrlRealmResults == null) return;
        mallUrlRealmResults.addChangeListener(new RealmChangeListener<RealmResults<MallUrl>>() {
            @Override
            public void onChange(RealmResults<MallUrl> mallUrlRealmResults) {
                // The address is re-read from storage on every notification.
                String url = getUrl();
                if (mAgentWeb == null) return;
                // The comparison is against the page last started, not the last stored value. A
                // notification while the user is on another page, such as a product page,
                // therefore clears the cache and sends them back to the stored address.
                if (currentUrl.equals(url)) return;
                mAgentWeb.clearWebCache();
                mAgentWeb.getLoader().loadUrl(url);
            }
        });
    }

    @Override
    public void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    void initWebView() {
        // Fills layoutRoot with the web view at match_parent size (-1, -1), wires the title,
        // chrome and view clients, and asks before handing a link to another app. go() starts the
        // first load of getUrl().
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(layoutRoot, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .defaultProgressBarColor() // 使用默认进度条颜色
                .setReceivedTitleCallback(mCallback)
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.layout_error_webview, -1)
                .openParallelDownload()
                .setNotifyIcon(R.mipmap.ic_launcher)
                .setOpenOtherAppWays(DefaultWebClient.OpenOtherAppWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownScheme() // 拦截找不到相关页面的Url
                .createAgentWeb()
                .ready()
                .go(getUrl());

        // Exposes FhtMallInterface to the page's JavaScript under the name "android", built with
        // the same AgentWeb and the "ttc" key.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new FhtMallInterface(mAgentWeb, "ttc"));
    }


    /**
     * Returns the stored URL for "ttc", or the fallback address when there is no record or its URL
     * is null or empty, since TextUtils.isEmpty covers both.
     */
    public String getUrl() {
        MallUrl mallUrl = MallUrlMgr.queryMallUrl("ttc");
        if (mallUrl == null) return "http://mall.example/";
        String url = mallUrl.getUrl();
        if (TextUtils.isEmpty(url)) return "http://mall.example/";
        return url;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_menu_web, menu);
        return true;
    }


    private void setToolbarCenterTitle(String title) {
        // A null or empty title, or a missing title view, leaves the current title unchanged.
        if (getToolbarCenterTitle() != null && !TextUtils.isEmpty(title)) {
            if (title.length() > 10) {
                // Keeps the first 10 characters and appends "...", so a 14-character title becomes
                // 13 characters.
                title = title.substring(0, 10).concat("...");
            }
            getToolbarCenterTitle().setText(title);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to consume the click; unknown items fall through to the
        // base class.
        switch (item.getItemId()) {
            //刷新
            case R.id.action_reload:
                if (mAgentWeb != null)
                    mAgentWeb.getLoader().reload();
                return true;
            //复制链接
            case R.id.action_copy_url:
                if (mAgentWeb != null)
                    ClipboardUtils.copyUrl(getToolbarCenterTitle().getText(), mAgentWeb.getWebCreator().get().getUrl(), this);
                return true;

            case R.id.action_default_clean:
                ClipboardUtils.toCleanWebCache(mAgentWeb, this);
                return true;
            //关闭
            case R.id.action_close:
                this.finish();
                return true;
            //修复数据
            case R.id.action_repair:
                // Starts the same data sync that the re-login page title triggers.
                DataSyncHelper.INSTANCE.sync(10);
                return true;
            //浏览器打开
            case R.id.action_open_in_browser:
                if (mAgentWeb != null)
                    ClipboardUtils.openBrowser(this, mAgentWeb.getWebCreator().get().getUrl());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onDestroy() {
        // Listeners are removed here so that no onChange can reach the activity after it is
        // destroyed.
        mAgentWeb.getWebLifeCycle().onDestroy();
        if (mallUrlRealmResults != null)
            mallUrlRealmResults.removeAllChangeListeners();
        super.onDestroy();
    }

    private View.OnClickListener reBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // back() steps back in web history; only when it reports nothing to go back to does
            // the button close the activity.
            if (!mAgentWeb.back()) {
                FhtMallHomeActivity.this.finish();
            }
        }
    };


    protected ChromeClientCallbackManager.ReceivedTitleCallback mCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            LogUtils.i(title);
            // A page titled with the re-login error text starts a data sync; the title is still
            // shown afterwards.
            if (getString(R.string.web_view_error_re_login).equals(title)) {
                DataSyncHelper.INSTANCE.sync(10);
            }
            setToolbarCenterTitle(title);
        }
    };


    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        /**
         * 监听进度
         * @param view
         * @param newProgress [0-100]
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only logs progress; the visible progress bar is AgentWeb's default indicator.
            LogUtils.i(getString(R.string.home_tab_local_specialty) + "-onProgressChanged:" + newProgress + "  view:" + view);
        }
    };


    protected WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recorded before anything else so the Realm listener compares against the page now
            // loading.
            currentUrl = url;
            LogUtils.i(getString(R.string.home_tab_local_specialty) + "-url:" + url + " onPageStarted  target:" + getUrl());
            // Any URL containing "home" anywhere, in the path or the query, swaps the back arrow
            // for a one-pixel drawable.
            if (url != null && url.contains("home")) {
                getToolbar().setNavigationIcon(R.drawable.one_px);
            } else {
                getToolbar().setNavigationIcon(R.drawable.ic_back_white);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Only logs; the default handling in super already ran.
            LogUtils.i(getString(R.string.home_tab_local_specialty) + "-onReceivedHttpError:" + 3 + "  request:" + request + "  errorResponse:" + errorResponse);
        }
    };


}
