/*
 * Holds the current device record for the logged-in user and hands out its fields to other
 * modules. Every read first checks FhtLoginHelper.isFhtUserLogin and that a device is stored.
 * Otherwise it falls back to null, a single space, 0 or an empty string, so a stored device
 * becomes invisible after logout without being cleared. getSocketConnect builds the
 * long-connection target from the terminal ID plus a default or system-property host and port.
 */
package com.zendenor.mall.base.helper;

import com.zendenor.mall.model.bdonline.mina.fhtutil.SocketConnect;
import com.zendenor.mall.model.fht.device.vo.Device;
import com.zendenor.mall.model.fht.device.vo.DeviceBDInfo;
import com.zendenor.mall.model.fht.device.vo.DeviceWatchInfo;

/**
 * 保存设备一些初始数据，提供给其他模块使用
 */
public enum DeviceHelper {

    INSTANCE;

    /**
     * Written by setDevice or setDeviceHelper, which do the same thing, and cleared only by
     * initDeviceHelper.
     */
    private Device device;

    private int terminalID;//设备ID

    public Device getDevice() {
        return FhtLoginHelper.INSTANCE.isFhtUserLogin() && device != null ? device : null;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void initDeviceHelper() {
        this.terminalID = 0;
        this.device = null;
    }

    public void setDeviceHelper(Device device) {
        this.device = device;
    }

    //通过这里拿到的数据需要具备的条件为 1.登录 2.设备确实存在
    public String getTerminalID() {
        // The fallback is one space, not an empty string, so an emptiness check on the result will
        // not detect the logged-out case.
        return FhtLoginHelper.INSTANCE.isFhtUserLogin() && device != null ? device.getTerminalId() : " ";
    }


    public int getTerminalType() {
        return FhtLoginHelper.INSTANCE.isFhtUserLogin() && device != null ? device.getTypeId() : 0;
    }

    public String getBdDeviceLicenseNo() {
        if (FhtLoginHelper.INSTANCE.isFhtUserLogin() && device != null) {
            DeviceBDInfo deviceBDInfo = this.device.getDeviceBDInfo();
            // The BD sub-record may be absent even when a device is present, and that case also
            // yields an empty string.
            return deviceBDInfo == null ? "" : deviceBDInfo.getLicenseNo();
        }
        return "";
    }

    public String getDeviceNickName() {
        return FhtLoginHelper.INSTANCE.isFhtUserLogin() && device != null ? this.device.getDeviceParam() : "";
    }

    public String getDeviceWatchPhone() {
        if (FhtLoginHelper.INSTANCE.isFhtUserLogin() && device != null) {
            DeviceWatchInfo deviceWatchInfo = this.device.getDeviceWatchInfo();
            return deviceWatchInfo == null ? "" : deviceWatchInfo.getOwnerPhone();
        }
        return "";
    }

    public DeviceWatchInfo getDeviceWatchInfo() {
        return FhtLoginHelper.INSTANCE.isFhtUserLogin() && device != null ? device.getDeviceWatchInfo() : null;
    }

    public void updateDeviceWatchInfo(DeviceWatchInfo deviceWatchInfo) {
        // Does nothing when logged out or when no device is stored.
        if (FhtLoginHelper.INSTANCE.isFhtUserLogin() && device != null) device.setDeviceWatchInfo(deviceWatchInfo);
    }

    /**
     * 返回登录部标终端需要的连接信息对象
     */
    public SocketConnect getSocketConnect() {
        final String HOST = "203.0.113.10";
        SocketConnect socketConnect = new SocketConnect();
        // When logged out, the returned object has no terminal ID, host or port set.
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) return socketConnect;
        socketConnect.setTerminalID(String.valueOf(getTerminalID()));
        String socket = System.getProperty("fht.socket"); // -Dfht.socket=host:port points the long connection elsewhere
        // The property value must contain a colon. The host is everything before the last colon
        // and the port is the number after it, so relay:9000 gives host relay and port 9000. A
        // value without a colon makes substring throw.
        socketConnect.setHost(socket == null ? HOST : socket.substring(0, socket.lastIndexOf(':')));
        socketConnect.setPort(socket == null ? 8888 : Integer.parseInt(socket.substring(socket.lastIndexOf(':') + 1)));
        return socketConnect;
    }
}
