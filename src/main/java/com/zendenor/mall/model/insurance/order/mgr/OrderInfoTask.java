/*
 * A POST task that fetches the details of one insurance order by id. It sends the login token and
 * the id, then parses the reply into an OrderInfo through Json2OrderInfo. The result is null when
 * the reply lacks "data" or cannot be parsed.
 */
package com.zendenor.mall.model.insurance.order.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.model.insurance.order.vo.OrderInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class OrderInfoTask extends OkHttpFhtPostJsonTask<OrderInfo> {
    /**
     * Defaults to 0 and has to be set through setId before the task runs, since initParams reads
     * it.
     */
    private long id;

    public void setId(long id) {
        this.id = id;
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            // With no logged-in user, an empty object is posted without token or id, and only an
            // error is logged.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()){
                LogUtils.e("获取保险订单详情失败 token null");
                return jsonObject;
            }
            jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
            jsonObject.put("id", id);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        // Reached only if filling the request object throws; the exception is printed and reported
        // to Bugly.
        return null;
    }

    @Override
    protected OrderInfo parseResponse(JSONObject jsonObject) {
        // All parsing and error handling is delegated, so a missing or bad "data" object yields
        // null here.
        return Json2OrderInfo.json2OrderInfo(jsonObject);
    }

    @Override
    protected String initAction() {
        return "https://insurance.mall.example/console/myOrder/phone/tokenCheck/getOrder";
    }

}
