/*
 * Builds the request for one policy's program list: the logged-in user's token plus the id from
 * setBusinessId, posted to a fixed endpoint, with the reply turned into a List<Program> by
 * Json2Business.getProgramList. Call setBusinessId before the task runs, since initParams reads
 * businessId then and it is 0 until set.
 */
package com.zendenor.mall.model.insurance.policy.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.model.insurance.program.vo.Program;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.json.JSONObject;

public class PolicyBusinessTask extends OkHttpFhtPostJsonTask<List<Program>> {

    private long businessId;

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    @Override
    protected JSONObject initParams(){
        try {
            JSONObject params = new JSONObject();
            // Without a login the token and id are left out and an empty object is still returned;
            // only the log line marks the case.
            if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                params.put("token", FhtLoginHelper.INSTANCE.getToken());
                params.put("id", businessId);
            } else {
                LogUtils.e("获取我的保单商业险详情失败 token null");
            }
            return params;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected List<Program> parseResponse(JSONObject response) {
        return Json2Business.getProgramList(response);
    }

    @Override
    protected String initAction() {
        return "https://bx.mall.example/console/myPolicy/phone/tokenCheck/getPolicy";
    }
}
