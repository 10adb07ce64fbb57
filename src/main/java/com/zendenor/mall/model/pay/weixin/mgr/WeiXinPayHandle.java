/*
 * Holds one process-wide WeChat API client, sends a payment request built from a
 * WeiXinPayParameter, and routes the result code back to the caller's callback. init must run
 * before getInstance returns anything other than null. doPay stores the callback, and onResp,
 * reached from the payment callback activity, invokes it at most once and then clears it. Only the
 * latest doPay callback is kept, so a second payment started before the first answers replaces the
 * first listener.
 */
package com.zendenor.mall.model.pay.weixin.mgr;

import android.content.Context;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.model.pay.weixin.vo.WeiXinPayParameter;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeiXinPayHandle {
    private static WeiXinPayHandle wxPay;
    private IWXAPI wxApi;
    private WeiXinPayParameter wxPayParameter;
    private WXPayResultCallBack mCallback;

    /**
     * The client is created without an app id and then registered with the given one before any
     * request is sent through it.
     */
    private WeiXinPayHandle(Context context, String appId) {
        wxApi = WXAPIFactory.createWXAPI(context, null);  //通过WXAPIFACTORY工厂，获取IWXApI的示例
        wxApi.registerApp(appId);  //将该app注册到微信
    }

    /**
     * Only the first call creates the instance. Later calls keep it, even if they pass a different
     * context or app id.
     */
    public static void init(Context context, String appId) {
        if (wxPay == null) {
            wxPay = new WeiXinPayHandle(context, appId);
        }
    }

    public static WeiXinPayHandle getInstance() {
        return wxPay;
    }

    public IWXAPI getWXApi() {
        return wxApi;
    }

    public void doPay(WeiXinPayParameter wxPayParameter, WXPayResultCallBack callBack) {
        this.wxPayParameter = wxPayParameter;
        this.mCallback = callBack;
        // If WeChat is missing, or its supported API level is below the pay minimum, the caller
        // hears onUnInstalled and no request is sent.
        if (!check()) {
            if (mCallback != null) {
                mCallback.onUnInstalled();
            }
            return;
        }
        // A null parameter object, or any empty one of the seven required fields, reports onError
        // without contacting WeChat. Otherwise all seven fields are copied into a PayReq and
        // handed to the app.
        if (wxPayParameter == null || TextUtils.isEmpty(wxPayParameter.getAppid()) || TextUtils.isEmpty(wxPayParameter.getPartnerid())
                || TextUtils.isEmpty(wxPayParameter.getPrepayid()) || TextUtils.isEmpty(wxPayParameter.getPackageStr())
                || TextUtils.isEmpty(wxPayParameter.getNoncestr()) || TextUtils.isEmpty(wxPayParameter.getTimestamp()) || TextUtils.isEmpty(wxPayParameter.getSign())) {
            if (mCallback != null) {
                mCallback.onError();
            }
        } else {
            PayReq req = new PayReq();
            req.appId = wxPayParameter.getAppid();
            req.partnerId = wxPayParameter.getPartnerid();
            req.prepayId = wxPayParameter.getPrepayid();
            req.packageValue = wxPayParameter.getPackageStr();
            req.nonceStr = wxPayParameter.getNoncestr();
            req.timeStamp = wxPayParameter.getTimestamp();
            req.sign = wxPayParameter.getSign();
            wxApi.sendReq(req);
        }
    }

    /**
     * Error codes other than success, user cancel and common error invoke no callback, but they
     * still clear the stored one.
     */
    public void onResp(int errCode) {
        LogUtils.e("onResp" + errCode);
        if (mCallback == null) {
            return;
        }
        switch (errCode) {
            case BaseResp.ErrCode.ERR_OK:
                mCallback.onSuccess();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                mCallback.onCancel();
                break;
            case BaseResp.ErrCode.ERR_COMM:
                mCallback.onError();
                break;
        }
        mCallback = null;
    }

    /**
     * 判断是否安装微信和微信支持版本
     */
    private boolean check() {
        return wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    public interface WXPayResultCallBack {
        /**
         * 支付成功回调函数
         */
        void onSuccess();

        /**
         * 支付失败回调函数
         */
        void onError();

        /**
         * 支付取消回调函数
         */
        void onCancel();

        /**
         * 微信未安装
         */
        void onUnInstalled();
    }
}
