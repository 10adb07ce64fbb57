/*
 * Turns a server JSON object into a DeviceWatchInfo. Scalar keys are read through JsonUtils, and
 * two booleans are turned into 0/1 ints. The raw phoneBook and clock strings are stored as they
 * are, and also converted into the watch's list forms by PhoneBookUtils and AlarmClockUtils. Null
 * input, or any exception during reading or conversion, gives null; an exception is also printed,
 * logged and reported to Bugly.
 */
package com.zendenor.mall.model.fht.device.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.fht.device.vo.DeviceWatchInfo;
import com.zendenor.mall.model.fht.watch.alarmclock.mgr.AlarmClockUtils;
import com.zendenor.mall.model.fht.watch.phonebook.mgr.PhoneBookUtils;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 * Json转化为DeviceWatchInfo实体类
 */

public class Json2DeviceWatch {

    /**
     * Json转化为DeviceWatchInfo实体类
     */
    public static DeviceWatchInfo json2DeviceWatch(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        try {
            String clock = JsonUtils.getStringFromJson(jsonObject, "clock");
            String createTime = JsonUtils.getStringFromJson(jsonObject, "createTime");
            String deviceName = JsonUtils.getStringFromJson(jsonObject, "deviceName");
            int downDeviceRemind = JsonUtils.getIntFromJson(jsonObject, "downDeviceRemind");
            int id = JsonUtils.getIntFromJson(jsonObject, "id");
            boolean lowPowerRemindBoolean = JsonUtils.getBooleanFromJson(jsonObject, "lowPowerRemind");
            // lowPowerRemind arrives as a boolean but the entity keeps an int, so true becomes 1
            // and false becomes 0.
            int lowPowerRemind = lowPowerRemindBoolean ? 1 : 0;
            String ownerName = JsonUtils.getStringFromJson(jsonObject, "ownerName");
            String ownerPhone = JsonUtils.getStringFromJson(jsonObject, "ownerPhone");
            String phoneBook = JsonUtils.getStringFromJson(jsonObject, "phoneBook");
            boolean sexBoolean = JsonUtils.getBooleanFromJson(jsonObject, "sex");
            // sex is mapped the same way, but it is flipped again when it is set below.
            int sex = sexBoolean ? 1 : 0;
            String sosPhone = JsonUtils.getStringFromJson(jsonObject, "sosPhone");
            int sosRemind = JsonUtils.getIntFromJson(jsonObject, "sosRemind");
            long terminalId = JsonUtils.getLongFromJson(jsonObject, "terminalId");
            boolean usable = JsonUtils.getBooleanFromJson(jsonObject, "usable");
            String wardPhone = JsonUtils.getStringFromJson(jsonObject, "wardPhone");
            int workMode = JsonUtils.getIntFromJson(jsonObject, "workMode");

            DeviceWatchInfo deviceWatchInfo = new DeviceWatchInfo();
            deviceWatchInfo.setClock(clock);
            deviceWatchInfo.setCreateTime(createTime);
            deviceWatchInfo.setDeviceName(deviceName);
            deviceWatchInfo.setDownDeviceRemind(downDeviceRemind);
            deviceWatchInfo.setId(id);
            deviceWatchInfo.setLowPowerRemind(lowPowerRemind);
            deviceWatchInfo.setOwnerName(ownerName);
            deviceWatchInfo.setOwnerPhone(ownerPhone);
            deviceWatchInfo.setPhoneBook(phoneBook);
            // XOR with 1 inverts the 0/1 value. A JSON sex of true gives 1 here, so 0 is stored;
            // false gives 0, so 1 is stored.
            deviceWatchInfo.setSex(sex ^ 1); // 与1异或
            deviceWatchInfo.setSosPhone(sosPhone);
            deviceWatchInfo.setSosRemind(sosRemind);
            deviceWatchInfo.setTerminalId(terminalId);
            deviceWatchInfo.setUsable(usable);
            deviceWatchInfo.setWardPhone(wardPhone);
            deviceWatchInfo.setWorkMode(workMode);

            // 将服务器上的电话本的格式转换为手表上的电话本格式
            deviceWatchInfo.setTelephoneList(PhoneBookUtils.getWatchPhoneBook(phoneBook));
            // 将服务器上的闹钟格式转化为手表上的闹钟格式
            deviceWatchInfo.setAlarmClockList(AlarmClockUtils.getWatchAlarmClock(clock));

            // Reaching this return means both list conversions succeeded too, since they run
            // inside the same try.
            return deviceWatchInfo;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("json2DeviceWatch Json解析出错" + e.toString());
            CrashReport.postCatchedException(e);
        }
        // This is reached only from the catch, after the failure has been reported.
        return null;
    }

}
