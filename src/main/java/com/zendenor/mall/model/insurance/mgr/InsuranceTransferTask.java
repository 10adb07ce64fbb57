/*
 * Saves a previously calculated quote and returns the resulting transfer record. The caller passes
 * the raw premium-calculation result as a string; initParams URL-encodes it next to the login
 * token, and parseResponse converts the data object through Json2InsuranceTransfer.
 */
package com.zendenor.mall.model.insurance.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.model.insurance.vo.InsuranceTransfer;
import com.tencent.bugly.crashreport.CrashReport;

import java.net.URLEncoder;

import org.json.JSONObject;

public class InsuranceTransferTask extends OkHttpFhtPostJsonTask<InsuranceTransfer> {
    /**
     * Sent as given after URL encoding; it is not parsed or checked as JSON here.
     */
    private String premiumCalculationResult;

    public void setPremiumCalculationResult(String premiumCalculationResult) {
        this.premiumCalculationResult = premiumCalculationResult;
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("保存保费失败 token null");
                return jsonObject;
            }
            // A null or empty result gives an empty body with no token, like the login check
            // above.
            if (TextUtils.isEmpty(premiumCalculationResult)) {
                LogUtils.e("保存保费失败 Result null");
                return jsonObject;
            }
            jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
            jsonObject.put("isUrlEncode", "true");
            // UTF-8 URL encoding turns spaces into '+' and quotes into %22, so the string is
            // carried as one form-safe value.
            jsonObject.put("urlEncodeJson", URLEncoder.encode(premiumCalculationResult, "UTF-8"));
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected InsuranceTransfer parseResponse(JSONObject jsonObject) {

        // Missing or JSON-null data returns null; data that is not an object throws and also
        // returns null.
        if (jsonObject == null || jsonObject.isNull("data"))
            return null;

        try {
            return Json2InsuranceTransfer.json2InsuranceTransfer(jsonObject.getJSONObject("data"));

        } catch (Exception e) {
            LogUtils.v("json2InsuranceCarBrands error" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return null;
    }


    @Override
    protected String initAction() {
        return "https://bx.insure-mall.example/console/insure/phone/tokenCheck/saveQuotation";
    }
}
