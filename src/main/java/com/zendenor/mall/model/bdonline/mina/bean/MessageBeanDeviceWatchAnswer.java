/*
 * Represents a device's acknowledgement of a control command. No body fields are read here; the
 * first argument is logged and the device id is kept for toString.
 */
package com.zendenor.mall.model.bdonline.mina.bean;

import com.apkfuns.logutils.LogUtils;

import java.io.Serializable;

public class MessageBeanDeviceWatchAnswer extends MessageBean implements Serializable {

    private String terminalId;

    public MessageBeanDeviceWatchAnswer(short step, String deviceID, byte[] body, short commd, int result) {
        super(step, deviceID, body, commd, result);
        // Logs only the first argument, prefixed with the class name, before storing the id.
        LogUtils.i("MessageBeanDeviceWatchAnswer"+step);
        terminalId = deviceID;
    }

    @Override
    public String toString() {
        return "terminalId:" + terminalId +
                " 儿童智能手表控制命令已应答:" + super.toString();
    }
}
