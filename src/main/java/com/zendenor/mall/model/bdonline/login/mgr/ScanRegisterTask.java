/*
 * Sends a JSON body holding terminalID and securityCode to a fixed activation URL and reports
 * success as a boolean. initParams builds the body, initAction gives the URL, and parseResponse
 * turns the reply into the result. Both setters should be called first: org.json drops a key whose
 * value is null.
 */
package com.zendenor.mall.model.bdonline.login.mgr;

import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class ScanRegisterTask extends OkHttpPostJsonTask<Boolean> {
    private String terminalID;
    private String securityCode;

    public void setTerminalID(String terminalID) {
        this.terminalID = terminalID;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("terminalID", terminalID);
            jsonObject.put("securityCode", securityCode);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        // Null is returned when building the JSON body throws.
        return null;
    }

    @Override
    protected Boolean parseResponse(JSONObject response) {
        // Only a result code of 0, read through getResCode, counts as success; any other code
        // gives false.
        return getResCode() == 0;
    }

    @Override
    protected String initAction() {
        return "https://service.example/ims/PhoneGps/ActiveTerminalID";
    }

}
