/*
 * Decodes a device online-status reply: the first body byte sets the flag, and the device id is
 * kept for toString.
 */
package com.zendenor.mall.model.bdonline.mina.bean;

import java.io.Serializable;

public class MessageBeanDeviceIsOnLine extends MessageBean implements Serializable {

    private static final long serialVersionUID = -4359611596673502062L;
    private boolean isOnline;

    private String terminalId;

    public MessageBeanDeviceIsOnLine(short step, String deviceID, byte[] body, short commd, int result) {
        super(step, deviceID, body, commd, result);
        // Only the value 1 means online; any other byte means offline, and an empty body throws
        // ArrayIndexOutOfBoundsException.
        byte isOnline = body[0];
        terminalId = deviceID;
        this.isOnline = isOnline == 1;
    }

    public boolean isOnLine() {
        return isOnline;
    }

    /**
     * Overwrites the same flag that isOnLine returns.
     */
    public void setBind(boolean isOnline) {
        this.isOnline = isOnline;
    }

    @Override
    public String toString() {
        return "terminalId:" + terminalId +
                " isOnline:" + isOnline + super.toString();
    }
}
