/*
 * Parses strings into numbers with a fallback instead of an exception, formats doubles to a chosen
 * number of decimals, and scales amounts and mileages into units of ten thousand with a suffix.
 * The primitive converters return the caller's default on bad input, and the boxed ones return
 * null. The scaling methods parse through convertToDouble and return "" when the input is empty or
 * unparsable.
 */
package com.zendenor.mall.base.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

/**
 * Description : java.lang.Number 工具类转换
 */
public class NumberUtils {


    /**
     * Only NumberFormatException is caught. Integer.parseInt(null) throws that exception too, so a
     * null str also gives defValue.
     */
    public static int convertToint(String str, int defValue) {
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static long convertTolong(String str, long defValue) {
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static float convertTofloat(String str, float defValue) {
        try {
            return Float.parseFloat(str);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static double convertTodouble(String str, double defValue) {
        try {
            return Double.parseDouble(str);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }


    public static Integer convertToInteger(String str) {
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return null;
        }
    }


    public static Long convertToLong(String str) {
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
            return null;
        }
    }


    public static Float convertToFloat(String str) {
        try {
            return Float.parseFloat(str);
        } catch (NumberFormatException e) {
            return null;
        }
    }


    public static Double convertToDouble(String str) {
        try {
            return Double.parseDouble(str);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * @param precision          精度
     * @param isAutoDefaultValue 是否省略末尾的零
     */
    public static String formatDoubleToString(Double source, Integer precision, boolean isAutoDefaultValue) {
        // A null source gives "". A null or negative precision falls back to String.valueOf, so
        // 1.5 becomes "1.5".
        if (null == source) {
            return "";
        }
        if (null == precision || precision < 0) {
            return String.valueOf(source);
        }
        String pre = "0";
        // Pattern "0" rounds to a whole number with DecimalFormat's default HALF_EVEN mode, so 2.5
        // becomes "2" and 3.5 becomes "4".
        if (0 == precision) {
            DecimalFormat nf = new DecimalFormat("0");
            return nf.format(source);
        } else {
            if (isAutoDefaultValue) {
                pre = "#";
            }

            // Builds "0." followed by precision copies of "0" or "#". With precision 2 it gives
            // "0.00", so 1.5 becomes "1.50"; with isAutoDefaultValue it gives "0.##", so 1.5 stays
            // "1.5" and 2.0 becomes "2".
            StringBuffer sf = new StringBuffer("0.");
            for (int i = 0; i < precision; i++) {
                sf.append(pre);
            }
            DecimalFormat nf = new DecimalFormat(sf.toString());
            return nf.format(source);
        }
    }


    /**
     * 元转换为万元
     */
    public static Object yuanConversionWanYuan(String size, Integer decimalDigit, String replence) {
        if (TextUtils.isEmpty(size)) {
            return "";
        }
        Double amount = convertToDouble(size);
        if (amount == null) {
            return "";
        }
        // Divides by 10000 to get 万 units, and the Object result is always a String. With
        // decimalDigit 2 and suffix 万, "123456" gives "12.35万". Without decimalDigit the raw
        // double is joined as is, so "15000" gives "1.5万".
        double preResult = amount / 10000.0;
        if (decimalDigit != null)
            return String.format("%." + decimalDigit + "f", preResult) + replence;
        else
            return preResult + replence;
    }

    /**
     * 公里转换为万公里
     */
    public static Object mileageConversionWanMileage(String size,
                                                     Integer decimalDigit,
                                                     String replence) {
        if (TextUtils.isEmpty(size)) {
            return "";
        }
        Double mileage = convertToDouble(size);
        if (mileage == null) {
            return "";
        }
        // Uses the same scaling as the amount version. For example, "85000" with decimalDigit 1
        // gives "8.5" plus the suffix.
        double preResult = mileage / 10000.0;
        if (decimalDigit != null)
            return String.format("%." + decimalDigit + "f", preResult) + replence;
        else
            return preResult + replence;
    }


}
