/*
 * Carries a scanned QR code string over EventBus together with an action and a subscriber number.
 * DeviceBindingActivity takes the code only when the action is POST_QR_CODE_DATA and the
 * subscriber equals its own SubscribeEvent constant.
 */
package com.zendenor.mall.model.fht.device.mgr;

/**
 * EventBus Model（Model层）
 */
public class ScanQrEvent {

    private Action action;
    /**
     * Compared with SubscribeEvent constants to pick the screen that should use the code.
     */
    private int subscribe;
    private String qrCode;

    public ScanQrEvent() {
    }

    public ScanQrEvent(Action action, int subscribe, String qrCode) {
        this.action = action;
        this.subscribe = subscribe;
        this.qrCode = qrCode;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    public enum Action {
        POST_QR_CODE_DATA, // 提交二维码数据到DeviceBindingActivity
    }
}
