/*
 * Saves a delivery address, either as a new one or as an update to an existing one. The address id
 * picks the endpoint, and the body holds the token, an isUrlEncode flag and the address object as
 * URL-encoded JSON under urlEncodeJson. The result is true when the base class's result code is 0.
 */
package com.zendenor.mall.model.insurance.delivery.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.model.insurance.delivery.vo.DeliveryAddress;
import com.tencent.bugly.crashreport.CrashReport;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 保存收单信息
 */
public class DeliveryEditTask extends OkHttpFhtPostJsonTask<Boolean> {

    /**
     * Must be set before the task runs; initAction and initParams both read it.
     */
    private DeliveryAddress deliveryAddress;

    public void setDeliveryAddress(DeliveryAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    @Override
    protected String initAction() {
        // 根据id区分新增还是修改
        if (deliveryAddress == null || deliveryAddress.getId() == 0) {
            return  "https://api.insurance.example/console/addressInfo/phone/tokenCheck/save";
        } else {
            return "https://api.insurance.example/console/addressInfo/phone/tokenCheck/update";
        }
    }

    @Override
    protected JSONObject initParams() {
        JSONObject params = new JSONObject();
        JSONObject objParams = new JSONObject();
        try {
            // Without a logged-in user or an address, the body is an empty object and the request
            // carries no address.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin() || deliveryAddress == null) {
                LogUtils.e("保存保费失败 token null");
                return params;
            }
            JSONObject addressInfoVo = new JSONObject();
            addressInfoVo.put("address", deliveryAddress.getAddress());
            addressInfoVo.put("city", deliveryAddress.getCity());
            addressInfoVo.put("district", deliveryAddress.getDistrict());
            addressInfoVo.put("isUse", deliveryAddress.getIsUse());
            addressInfoVo.put("name", deliveryAddress.getName());
            addressInfoVo.put("phone", deliveryAddress.getPhone());
            addressInfoVo.put("province", deliveryAddress.getProvince());
            // The id is sent only for a non-zero id, which matches initAction's choice of the
            // update endpoint.
            if (deliveryAddress != null && deliveryAddress.getId() != 0) {
                addressInfoVo.put("id", deliveryAddress.getId());
            }
            objParams.put("addressInfoVo", addressInfoVo);
            params.put("token", FhtLoginHelper.INSTANCE.getToken());
            params.put("isUrlEncode", "true"); // 是否对urlEncodeJson参数值进行了URL编码
            // The wrapped object is URL-encoded as UTF-8; for example
            // {"addressInfoVo":{"name":"A"}} becomes
            // %7B%22addressInfoVo%22%3A%7B%22name%22%3A%22A%22%7D%7D, and spaces become +.
            params.put("urlEncodeJson", URLEncoder.encode(objParams.toString(), "UTF-8"));
            return params;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            // Returns null, not an empty object, when building the body throws.
            return null;
        }
    }

    @Override
    protected Boolean parseResponse(JSONObject json) {
        return getResCode() == 0;
    }
}
