/*
 * Holds one car brand and lets the indexable list library sort and group it by name and by the
 * pinyin of that name. Brands can nest: subCarBrands holds child brands, and the Parcel code
 * writes and reads that list recursively through the same CREATOR. writeToParcel and the Parcel
 * constructor must keep the same field order, since values are read back by position.
 */
package com.zendenor.mall.model.fht.cars.vo;

import android.os.Parcel;

import com.zendenor.mall.base.vo.BaseVO;

import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 品牌
 */

public class CarBrands extends BaseVO implements IndexableEntity {
    private int id;// id;
    private String name;//品牌名称;
    private String pinyin;//品牌拼音;
    private int isImported;//是否是进口;
    private String logo;//logo;
    private int ancestry;//父id;
    private int onSale;//是车型否在售;
    private int salesCnt;//销量;
    /**
     * Child brands of the same type, with no depth limit in this code. A null list is written by
     * writeTypedList as a null marker and read back as null.
     */
    private List<CarBrands> subCarBrands;//子车品牌;

    /**
     * The library reads its index value from name, so sorting and grouping follow the brand name.
     */
    @Override
    public String getFieldIndexBy() {
        return name;
    }

    /**
     * When the library writes an index value back, it overwrites name itself.
     */
    @Override
    public void setFieldIndexBy(String indexByField) {
        this.name = indexByField;
    }

    /**
     * Stores the pinyin that the library passes in for the index value, replacing any pinyin set
     * earlier.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getIsImported() {
        return isImported;
    }

    public void setIsImported(int isImported) {
        this.isImported = isImported;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getAncestry() {
        return ancestry;
    }

    public void setAncestry(int ancestry) {
        this.ancestry = ancestry;
    }

    public int getOnSale() {
        return onSale;
    }

    public void setOnSale(int onSale) {
        this.onSale = onSale;
    }

    public int getSalesCnt() {
        return salesCnt;
    }

    public void setSalesCnt(int salesCnt) {
        this.salesCnt = salesCnt;
    }

    public List<CarBrands> getSubCarBrands() {
        return subCarBrands;
    }

    public void setSubCarBrands(List<CarBrands> subCarBrands) {
        this.subCarBrands = subCarBrands;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.pinyin);
        dest.writeInt(this.isImported);
        dest.writeString(this.logo);
        dest.writeInt(this.ancestry);
        dest.writeInt(this.onSale);
        dest.writeInt(this.salesCnt);
        // Each child is written with its own writeToParcel, so a tree of brands is flattened
        // depth-first into the parcel.
        dest.writeTypedList(this.subCarBrands);
    }

    public CarBrands() {
    }

    public CarBrands(int id, String name) {
        this.id = id;
        this.name = name;
    }

    protected CarBrands(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.pinyin = in.readString();
        this.isImported = in.readInt();
        this.logo = in.readString();
        this.ancestry = in.readInt();
        this.onSale = in.readInt();
        this.salesCnt = in.readInt();
        // Reading through CarBrands.CREATOR rebuilds each child with this same constructor,
        // mirroring the recursive write.
        this.subCarBrands = in.createTypedArrayList(CarBrands.CREATOR);
    }

    public static final Creator<CarBrands> CREATOR = new Creator<CarBrands>() {
        @Override
        public CarBrands createFromParcel(Parcel source) {
            return new CarBrands(source);
        }

        @Override
        public CarBrands[] newArray(int size) {
            return new CarBrands[size];
        }
    };
}
