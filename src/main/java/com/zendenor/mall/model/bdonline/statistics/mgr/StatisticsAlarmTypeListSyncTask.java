/*
 * Requests the full list of alarm types with only the login token in the body. Through
 * Json2StatisticsAlarmTypeList, the reply is upserted into Realm, and the task result is the
 * number of types received or -1.
 */
package com.zendenor.mall.model.bdonline.statistics.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpPostJsonSyncTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class StatisticsAlarmTypeListSyncTask extends OkHttpPostJsonSyncTask<Integer> {

    @Override
    protected JSONObject initParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            // When the user is not logged in, the body is sent empty. An exception from put is
            // caught, and the partly built object is still returned, so this method never returns
            // null, unlike StatisticsAlarmListTask.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("同步报警类型失败 token null");
                return jsonObject;
            }

            jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("StatisticsAlarmTypeListSyncTask " + e.toString());
            CrashReport.postCatchedException(e);
        }
        return jsonObject;
    }

    @Override
    protected Integer parseResponse(JSONObject response) {
        // The integer count from the converter becomes the task result, with -1 when the response
        // has no readable "data" array.
        return Json2StatisticsAlarmTypeList.json2StatisticsAlarmTypeList(response);
    }

    @Override
    protected String initAction() {
        return "https://api.example/ims/sys/gpsphone/tokenCheck/downWarnType.shtml";
    }


}
