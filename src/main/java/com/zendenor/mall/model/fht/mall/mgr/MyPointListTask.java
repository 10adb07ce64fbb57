/*
 * Fills the three hooks of OkHttpFhtPostJsonTask for the "my points" billing list. It builds a
 * JSON body carrying the login token, gives the fixed address to call, and turns the JSON reply
 * into a MyPoint through Json2MyPoint.
 */
package com.zendenor.mall.model.fht.mall.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.model.fht.mall.vo.MyPoint;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class MyPointListTask extends OkHttpFhtPostJsonTask<MyPoint> {
    @Override
    protected JSONObject initParams() {
        try {
            JSONObject params = new JSONObject();

            // Without a logged-in user the body is sent empty, with no token field.
            if(!FhtLoginHelper.INSTANCE.isFhtUserLogin()){
                LogUtils.e("获取我的积分列表失败 token null");
                return params;
            }

            String token = FhtLoginHelper.INSTANCE.getToken();
            params.put("token", token);
            return params;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        // Reached only when building the body threw, so the caller gets null instead of an object.
        return null;
    }

    @Override
    protected MyPoint parseResponse(JSONObject response) {
        return Json2MyPoint.json2MyPoint(response);
    }

    @Override
    protected String initAction() {
        return "https://bx.mall-service.example/manager/point/phone/tokenCheck/getMyCustomerBillingList.shtml";
    }


}
