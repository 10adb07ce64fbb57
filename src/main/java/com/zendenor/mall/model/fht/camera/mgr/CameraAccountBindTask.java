/*
 * Sends a camera video account's user name and password, with the login token, as a JSON post and
 * reports whether the server accepted the binding. Callers set both credentials through the
 * setters before the task builds its parameters. The result comes only from the response code.
 */
package com.zendenor.mall.model.fht.camera.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class CameraAccountBindTask extends OkHttpPostJsonTask<Boolean> {


    private String videoUserName;
    private String videoPwd;

    public CameraAccountBindTask() {
    }


    public void setVideoUserName(String videoUserName) {
        this.videoUserName = videoUserName;
    }

    public void setVideoPwd(String videoPwd) {
        this.videoPwd = videoPwd;
    }

    @Override
    protected JSONObject initParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            // When not logged in, the catch is not reached and an empty object is returned, so the
            // request still goes out with no token or credentials.
            if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {

                jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
                // If a setter was never called its value is null, and Android's JSONObject drops a
                // key whose value is null.
                jsonObject.put("videoUserName", videoUserName);
                jsonObject.put("videoPwd", videoPwd);
            } else {
                LogUtils.e("设备解绑失败 token null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            // A null return means building the parameters failed, and the exception is also
            // reported to the crash service.
            return null;
        }
        return jsonObject;
    }


    @Override
    protected String initAction() {
        return "https://api.mall.example/ims//sys/userTerminal/phone/tokenCheck/bindVideoAccount.shtml";
    }

    @Override
    protected Boolean parseResponse(JSONObject response) {
        // The JSON body is not read: a response code of zero gives true, any other code false.
        return getResCode() == 0;
    }

}
