/*
 * Asks the server to delete one fence by its id and reports success as a Boolean. Callers call
 * setId first. initParams sends the id with the login token, initAction gives the delete endpoint,
 * and parseResponse checks the result code.
 */
package com.zendenor.mall.model.bdonline.operation.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class DeleteFenceTask extends OkHttpPostJsonTask<Boolean> {

    private String id;

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Without a login the object comes back empty, with neither token nor id. On an exception the
     * empty jsonObject is returned instead.
     */
    @Override
    protected JSONObject initParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject jo = new JSONObject();
            if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                jo.put("token", FhtLoginHelper.INSTANCE.getToken());
                jo.put("id", id);
            } else {
                LogUtils.e("删除单子围栏数据失败 token null");
            }
            return jo;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.e("CompanyUserGetCarListTask " + e.toString());
        }
        return jsonObject;
    }


    /**
     * True only for result code 0; the body is ignored.
     */
    @Override
    protected Boolean parseResponse(JSONObject jsonObject) {
        if (getResCode() == 0){
            return true;
        }else {
            return false;
        }
    }

    @Override
    protected String initAction() {
        return "https://api.mall.example/ims/sys/gpsphone/tokenCheck/deleteCircleArea.shtml";
    }
}
