/*
 * Stand-in for the AgentWeb library (com.just.agentweb) class AgentWeb: builds an
 * android.webkit.WebView (with an optional top progress indicator and a main-frame error view)
 * into a parent view, and gives the app its loader, lifecycle, JavaScript-interface and back
 * handling. The WebViewClient the app hands in is set on the WebView as it is; the app's
 * WebChromeClient is set behind a client that also drives the indicator and the title callback.
 */
package com.just.agentweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    /** How strictly JavaScript interfaces are checked; the WebView is API 17+, so no difference. */
    public enum SecurityType {
        strict
    }

    private final Activity activity;

    private final ViewGroup parent;

    private final FrameLayout frame;

    private final WebView webView;

    private final ProgressBar indicator;

    private final int errorLayoutId;

    private final int errorClickId;

    private final AgentWebSettings agentWebSettings;

    private View errorView;

    private final UrlLoader urlLoader = new UrlLoader();

    private final WebCreator webCreator = new WebCreator();

    private final WebLifeCycle webLifeCycle = new WebLifeCycle();

    private final JsInterfaceHolder jsInterfaceHolder = new JsInterfaceHolder();

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.getActivity());
    }

    private AgentWeb(AgentBuilder builder) {
        activity = builder.activity;
        parent = builder.parent;
        errorLayoutId = builder.errorLayoutId;
        errorClickId = builder.errorClickId;
        agentWebSettings = builder.agentWebSettings == null
                ? WebDefaultSettingsManager.getInstance() : builder.agentWebSettings;

        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        if (builder.useIndicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            if (builder.indicatorColor != -1) {
                indicator.setProgressTintList(ColorStateList.valueOf(builder.indicatorColor));
            }
            float density = activity.getResources().getDisplayMetrics().density;
            int height = (int) ((builder.indicatorHeightDp > 0 ? builder.indicatorHeightDp : 3) * density + 0.5f);
            indicator.setVisibility(View.GONE);
            frame.addView(indicator, new FrameLayout.LayoutParams(-1, height));
        } else {
            indicator = null;
        }
        if (parent != null) {
            if (builder.layoutParams != null) {
                parent.addView(frame, builder.layoutParams);
            } else {
                parent.addView(frame);
            }
        }

        AgentWebUIControllerImplBase uiController = builder.uiController == null
                ? new AgentWebUIControllerImplBase() : builder.uiController;
        webView.setWebViewClient(builder.webViewClient != null ? builder.webViewClient
                : new DefaultWebClient(this, builder.openOtherAppWays, builder.interceptUnknownScheme, uiController));
        webView.setWebChromeClient(new ChromeClient(builder.webChromeClient, builder.receivedTitleCallback));
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // the download is handed to the app that views the link (a browser or downloader)
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException ignored) {
                    // nothing can take it
                }
            }
        });
    }

    Activity getActivity() {
        return activity;
    }

    public UrlLoader getLoader() {
        return urlLoader;
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    /** Goes one page back in the WebView's history; false when there is none. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** The back key goes back in the page history; true when it was used. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    /** Drops the WebView's cache, history, form data and web storage. */
    public void clearWebCache() {
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        WebStorage.getInstance().deleteAllData();
    }

    void showErrorView() {
        if (errorLayoutId == 0 || errorLayoutId == -1) {
            return;
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(errorLayoutId, frame, false);
            View clickView = errorClickId == -1 ? errorView : errorView.findViewById(errorClickId);
            if (clickView == null) {
                clickView = errorView;
            }
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideErrorView();
                    webView.reload();
                }
            });
            frame.addView(errorView, new FrameLayout.LayoutParams(-1, -1));
        }
        errorView.setVisibility(View.VISIBLE);
    }

    void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /** Loads pages into the WebView. */
    public class UrlLoader {

        public void loadUrl(String url) {
            webView.loadUrl(url);
        }

        public void reload() {
            webView.reload();
        }
    }

    /** Gives the WebView AgentWeb created. */
    public class WebCreator {

        public WebView get() {
            return webView;
        }
    }

    /** Passes the host's lifecycle on to the WebView. */
    public class WebLifeCycle {

        public void onResume() {
            webView.onResume();
            webView.resumeTimers();
        }

        public void onPause() {
            webView.onPause();
            webView.pauseTimers();
        }

        public void onDestroy() {
            webView.stopLoading();
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            if (parent != null) {
                parent.removeView(frame);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /** Adds Java objects to the page's JavaScript. */
    public class JsInterfaceHolder {

        public JsInterfaceHolder addJavaObject(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    /** Chains the options of one AgentWeb; createAgentWeb() builds it into the parent. */
    public static class AgentBuilder {

        private final Activity activity;

        private ViewGroup parent;

        private ViewGroup.LayoutParams layoutParams;

        private boolean useIndicator;

        private int indicatorColor = -1;

        private int indicatorHeightDp = -1;

        private AgentWebSettings agentWebSettings;

        private WebViewClient webViewClient;

        private WebChromeClient webChromeClient;

        private ChromeClientCallbackManager.ReceivedTitleCallback receivedTitleCallback;

        private AgentWebUIControllerImplBase uiController;

        private int errorLayoutId;

        private int errorClickId = -1;

        private DefaultWebClient.OpenOtherAppWays openOtherAppWays;

        private boolean interceptUnknownScheme;

        AgentBuilder(Activity activity) {
            if (activity == null) {
                throw new NullPointerException("activity can not be null");
            }
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            useIndicator = true;
            return this;
        }

        public AgentBuilder defaultProgressBarColor() {
            indicatorColor = -1;
            return this;
        }

        /** Shows the indicator in this color (-1 for the default) and height in dp. */
        public AgentBuilder setIndicatorColorWithHeight(int color, int heightDp) {
            useIndicator = true;
            indicatorColor = color;
            indicatorHeightDp = heightDp;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(AgentWebSettings agentWebSettings) {
            this.agentWebSettings = agentWebSettings;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setReceivedTitleCallback(ChromeClientCallbackManager.ReceivedTitleCallback callback) {
            this.receivedTitleCallback = callback;
            return this;
        }

        /** Kept for the call chain; the WebView is API 17+, where both types behave the same. */
        public AgentBuilder setSecurityType(SecurityType securityType) {
            return this;
        }

        public AgentBuilder setAgentWebUIController(AgentWebUIControllerImplBase uiController) {
            this.uiController = uiController;
            return this;
        }

        /** Layout shown over the page when the main frame fails; clickViewId -1: all of it reloads. */
        public AgentBuilder setMainFrameErrorView(int layoutId, int clickViewId) {
            this.errorLayoutId = layoutId;
            this.errorClickId = clickViewId;
            return this;
        }

        /** Kept for the call chain; downloads are handed to the system, which runs them in parallel. */
        public AgentBuilder openParallelDownload() {
            return this;
        }

        /** Kept for the call chain; the system's downloader shows its own notification icon. */
        public AgentBuilder setNotifyIcon(int iconRes) {
            return this;
        }

        public AgentBuilder setOpenOtherAppWays(DefaultWebClient.OpenOtherAppWays openOtherAppWays) {
            this.openOtherAppWays = openOtherAppWays;
            return this;
        }

        /** Links whose scheme no app handles are dropped instead of loaded. */
        public AgentBuilder interceptUnkownScheme() {
            this.interceptUnknownScheme = true;
            return this;
        }

        /** Creates the WebView and adds it to the parent. */
        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /** A created AgentWeb before its first page: ready() applies the settings, go() loads. */
    public static class PreAgentWeb {

        private final AgentWeb agentWeb;

        private boolean ready;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            if (!ready) {
                agentWeb.agentWebSettings.toSetting(agentWeb.webView);
                ready = true;
            }
            return this;
        }

        /** Loads url (nothing for an empty one) and returns the AgentWeb. */
        public AgentWeb go(String url) {
            ready();
            if (url != null && url.length() > 0) {
                agentWeb.webView.loadUrl(url);
            }
            return agentWeb;
        }
    }

    /**
     * Drives the indicator and the title callback, and forwards every call to the app's
     * WebChromeClient (or to the default behaviour when there is none).
     */
    private class ChromeClient extends WebChromeClient {

        private final WebChromeClient delegate;

        private final ChromeClientCallbackManager.ReceivedTitleCallback titleCallback;

        ChromeClient(WebChromeClient delegate, ChromeClientCallbackManager.ReceivedTitleCallback titleCallback) {
            this.delegate = delegate == null ? new WebChromeClient() : delegate;
            this.titleCallback = titleCallback;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (indicator != null) {
                indicator.setProgress(newProgress);
                indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            delegate.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            delegate.onReceivedTitle(view, title);
            if (titleCallback != null) {
                titleCallback.onReceivedTitle(view, title);
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            delegate.onReceivedIcon(view, icon);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return delegate.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return delegate.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                  JsPromptResult result) {
            return delegate.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return delegate.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            delegate.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            delegate.onPermissionRequest(request);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            return delegate.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            delegate.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            delegate.onHideCustomView();
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return delegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onCloseWindow(WebView window) {
            delegate.onCloseWindow(window);
        }
    }
}
