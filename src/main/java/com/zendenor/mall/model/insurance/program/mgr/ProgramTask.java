/*
 * Requests all recommended insurance programs by posting a JSON body through the shared OkHttp
 * post task and parsing the reply into ProgramAll. initParams builds the body from the current
 * insurance held by FhtInsuranceHelper, initAction supplies the endpoint, and parseResponse hands
 * the data object to Json2Program.
 */
package com.zendenor.mall.model.insurance.program.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtInsuranceHelper;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.model.insurance.program.vo.ProgramAll;
import com.zendenor.mall.model.insurance.vo.Insurance;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 * 获取车险方案
 */
public class ProgramTask extends OkHttpFhtPostJsonTask<ProgramAll> {

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject obj = new JSONObject();
            Insurance insurance = FhtInsuranceHelper.INSTANCE.getInsurance();
            // An empty or null company mark falls back to the value "2".
            obj.put("companyMark", TextUtils.isEmpty(insurance.getCompanyMark()) ? "2" : insurance.getCompanyMark());
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected ProgramAll parseResponse(JSONObject jsonObject) {
        ProgramAll programAll = null;
        // A null reply, a missing or JSON-null data key, or a parse error each leave the result
        // null.
        if (jsonObject != null && !jsonObject.isNull("data")) {
            try {
                programAll = Json2Program.json2InsuranceProgramAll(jsonObject.getJSONObject("data"));
            } catch (Exception e) {
                LogUtils.v("Json2Program error" + e.toString());
                CrashReport.postCatchedException(e);
            }
        }
        return programAll;
    }

    @Override
    protected String initAction() {
        return "https://insurance.example/console/insure/phone/findAllRecommendKind";
    }
}
