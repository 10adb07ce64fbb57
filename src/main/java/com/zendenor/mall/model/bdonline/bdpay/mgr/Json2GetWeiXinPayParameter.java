/*
 * Maps the pay server's WeChat Pay reply to a WeiXinPayParameter by reading nine string fields
 * from the nested data object and passing each to the matching setter. A null reply or a missing
 * or null data entry gives null. A data value that is not an object also gives null, after the
 * error is logged and reported. The top-level code, msg and pagination are not read.
 */
package com.zendenor.mall.model.bdonline.bdpay.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.pay.weixin.vo.WeiXinPayParameter;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class Json2GetWeiXinPayParameter {
    /*
     * {"code":0,
     * "msg":"ok",
     * "data":{
     * "noncestr":"xxxxxxxxxxx",
     * "packageStr":"Sign=WXPay",
     * "outTradeNo":"201511191700298952",
     * "prepayid":"xxxxxxxxxxx",
     * "partnerid":"YOUR_PARTNER_ID",
     * "payType":"1",
     * "appid":"YOUR_WEIXIN_APP_ID",
     * "sign":"xxxxxxxxxxx",
     * "timestamp":"1447923629"},
     * "pagination":null}
     */
    public static WeiXinPayParameter json2WeiXinPayParameter(JSONObject jObject) {
        if (jObject == null || jObject.isNull("data")) return null;

        try {
            WeiXinPayParameter weiXinPayParameter = null;
            // Only the data object is parsed. Every later read goes through
            // JsonUtils.getStringFromJson with the key names shown in the sample above, so a
            // renamed server key must be changed here too.
            JSONObject data = jObject.getJSONObject("data");
            String appid = JsonUtils.getStringFromJson(data, "appid");
            String noncestr = JsonUtils.getStringFromJson(data, "noncestr");
            String outTradeNo = JsonUtils.getStringFromJson(data, "outTradeNo");
            String packageStr = JsonUtils.getStringFromJson(data, "packageStr");
            String partnerid = JsonUtils.getStringFromJson(data, "partnerid");
            String payType = JsonUtils.getStringFromJson(data, "payType");
            String prepayid = JsonUtils.getStringFromJson(data, "prepayid");
            String sign = JsonUtils.getStringFromJson(data, "sign");
            String timestamp = JsonUtils.getStringFromJson(data, "timestamp");

            // The object is created only after every field has been read, so a failure part-way
            // leaves no half-filled result.
            weiXinPayParameter = new WeiXinPayParameter();
            weiXinPayParameter.setAppid(appid);
            weiXinPayParameter.setNoncestr(noncestr);
            weiXinPayParameter.setOutTradeNo(outTradeNo);
            weiXinPayParameter.setPackageStr(packageStr);
            weiXinPayParameter.setPartnerid(partnerid);
            weiXinPayParameter.setPayType(payType);
            weiXinPayParameter.setPrepayid(prepayid);
            weiXinPayParameter.setSign(sign);
            weiXinPayParameter.setTimestamp(timestamp);
            return weiXinPayParameter;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("json2WeiXinPayParameter Json解析从服务器端获取的微信支付参数 出错" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return null;
    }
}
