/*
 * Posts the logged-in user's token as JSON to a caller-supplied address and reports whether the
 * server answered with result code 0.
 */
package com.zendenor.mall.model.fht.washcar.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class PayScoreTask extends OkHttpFhtPostJsonTask<Boolean> {
    String url;

    /**
     * Must be called before the task runs, since initAction returns this value as the request
     * action.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected String initAction() {
        return url;
    }

    @Override
    protected JSONObject initParams() {
        JSONObject jo = null;

        try {
            jo = new JSONObject();

            // When no user is logged in, an empty JSON object is still returned and sent, without
            // a token.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("删除二手车失败 token null");
                return jo;
            }

            jo.put("token", FhtLoginHelper.INSTANCE.getToken());
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return null;
        }

        return jo;
    }

    @Override
    protected Boolean parseResponse(JSONObject response) {
        return getResCode() == 0;
    }
}
