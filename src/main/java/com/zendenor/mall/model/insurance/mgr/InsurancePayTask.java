/*
 * Submits an existing quoted order together with a delivery address and returns the payment
 * details. The caller sets the transfer result, whose order id names the order, and the delivery
 * address; initParams packs these, plus a company mark from FhtInsuranceHelper, into one
 * URL-encoded JSON string next to the login token. parseResponse turns the returned data object
 * into an InsurancePay.
 */
package com.zendenor.mall.model.insurance.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtInsuranceHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.model.insurance.delivery.vo.DeliveryAddress;
import com.zendenor.mall.model.insurance.order.vo.InsurancePay;
import com.zendenor.mall.model.insurance.vo.Insurance;
import com.zendenor.mall.model.insurance.vo.InsuranceTransfer;
import com.tencent.bugly.crashreport.CrashReport;

import java.net.URLEncoder;

import org.json.JSONObject;

public class InsurancePayTask extends OkHttpFhtPostJsonTask<InsurancePay> {
    private InsuranceTransfer insuranceTransfer;
    private DeliveryAddress deliveryAddress;


    public void setInsuranceTransfer(InsuranceTransfer insuranceTransfer) {
        this.insuranceTransfer = insuranceTransfer;
    }

    public void setDeliveryAddress(DeliveryAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Without a login or a transfer the body is an empty object carrying no token.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin() || insuranceTransfer == null) {
                LogUtils.e("支付效验失败 token null");
                return jsonObject;
            }

            JSONObject orderMainVo = new JSONObject();
            orderMainVo.put("id", insuranceTransfer.getOrderId());

            // A missing address also yields an empty body; the partly filled orderMainVo is
            // dropped.
            if (deliveryAddress == null) {
                return jsonObject;
            }
            orderMainVo.put("paddress", deliveryAddress.getAddress());

            orderMainVo.put("parea", deliveryAddress.getDistrict());
            orderMainVo.put("pcity", deliveryAddress.getCity());
            orderMainVo.put("pname", deliveryAddress.getName());
            orderMainVo.put("pphone", deliveryAddress.getPhone());
            orderMainVo.put("province", deliveryAddress.getProvince());
            orderMainVo.put("userCode", deliveryAddress.getUserCode());
            Insurance insurance = FhtInsuranceHelper.INSTANCE.getInsurance();
            // An empty company mark falls back to "2"; a non-empty one, e.g. "1", is sent
            // unchanged.
            orderMainVo.put("companyMark", TextUtils.isEmpty(insurance.getCompanyMark()) ? "2": insurance.getCompanyMark());
            jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
            jsonObject.put("isUrlEncode", "true");
            // The whole order object travels as one encoded string, flagged by isUrlEncode; e.g.
            // {"id":5} becomes %7B%22id%22%3A5%7D.
            jsonObject.put("urlEncodeJson", URLEncoder.encode(orderMainVo.toString(), "UTF-8"));
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected InsurancePay parseResponse(JSONObject jsonObject) {

        if (jsonObject == null || jsonObject.isNull("data"))
            return null;

        try {
            JSONObject data = jsonObject.getJSONObject("data");

            InsurancePay insurancePay = new InsurancePay();
            // A null payUrl becomes an empty string, but orderId and orderState are required: a
            // missing one throws and the method returns null.
            insurancePay.setPayUrl(data.isNull("payUrl") ? "" : data.getString("payUrl"));
            insurancePay.setOrderId(data.getString("orderId"));
            insurancePay.setOrderState(data.getString("orderState"));
            return insurancePay;
        } catch (Exception e) {
            LogUtils.v("InsurancePayTask error" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return null;
    }


    @Override
    protected String initAction() {
        return "https://bx.insure-mall.example/console/insure/phone/tokenCheck/goInsurance";
    }
}
