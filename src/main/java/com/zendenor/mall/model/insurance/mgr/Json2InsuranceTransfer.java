/*
 * Builds an InsuranceTransfer from a response object by taking its "orderId" and converting its
 * "addressList" array through Json2DeliveryAddressList. Any failure is reported to the crash
 * reporter and yields null.
 */
package com.zendenor.mall.model.insurance.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.insurance.delivery.mgr.Json2DeliveryAddressList;
import com.zendenor.mall.model.insurance.vo.InsuranceTransfer;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class Json2InsuranceTransfer {

    static InsuranceTransfer json2InsuranceTransfer(JSONObject jsonObject) {
        try {
            InsuranceTransfer insuranceTransfer = new InsuranceTransfer();
            String orderId = JsonUtils.getStringFromJson(jsonObject, "orderId");
            // getJSONArray throws when "addressList" is missing or is not an array, so the whole
            // transfer becomes null, not only its address list.
            insuranceTransfer.setDeliveryAddressList(Json2DeliveryAddressList.json2DeliveryAddressList(jsonObject.getJSONArray("addressList")));
            insuranceTransfer.setOrderId(orderId);
            return insuranceTransfer;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("Json2InsuranceTransfer 出错" + e.toString());
            return null;
        }
    }
}
