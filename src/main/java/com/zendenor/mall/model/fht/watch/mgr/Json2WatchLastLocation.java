/*
 * Turns a server reply into a WatchLocation. It unwraps the data object, copies the terminal,
 * electric, gsm, height, satellite, speed, direction and valid fields, and converts the raw
 * coordinates before storing them. Any exception, including a missing data object, makes it return
 * null.
 */
package com.zendenor.mall.model.fht.watch.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.bdonline.mina.fhtutil.LocalMapMETool;
import com.zendenor.mall.model.fht.watch.vo.WatchLocation;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class Json2WatchLastLocation {
    public static WatchLocation json2WatchLastLocation(JSONObject data) {
        WatchLocation watchLocation = new WatchLocation();
        // Null input gives null. A non-null reply without a data object fails in getJSONObject and
        // also ends as null through the catch.
        if (data == null || TextUtils.isEmpty(data.toString())) {
            return null;
        }
        try {
            data = data.getJSONObject("data");
            long deviceId = JsonUtils.getLongFromJson(data, "terminalId");
            int electric = JsonUtils.getIntFromJson(data, "electric");
            int gsm = JsonUtils.getIntFromJson(data, "gsm");
            int height = JsonUtils.getIntFromJson(data, "height");
            // Coordinates are read as ints scaled by a million: 39904200 becomes 39.9042 after the
            // division below.
            int longitude= JsonUtils.getIntFromJson(data, "longitude");
            int latitude = JsonUtils.getIntFromJson(data, "latitude");
            double longitude_repair = JsonUtils.getDoubleFromJson(data, "longitude_repair");
            double latitude_repair= JsonUtils.getDoubleFromJson(data, "latitude_repair");
            int satelliteNumber = JsonUtils.getIntFromJson(data, "satellitenumber");
            String gpsTime = JsonUtils.getStringFromJson(data, "gpstime");
            int speed = JsonUtils.getIntFromJson(data, "speed");
            int direction = JsonUtils.getIntFromJson(data, "direction");
            String directionStr = JsonUtils.getStringFromJson(data, "directionStr");
            boolean valid = JsonUtils.getBooleanFromJson(data, "valid");
            // transform takes latitude then longitude, and its result is read back as latitude at
            // index 0 and longitude at index 1.
            double[] doubles = LocalMapMETool.transform(latitude / 1E6, longitude / 1E6);
            watchLocation.setGpstime(gpsTime);
            watchLocation.setDeviceId(deviceId);
            watchLocation.setDirection(direction);
            watchLocation.setDirectionStr(directionStr);
            watchLocation.setElectric(electric);
            watchLocation.setGsm(gsm);
            watchLocation.setHeight(height);
            // If transform returns null, latitude and longitude are left unset instead of failing
            // the parse.
            if (doubles != null) {
                watchLocation.setLatitude(doubles[0]);
                watchLocation.setLongitude(doubles[1]);
            }
            // The repair coordinates are stored as sent, without the division or the transform.
            watchLocation.setLatitude_repair(latitude_repair);
            watchLocation.setLongitude_repair(longitude_repair);
            watchLocation.setValid(valid);
            watchLocation.setSatellitenumber(satelliteNumber);
            watchLocation.setSpeed(speed);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.e("Json2WatchLastLocation 查询shou手表最后一次位置 json出错 " + e.toString());
            return null;
        }
        return watchLocation;
    }
}
