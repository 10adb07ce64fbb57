/*
 * Converts a JSON array of address objects into a list of DeliveryAddress. Each field is read with
 * JsonUtils and copied onto a new object through its setter. An empty array or any exception gives
 * null, so callers must check for null.
 */
package com.zendenor.mall.model.insurance.delivery.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.insurance.delivery.vo.DeliveryAddress;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2DeliveryAddressList {

    /**
     * A null array throws NullPointerException at data.length(); the catch turns that into a null
     * result.
     */
    public static List<DeliveryAddress> json2DeliveryAddressList(JSONArray data) {
        List<DeliveryAddress> list = null;
        try {
            int length = data.length();
            if (length == 0) {
                return null;
            }
            list = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                // An element that is not a JSON object throws ClassCastException here, which makes
                // the whole result null.
                JSONObject item = (JSONObject) data.get(i);
                if (item != null) {
                    String address = JsonUtils.getStringFromJson(item, "address");
                    String cdate = JsonUtils.getStringFromJson(item, "cdate");
                    String city = JsonUtils.getStringFromJson(item, "city");
                    String cuser = JsonUtils.getStringFromJson(item, "cuser");
                    String district = JsonUtils.getStringFromJson(item, "district");
                    // id and version are read as ints; id later decides whether DeliveryEditTask
                    // saves a new address or updates one.
                    int id = JsonUtils.getIntFromJson(item, "id");
                    String isUse = JsonUtils.getStringFromJson(item, "isUse");
                    JsonUtils.getStringFromJson(item, "isValid");
                    String name = JsonUtils.getStringFromJson(item, "name");
                    String phone = JsonUtils.getStringFromJson(item, "phone");
                    String province = JsonUtils.getStringFromJson(item, "province");
                    String userCode = JsonUtils.getStringFromJson(item, "userCode");
                    String uuser = JsonUtils.getStringFromJson(item, "uuser");
                    int version = JsonUtils.getIntFromJson(item, "version");
                    // Each element gets a new DeliveryAddress with thirteen fields copied from the
                    // JSON.
                    DeliveryAddress deliveryAddress = new DeliveryAddress();
                    deliveryAddress.setAddress(address);
                    deliveryAddress.setCdate(cdate);
                    deliveryAddress.setCity(city);
                    deliveryAddress.setCuser(cuser);
                    deliveryAddress.setDistrict(district);
                    deliveryAddress.setId(id);
                    deliveryAddress.setIsUse(isUse);
                    deliveryAddress.setName(name);
                    deliveryAddress.setPhone(phone);
                    deliveryAddress.setProvince(province);
                    deliveryAddress.setUuser(uuser);
                    deliveryAddress.setUserCode(userCode);
                    deliveryAddress.setVersion(version);
                    list.add(deliveryAddress);
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("json2DeliveryAddressList列表出错" + e.toString());
            return null;
        }
        return list;
    }
}
