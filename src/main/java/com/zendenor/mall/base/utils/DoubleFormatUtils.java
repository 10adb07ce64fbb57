package com.zendenor.mall.base.utils;

import java.text.DecimalFormat;

/**
 * Double 类型 格式化
 */

public class DoubleFormatUtils {

    static DecimalFormat decimal2 = new DecimalFormat("0.00");
    static DecimalFormat decimal6 = new DecimalFormat("0.000000");

    /**
     * 返回double 两位有效小数
     * @param value
     * @return
     */
    public static String getDecimal2(double value) {
        return decimal2.format(value);
    }

    /**
     * 返回double 两位有效小数
     * @param value
     * @return
     */
    public static String getDecimal2(float value) {
        return decimal2.format(value);
    }

    /**
     * 返回double 六位有效小数
     * @param value
     * @return
     */
    public static String getDecimal6(double value) {
        return decimal6.format(value);
    }

    /**
     * 返回double 六位有效小数
     * @param value
     * @return
     */
    public static String getDecimal6(float value) {
        return decimal6.format(value);
    }


    static  DecimalFormat df=new DecimalFormat("#00.000000"); //六位小数

    //设置经纬度六位小数点
    public static String getLatLngFormat(double value){
        return df.format(value);
    }

}
