/*
 * Stand-in for the Xiongmai FunSDK class com.lib.funsdk.support.FunSupport: the app's entry to the
 * simulated camera cloud (SimCameraCloud). A camera-cloud login is accepted when user name and
 * password are non-empty; registration needs an SMS code asked for the phone first and a user name
 * not yet taken; the LAN search lists the simulated LAN cameras not yet in the logged-in account;
 * a Wi-Fi quick config brings a new camera onto the LAN; requestDeviceAdd puts a LAN camera into
 * the account. Requests return at once and their results reach the registered listeners on the
 * main thread.
 */
package com.lib.funsdk.support;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.lib.funsdk.support.models.FunDevType;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.funsdk.support.models.FunLoginType;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FunSupport {

    private static final String TAG = "FunSupport";

    /** Time a camera takes to join the network after a Wi-Fi quick config starts. */
    private static final long WIFI_CONFIG_MS = 3000;

    private static FunSupport instance;

    private final List<OnFunLoginListener> loginListeners = new CopyOnWriteArrayList<>();
    private final List<OnFunRegisterListener> registerListeners = new CopyOnWriteArrayList<>();
    private final List<OnFunDeviceListener> deviceListeners = new CopyOnWriteArrayList<>();
    private final List<OnFunDeviceOptListener> deviceOptListeners = new CopyOnWriteArrayList<>();
    private final List<OnFunDeviceWiFiConfigListener> wifiConfigListeners = new CopyOnWriteArrayList<>();
    private final List<OnAddSubDeviceResultListener> addSubDeviceListeners = new CopyOnWriteArrayList<>();

    private volatile FunLoginType loginType = FunLoginType.LOGIN_BY_LOCAL;
    private volatile boolean lanSearched;
    private int configSeq;

    private Handler wifiConfigHandler;
    private Runnable wifiConfigPending;

    public static synchronized FunSupport getInstance() {
        if (instance == null) {
            instance = new FunSupport();
        }
        return instance;
    }

    // ---------------------------------------------------------------- listeners

    private static <T> void add(List<T> list, T listener) {
        if (listener != null && !list.contains(listener)) {
            list.add(listener);
        }
    }

    public void registerOnFunLoginListener(OnFunLoginListener l) {
        add(loginListeners, l);
    }

    public void removeOnFunLoginListener(OnFunLoginListener l) {
        loginListeners.remove(l);
    }

    public void registerOnFunRegisterListener(OnFunRegisterListener l) {
        add(registerListeners, l);
    }

    public void removeOnFunRegisterListener(OnFunRegisterListener l) {
        registerListeners.remove(l);
    }

    public void registerOnFunDeviceListener(OnFunDeviceListener l) {
        add(deviceListeners, l);
    }

    public void removeOnFunDeviceListener(OnFunDeviceListener l) {
        deviceListeners.remove(l);
    }

    public void registerOnFunDeviceOptListener(OnFunDeviceOptListener l) {
        add(deviceOptListeners, l);
    }

    public void removeOnFunDeviceOptListener(OnFunDeviceOptListener l) {
        deviceOptListeners.remove(l);
    }

    public void registerOnFunDeviceWiFiConfigListener(OnFunDeviceWiFiConfigListener l) {
        add(wifiConfigListeners, l);
    }

    public void removeOnFunDeviceWiFiConfigListener(OnFunDeviceWiFiConfigListener l) {
        wifiConfigListeners.remove(l);
    }

    public void registerOnAddSubDeviceResultListener(OnAddSubDeviceResultListener l) {
        add(addSubDeviceListeners, l);
    }

    public void removeOnAddSubDeviceResultListener(OnAddSubDeviceResultListener l) {
        addSubDeviceListeners.remove(l);
    }

    // ---------------------------------------------------------------- account

    public void setLoginType(FunLoginType loginType) {
        this.loginType = loginType;
    }

    public boolean hasLogin() {
        return SimCameraCloud.currentUser() != null;
    }

    /** False when the request can't be sent (empty user name or password). */
    public boolean login(String userName, String password) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            return false;
        }
        SimCameraCloud.setCurrentUser(userName);
        Log.i(TAG, "logged in as " + userName + " (" + loginType + ")");
        SimCameraCloud.post(new Runnable() {
            @Override
            public void run() {
                for (OnFunLoginListener l : loginListeners) {
                    l.onLoginSuccess();
                }
            }
        });
        return true;
    }

    /** Asks for an SMS code for a new user; a user name already taken is refused. */
    public boolean requestPhoneMsg(String userName, String phone) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(phone)) {
            return false;
        }
        final boolean taken = SimCameraCloud.isRegistered(userName);
        if (!taken) {
            SimCameraCloud.markCodeSent(phone);
        }
        SimCameraCloud.post(new Runnable() {
            @Override
            public void run() {
                for (OnFunRegisterListener l : registerListeners) {
                    if (taken) {
                        l.onRequestSendCodeFailed(FunError.EE_USER_EXISTS);
                    } else {
                        l.onRequestSendCodeSuccess();
                    }
                }
            }
        });
        return true;
    }

    public boolean registerByPhone(String userName, String password, String smsCode, String phone) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password) || TextUtils.isEmpty(smsCode)
                || TextUtils.isEmpty(phone)) {
            return false;
        }
        // smsCode is only checked for being non-empty, and registration succeeds once any code was
        // asked for this phone, because the code itself is never compared; a real SMS registration
        // refuses a wrong code.
        final Integer error;
        if (SimCameraCloud.isRegistered(userName)) {
            error = FunError.EE_USER_EXISTS;
        } else if (!SimCameraCloud.isCodeSent(phone)) {
            error = FunError.EE_NO_SMS_CODE;
        } else {
            SimCameraCloud.register(userName, phone);
            error = null;
        }
        SimCameraCloud.post(new Runnable() {
            @Override
            public void run() {
                for (OnFunRegisterListener l : registerListeners) {
                    if (error == null) {
                        l.onUserNameFine();
                        l.onRegisterNewUserSuccess();
                    } else if (error == FunError.EE_USER_EXISTS) {
                        l.onUserNameUnfine(error);
                    } else {
                        l.onRegisterNewUserFailed(error);
                    }
                }
            }
        });
        return true;
    }

    // ---------------------------------------------------------------- devices

    /** The device with this serial number in the logged-in account, else on the LAN, else null. */
    public FunDevice findDeviceBySn(String devSn) {
        FunDevice device = SimCameraCloud.findInAccount(SimCameraCloud.currentUser(), devSn);
        return device != null ? device : SimCameraCloud.findOnLan(devSn);
    }

    public boolean requestLanDeviceList() {
        lanSearched = true;
        postToDeviceListeners(new DeviceEvent() {
            @Override
            public void deliver(OnFunDeviceListener l) {
                l.onLanDeviceListChanged();
            }
        });
        return true;
    }

    /** LAN cameras found by the last search that the logged-in account doesn't hold yet. */
    public List<FunDevice> getLanDeviceList() {
        List<FunDevice> result = new ArrayList<>();
        if (!lanSearched) {
            return result;
        }
        String user = SimCameraCloud.currentUser();
        for (FunDevice device : SimCameraCloud.lanDevices()) {
            if (SimCameraCloud.findInAccount(user, device.getDevSn()) == null) {
                result.add(device);
            }
        }
        return result;
    }

    /** Online when the camera is on the simulated LAN, offline otherwise. */
    public void requestDeviceStatus(FunDevType devType, String devSn) {
        FunDevice found = findDeviceBySn(devSn);
        final FunDevice device = found != null ? found
                : new FunDevice(devSn, null, null, null, null, devType, FunDevice.STATUS_OFFLINE);
        postToDeviceListeners(new DeviceEvent() {
            @Override
            public void deliver(OnFunDeviceListener l) {
                l.onDeviceStatusChanged(device);
            }
        });
    }

    public void requestDeviceLogin(final FunDevice funDevice) {
        final boolean reachable = funDevice != null && findDeviceBySn(funDevice.getDevSn()) != null;
        SimCameraCloud.post(new Runnable() {
            @Override
            public void run() {
                for (OnFunDeviceOptListener l : deviceOptListeners) {
                    if (reachable) {
                        l.onDeviceLoginSuccess(funDevice);
                    } else {
                        l.onDeviceLoginFailed(funDevice, FunError.EE_DEVICE_NOT_FOUND);
                    }
                }
            }
        });
    }

    /** Adds a LAN camera to the logged-in account. */
    public void requestDeviceAdd(FunDevice funDevice) {
        String user = SimCameraCloud.currentUser();
        final Integer error;
        if (funDevice == null) {
            error = FunError.EE_PARAM_ERROR;
        } else if (user == null) {
            error = FunError.EE_NOT_LOGIN;
        } else if (SimCameraCloud.findInAccount(user, funDevice.getDevSn()) != null) {
            error = FunError.EE_DEVICE_EXISTS;
        } else {
            FunDevice onLan = SimCameraCloud.findOnLan(funDevice.getDevSn());
            if (onLan == null) {
                error = FunError.EE_DEVICE_NOT_FOUND;
            } else {
                SimCameraCloud.addToAccount(user, onLan);
                error = null;
            }
        }
        postToDeviceListeners(new DeviceEvent() {
            @Override
            public void deliver(OnFunDeviceListener l) {
                if (error == null) {
                    l.onDeviceAddedSuccess();
                    l.onDeviceListChanged();
                } else {
                    l.onDeviceAddedFailed(error);
                }
            }
        });
    }

    /**
     * Reads a configuration of the device: "SystemInfo" is made from the device itself; any other
     * name must have been set before with FunSDK.DevSetConfigByJson.
     */
    public void requestDeviceConfig(final FunDevice funDevice, final String configName) {
        final int seq;
        synchronized (this) {
            seq = ++configSeq;
        }
        final FunDevice device = funDevice == null ? null : findDeviceBySn(funDevice.getDevSn());
        final Integer error;
        if (device == null) {
            error = FunError.EE_DEVICE_NOT_FOUND;
        } else if ("SystemInfo".equals(configName)) {
            error = null;
            Log.i(TAG, "SystemInfo of " + device.getDevSn() + ": " + systemInfo(device));
        } else if (SimCameraCloud.getConfig(device.getDevSn(), configName) == null) {
            error = FunError.EE_NO_CONFIG;
        } else {
            error = null;
        }
        SimCameraCloud.post(new Runnable() {
            @Override
            public void run() {
                for (OnFunDeviceOptListener l : deviceOptListeners) {
                    if (error == null) {
                        l.onDeviceGetConfigSuccess(funDevice, configName, seq);
                    } else {
                        l.onDeviceGetConfigFailed(funDevice, error);
                    }
                }
            }
        });
    }

    private static String systemInfo(FunDevice device) {
        try {
            return new JSONObject()
                    .put("SerialNo", device.getDevSn())
                    .put("HostName", device.getDevName())
                    .put("HostIP", device.getDevIP())
                    .toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    // ---------------------------------------------------------------- Wi-Fi quick config

    /**
     * wifiData has the form "S:&lt;ssid&gt;P:&lt;password&gt;T:&lt;encryption&gt;". A few seconds later a
     * new camera joins the LAN of gatewayIp and the Wi-Fi listeners get it; with no network name,
     * or no password for an encrypted network, they get null.
     */
    public void startWiFiQuickConfig(String ssid, String wifiData, String bindInfo, final String gatewayIp,
                                     int encryptType, int flag, String gatewayMac, int timeout) {
        stopWiFiQuickConfig();
        final boolean ok = !TextUtils.isEmpty(ssid)
                && (encryptType == 0 || !TextUtils.isEmpty(passwordOf(ssid, wifiData)));
        Log.i(TAG, "Wi-Fi quick config for " + ssid + " (" + bindInfo + ")");
        final Handler handler = new Handler(Looper.getMainLooper());
        Runnable result = new Runnable() {
            @Override
            public void run() {
                synchronized (FunSupport.this) {
                    if (wifiConfigPending != this) {
                        return;
                    }
                    wifiConfigPending = null;
                    wifiConfigHandler = null;
                }
                FunDevice device = ok ? SimCameraCloud.joinLan(gatewayIp) : null;
                for (OnFunDeviceWiFiConfigListener l : wifiConfigListeners) {
                    l.onDeviceWiFiConfigSetted(device);
                }
            }
        };
        synchronized (this) {
            wifiConfigHandler = handler;
            wifiConfigPending = result;
        }
        handler.postDelayed(result, WIFI_CONFIG_MS);
    }

    public synchronized void stopWiFiQuickConfig() {
        if (wifiConfigHandler != null && wifiConfigPending != null) {
            wifiConfigHandler.removeCallbacks(wifiConfigPending);
        }
        wifiConfigHandler = null;
        wifiConfigPending = null;
    }

    private static String passwordOf(String ssid, String wifiData) {
        if (wifiData == null) {
            return null;
        }
        int start = wifiData.indexOf("P:", ("S:" + ssid).length());
        int end = wifiData.lastIndexOf("T:");
        return start < 0 || end < start + 2 ? null : wifiData.substring(start + 2, end);
    }

    // ---------------------------------------------------------------- delivery

    private interface DeviceEvent {
        void deliver(OnFunDeviceListener l);
    }

    private void postToDeviceListeners(final DeviceEvent event) {
        SimCameraCloud.post(new Runnable() {
            @Override
            public void run() {
                for (OnFunDeviceListener l : deviceListeners) {
                    event.deliver(l);
                }
            }
        });
    }
}
