/*
 * Fetches the logged-in user's delivery addresses. initParams sends only the token, and
 * parseResponse turns the response's data array into DeliveryAddress objects through
 * Json2DeliveryAddressList.
 */
package com.zendenor.mall.model.insurance.delivery.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.model.insurance.delivery.vo.DeliveryAddress;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取收单地址
 */
public class DeliveryAddressListTask extends OkHttpFhtPostJsonTask<List<DeliveryAddress>> {

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject params = new JSONObject();
            // When nobody is logged in, an empty JSON object is posted.
            if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                params.put("token", FhtLoginHelper.INSTANCE.getToken());
            }
            return params;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            // Returns null, not an empty object, when building the body throws.
            return null;
        }
    }

    @Override
    protected List<DeliveryAddress> parseResponse(JSONObject response) {
        List<DeliveryAddress> list = null;
        // The result is null when the response is null, when data is missing or JSON null, when
        // data is not an array, when the array is empty, or when conversion fails. Callers must
        // treat null as having no addresses.
        if (response != null && !response.isNull("data")) {
            try {
                JSONArray jsonArray = response.getJSONArray("data");
                list = Json2DeliveryAddressList.json2DeliveryAddressList(jsonArray);
            } catch (Exception e) {
                LogUtils.v("UsedCarBusListSearchTask error" + e.toString());
            }
        }
        return list;
    }

    @Override
    protected String initAction() {
        return  "https://api.insurance.example/console/addressInfo/phone/tokenCheck/getAddressList";
    }
}
