/*
 * Turns the server's track response into a WatchTrackStatistics: each element of the data array
 * becomes a WatchTrack, and its raw integer coordinates are scaled to degrees and passed through
 * LocalMapMETool.transform for the map. A point whose transform result is null still goes into the
 * track list, but it adds nothing to the LatLng list, the bounds builder or the track count. Any
 * exception is reported to CrashReport and yields null, as do a null response, a null or missing
 * data field and an empty array.
 */
package com.zendenor.mall.model.fht.watch.track.mgr;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.bdonline.mina.fhtutil.LocalMapMETool;
import com.zendenor.mall.model.fht.watch.track.vo.WatchTrack;
import com.zendenor.mall.model.fht.watch.track.vo.WatchTrackStatistics;
import com.tencent.bugly.crashreport.CrashReport;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2WatchTrackList {

    public static WatchTrackStatistics json2TrackStatistics(JSONObject resp) {
        try {
            // isNull is true both for a missing key and for an explicit JSON null.
            if (resp == null || resp.isNull("data"))
                return null;
            WatchTrackStatistics trackStatistics = new WatchTrackStatistics();

            // If data is not an array this throws, and the catch below returns null.
            JSONArray data = resp.getJSONArray("data");
            int size = data.length();
            if (size == 0) {
                return null;
            }

            // 所有位置点
            List<LatLng> latlngList = new ArrayList<>();
            // 所有位置点角度
            List<Float> rotateAngleList = new ArrayList<>();

            LatLngBounds.Builder allLatLng = new LatLngBounds.Builder();

            List<WatchTrack> trackList = new ArrayList<>();

            // 保留小数点后四位
            DecimalFormat df = new DecimalFormat("0.0000");
            df.setRoundingMode(RoundingMode.HALF_UP);

            for (int i = 0; i < size; i++) {
                // An element that is not an object throws ClassCastException, which discards the
                // whole parse rather than skipping the element.
                JSONObject jsonObject = (JSONObject) data.get(i);
                long terminalId = JsonUtils.getLongFromJson(jsonObject, "terminalId");
                int electric = JsonUtils.getIntFromJson(jsonObject, "electric");
                int gsm = JsonUtils.getIntFromJson(jsonObject, "gsm");
                int height = JsonUtils.getIntFromJson(jsonObject, "height");

                // Raw coordinates are millionths of a degree, for example 31230416 becomes
                // 31.230416 before transform.
                int longitude = JsonUtils.getIntFromJson(jsonObject, "longitude");
                int latitude = JsonUtils.getIntFromJson(jsonObject, "latitude");
                // 纠偏后的经纬度
                double longitude_repair = JsonUtils.getDoubleFromJson(jsonObject, "longitude_repair");
                double latitude_repair = JsonUtils.getDoubleFromJson(jsonObject, "latitude_repair");

                int satellitenumber = JsonUtils.getIntFromJson(jsonObject, "satellitenumber");// 卫星数
                String gpstime = JsonUtils.getStringFromJson(jsonObject, "gpstime");
                int speed = JsonUtils.getIntFromJson(jsonObject, "speed");
                int direction = JsonUtils.getIntFromJson(jsonObject, "direction");
                String directionStr = JsonUtils.getStringFromJson(jsonObject, "directionStr");
                boolean valid = JsonUtils.getBooleanFromJson(jsonObject, "valid");// 是否是有效的定位

                // 原始经纬度为百万分之一度，转换坐标
                double[] loc = LocalMapMETool.transform(
                        (latitude / 1000000.0),
                        (longitude / 1000000.0));

                // Added for every point, even one dropped from latlngList, so angles line up by
                // index with trackList and can drift from latlngList once a point is dropped.
                rotateAngleList.add((float) direction);

                WatchTrack t = new WatchTrack();
                t.setGpstime(gpstime);
                t.setDeviceId(terminalId);
                t.setDirection(direction);
                t.setDirectionStr(directionStr);

                t.setElectric(electric);
                t.setGsm(gsm);
                t.setHeight(height);
                // loc[0] is stored as latitude and loc[1] as longitude, the same order in which
                // they were passed to transform.
                if (loc != null) {
                    t.setLatitude(loc[0]);
                    t.setLongitude(loc[1]);

                    LatLng l = new LatLng(loc[0], loc[1]);

                    latlngList.add(l);

                    // 所有位置点范围
                    allLatLng.include(l);
                }

                // The repaired values are stored as read and never enter latlngList or the bounds.
                t.setLatitude_repair(latitude_repair);
                t.setLongitude_repair(longitude_repair);

                t.setValid(valid);
                t.setSatellitenumber(satellitenumber);
                t.setSpeed(speed);

                trackList.add(t);
            }

            // Counts only transformed points, so with 10 elements and 2 null transforms trackCount
            // is 8 while trackList holds 10.
            trackStatistics.setTrackCount(latlngList.size());
            trackStatistics.setTrackList(trackList);

            // The builder is stored unbuilt, so the caller decides when to build the bounds.
            trackStatistics.setAllLatLng(allLatLng);
            trackStatistics.setLatlngList(latlngList);
            trackStatistics.setRotateAngleList(rotateAngleList);

            LogUtils.e("手表轨迹数据 解析前：" + size + "条" + "   " + "解析后" + trackList.size() + "条");

            return trackStatistics;

        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.e("json2TrackStatistics解析轨迹数据出错" + e.toString());
        }
        return null;
    }
}
