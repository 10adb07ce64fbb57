/*
 * Requests the payment information for one existing order and returns the server's data field as a
 * plain string. The caller sets the order id first; initParams then builds a body from the login
 * token and that id, and parseResponse pulls out the result.
 */
package com.zendenor.mall.model.insurance.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class GetInsurancePayUrlTask extends OkHttpFhtPostJsonTask<String> {
    /**
     * Order id sent as orderId; it stays 0 if setId is never called before the request body is
     * built.
     */
    private long id;

    public void setId(long id) {
        this.id = id;
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("支付效验失败 token null");
                // With no logged-in user the body is an empty object rather than null, so only a
                // caught exception yields null params.
                return jsonObject;
            }

            jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
            // Sent as text, e.g. id 42 becomes "42".
            jsonObject.put("orderId", String.valueOf(id));
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected String parseResponse(JSONObject jsonObject) {

        if (jsonObject == null || jsonObject.isNull("data"))
            return null;

        try {
            return jsonObject.getString("data");
        } catch (Exception e) {
            LogUtils.v("InsurancePayTask error" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return null;
    }


    @Override
    protected String initAction() {
        return "https://bx.insure-mall.example/console/insure/phone/tokenCheck/payInfo";
    }

}
