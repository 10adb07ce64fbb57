/*
 * Receives the intent WeChat sends back after a payment and passes it to the shared
 * WeiXinPayHandle client for parsing. For pay-type responses it forwards the error code to
 * WeiXinPayHandle.onResp and then closes the screen.
 */
package com.zendenor.mall.model.pay.weixin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.model.pay.weixin.mgr.WeiXinPayHandle;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WeiXinPayCallbackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an initialized handle there is no client to decode the intent, so the screen
        // closes at once.
        if (WeiXinPayHandle.getInstance() != null) {
            WeiXinPayHandle.getInstance().getWXApi().handleIntent(getIntent(), this);
        } else {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the newest delivery when this
        // activity instance is reused.
        setIntent(intent);
        if (WeiXinPayHandle.getInstance() != null) {
            WeiXinPayHandle.getInstance().getWXApi().handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtils.e("baseResp1" + req.getType());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.e("baseResp" + baseResp.getType());
        // Only pay responses are forwarded and close the screen. Other response types are just
        // logged and leave it open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (WeiXinPayHandle.getInstance() == null) {
                return;
            }
            // The error text is logged when present, but only errCode decides which callback
            // fires.
            if (baseResp.errStr != null) {
                LogUtils.e("微信支付失败" + baseResp.errStr);
            }
            WeiXinPayHandle.getInstance().onResp(baseResp.errCode);
            finish();
        }
    }
}
