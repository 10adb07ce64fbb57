/*
 * Network task that posts JSON to one of two mall endpoints and stores the mall URL rules it gets
 * back. Login state chooses the endpoint and decides whether the token and the last stored
 * redirect are sent; type is sent in both cases. The response is passed to
 * Json2MallUrlList.json2MallUrl, and its 1 or -1 becomes the task result.
 */
package com.zendenor.mall.model.fht.mall.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonSyncTask;
import com.zendenor.mall.model.fht.mall.vo.MallUrl;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class GetMallUrlTask extends OkHttpFhtPostJsonSyncTask<Integer> {
    private String dbredirect;
    private String redirectType;
    private String type;

    public void setDbredirect(String dbredirect) {
        this.dbredirect = dbredirect;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRedirectType(String redirectType) {
        this.redirectType = redirectType;
    }

    @Override
    protected String initAction() {
        // Logged-in users hit the token-check auto-login endpoint; anyone else hits the no-login
        // endpoint.
        if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            return "https://mall.example/manager/sys/duiba/tokenCheck/autologin.shtml";
        } else {
            return "https://mall.example/manager/sys/duiba/noLogin.shtml";
        }
    }

    @Override
    protected JSONObject initParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
                // The redirect values come from the last saved MallUrl, such as one that goLogin
                // stored, and not from this task's own fields.
                MallUrl last = MallUrlMgr.queryLastMallUrl();
                if (last != null) {
                    jsonObject.put("dbredirect", last.getDbredirect());
                    jsonObject.put("redirectType", last.getType());
                }
            }
            // A null type leaves the key out, because org.json's put with a null value removes the
            // mapping.
            jsonObject.put("type", type);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.e("GetMallUrlTask "+e.toString());
        }
        return jsonObject;
    }

    @Override
    protected Integer parseResponse(JSONObject data) {
        return Json2MallUrlList.json2MallUrl(data);
    }
}
