/*
 * One engine displacement option plus whether it is currently selected, as a Parcelable value. The
 * selection flag is UI state kept inside the model, so it survives a trip through a Parcel along
 * with id and the displacement text. The displacement is kept as a string rather than a number.
 */
package com.zendenor.mall.model.fht.cars.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

/**
 * 排量
 */
public class CarDisplacement extends BaseVO {
    private int id;//id
    private String displacement;
    private boolean isSelected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.displacement);
        // The flag is stored as a byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true. A selected item writes 1 and reads back true, so both sides must
        // change together.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public CarDisplacement() {
    }

    protected CarDisplacement(Parcel in) {
        this.id = in.readInt();
        this.displacement = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CarDisplacement> CREATOR = new Parcelable.Creator<CarDisplacement>() {
        @Override
        public CarDisplacement createFromParcel(Parcel source) {
            return new CarDisplacement(source);
        }

        @Override
        public CarDisplacement[] newArray(int size) {
            return new CarDisplacement[size];
        }
    };
}
