/*
 * Turns an Address (a City plus an optional Area) into plain strings: a colon-joined ID key, a
 * tab-joined full name, and single province, city or area names. Each single-name getter walks
 * from address to city to name and falls back to "" at the first missing or empty piece, so
 * callers can bind the result straight to a text view; getAddress returns null instead.
 * getProvinceSample also looks the province up by name in the local address database.
 */
package com.zendenor.mall.model.fht.address.mgr;

import android.content.Context;
import android.text.TextUtils;

import com.zendenor.mall.base.db.mgr.FhtAddressDbHelper;
import com.zendenor.mall.model.fht.address.vo.Address;
import com.zendenor.mall.model.fht.address.vo.Area;
import com.zendenor.mall.model.fht.address.vo.City;
import com.zendenor.mall.model.fht.address.vo.Province;
import com.zendenor.mall.model.insurance.opencity.vo.OpenCity;

public class AddressUtils {
    /**
     * Key returned when there is no address or city: the same "a:b:c" shape as a real key, with
     * all three parts empty.
     */
    private static final String defaultAddressId = "::";

    /**
     * Builds "provinceId:cityId[:areaId]" from the city and the optional area. For province 11,
     * city 1101 and area 110101 the result is "11:1101:110101"; with no area it is "11:1101".
     * StringBuilder appends a null ID as the text "null".
     */
    public static String getAddressId(final Address address) {
        if (address == null) {
            return defaultAddressId;
        }
        final City city = address.getCity();
        if (city == null) {
            return defaultAddressId;
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(city.getProvinceId());
        stringBuilder.append(":");
        stringBuilder.append(city.getId());
        final Area area = address.getArea();
        if (area != null) {
            stringBuilder.append(":");
            stringBuilder.append(area.getId());
        }
        return stringBuilder.toString();

    }


    /**
     * Joins the province name, the city name and, if there is an area, the area name with tab
     * characters. Unlike the single-name getters below, it returns null rather than "" when the
     * address or city is missing.
     */
    public static String getAddress(final Address address) {
        if (address == null) {
            return null;
        }
        final City city = address.getCity();
        if (city == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(city.getProvince());
        stringBuilder.append("\t");
        stringBuilder.append(city.getName());
        final Area area = address.getArea();
        if (area != null) {
            stringBuilder.append("\t");
            stringBuilder.append(area.getName());
        }
        return stringBuilder.toString();

    }


    public static String getProvince(final Address address) {
        if (address == null) {
            return "";
        }
        final City city = address.getCity();
        if (city == null) {
            return "";
        }

        final String province = city.getProvince();
        if (TextUtils.isEmpty(province)) {
            return "";
        }

        return province;
    }

    public static String getCity(final Address address) {
        if (address == null) {
            return "";
        }
        final City city = address.getCity();
        if (city == null) {
            return "";
        }

        final String cityName = city.getName();
        if (TextUtils.isEmpty(cityName)) {
            return "";
        }

        return cityName;
    }

    public static String getOpenProvince(final OpenCity city) {
        if (city == null) {
            return "";
        }

        final String province = city.getProvinceName();
        if (TextUtils.isEmpty(province)) {
            return "";
        }

        return province;
    }

    public static String getOpenCity(final OpenCity city) {
        if (city == null) {
            return "";
        }

        final String cityName = city.getCityName();
        if (TextUtils.isEmpty(cityName)) {
            return "";
        }

        return cityName;
    }


    /**
     * The city check comes first, so an address that has an area but no city still yields "".
     */
    public static String getArea(final Address address) {
        if (address == null) {
            return "";
        }
        final City city = address.getCity();
        if (city == null) {
            return "";
        }
        final Area area = address.getArea();
        if (area == null) {
            return "";
        }

        final String areaName = area.getName();
        if (TextUtils.isEmpty(areaName)) {
            return "";
        }

        return areaName;
    }

    /**
     * Looks the province up by name through the FhtAddressDbHelper singleton and returns that
     * row's sample value. Returns "" when the name is empty or no row matches.
     */
    public static String getProvinceSample(final Context context, final Address address) {
        if (address == null) {
            return "";
        }
        final City city = address.getCity();
        if (city == null) {
            return "";
        }
        final String province = city.getProvince();
        if (TextUtils.isEmpty(province)) {
            return "";
        }
        Province provinceInfo = FhtAddressDbHelper.getInstance(context).queryProvinceInfoByName(province);
        if (provinceInfo != null) {
            return provinceInfo.getSample();
        }

        return "";
    }


}
