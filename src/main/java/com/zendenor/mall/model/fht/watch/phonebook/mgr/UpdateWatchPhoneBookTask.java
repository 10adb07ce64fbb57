/*
 * Uploads a watch's phone book text to the server as a JSON POST that carries the login token, the
 * phone book and the device terminal id. It reports success when the response code is 0.
 * setPhoneBook must be called before each run, because initParams reads the field when the request
 * is built.
 */
package com.zendenor.mall.model.fht.watch.phonebook.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class UpdateWatchPhoneBookTask extends OkHttpPostJsonTask<Boolean> {



    private String phoneBook;

    public void setPhoneBook(String phoneBook) {
        this.phoneBook = phoneBook;
    }



    @Override
    protected JSONObject initParams() {
        JSONObject params = new JSONObject();
        try {
            JSONObject requestParams = new JSONObject();
            // Without a logged-in user, the request body is left empty and only an error is
            // logged.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("添加儿童手表紧急号码数据失败 token null");
                return requestParams;
            }
            requestParams.put("token", FhtLoginHelper.INSTANCE.getToken());
            requestParams.put("phoneBook", phoneBook);
            String terminalID = DeviceHelper.INSTANCE.getTerminalID();
            requestParams.put("terminalId", terminalID);
            return requestParams;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.e("CompanyUserGetCarListTask " + e.toString());
        }
        return params;
    }

    @Override
    protected Boolean parseResponse(JSONObject jsonObject) {
        // The result is true only when getResCode() is 0. Otherwise the adapter shows getResDesc()
        // as the message.
        return getResCode() == 0;
    }

    @Override
    protected String initAction() {
        return "https://api.watchservice.example/ims/sys/childrenwatch/tokenCheck/updateCWDevice.shtml";
    }
}
