/*
 * Represents a city both for an indexed list grouped by pinyin and for passing in a Parcel. The
 * list reads and writes its index field through name and hands back the pinyin it computes through
 * setFieldPinyinIndexBy. writeToParcel writes five strings, and CREATOR rebuilds a City by reading
 * them back through the protected Parcel constructor in the same order.
 */
package com.zendenor.mall.model.fht.address.vo;

import android.os.Parcel;

import com.zendenor.mall.base.vo.BaseVO;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 城市：id、名称及所属省份（名称和ID），由 city / hotcity 表读出。
 */
public class City extends BaseVO implements IndexableEntity {
    private String id;//城市ID
    private String name;//城市名称
    private String province;//省份名称
    private String provinceId;//省份ID
    private String pinyin;//城市拼音

    public City() {
    }

    /**
     * Only the name is set; used for the placeholder row of the location header.
     */
    public City(String name) {
        this.name = name;
    }

    /**
     * The indexed list sorts and groups cities by name.
     */
    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexByField) {
        // Any value the list writes back replaces the displayed name, since name doubles as the
        // index field.
        this.name = indexByField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        // pinyin has no plain setter, so getPinyin stays null until the list calls this or the
        // city is read from a Parcel.
        this.pinyin = pinyin;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getPinyin() {
        return pinyin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read in the Parcel constructor at the same
        // position; otherwise every later string shifts into the wrong field.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.province);
        dest.writeString(this.provinceId);
        dest.writeString(this.pinyin);
    }

    /**
     * The read order must match writeToParcel: id, name, province, provinceId, pinyin.
     */
    protected City(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.province = in.readString();
        this.provinceId = in.readString();
        this.pinyin = in.readString();
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel source) {
            return new City(source);
        }

        @Override
        public City[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the Parcel machinery fills.
            return new City[size];
        }
    };
}
