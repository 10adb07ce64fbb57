/*
 * Requests an SMS verification code. The two setters fill the fields that initParams turns into
 * the JSON body, and parseResponse maps a reply to an SMSInfo through Json2SMSInfo.
 */
package com.zendenor.mall.model.sms.mgr;

import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.model.sms.vo.SMSInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 * 获取短信验证码
 */
public class GetSmsCodeTask extends OkHttpFhtPostJsonTask<SMSInfo> {

    private String mobilePhone;
    private String smsType;

    public GetSmsCodeTask() {
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    @Override
    protected JSONObject initParams() {
        try {
            // Android's org.json removes a key when it is put with a null value, so a phone number
            // or type that was never set is left out of the body instead of being sent as null.
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("mobilePhone", mobilePhone);
            jsonObj.put("smsType", smsType);
            return jsonObj;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return null;
        }
    }

    @Override
    protected SMSInfo parseResponse(JSONObject response) {
        return Json2SMSInfo.json2SMSInfo(response);
    }

    @Override
    protected String initAction() {
        return "https://api.shop.example/console/user/phone/sendSMSCode";
    }
}
