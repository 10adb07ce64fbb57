/*
 * Stores a chosen place as a City, an optional Area, a text address and a coordinate pair, and
 * only keeps values a caller sets.
 */
package com.zendenor.mall.model.fht.address.vo;

/**
 * 地址：一个城市，可选的区域，以及定位得到的经纬度和详细地址。
 * A null area means the whole city was chosen.
 */
public class Address {
    private City city;//城市
    private Area area;//区域
    private String address;//详细地址
    /**
     * Primitive doubles, so before a location is set both read as 0.0 rather than null.
     */
    private double latitude;//纬度
    private double longitude;//经度

    public Address() {
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public Area getArea() {
        return area;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
