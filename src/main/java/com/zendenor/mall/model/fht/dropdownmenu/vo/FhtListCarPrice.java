/*
 * Holds one car price filter option: a display text, a minimum and a maximum price kept as
 * strings, and a selection flag. It can be passed through a Parcel, with the Parcel constructor
 * reading fields back in the same order writeToParcel writes them.
 */
package com.zendenor.mall.model.fht.dropdownmenu.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

/**
 * 车价格筛选参数
 */
public class FhtListCarPrice extends BaseVO {
    private String priceDes;
    private String minPrice;
    private String maxPrice;
    // 是否选中
    private boolean isSelected;

    public String getPriceDes() {
        return priceDes;
    }

    public void setPriceDes(String priceDes) {
        this.priceDes = priceDes;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.priceDes);
        dest.writeString(this.minPrice);
        dest.writeString(this.maxPrice);
        // The boolean goes into the Parcel as one byte, 1 or 0; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public FhtListCarPrice() {
    }

    /**
     * Must read in exactly the order writeToParcel writes (description, minimum, maximum, flag),
     * or values land in the wrong fields.
     */
    protected FhtListCarPrice(Parcel in) {
        this.priceDes = in.readString();
        this.minPrice = in.readString();
        this.maxPrice = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild instances and arrays of this type from a Parcel.
     */
    public static final Parcelable.Creator<FhtListCarPrice> CREATOR = new Parcelable.Creator<FhtListCarPrice>() {
        @Override
        public FhtListCarPrice createFromParcel(Parcel source) {
            return new FhtListCarPrice(source);
        }

        @Override
        public FhtListCarPrice[] newArray(int size) {
            return new FhtListCarPrice[size];
        }
    };
}
