/*
 * Stand-in for the Xiongmai FunSDK class com.lib.FunSDK: the low-level calls the app makes, on the
 * simulated camera cloud (SimCameraCloud). A user registered with RegUser gets the result of each
 * call as a Message (what = message id, arg1 > 0 success, otherwise a FunError code) and a
 * MsgContent, on the main thread.
 *  - DevSetConfigByJson stores the configuration JSON for a device of the logged-in account, by
 *    configuration name (message 5129, the id the app checks);
 *  - SysDeleteDev removes a device from the given account's device list.
 */
package com.lib;

import android.os.Message;
import android.text.TextUtils;

import com.lib.funsdk.support.FunError;
import com.lib.funsdk.support.SimCameraCloud;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class FunSDK {

    /** Reply id of SysDeleteDev, this stand-in's own (the app reads no reply to it). */
    private static final int EMSG_SYS_DELETE_DEV = 5005;
    /** Reply id of DevSetConfigByJson, the one the app checks. */
    private static final int EMSG_DEV_SET_CONFIG_JSON = 5129;

    private static final Map<Integer, IFunSDKResult> USERS = new HashMap<>();
    private static int nextUser = 1;

    public static synchronized int RegUser(IFunSDKResult user) {
        int handle = nextUser++;
        USERS.put(handle, user);
        return handle;
    }

    public static synchronized void UnRegUser(int hUser) {
        USERS.remove(hUser);
    }

    public static void DevSetConfigByJson(int hUser, String devSn, String configName, String json,
                                          int channel, int timeout, int seq) {
        String user = SimCameraCloud.currentUser();
        int result;
        if (TextUtils.isEmpty(devSn) || TextUtils.isEmpty(configName) || !isJsonObject(json)) {
            result = FunError.EE_PARAM_ERROR;
        } else if (user == null) {
            result = FunError.EE_NOT_LOGIN;
        } else if (SimCameraCloud.findInAccount(user, devSn) == null) {
            result = FunError.EE_DEVICE_NOT_FOUND;
        } else {
            SimCameraCloud.setConfig(devSn, configName, json);
            result = 1;
        }
        reply(hUser, EMSG_DEV_SET_CONFIG_JSON, result, new MsgContent(seq, configName));
    }

    public static void SysDeleteDev(int hUser, String devSn, String userName, String password, int seq) {
        int result;
        if (TextUtils.isEmpty(devSn) || TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            result = FunError.EE_PARAM_ERROR;
        } else if (!SimCameraCloud.removeFromAccount(userName, devSn)) {
            result = FunError.EE_DEVICE_NOT_FOUND;
        } else {
            result = 1;
        }
        reply(hUser, EMSG_SYS_DELETE_DEV, result, new MsgContent(seq, devSn));
    }

    private static boolean isJsonObject(String json) {
        if (json == null) {
            return false;
        }
        try {
            new JSONObject(json);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    private static void reply(int hUser, final int what, final int arg1, final MsgContent content) {
        final IFunSDKResult user;
        synchronized (FunSDK.class) {
            user = USERS.get(hUser);
        }
        if (user == null) {
            return;
        }
        SimCameraCloud.post(new Runnable() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.what = what;
                msg.arg1 = arg1;
                user.OnFunSDKResult(msg, content);
            }
        });
    }
}
