/*
 * A POST task that fetches the logged-in user's insurance orders in one request. It sends the
 * token with a start offset and page length. It expects the order array two levels down, under
 * "data" and then "data" again, and hands that array to Json2OrderList. Any missing level or parse
 * error yields null.
 */
package com.zendenor.mall.model.insurance.order.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.model.insurance.order.vo.Order;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.json.JSONObject;

public class OrderListTask extends OkHttpFhtPostJsonTask<List<Order>> {

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()){
                LogUtils.e("获取保险订单列表失败 token null");
               // Without a login, an empty parameter object is posted with no token, start or
               // length.
               return jsonObject;
            }
            jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
            // Asks for a single page from offset 0 with a length of 100000; this task never
            // requests a further page.
            jsonObject.put("start",0);
            jsonObject.put("length",100000);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected List<Order> parseResponse(JSONObject jsonObject) {
        // The outer "data" must be an object that itself holds a "data" array of orders.
        if (jsonObject == null || jsonObject.isNull("data")) {
            return null;
        }

        try {
            JSONObject originalData = jsonObject.getJSONObject("data");
            if (originalData == null || originalData.isNull("data")) {
                return null;
            }

            // Json2OrderList also returns null for an empty array, so an order-less user and a
            // failed parse look the same to callers.
            return Json2OrderList.json2OrderList(originalData.getJSONArray("data"));
        } catch (Exception e) {
            // This catch only logs the error; unlike initParams, it does not report it to Bugly.
            LogUtils.e(e.toString());
        }
        return null;
    }

    @Override
    protected String initAction() {
        return "https://insurance.mall.example/console/myOrder/phone/tokenCheck/findForPage";
    }

}
