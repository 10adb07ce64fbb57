/*
 * Formats floats and doubles to exactly two or six decimal places with shared DecimalFormat
 * instances. These pad with trailing zeros, keep at least one integer digit and round half-even,
 * so 3.1 gives "3.10".
 */
package com.zendenor.mall.model.bdonline.mina.fhtutil;

import java.text.DecimalFormat;

public class NumFormatUtils {
    static DecimalFormat decimal2 = new DecimalFormat("0.00");
    static DecimalFormat decimal6 = new DecimalFormat("0.000000");
    public static String getDecimal2(double value){
        return decimal2.format(value);
    }
    public static String getDecimal2(float value){
        return decimal2.format(value);
    }
    public static String getDecimal6(double value){
        return decimal6.format(value);
    }
    public static String getDecimal6(float value){
        return decimal6.format(value);
    }
}
