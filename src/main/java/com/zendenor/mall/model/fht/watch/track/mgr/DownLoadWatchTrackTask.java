/*
 * Posts a JSON request for one watch's track points between beginTime and endTime to a fixed
 * endpoint, then hands the response to Json2WatchTrackList, which turns it into
 * WatchTrackStatistics. Both setters should be called before the base task builds its params,
 * because JSONObject.put with a null value drops the key and the times are then left out of the
 * request.
 */
package com.zendenor.mall.model.fht.watch.track.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.zendenor.mall.model.fht.watch.track.vo.WatchTrackStatistics;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class DownLoadWatchTrackTask extends OkHttpPostJsonTask<WatchTrackStatistics> {

    private String beginTime;

    private String endTime;

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    protected String initAction() {
        return "https://api.watch-mall.example/ims/sys/childrenwatch/tokenCheck/downCWTravelData.shtml";
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            // With no logged-in user the base task gets an empty object, not null, so the request
            // carries no token, terminal or user id; only a thrown exception leads to the null
            // return below.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("下载手表轨迹数据失败 token null");
                return jsonObject;
            }
            jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
            jsonObject.put("terminalId", DeviceHelper.INSTANCE.getTerminalID());
            jsonObject.put("userId", FhtLoginHelper.INSTANCE.getUserId());

            jsonObject.put("beginTime", beginTime);
            jsonObject.put("endTime", endTime);

            return jsonObject;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected WatchTrackStatistics parseResponse(JSONObject resp) {
        // Gives null for a null response, a missing or empty data array, or any parse error, so
        // callers must check before use.
        return Json2WatchTrackList.json2TrackStatistics(resp);
    }
}
