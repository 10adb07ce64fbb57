/*
 * Builds the JSON request body for the latest tire readings of one terminal, and turns the reply
 * into a list of TirePressure records. The base task calls initParams for the body, initAction for
 * the endpoint and parseResponse for the reply. setTerminalId must be called before each run,
 * because its value goes into the body unchanged.
 */
package com.zendenor.mall.model.bdonline.tirepressure.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.model.bdonline.tirepressure.vo.TirePressure;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.json.JSONObject;

/**
 * 获取车胎气压 task
 */
public class CarPressureListTask extends OkHttpFhtPostJsonTask<List<TirePressure>> {
    private String terminalId;

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            //设置账户
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("获取车辆胎压失败 token null");
                return jsonObject;
            }

            jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
            jsonObject.put("appCode", "android");
            jsonObject.put("terminalId", terminalId);

            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

        // Reached only when building the JSON threw.
        return null;
    }

    @Override
    protected List<TirePressure> parseResponse(JSONObject response) {
        // A non-zero result code yields null without parsing, so a caller holding a null list can
        // check getResCode to tell a server error from an empty reply.
        return (getResCode() != 0) ? null : Json2CarPressureList.json2CarPressureList(response);
    }

    @Override
    protected String initAction() {
        return "https://tire-api.example/ims/sys/gpsphone/tokenCheck/getLastTirePressure.shtml";
    }
}
