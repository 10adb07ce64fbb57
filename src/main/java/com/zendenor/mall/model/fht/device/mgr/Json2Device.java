/*
 * Converts device JSON from the server into Device objects. json2DeviceList walks the data array
 * and hands each element to json2Device. json2Device copies the common fields, attaches a
 * type-specific info object for types 3 and 4, then parses deviceDetailInfo for types 1, 2 and 3
 * through Json2DeviceBd or Json2DeviceWatch. Both methods catch their own exceptions and return
 * null instead of throwing.
 */
package com.zendenor.mall.model.fht.device.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.fht.device.vo.Device;
import com.zendenor.mall.model.fht.device.vo.DeviceCarMirrorInfo;
import com.zendenor.mall.model.fht.device.vo.DeviceCctvInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2Device {

    /**
     * Returns null when data is absent or null, when the array is empty, or when anything throws,
     * such as an element that is not a JSON object. Otherwise the list has one entry per array
     * element.
     */
    public static List<Device> json2DeviceList(final JSONObject resJsonObj) {
        List<Device> deviceList = null;
        try {
            if (resJsonObj != null && !resJsonObj.isNull("data")) {
                deviceList = new ArrayList<Device>();
                JSONArray jsonArray = resJsonObj.getJSONArray("data");
                int size = jsonArray.length();
                if (size == 0) {
                    return null;
                }
                for (int i = 0; i < size; i++) {
                    // json2Device catches its own errors, so a bad element leaves a null in the
                    // list rather than failing the whole list.
                    Device device = json2Device((JSONObject) jsonArray.get(i));
                    deviceList.add(device);
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
            LogUtils.v("json2DeviceList Json解析出错" + e.toString());
            CrashReport.postCatchedException(e);
            deviceList = null;
        }
        return deviceList;
    }

    public static Device json2Device(JSONObject json) {
        Device device = null;

        if (json == null) {
            return device;
        }

        try {
            String createTime = JsonUtils.getStringFromJson(json, "createTime");
            String terminalId = JsonUtils.getStringFromJson(json, "terminalId");
            boolean del = JsonUtils.getBooleanFromJson(json, "del");
            String deviceParam = JsonUtils.getStringFromJson(json, "deviceParam");
            int id = JsonUtils.getIntFromJson(json, "id");
            String phone = JsonUtils.getStringFromJson(json, "phone");
            int typeId = JsonUtils.getIntFromJson(json, "typeId");
            String updateTime = JsonUtils.getStringFromJson(json, "updateTime");
            boolean adminFlag = JsonUtils.getBooleanFromJson(json, "adminFlag");
            String sIMCard = JsonUtils.getStringFromJson(json, "sIMCard");
            String password = JsonUtils.getStringFromJson(json, "password");

            device = new Device();
            device.setCreateTime(createTime);
            device.setTerminalId(terminalId);
            device.setDel(del);
            device.setPassword(password);
            device.setDeviceParam(deviceParam);
            device.setId(id);
            device.setTypeId(typeId);
            device.setUpdateTime(updateTime);
            device.setsIMCard(sIMCard);
            device.setAdminFlag(adminFlag);
            // Types 3 and 4 also get a separate info object that repeats the common fields, but
            // not the SIM card, password or admin flag; other types get none.
            switch (typeId) {
                case 3:
                    DeviceCarMirrorInfo deviceCarMirrorInfo = new DeviceCarMirrorInfo();

                    deviceCarMirrorInfo.setCreateTime(createTime);
                    deviceCarMirrorInfo.setTerminalId(terminalId);
                    deviceCarMirrorInfo.setDel(del);
                    deviceCarMirrorInfo.setDeviceParam(deviceParam);
                    deviceCarMirrorInfo.setId(id);
                    deviceCarMirrorInfo.setTypeId(typeId);
                    deviceCarMirrorInfo.setUpdateTime(updateTime);
                    device.setDeviceCarMirrorInfo(deviceCarMirrorInfo);
                    break;
                case 4:
                    DeviceCctvInfo deviceCctvInfo = new DeviceCctvInfo();

                    deviceCctvInfo.setCreateTime(createTime);
                    deviceCctvInfo.setTerminalId(terminalId);
                    deviceCctvInfo.setDel(del);
                    deviceCctvInfo.setDeviceParam(deviceParam);
                    deviceCctvInfo.setId(id);
                    deviceCctvInfo.setTypeId(typeId);
                    deviceCctvInfo.setUpdateTime(updateTime);
                    device.setDeviceCctvInfo(deviceCctvInfo);
                    break;

                default:
                    break;

            }
            // A missing or null deviceDetailInfo ends here, so the device keeps only the common
            // fields and any type 3 or 4 info.
            if (json.isNull("deviceDetailInfo")) {
                return device;
            }
            // Type 3 gets both this detail and the mirror info set above, e.g. typeId 3 with a
            // detail object ends with mirror info and BD info; type 4 gets no detail from this
            // switch.
            switch (typeId) {
                case 1:
                case 3:
                    device.setDeviceBDInfo(Json2DeviceBd.json2DeviceBd(json.getJSONObject("deviceDetailInfo")));
                    break;
                case 2:
                    device.setDeviceWatchInfo(Json2DeviceWatch.json2DeviceWatch(json.getJSONObject("deviceDetailInfo")));
                    break;
                default:
                    break;

            }

        } catch (Exception e) {

            // Any failure, including one in the detail parsers, turns the whole device into null
            // and is reported through CrashReport.
            e.printStackTrace();
            LogUtils.v("json2Device Json解析出错" + e.toString());
            CrashReport.postCatchedException(e);
            device = null;
        }

        return device;
    }

}
