/*
 * Builds the request for one order's policy details: the logged-in user's token plus the order id
 * from setId, posted to a fixed endpoint, with the reply parsed into a PolicyInfo by
 * Json2PolicyInfo.json2PolicyInfo. setId must be called before the task runs, because initParams
 * reads id then and it stays 0 otherwise.
 */
package com.zendenor.mall.model.insurance.policy.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.model.insurance.policy.vo.PolicyInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class PolicyInfoTask extends OkHttpFhtPostJsonTask<PolicyInfo> {

    private long id;

    public void setId(long id) {
        this.id = id;
    }

    @Override
    protected JSONObject initParams(){
        try {
            JSONObject params = new JSONObject();
            // When no user is logged in, the object goes out empty and only the log line records
            // why.
            if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                params.put("token", FhtLoginHelper.INSTANCE.getToken());
                params.put("orderId", id);
            } else {
                LogUtils.e("获取我的保单详情失败 token null");
            }
            return params;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected PolicyInfo parseResponse(JSONObject response) {
        return Json2PolicyInfo.json2PolicyInfo(response);
    }

    @Override
    protected String initAction() {
        return "https://bx.mall.example/console/myPolicy/phone/tokenCheck/getPolicyInfoListByOrderId";
    }
}
