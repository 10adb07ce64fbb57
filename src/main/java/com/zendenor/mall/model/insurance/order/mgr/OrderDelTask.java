/*
 * A POST task that asks the server to delete one insurance order, identified by the id given
 * through setId together with the login token. Success is judged only by the response code, not by
 * the body.
 */
package com.zendenor.mall.model.insurance.order.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class OrderDelTask extends OkHttpFhtPostJsonTask<Boolean> {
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
            // With no logged-in user, an empty object is posted with neither token nor id.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()){
                LogUtils.e("删除订单信息失败 token null");
                return jsonObject;
            }
            jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
            jsonObject.put("id", id);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        // Reached only if building the request object throws; null is then returned as the
        // parameters.
        return null;
    }

    @Override
    protected Boolean parseResponse(JSONObject jsonObject) {
        // True exactly when the base class reports response code 0; the JSON body is ignored.
        return getResCode() == 0;
    }

    @Override
    protected String initAction() {
        return "https://insurance.mall.example/console/myOrder/phone/tokenCheck/delete";
    }

}
