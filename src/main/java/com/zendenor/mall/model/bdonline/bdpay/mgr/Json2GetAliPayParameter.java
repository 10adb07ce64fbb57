/*
 * Maps the pay server's reply to an AliPayParameter by copying signResult, signParams and
 * outTradeNo out of the nested data object; the reply's code and msg are not read.
 */
package com.zendenor.mall.model.bdonline.bdpay.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.pay.alipay.vo.AliPayParameter;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class Json2GetAliPayParameter {
    /*
     * {"data":{
     *  "outTradeNo":"201511211411317588",
     *  "signParams":"xxxxxxxxxxx",
     *  "signResult":"xxxxxxxxxxx"},
     *  "msg":"processing outTradeNo=201511211411317588...",
     *  "code":0}
     */
    public static AliPayParameter json2ZhiFuBaoPayParameter(JSONObject jObject) {
        // isNull is true both for a missing data key and for an explicit JSON null, so either case
        // yields null without building a result.
        if (jObject == null || jObject.isNull("data")) return null;

        try {
            AliPayParameter alipayParameter = null;
            // getJSONObject throws when data is not an object, and the catch below turns that into
            // a null return after logging and crash reporting.
            JSONObject data = jObject.getJSONObject("data");
            String signResult = JsonUtils.getStringFromJson(data, "signResult");
            String signParams = JsonUtils.getStringFromJson(data, "signParams");
            String outTradeNo = JsonUtils.getStringFromJson(data, "outTradeNo");

            alipayParameter = new AliPayParameter();
            alipayParameter.setSignResult(signResult);
            alipayParameter.setSignParams(signParams);
            alipayParameter.setOutTradeNo(outTradeNo);

            return alipayParameter;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("Json2GetAliPayParameter Json解析从服务器端获取的支付宝支付参数 出错" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return null;
    }
}
