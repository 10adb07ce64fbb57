/*
 * Shows a web page in an AgentWeb-backed WebView under a toolbar. makeIntent stores the address as
 * the Intent data, onCreate builds the toolbar and the web view, and getUrl reads that data back
 * whenever the start address is needed. Client callbacks log loading, copy page titles into the
 * toolbar and swap the navigation icon. The back icon and hardware keys first try to step back
 * through the web history, and the activity's pause, resume and destroy are forwarded to AgentWeb.
 */
package com.zendenor.mall.model.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.base.utils.ClipboardUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebSettings;
import com.just.agentweb.ChromeClientCallbackManager;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebDefaultSettingsManager;

public class WebViewActivity extends BaseActivity {
    /**
     * Created in setupWebView during onCreate. It must exist before the lifecycle, key and back
     * handlers run, because they use it directly.
     */
    protected AgentWeb mAgentWeb;
    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;

    /**
     * The URI goes into the Intent's data slot, which is where getUrl reads it back.
     */
    public static Intent makeIntent(Uri uri, Context context) {
        return new Intent(context, WebViewActivity.class).setData(uri);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        setupToolbar();
        setupWebView();
    }

    private void setupToolbar() {
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(reBackListener);
        getToolbarCenterTitle().setText(getString(R.string.app_name));
        //设置标题的菜单
        getToolbar().inflateMenu(R.menu.toolbar_menu_web);

    }

    public String getUrl() {
        String url = getIntent().getData().toString();
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        return url;
    }


    void setupWebView() {
        // Attaches the web view to layoutRoot, filling it in both directions (-1 is MATCH_PARENT),
        // and wires up the three callbacks below. It asks the user before handing links to other
        // apps and loads getUrl() as the first page. The statement after it exposes
        // WebViewInterface to page scripts under the name "android".
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(layoutRoot, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .setReceivedTitleCallback(mCallback)
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .useDefaultIndicator()// 使用默认进度条
                .defaultProgressBarColor() // 使用默认进度条颜色
                .setMainFrameErrorView(R.layout.layout_error_webview, -1)
                .openParallelDownload()//打开并行下载 , 默认串行下载
                .setNotifyIcon(R.mipmap.ic_launcher)
                .setOpenOtherAppWays(DefaultWebClient.OpenOtherAppWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownScheme()
                .createAgentWeb()//创建AgentWeb
                .ready()//设置 WebSettings
                .go(getUrl());
        //JavaInterface,传递对象进Web页
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new WebViewInterface(this));

    }

    /**
     * Logs each title the page reports and shows it, shortened if needed, in the toolbar centre.
     */
    protected ChromeClientCallbackManager.ReceivedTitleCallback mCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            LogUtils.i(title);
            setToolbarCenterTitle(title);
        }
    };
    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            LogUtils.i("WebViewActivity-" + "onProgressChanged:" + newProgress + "  view:" + view);
        }
    };

    protected WebViewClient mWebViewClient = new WebViewClient() {


        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, final WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);

        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            // Newer WebView versions call this request-based overload. Forwarding its URL to the
            // string overload keeps both paths on one decision.
            return shouldOverrideUrlLoading(webView, webResourceRequest.getUrl() + "");
        }

        // 只记录日志, 返回 false 交由 WebView 自行加载
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String urlString) {
            LogUtils.i("WebViewActivity-" + webView.getHitTestResult());
            LogUtils.i("WebViewActivity-" + urlString);

            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The match is exact string equality with getUrl(). A redirect, or the start address
            // with an added trailing slash, counts as another page and brings back the back arrow.
            // The one-pixel drawable leaves no visible icon.
            LogUtils.i("WebViewActivity-url:" + url + " onPageStarted  target:" + getUrl());
            //1. 判断目标是不是当前的URL
            if (url.equals(getUrl())) {
                //进来hide当前的返回的按钮
                getToolbar().setNavigationIcon(R.drawable.one_px);
            } else {
                //否则显示返回按钮
                getToolbar().setNavigationIcon(R.drawable.ic_back_white);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            LogUtils.i("WebViewActivity-" + "onReceivedHttpError:3" + "  request:" + request + "  errorResponse:" + errorResponse);

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtils.i("WebViewActivity-" + "onReceivedError:" + errorCode + "  description:" + description + "  errorResponse:" + failingUrl);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }
    };

    /**
     * mAgentWeb.back() returns true when it could step back in the page history. Only when no
     * earlier page remains does the inherited onBackPressed close the activity.
     */
    private View.OnClickListener reBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //1.判断WebView是否还有路径
            if (mAgentWeb.back()) {
                return;
            }
            //2.否则finish
            WebViewActivity.super.onBackPressed();
        }
    };

    @Override
    protected void onPause() {
        // Pause is forwarded to AgentWeb before the activity's own onPause, and onResume mirrors
        // this order.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();

    }

    /**
     * Returns the library's shared default settings singleton rather than an instance owned by
     * this activity.
     */
    public AgentWebSettings getSettings() {
        return WebDefaultSettingsManager.getInstance();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to consume the click. Unmatched ids drop out of the
        // switch to the superclass.
        switch (item.getItemId()) {
            case R.id.action_reload://刷新
                if (mAgentWeb != null) {
                    mAgentWeb.getLoader().reload(); // 刷新
                }
                return true;
            case R.id.action_copy_url://复制Url
                if (mAgentWeb != null) {
                    // Copies the toolbar's current title together with the URL the WebView shows
                    // now, which can differ from the start address after navigation.
                    ClipboardUtils.copyUrl(getToolbarCenterTitle().getText(),mAgentWeb.getWebCreator().get().getUrl(),this);
                }
                return true;
            case R.id.action_default_clean://清理
                ClipboardUtils.toCleanWebCache(mAgentWeb, this);
                return true;
            case R.id.action_close://关闭
                finish();
                return true;
            case R.id.action_open_in_browser://打开在浏览器
                if (mAgentWeb != null) {
                    // Opens the URL that is currently displayed, not getUrl(), in an external
                    // browser.
                    ClipboardUtils.openBrowser(WebViewActivity.this, mAgentWeb.getWebCreator().get().getUrl());
                }
                return true;
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.toolbar_menu_web, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    private void setToolbarCenterTitle(String title) {
        // A null or empty title leaves the previous text in place. A title longer than 10
        // characters keeps its first 10 plus "...", so a 14-character title is shown as 13
        // characters.
        if (getToolbarCenterTitle() != null) {
            if (!TextUtils.isEmpty(title)) {
                //标题过长时截取前10个字符
                if (title.length() > 10) {
                    title = title.substring(0, 10).concat("...");
                }
                getToolbarCenterTitle().setText(title);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // AgentWeb sees each key first. When it reports the key as handled, the activity's default
        // key handling is skipped.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is torn down through AgentWeb only after the activity's own onDestroy has
        // run.
        mAgentWeb.getWebLifeCycle().onDestroy();
    }

}
