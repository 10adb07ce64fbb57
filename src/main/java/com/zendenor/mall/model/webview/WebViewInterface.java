/*
 * Gives page scripts a bridge object whose paySuccess call closes the hosting activity.
 */
package com.zendenor.mall.model.webview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

/**
 * 接口
 */

public class WebViewInterface {
    private Activity context;

    public WebViewInterface(Activity context) {
        this.context = context;
    }

    private Handler deliver = new Handler(Looper.getMainLooper());

    //支付成功后在主线程关闭页面
    @JavascriptInterface
    public void paySuccess(String toast) {
        // JavaScript bridge calls arrive on a WebView background thread, so finish is posted to a
        // main-looper handler. The log line records the calling thread.
        deliver.post(new Runnable() {
            @Override
            public void run() {
                context.finish();
            }
        });
        Log.i("Info", "Thread:" + Thread.currentThread());
    }
}
