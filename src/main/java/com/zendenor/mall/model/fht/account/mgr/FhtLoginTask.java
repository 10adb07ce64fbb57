/*
 * Sends a login request as a JSON POST and turns the reply into an FhtUserInfo. The setters must
 * be called before the task runs, because initParams reads the credentials and parseResponse
 * passes the context and the same credentials on to Json2FhtUserInfo.
 */
package com.zendenor.mall.model.fht.account.mgr;

import android.content.Context;

import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.model.fht.account.vo.FhtUserInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class FhtLoginTask extends OkHttpFhtPostJsonTask<FhtUserInfo> {
    private String userName;
    private String passWord;
    private Context context;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected JSONObject initParams() {
        JSONObject param = null;

        try {
            param = new JSONObject();
            param.put("account", userName);
            param.put("password", passWord);
            // Sent as a fixed "1" with every login.
            param.put("systemSign", "1");
        } catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            // Any failure while building the body yields null instead of a partly filled object.
            param = null;
        }
        return param;
    }

    @Override
    protected FhtUserInfo parseResponse(JSONObject data) {
        // The context is needed here so the typed credentials can be saved once the reply parses.
        return Json2FhtUserInfo.json2FhtUserInfo(context, data,  userName,  passWord);
    }

    @Override
    protected String initAction() {
        return "https://api.mall.example/ims/sys/applogin/phone/getToken.shtml";
    }
}
