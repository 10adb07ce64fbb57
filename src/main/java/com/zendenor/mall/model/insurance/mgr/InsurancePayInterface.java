/*
 * Carries a web page's payment-success callback back into the native screen. The page calls
 * paySuccessReturn through the JavaScript bridge, and the work is moved to the main thread, where
 * the web view steps back, the hosting Activity closes and a PaySuccessEvent is posted.
 */
package com.zendenor.mall.model.insurance.mgr;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.apkfuns.logutils.LogUtils;
import com.just.agentweb.AgentWeb;

import org.greenrobot.eventbus.EventBus;

public class InsurancePayInterface {

    private AgentWeb agent;
    private Context context;

    public InsurancePayInterface(AgentWeb agent, Context context) {
        this.agent = agent;
        this.context = context;
    }

    /**
     * Main-thread handler; JavascriptInterface methods are called off the UI thread, so UI work is
     * posted here.
     */
    private Handler deliver = new Handler(Looper.getMainLooper());

    @JavascriptInterface
    public void paySuccessReturn(final String result) {
        /**
         * 注意，如果您不是在主线程调用AgentWeb里面的方法，请花括号里面的逻辑抛到主线程中执行 ， AgentWeb里面的方法并没有作线程安全判断
         */
        deliver.post(new Runnable() {
            @Override
            public void run() {
                if (agent!=null){
                    agent.back();
                }
                LogUtils.e("保险付款成功:");
                ((Activity)context).finish();
                EventBus.getDefault().post(new PaySuccessEvent(PaySuccessEvent.Action.PAY_SUCCESS_CLOSE_ACTIVITY));
            }
        });

        // Logs the calling bridge thread, not the main thread the posted task runs on.
        Log.i("Info", "Thread:" + Thread.currentThread());
    }
}
