/*
 * Posts either a registration or a password update as JSON, chosen by smsType, and parses the
 * reply with the same user parser as login. The fields are set through setters before the task
 * runs. On success, the parser saves mobilePhone and password as the login credentials, so the
 * phone number acts as the account name afterwards.
 */
package com.zendenor.mall.model.fht.account.mgr;

import android.content.Context;

import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.model.fht.account.vo.FhtUserInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class FhtReOrUpdatePwdTask extends OkHttpFhtPostJsonTask<FhtUserInfo> {
    private String mobilePhone;
    private String name;
    private String code;
    private String password;
    private String smsType;
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    @Override
    protected String initAction() {
        // smsType "1" means registration, otherwise a password update
        if("1".equals(smsType)){
            // For example, smsType "1" posts here; "2" or null goes to updatePwd. Calling equals
            // on the literal means a null smsType selects updatePwd without a
            // NullPointerException.
            return "https://api.mall.example/console/user/phone/register";
        }else{
            return "https://api.mall.example/console/user/phone/updatePwd";
        }
    }

    @Override
    protected JSONObject initParams() {
        JSONObject param = null;

        try {
            param = new JSONObject();
            param.put("code", code);
            param.put("mobilePhone", mobilePhone);
            param.put("password", password);
            param.put("smsType", smsType);
            // userName is sent only on registration, matching the endpoint chosen in initAction;
            // updates omit it even if name was set.
            if("1".equals(smsType)){
                param.put("userName", name);
            }
        } catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            param = null;
        }
        return param;
    }

    @Override
    protected FhtUserInfo parseResponse(JSONObject data) {
        // Passes mobilePhone rather than name as the user name, so the phone number is what gets
        // stored for later logins.
        return Json2FhtUserInfo.json2FhtUserInfo(context, data, mobilePhone, password);
    }

}
