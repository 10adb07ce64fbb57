/*
 * Turns the server's "data" array of track points into one TrackStatistics object for map display.
 * Each point that is kept adds an entry to four parallel outputs: a LatLng list, a rotation-angle
 * list, a bounds builder that covers every point, and a list of Track objects. Cell-positioned
 * points are dropped unless the caller asks for them. Any failure is reported to Bugly, and the
 * result is null instead of partial data. A null result also covers null input, a missing or null
 * "data" key, and an empty array.
 */
package com.zendenor.mall.model.bdonline.track.mgr;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.bdonline.track.vo.Track;
import com.zendenor.mall.model.bdonline.track.vo.TrackStatistics;
import com.tencent.bugly.crashreport.CrashReport;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @tag 解析返回的轨迹Json数据并封装转换成对应的实体类model
 */
public class Json2TrackList {

    /**
     * Returns null, not an empty object, both for "no data" and for "parse error", so callers
     * cannot tell the two apart from the return value.
     */
    public static TrackStatistics json2TrackStatistics(JSONObject jsonObject, boolean ifCell) {
        try {
            if (jsonObject == null || jsonObject.isNull("data")) {
                return null;
            }
            TrackStatistics trackStatistics = new TrackStatistics();
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            int dataSize = jsonArray.length();

            // An empty array gives null. If the array has points but all of them are filtered out
            // below, the result is a TrackStatistics with a count of 0 and empty lists.
            if (dataSize == 0) {
                return null;
            }

            List<LatLng> latlngList = new ArrayList<>();
            List<Float> rotateAngleList = new ArrayList<>();

            //包含所有轨迹点的范围，地图自适应显示时使用
            LatLngBounds.Builder allLatLng = new LatLngBounds.Builder();

            //封装转换后的轨迹数据
            List<Track> trackList = new ArrayList<>();

            DecimalFormat decimalFormat = new DecimalFormat("0.0000");
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);

            for (int i = 0; i < dataSize; i++) {
                // The cast assumes every element is a JSON object. Any other element throws, which
                // lands in the catch block and discards the whole result.
                JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);

                //基站定位 开关
                String ifCellStr = JsonUtils.getStringFromJson(jsonObject1, "ifCell");//是否基站定位 true false
                // Example: with ifCell false, a point whose "ifCell" is "true" is skipped, and any
                // other value is kept. With ifCell true, every point is kept.
                if (!ifCell && ifCellStr.equals("true")) {//如果不显示基站，基站轨迹数据跳过
                    continue;
                }

                // The corrected "_repair" coordinates are used; no other coordinate field is read.
                double longitude = JsonUtils.getDoubleFromJson(jsonObject1, "longitude_repair");//校正经度
                double latitude = JsonUtils.getDoubleFromJson(jsonObject1, "latitude_repair");//校正纬度

                String gpsTime = JsonUtils.getStringFromJson(jsonObject1, "gpstime");//GPS时间
                String speed = JsonUtils.getStringFromJson(jsonObject1, "speed");//速度
                String directionDegree = JsonUtils.getStringFromJson(jsonObject1, "direction");//方向(角度数字)
                String directionDesc = JsonUtils.getStringFromJson(jsonObject1, "directionStr");//方向描述
                String state = JsonUtils.getStringFromJson(jsonObject1, "status");//状态
                String alarm = JsonUtils.getStringFromJson(jsonObject1, "alarmStr");//报警内容 有时可能为null
                String mileage = JsonUtils.getStringFromJson(jsonObject1, "mileage");//里程

                // LatLng takes latitude first, the reverse of the order read above.
                LatLng latLng = new LatLng(latitude, longitude);

                // An empty direction gives 0. "90" gives 90.0f. A non-numeric value throws
                // NumberFormatException, which makes the whole parse return null.
                Float cRotateAngle = TextUtils.isEmpty(directionDegree) ? 0 : Float.valueOf(directionDegree);
                // rotateAngleList, latlngList and trackList are appended together for each kept
                // point. Index i in any of them therefore refers to the same point, and they must
                // stay aligned.
                rotateAngleList.add(cRotateAngle);

                latlngList.add(latLng);
                allLatLng.include(latLng);

                Track track = new Track();
                track.setgPSTime(gpsTime);
                track.setLongitude(longitude);
                track.setLatitude(latitude);

                // The alarm is set only when it is non-empty. Otherwise the Track keeps whatever
                // alarm value it starts with.
                if (!TextUtils.isEmpty(alarm)) {//有时服务器返回数据报警内容为null
                    track.setAlarm(alarm);
                }
                track.setDirection(directionDesc);
                track.setIfCell(ifCellStr);
                track.setMileage(mileage);
                track.setSpeed(speed);
                track.setStatus(state);

                trackList.add(track);
            }

            // The count is the number of kept points, not dataSize. Example: 10 points with 3 cell
            // points filtered out gives a count of 7.
            trackStatistics.setTrackCount(latlngList.size());
            trackStatistics.setTrackList(trackList);
            trackStatistics.setAllLatLng(allLatLng);
            trackStatistics.setLatlngList(latlngList);
            trackStatistics.setRotateAngleList(rotateAngleList);
            LogUtils.e("轨迹数据 解析前：" + dataSize + "条   解析后" + trackList.size() + "条");
            return trackStatistics;
        } catch (Exception e) {
            // Any exception in the loop, such as a bad cast or a bad number, drops all points
            // parsed so far.
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.e("解析轨迹数据出错" + e.toString());
            return null;
        }
    }
}
