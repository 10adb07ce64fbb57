/*
 * Builds the request for the logged-in user's used-car listings and turns the reply into a list of
 * UsedCarInfo. initParams supplies the JSON body, initAction supplies the endpoint, and
 * parseResponse maps the data array through Json2UsedCarInfoList. The OkHttpFhtPostJsonTask base
 * drives these calls.
 */
package com.zendenor.mall.model.fht.userdcar.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.model.fht.userdcar.vo.UsedCarInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.json.JSONObject;

/**
 *  获取我的二手车列表
 *
 */
public class UsedCarMyListTask extends OkHttpFhtPostJsonTask<List<UsedCarInfo>> {

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject params = new JSONObject();
            // Without a logged-in user the body goes out empty, with neither token nor appCode.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("获取我的二手车列表失败 token null");
                return params;
            }
            params.put("token", FhtLoginHelper.INSTANCE.getToken());
            params.put("appCode", "android");
            return params;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }
    @Override
    protected String initAction() {
        return "https://api.usedcar.example/ims/sys/secondHandCar/phone/tokenCheck/ownerSecondHandCar.shtml";
    }
    @Override
    protected List<UsedCarInfo> parseResponse(JSONObject response) {
        try {
            // A null reply, or a data field that is absent or JSON null, yields null. A parse
            // exception is logged and also yields null.
            if ((response != null) && (!response.isNull("data"))) {
                return Json2UsedCarInfoList.json2UsedCarInfo(response.getJSONArray("data"));
            }
            return null;
        } catch (Exception e) {
            LogUtils.v("UsedCarMyListTask error" + e.toString());
        }
        return null;
    }
}
