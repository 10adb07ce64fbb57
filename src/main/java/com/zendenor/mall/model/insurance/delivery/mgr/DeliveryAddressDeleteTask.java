/*
 * Deletes one delivery address by posting the login token, the address id and userCode, which the
 * caller sets before the task runs. The result is true only when the base class's result code is
 * 0; the response body itself is not read.
 */
package com.zendenor.mall.model.insurance.delivery.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 * 删除收单地址
 */
public class DeliveryAddressDeleteTask extends OkHttpPostJsonTask<Boolean> {

    private String id; // 地址id
    private String userCode;

    @Override
    protected String initAction() {
        return  "https://api.insurance.example/console/addressInfo/phone/tokenCheck/delete";
    }

    @Override
    protected JSONObject initParams() {
        JSONObject emptyParams = new JSONObject();
        try {
            JSONObject params = new JSONObject();
            // With no logged-in user, the body is an empty JSON object, with no token and no id.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("删除收单地址数据失败 token null");
                return params;
            }
            params.put("token", FhtLoginHelper.INSTANCE.getToken());
            // JSONObject.put with a null value removes the key, so an unset id or userCode is left
            // out of the body instead of being sent as null.
            params.put("id", id);
            params.put("userCode", userCode);
            return params;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.e("DeliveryAddressDeleteTask " + e.toString());
            return emptyParams;
        }
    }

    @Override
    protected Boolean parseResponse(JSONObject json) {
        return getResCode() == 0;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
