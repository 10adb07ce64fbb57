/*
 * Holds one city with its province, ids, aliases and pinyin, and carries it between screens as a
 * Parcelable. It also serves as the indexablerv library's IndexableEntity. The index field is the
 * city name, and the pinyin that library supplies is stored in pinyin, which the city search
 * matches against.
 */
package com.zendenor.mall.model.insurance.opencity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import me.yokeyword.indexablerv.IndexableEntity;

public class OpenCity implements IndexableEntity, Parcelable {
    private String cityAlias;
    private String cityId;
    private String cityName;
    private int id;
    private String provinceAlias;
    private String provinceId;
    private String provinceName;
    /**
     * Filled either by setPinyin or by the index library through setFieldPinyinIndexBy.
     */
    private String pinyin;

    public OpenCity() {

    }

    public OpenCity(String cityName, String provinceName) {
        this.cityName = cityName;
        this.provinceName = provinceName;
    }

    public OpenCity(String cityName) {
        this.cityName = cityName;
    }

    public String getCityAlias() {
        return cityAlias;
    }

    public void setCityAlias(String cityAlias) {
        this.cityAlias = cityAlias;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProvinceAlias() {
        return provinceAlias;
    }

    public void setProvinceAlias(String provinceAlias) {
        this.provinceAlias = provinceAlias;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * Tells the index library to build its index from cityName; setFieldIndexBy writes back into
     * that same field.
     */
    @Override
    public String getFieldIndexBy() {
        return cityName;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.cityName = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly, because Parcel values are
     * read back by position. A new field must go into the same slot in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cityAlias);
        dest.writeString(this.cityId);
        dest.writeString(this.cityName);
        dest.writeInt(this.id);
        dest.writeString(this.provinceAlias);
        dest.writeString(this.provinceId);
        dest.writeString(this.provinceName);
        dest.writeString(this.pinyin);
    }

    protected OpenCity(Parcel in) {
        this.cityAlias = in.readString();
        this.cityId = in.readString();
        this.cityName = in.readString();
        this.id = in.readInt();
        this.provinceAlias = in.readString();
        this.provinceId = in.readString();
        this.provinceName = in.readString();
        this.pinyin = in.readString();
    }

    /**
     * Required by Parcelable so that a Bundle can rebuild the city, as happens when it is passed
     * to AreaActivity under "data_key_city".
     */
    public static final Parcelable.Creator<OpenCity> CREATOR = new Parcelable.Creator<OpenCity>() {
        @Override
        public OpenCity createFromParcel(Parcel source) {
            return new OpenCity(source);
        }

        @Override
        public OpenCity[] newArray(int size) {
            return new OpenCity[size];
        }
    };
}
