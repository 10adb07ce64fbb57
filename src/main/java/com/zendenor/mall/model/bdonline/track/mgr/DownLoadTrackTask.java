/*
 * Posts a JSON request to a fixed track-download URL. The request carries the login token,
 * terminal id, time range and playback speed. The response is turned into TrackStatistics by
 * Json2TrackList. The setters must be called before the task builds its parameters, because
 * initParams and parseResponse read the fields at that moment.
 */
package com.zendenor.mall.model.bdonline.track.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.zendenor.mall.model.bdonline.track.vo.TrackStatistics;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 * @tag 轨迹数据下载:下载车辆轨迹数据任务
 */
public class DownLoadTrackTask extends OkHttpPostJsonTask<TrackStatistics> {
    private String  beginTime;
    private String  endTime;
    /**
     * Never sent to the server. It is used only at parse time, to decide whether cell-positioned
     * points are kept.
     */
    private boolean ifCell;
    private String  speed;

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIfCell(boolean ifCell) {
        this.ifCell = ifCell;
    }

    @Override
    protected String initAction() {
        return "https://track-service.example/ims/sys/gpsphone/tokenCheck/downGpsData.shtml";
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            // When no user is logged in, an empty JSON object is returned rather than null. The
            // request then carries none of the fields below.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("下载车辆轨迹数据失败 token null");
                return jsonObject;
            }
            jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
            jsonObject.put("terminalId", DeviceHelper.INSTANCE.getTerminalID());
            // For org.json, putting a null value removes the key. A begin time, end time or speed
            // that was never set is simply left out of the request.
            jsonObject.put("beginTime", beginTime);//开始时间
            jsonObject.put("endTime", endTime);//结束时间
            jsonObject.put("speed", speed);//轨迹播放速度
            return jsonObject;
        } catch (Exception e) {
            // On any failure while building the JSON, the error is reported to Bugly and null is
            // returned instead of a partial object.
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected TrackStatistics parseResponse(JSONObject jsonObject) {
        // Passes the stored ifCell flag on, so the filter chosen before the request is applied to
        // the response.
        return Json2TrackList.json2TrackStatistics(jsonObject, ifCell);
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
