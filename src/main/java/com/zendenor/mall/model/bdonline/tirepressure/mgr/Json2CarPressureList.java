/*
 * Converts a reply's "data" array into TirePressure objects, one per array element, copying seven
 * string fields by key. It returns null for a null reply, a missing or null "data" value, an empty
 * array, or any exception during parsing. Callers therefore treat null as "no readings" and never
 * receive an empty list from this class.
 */
package com.zendenor.mall.model.bdonline.tirepressure.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.bdonline.tirepressure.vo.TirePressure;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2CarPressureList {
    public static List<TirePressure> json2CarPressureList(JSONObject jsonObject) {
        if (jsonObject == null) return null;

        try {
            if (jsonObject.isNull("data")) return null;

            List<TirePressure> tirePressureList = new ArrayList<>();
            JSONArray data = jsonObject.getJSONArray("data");
            int size = data.length();
            // An empty array gives null rather than an empty list, the same outcome as a missing
            // "data" key.
            if (size == 0) return null;

            JSONObject jsonObjectCar;
            for (int i = 0; i < size; ++i) {
                // An element that is not a JSON object makes this cast throw. The catch below then
                // returns null, so records already parsed from earlier elements are discarded.
                jsonObjectCar = (JSONObject) data.get(i);
                if (jsonObjectCar == null) {
                    continue;
                }
                // Each value is read through JsonUtils by its exact key, so the keys must match
                // the reply's capitalisation.
                String sensorID = JsonUtils.getStringFromJson(jsonObjectCar, "SensorID");

                String temperature = JsonUtils.getStringFromJson(jsonObjectCar, "Temperature");

                String gpsTime = JsonUtils.getStringFromJson(jsonObjectCar, "GpsTime");
                String state = JsonUtils.getStringFromJson(jsonObjectCar, "State");
                String alarm = JsonUtils.getStringFromJson(jsonObjectCar, "Alarm");
                String positionNumber = JsonUtils.getStringFromJson(jsonObjectCar, "PositionNumber");
                String pressure = JsonUtils.getStringFromJson(jsonObjectCar, "Pressure");

                TirePressure tirePressure = new TirePressure();
                tirePressure.setAlarm(alarm);
                tirePressure.setGpsTime(gpsTime);
                tirePressure.setPositionNumber(positionNumber);
                tirePressure.setPressure(pressure);
                tirePressure.setSensorID(sensorID);
                tirePressure.setState(state);
                tirePressure.setTemperature(temperature);

                // The list keeps the array order, so duplicates of one position stay in the list
                // and the display code decides which one wins.
                tirePressureList.add(tirePressure);
            }

            return tirePressureList;

        }
        catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("Json2CarPressureList Json汽车胎压列表出错" + e.toString());
        }
        // Reached only after an exception was caught and reported.
        return null;
    }
}
