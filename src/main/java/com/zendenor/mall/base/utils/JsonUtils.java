/*
 * Reads typed values from an org.json JSONObject without throwing. A null object, empty key,
 * absent key or JSON null returns the default, and any conversion error is printed and also yields
 * the default. The numeric getters default to 0, while the String and Boolean getters return null.
 */
package com.zendenor.mall.base.utils;

import android.text.TextUtils;

import org.json.JSONObject;

public class JsonUtils {


    /**
     * 从Json串中获取int值.
     *
     * @param json json
     * @param key  键
     * @return int值.
     */
    public static int getIntFromJson(JSONObject json, String key) {

        int res = 0;
        if (json == null || TextUtils.isEmpty(key) || json.isNull(key)) {
            return res;
        }
        try {

            // getInt coerces numbers and numeric strings. For example, 3.9 or "3.9" becomes 3,
            // while "abc" throws and 0 is returned.
            res = json.getInt(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * 从Json串中获取double值.
     *
     * @param json json
     * @param key  键
     * @return double值.
     */
    public static double getDoubleFromJson(JSONObject json, String key) {

        double res = 0.0;
        if (json == null || TextUtils.isEmpty(key) || json.isNull(key)) {
            return res;
        }
        try {
            res = json.getDouble(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 从Json串中获取float值.
     *
     * @param json json
     * @param key  键
     * @return float值.
     */
    public static float getFloatFromJson(JSONObject json, String key) {

        float res = 0.0f;
        if (json == null || TextUtils.isEmpty(key) || json.isNull(key)) {
            return res;
        }
        try {

            // Converts by hand: a Number uses floatValue and anything else is cast to String and
            // parsed. So "2.5" gives 2.5f, while a boolean or nested object throws
            // ClassCastException and 0 is returned.
            Object o = json.get(key);
            if (o instanceof Number) {
                res = ((Number) o).floatValue();
            } else {
                res = Float.parseFloat((String) o);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 从Json串中获取long值.
     *
     * @param json json
     * @param key  键
     * @return long值.
     */
    public static long getLongFromJson(JSONObject json, String key) {

        long res = 0;
        if (json == null || TextUtils.isEmpty(key) || json.isNull(key)) {
            return res;
        }
        try {
            res = json.getLong(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 从Json串中获取String值.
     *
     * @param json json
     * @param key  键
     * @return String值.
     */
    public static String getStringFromJson(JSONObject json, String key) {

        String res = null;
        if (json == null || TextUtils.isEmpty(key) || json.isNull(key)) {
            return res;
        }
        try {
            // getString turns non-string values into text, so 12 becomes "12". A literal "null"
            // string or an empty value becomes "", which differs from the null returned for a
            // missing key or JSON null.
            res = json.getString(key);
            if ("null".equals(res) || TextUtils.isEmpty(res)) {
                res = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }


    /**
     * 从Json串中获取Boolean值.
     *
     * @param json json
     * @param key  键
     * @return Boolean值.
     */
    public static Boolean getBooleanFromJson(JSONObject json, String key) {

        Boolean res = null;
        if (json == null || TextUtils.isEmpty(key) || json.isNull(key)) {
            return res;
        }
        try {
            // getBoolean accepts boolean values and the strings "true" or "false" in any case. Any
            // other value throws and leaves null.
            res = json.getBoolean(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

}
