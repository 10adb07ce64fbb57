/*
 * Reports a payment's new status to the pay server for one trade number and yields true when the
 * reply's result code is 0. Set the status and trade number before the task runs. A value left
 * null is omitted from the body, since JSONObject.put with a null value removes the key.
 */
package com.zendenor.mall.model.bdonline.bdpay.mgr;

import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class UpdatePayStatusTask extends OkHttpPostJsonTask<Boolean> {
    private String payStatus;
    private String outTradeNo;

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    @Override
    protected JSONObject initParams() {
        try {
            // 构造更新支付状态的必要信息

         /*
          * {"outTradeNo":"201511191700290191",
          *  "payStatus":"2"}
          */
            JSONObject params = new JSONObject();
            params.put("outTradeNo", outTradeNo);
            params.put("payStatus", payStatus);
            return params;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected Boolean parseResponse(JSONObject resJSON) {
        // The reply body is ignored, and only the code from getResCode in the parent task decides
        // the result: 0 gives true and 1 gives false.
        int resCode = getResCode();
        return (resCode == 0);
    }

    @Override
    protected String initAction() {
        return "https://pay.mall.example/ims/sys/pay/phone/updatePayStatus.shtml";
    }
}
