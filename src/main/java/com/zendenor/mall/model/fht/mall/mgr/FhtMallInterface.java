/*
 * JavaScript bridge for an AgentWeb page, which calls goLogin when the mall needs a login. Bridge
 * calls arrive on a WebView background thread, so the work is posted to the main looper. There the
 * page goes back, the redirect is stored under this bridge's type through MallUrlMgr, and app
 * re-login starts.
 */
package com.zendenor.mall.model.fht.mall.mgr;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.just.agentweb.AgentWeb;

public class FhtMallInterface {
    /**
     * Handler on the main looper, because WebView and UI calls must run on the main thread.
     */
    private Handler deliver= new Handler(Looper.getMainLooper());
    private AgentWeb agent;
    /**
     * Key under which the login redirect is saved.
     */
    private String type;

    public FhtMallInterface(AgentWeb agent, String type) {
        this.agent = agent;
        this.type = type;
    }

    /**
     * 当需要登录时，此方法会被调用
     *
     * @param dbredirect 登录后的地址
     */
    @JavascriptInterface
    public void goLogin(final String dbredirect) {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                if (agent != null) {
                    agent.back();
                }
                LogUtils.v("获取商城登陆后的地址:" + dbredirect);
                MallUrlMgr.updateMallUrl(type, dbredirect);
                AppManagerHelper.INSTANCE.reLoginFht();
            }
        });
        // Logs the calling thread, which is the bridge thread and not the main thread where the
        // posted work runs.
        Log.i("Info", "Thread:" + Thread.currentThread());
    }
}
