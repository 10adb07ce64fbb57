/*
 * Converts the server's last-location JSON reply into a CarLastLocation by reading each field from
 * the nested "data" object through JsonUtils helpers. A null reply or any exception during parsing
 * yields null, so callers such as GetCarLastLocationTask and CarLocationForLast's caller must be
 * ready for a null result. The record keeps two coordinate pairs, integer and repaired double, and
 * CarLocationForLast later uses the repaired pair.
 */
package com.zendenor.mall.model.bdonline.car.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.bdonline.car.vo.CarLastLocation;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 * 车辆最后一次位置 Json解析
 */
public class Json2CarLastLocation {


    public static CarLastLocation json2CarLastLocation(JSONObject jsonBody) {    // 车辆最后一次位置Json数据

        CarLastLocation carLastLocation = new CarLastLocation();
        // A null reply returns null at this point instead of an empty CarLastLocation, so callers
        // never get a blank record for missing input.
        if (jsonBody == null || TextUtils.isEmpty(jsonBody.toString())) {
            return null;
        }
        try {
            // getJSONObject throws JSONException when "data" is absent or is not an object. The
            // catch below turns that into a null result instead of a partly filled record.
            JSONObject jsonData = jsonBody.getJSONObject("data");
            int alarm = JsonUtils.getIntFromJson(jsonData, "alarm");
            String alarmStr = JsonUtils.getStringFromJson(jsonData, "alarmStr");
            int direction = JsonUtils.getIntFromJson(jsonData, "direction");
            String directionStr = JsonUtils.getStringFromJson(jsonData, "directionStr");
            int elevation = JsonUtils.getIntFromJson(jsonData, "elevation");
            int fuelAmount = JsonUtils.getIntFromJson(jsonData, "fuelAmount");
            String gpstime = JsonUtils.getStringFromJson(jsonData, "gpstime");
            // ifCell is read as a boolean and later passed unchanged to CarLocation.setIfCell.
            boolean ifCell = JsonUtils.getBooleanFromJson(jsonData, "ifCell");
            int latitude = JsonUtils.getIntFromJson(jsonData, "latitude");
            int longitude = JsonUtils.getIntFromJson(jsonData, "longitude");
            // The underscore keys latitude_repair and longitude_repair are read as doubles, unlike
            // the integer latitude and longitude read just above. These double values become the
            // map coordinates in CarLocationForLast.
            double latitudeRepair = JsonUtils.getDoubleFromJson(jsonData, "latitude_repair");
            double longitudeRepair = JsonUtils.getDoubleFromJson(jsonData, "longitude_repair");
            int mileage = JsonUtils.getIntFromJson(jsonData, "mileage");
            int recorderSpeed = JsonUtils.getIntFromJson(jsonData, "recorderSpeed");
            int speed = JsonUtils.getIntFromJson(jsonData, "speed");
            int status = JsonUtils.getIntFromJson(jsonData, "status");
            String statusStr = JsonUtils.getStringFromJson(jsonData, "statusStr");
            int stopTime = JsonUtils.getIntFromJson(jsonData, "stopTime");
            long terminalId = JsonUtils.getLongFromJson(jsonData, "terminalId");
            int trunSpeed = JsonUtils.getIntFromJson(jsonData, "trunSpeed");
            int trunState = JsonUtils.getIntFromJson(jsonData, "trunState");

            carLastLocation.setAlarm(alarm);
            carLastLocation.setAlarmStr(alarmStr);
            carLastLocation.setDirection(direction);
            carLastLocation.setDirectionStr(directionStr);
            carLastLocation.setElevation(elevation);
            carLastLocation.setFuelAmount(fuelAmount);
            carLastLocation.setGpstime(gpstime);
            carLastLocation.setIfCell(ifCell);
            carLastLocation.setLatitude(latitude);
            carLastLocation.setLongitude(longitude);
            carLastLocation.setLatitudeRepair(latitudeRepair);
            carLastLocation.setLongitudeRepair(longitudeRepair);

            return carLastLocation;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.e("查询车辆最后一次位置 json出错 " + e.toString());
        }
        return null;
    }

}
