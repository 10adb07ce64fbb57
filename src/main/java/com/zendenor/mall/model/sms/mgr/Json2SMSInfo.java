/*
 * Converts a reply JSON into an SMSInfo by reading eight string fields from its "data" object. The
 * result is null when the reply is null, when "data" is absent or JSON null, or when reading
 * fails, so callers must handle null.
 */
package com.zendenor.mall.model.sms.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.sms.vo.SMSInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 * Json解析属性
 */

public class Json2SMSInfo {

    public static SMSInfo json2SMSInfo(JSONObject jsonObject) {
        SMSInfo smsInfo = null;
        if (jsonObject != null && !jsonObject.isNull("data")) {
            try {
                // getJSONObject throws if "data" holds something other than an object, such as a
                // plain string. That lands in the catch and yields null rather than a half-filled
                // result.
                JSONObject data = jsonObject.getJSONObject("data");
                String appCode = JsonUtils.getStringFromJson(data, "appCode");
                String code = JsonUtils.getStringFromJson(data, "code");
                String content = JsonUtils.getStringFromJson(data, "content");
                String mobilePhone = JsonUtils.getStringFromJson(data, "mobilePhone");
                String name = JsonUtils.getStringFromJson(data, "name");
                String product = JsonUtils.getStringFromJson(data, "product");
                String smsType = JsonUtils.getStringFromJson(data, "smsType");
                String sms_templateCode = JsonUtils.getStringFromJson(data, "sms_templateCode");
                // The object is created only after all eight fields have been read, so a read
                // failure never returns a partially populated SMSInfo.
                smsInfo = new SMSInfo();
                smsInfo.setAppCode(appCode);
                smsInfo.setCode(code);
                smsInfo.setContent(content);
                smsInfo.setMobilePhone(mobilePhone);
                smsInfo.setName(name);
                smsInfo.setProduct(product);
                smsInfo.setSms_templateCode(sms_templateCode);
                smsInfo.setSmsType(smsType);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.v("json2SMSInfo Json解析出错" + e.toString());
                CrashReport.postCatchedException(e);
                return null;
            }
        }
        return smsInfo;
    }
}
