/*
 * Wraps the raw key-value map that a payment result comes in as. It copies the resultStatus,
 * result and memo entries into fields, which the getters and toString then expose.
 */
package com.zendenor.mall.model.pay.alipay.ui;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;

import java.util.Map;

public class AliPayResult {
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A null map leaves all three fields null. Keys other than the three matched are ignored, and
     * the whole map is logged before it is parsed.
     */
    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        LogUtils.e("支付宝 支付结果:" + rawResult.toString());
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo
                + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
