/*
 * Builds a POST request that downloads alarm records for the current terminal. Callers set the
 * alarm type ids and time range through the setters, and initParams later reads those fields into
 * the JSON body along with the login token and terminal id. parseResponse hands the reply to
 * Json2StatisticsAlarmList, which replaces the stored alarms, and its count or -1 becomes the task
 * result.
 */
package com.zendenor.mall.model.bdonline.statistics.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class StatisticsAlarmListTask extends OkHttpPostJsonTask<Integer> {
    /**
     * These fields start as null. org.json drops a key when put is given null, so unset fields are
     * simply absent from the request body.
     */
    private String alarmTypeID;
    private String beginTime;
    private String endTime;


    public void setAlarmTypeID(String alarmTypeID) {
        this.alarmTypeID = alarmTypeID;
    }


    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }


    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


    @Override
    protected JSONObject initParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Without a login, an empty object is returned with no token or filters. This differs
            // from the null returned when building the body throws.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("StatisticsAlarmListTask"+"下载报警数据失败 token null");
                return jsonObject;
            }
            jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
            jsonObject.put("terminalId", DeviceHelper.INSTANCE.getTerminalID());
            // The type ids go under "findIdList", the same field name that the stored alarm
            // records are later grouped by.
            jsonObject.put("findIdList", alarmTypeID);
            jsonObject.put("beginTime", beginTime);
            jsonObject.put("endTime", endTime);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return null;
        }
    }

    @Override
    protected Integer parseResponse(JSONObject response) {
        return Json2StatisticsAlarmList.json2StatisticsAlarmList(response);
    }

    @Override
    protected String initAction() {
        return "https://api.example/ims/sys/gpsphone/tokenCheck/downWarnData.shtml";
    }


}
