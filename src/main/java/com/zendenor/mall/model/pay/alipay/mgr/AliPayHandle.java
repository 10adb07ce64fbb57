/*
 * Starts an Alipay payment and reports its outcome through AliPayResultCallBack. doPay checks the
 * parameters, joins the signed parameter string with its signature, and calls the blocking
 * PayTask.payV2 on a new thread. The result map is posted back to mHandler, whose handleMessage
 * turns the result status into exactly one callback method.
 */
package com.zendenor.mall.model.pay.alipay.mgr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.model.pay.alipay.ui.AliPayResult;
import com.zendenor.mall.model.pay.alipay.vo.AliPayParameter;

import java.util.Map;

/**
 * 支付宝支付帮助类
 *
 */
public class AliPayHandle {
    /**
     * The message code that marks a payment result; handleMessage ignores any other code.
     */
    private static final int SDK_PAY_FLAG = 1;
    private AliPayResultCallBack aliPayResultCallBack;
    private AliPayParameter zhiFuBaoPayParameter;
    private PayTask payTask;

    public AliPayHandle(Context context, AliPayParameter parameter, AliPayResultCallBack appResultCallBack) {
        zhiFuBaoPayParameter = parameter;
        aliPayResultCallBack = appResultCallBack;
        // PayTask is built here, so the context must be an Activity.
        payTask = new PayTask((Activity) context);
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> resultMap = (Map<String, String>) msg.obj;
                    AliPayResult aliPayResult = new AliPayResult(resultMap);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = aliPayResult.getResultStatus();
                    LogUtils.e("resultStatus" + resultStatus);
                    // With no callback set, the status is only logged.
                    if (aliPayResultCallBack == null) return;
                    if (TextUtils.equals(resultStatus, "9000")) {// 订单支付成功
                        aliPayResultCallBack.onSuccess();
                    } else if (TextUtils.equals(resultStatus, "8000")) {// 正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
                        aliPayResultCallBack.onDealing();
                    } else if (TextUtils.equals(resultStatus, "6001")) { // 用户中途取消
                        aliPayResultCallBack.onCancel();
                    } else if (TextUtils.equals(resultStatus, "6002")) {// 网络连接出错
                        aliPayResultCallBack.onErrorNetWork();
                    } else if (TextUtils.equals(resultStatus, "4000")) {// 支付失败
                        aliPayResultCallBack.onError();
                    } else if (TextUtils.equals(resultStatus, "6004")) {// 支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
                        aliPayResultCallBack.onUnKnown();
                    } else {
                        // Any status not matched above, including a missing one, goes to onOther.
                        aliPayResultCallBack.onOther();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void doPay() {
        // Missing parameters fail at once: onError runs on the calling thread and no payment
        // thread starts.
        if (zhiFuBaoPayParameter == null) {
            aliPayResultCallBack.onError();
            return;
        }
        String singParams = zhiFuBaoPayParameter.getSignParams();
        String signResult = zhiFuBaoPayParameter.getSignResult();
        // Both the parameter string and the signature must be non-empty before the order string is
        // built.
        if (TextUtils.isEmpty(singParams) || TextUtils.isEmpty(signResult)) {
            aliPayResultCallBack.onError();
            return;
        }
        // For example, params "a=1&b=2" with signature "xyz" give "a=1&b=2&sign=xyz".
        final String payInfo = singParams + "&sign=" + signResult;

        // payV2 blocks until the Alipay flow ends, so it runs off the calling thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 调用支付接口，获取支付结果
                Map<String, String> result = payTask.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the result to the Handler's thread, where handleMessage picks the
                // callback.
                mHandler.sendMessage(msg);

            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //回调接口
    public interface AliPayResultCallBack {

        /**
         * Called only for status 9000; each of the other methods likewise matches a single status
         * branch in handleMessage, except onError, which also covers bad parameters.
         */
        void onSuccess();

        void onCancel();

        void onError();

        void onUnKnown();

        void onOther();

        void onDealing();

        void onErrorNetWork();
    }
}
