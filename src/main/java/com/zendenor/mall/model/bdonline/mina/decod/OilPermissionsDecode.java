/*
 * Checks fuel and power cut permissions stored as bits of a decimal integer string. The open check
 * tests bit 0x2000, the close check tests bit 0x1000, and hasOilPermissions passes if either one
 * does.
 */
package com.zendenor.mall.model.bdonline.mina.decod;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;

/**
 * 断油断电权限校验解码
 */
public class OilPermissionsDecode {
    public static boolean hasOilPermissions(String terminalLimit) {
        return hasOpenOilPermissions(terminalLimit) || hasCloseOilPermissions(terminalLimit);
    }

    public static boolean hasOpenOilPermissions(String terminalLimit) {
        if (TextUtils.isEmpty(terminalLimit)) {
            return false;
        }
        // Null or empty text has already returned false; non-numeric text makes Integer.valueOf
        // throw NumberFormatException. For example, "12288" is 0x3000 and passes both checks,
        // while "4096" passes only the close check.
        int limitInt = Integer.valueOf(terminalLimit);
        boolean flag = (limitInt & 0x1000) == 0x1000;
        LogUtils.e("open" + flag);
        return (limitInt & 0x2000) == 0x2000;
    }

    public static boolean hasCloseOilPermissions(String terminalLimit) {
        if (TextUtils.isEmpty(terminalLimit)) {
            return false;
        }
        int limitInt = Integer.valueOf(terminalLimit);
        LogUtils.e("close" + ((limitInt & 0x1000) == 0x1000));
        return (limitInt & 0x1000) == 0x1000;
    }
}
