/*
 * An android Location that also carries an error code, error text and address strings; the fields
 * are package-private, so only the client in this package fills them, and the address strings stay
 * empty until it does.
 */
package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap SDK class AMapLocation: an android Location plus the address fields and the
 * error code (0 = success) the AMapLocationClient stand-in fills in.
 */
public class AMapLocation extends Location {
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_WIFI = 5;

    int errorCode;
    String errorInfo = "success";
    int locationType;
    String country = "", province = "", city = "", district = "", street = "", streetNum = "";
    String cityCode = "", adCode = "", aoiName = "", address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
