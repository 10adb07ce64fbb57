/*
 * Converts a JSON array of city objects into a list of OpenCity values, copying each city's and
 * province's names, aliases and ids. Any parse failure is reported to the crash reporter and makes
 * the whole call return null.
 */
package com.zendenor.mall.model.insurance.opencity.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.insurance.opencity.vo.OpenCity;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2OpenCityList {

    /**
     * Callers get null, not an empty list, for an empty array or an error, and a null jsonArray
     * also ends in null because length() throws inside the try.
     */
    public static List<OpenCity> json2CityList(JSONArray jsonArray) {
        try {
            int size = jsonArray.length();
            if (size == 0) {
                return null;
            }
            List<OpenCity> openCityList = new ArrayList<OpenCity>();
            for (int i = 0; i < size; i++) {
                // The cast throws for any element that is not a JSON object, such as a JSON null
                // or a plain string, and the catch then drops every city already parsed.
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                if (jsonObject != null) {
                    String cityAlias = JsonUtils.getStringFromJson(jsonObject, "cityAlias");
                    String cityId = JsonUtils.getStringFromJson(jsonObject, "cityId");
                    String cityName = JsonUtils.getStringFromJson(jsonObject, "cityName");
                    // The record id is read as an int, while cityId and provinceId stay Strings,
                    // so the two kinds of id cannot be compared directly.
                    int id = JsonUtils.getIntFromJson(jsonObject, "id");
                    String provinceAlias = JsonUtils.getStringFromJson(jsonObject, "provinceAlias");
                    String provinceId = JsonUtils.getStringFromJson(jsonObject, "provinceId");
                    String provinceName = JsonUtils.getStringFromJson(jsonObject, "provinceName");

                    OpenCity openCity = new OpenCity();
                    openCity.setCityAlias(cityAlias);
                    openCity.setCityId(cityId);
                    openCity.setCityName(cityName);
                    openCity.setId(id);
                    openCity.setProvinceAlias(provinceAlias);
                    openCity.setProvinceName(provinceName);
                    openCity.setProvinceId(provinceId);
                    openCityList.add(openCity);
                }
            }
            return openCityList;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("Json2OpenCityList 解析已开通城市列表出错" + e.toString());
        }
        return null;
    }
}
