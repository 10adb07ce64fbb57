/*
 * Part of the stand-in for the Xiongmai FunSDK (no vendor class of this name): the simulated camera
 * cloud and local network that the FunSupport and FunSDK stand-ins share. It keeps
 *  - the camera-cloud user that is logged in (memory only),
 *  - registered user names and the phones an SMS code was asked for,
 *  - the cameras on the simulated LAN: two that are there from the start and every camera that a
 *    Wi-Fi quick config brought onto the network,
 *  - each account's device list (added with requestDeviceAdd, removed with SysDeleteDev),
 *  - each device's configurations set with DevSetConfigByJson, by configuration name,
 *  - Wi-Fi passwords saved with FunWifiPassword.
 * Everything but the login is stored in the app's SharedPreferences "funsdk_simulated_cloud"
 * (in memory when no Application exists). Results go to listeners on the main thread via post().
 */
package com.lib.funsdk.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lib.funsdk.support.models.FunDevType;
import com.lib.funsdk.support.models.FunDevice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SimCameraCloud {

    private static final String TAG = "SimCameraCloud";
    private static final String PREFS = "funsdk_simulated_cloud";
    private static final String KEY_LAN = "lan_devices";
    private static final String KEY_LAN_SEQ = "lan_seq";
    private static final String DEVICE_LOGIN_NAME = "admin";

    /** Cameras on the simulated LAN from the start: serial number, MAC, IP. */
    private static final String[][] LAN_PRESETS = {
            {"SIMCAM0000000001", "02:00:5e:10:00:01", "192.168.1.101"},
            {"SIMCAM0000000002", "02:00:5e:10:00:02", "192.168.1.102"},
    };

    /** Used when the app has no Application (plain JVM). */
    private static final Map<String, String> MEMORY = new HashMap<>();

    private static String currentUser;

    private SimCameraCloud() {
    }

    /** The running Application, or null outside an Android runtime. */
    public static Context appContext() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Context) activityThread.getMethod("currentApplication").invoke(null);
        } catch (Throwable e) {
            return null;
        }
    }

    /** Runs the result on the main thread, after the calling request has returned. */
    public static void post(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }

    // ---------------------------------------------------------------- storage

    private static SharedPreferences prefs() {
        Context context = appContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized String read(String key) {
        SharedPreferences prefs = prefs();
        return prefs == null ? MEMORY.get(key) : prefs.getString(key, null);
    }

    public static synchronized void write(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            if (value == null) {
                MEMORY.remove(key);
            } else {
                MEMORY.put(key, value);
            }
        } else if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    // ---------------------------------------------------------------- login and accounts

    public static synchronized String currentUser() {
        return currentUser;
    }

    static synchronized void setCurrentUser(String user) {
        currentUser = user;
    }

    static synchronized boolean isRegistered(String user) {
        return read("user_" + user) != null;
    }

    static synchronized void register(String user, String phone) {
        write("user_" + user, phone);
        write("sms_" + phone, null);
    }

    static synchronized void markCodeSent(String phone) {
        write("sms_" + phone, "sent");
    }

    static synchronized boolean isCodeSent(String phone) {
        return read("sms_" + phone) != null;
    }

    // ---------------------------------------------------------------- LAN

    /** Every camera on the simulated LAN, online. */
    public static synchronized List<FunDevice> lanDevices() {
        List<FunDevice> list = new ArrayList<>();
        for (String[] preset : LAN_PRESETS) {
            list.add(newDevice(preset[0], preset[1], preset[2]));
        }
        list.addAll(readDevices(KEY_LAN));
        return list;
    }

    public static synchronized FunDevice findOnLan(String sn) {
        for (FunDevice device : lanDevices()) {
            if (device.getDevSn().equals(sn)) {
                return device;
            }
        }
        return null;
    }

    /** A new camera joins the network whose gateway is gatewayIp (Wi-Fi quick config). */
    static synchronized FunDevice joinLan(String gatewayIp) {
        String seqText = read(KEY_LAN_SEQ);
        int seq = seqText == null ? LAN_PRESETS.length + 1 : Integer.parseInt(seqText);
        write(KEY_LAN_SEQ, String.valueOf(seq + 1));

        String prefix = "192.168.1.";
        if (gatewayIp != null && gatewayIp.matches("\\d+\\.\\d+\\.\\d+\\.\\d+")) {
            prefix = gatewayIp.substring(0, gatewayIp.lastIndexOf('.') + 1);
        }
        FunDevice device = newDevice(String.format(Locale.US, "SIMCAM%010d", seq),
                String.format(Locale.US, "02:00:5e:10:%02x:%02x", (seq >> 8) & 0xff, seq & 0xff),
                prefix + (100 + seq % 150));
        List<FunDevice> added = readDevices(KEY_LAN);
        added.add(device);
        writeDevices(KEY_LAN, added);
        Log.i(TAG, "camera joined the LAN: " + device);
        return device;
    }

    // ---------------------------------------------------------------- account device lists

    public static synchronized List<FunDevice> accountDevices(String user) {
        return user == null ? new ArrayList<FunDevice>() : readDevices("devices_" + user);
    }

    public static synchronized FunDevice findInAccount(String user, String sn) {
        for (FunDevice device : accountDevices(user)) {
            if (device.getDevSn().equals(sn)) {
                return device;
            }
        }
        return null;
    }

    static synchronized void addToAccount(String user, FunDevice device) {
        List<FunDevice> list = accountDevices(user);
        list.add(device);
        writeDevices("devices_" + user, list);
    }

    public static synchronized boolean removeFromAccount(String user, String sn) {
        List<FunDevice> list = accountDevices(user);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDevSn().equals(sn)) {
                list.remove(i);
                writeDevices("devices_" + user, list);
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- device configurations

    public static synchronized void setConfig(String sn, String name, String json) {
        write("config_" + sn + "_" + name, json);
    }

    public static synchronized String getConfig(String sn, String name) {
        return read("config_" + sn + "_" + name);
    }

    // ---------------------------------------------------------------- helpers

    private static FunDevice newDevice(String sn, String mac, String ip) {
        return new FunDevice(sn, "IPC-" + sn.substring(sn.length() - 4), mac, ip, DEVICE_LOGIN_NAME,
                FunDevType.EE_DEV_NORMAL_MONITOR, FunDevice.STATUS_ONLINE);
    }

    private static List<FunDevice> readDevices(String key) {
        List<FunDevice> list = new ArrayList<>();
        String text = read(key);
        if (text == null) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                list.add(new FunDevice(o.getString("sn"), o.optString("name", null),
                        o.optString("mac", null), o.optString("ip", null), o.optString("login", null),
                        FunDevType.valueOf(o.getString("type")), FunDevice.STATUS_ONLINE));
            }
        } catch (JSONException | IllegalArgumentException e) {
            Log.e(TAG, "unreadable device list " + key, e);
        }
        return list;
    }

    private static void writeDevices(String key, List<FunDevice> list) {
        JSONArray array = new JSONArray();
        try {
            for (FunDevice device : list) {
                JSONObject o = new JSONObject();
                o.put("sn", device.getDevSn());
                o.put("name", device.getDevName());
                o.put("mac", device.getDevMac());
                o.put("ip", device.getDevIP());
                o.put("login", device.loginName);
                o.put("type", (device.devType == null ? FunDevType.EE_DEV_NORMAL_MONITOR : device.devType).name());
                array.put(o);
            }
        } catch (JSONException e) {
            Log.e(TAG, "device list not written " + key, e);
            return;
        }
        write(key, array.toString());
    }
}
