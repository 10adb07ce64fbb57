/*
 * Builds the JSON body for a POST that fetches the insurance company contact details for the
 * logged-in user, and hands the reply to Json2InsuranceInfo for parsing. The login token is the
 * only parameter sent.
 */
package com.zendenor.mall.model.fht.claim.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.model.fht.claim.vo.InsuranceInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class GetInsuranceInfoTask extends OkHttpFhtPostJsonTask<InsuranceInfo> {
    @Override
    protected JSONObject initParams() {
        JSONObject paramsJson = null;
        try {
            paramsJson = new JSONObject();
            // When nobody is logged in, an empty object is returned, so the request body carries
            // no token.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("获取保险公司信息失败 token null");
                return paramsJson;
            }
            paramsJson.put("token", FhtLoginHelper.INSTANCE.getToken());
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            // Returning null after an exception differs from the empty object above. The exception
            // is also printed and sent to the crash reporter.
            return null;
        }
        return paramsJson;
    }

    @Override
    protected InsuranceInfo parseResponse(JSONObject jsonObject) {
        return Json2InsuranceInfo.json2InsuranceInfo(jsonObject);
    }

    @Override
    protected String initAction() {
        return "https://insurance.example/ims/sys/roadsideAssistant/phone/tokenCheck/getInsurencePhone.shtml";
    }
}
