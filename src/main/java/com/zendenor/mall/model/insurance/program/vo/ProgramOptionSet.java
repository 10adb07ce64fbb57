/*
 * Holds a repair choice with its description and three insurance on/off flags, and is Parcelable
 * so the set can be passed between Android components. The parcel layout is two strings followed
 * by three single bytes, read back in the same order.
 */
package com.zendenor.mall.model.insurance.program.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

public class ProgramOptionSet extends BaseVO {
    private String insuranceRepair;
    private String insuranceRepairDesc;
    /**
     * These three flags default to true, so a newly built set has every one switched on until a
     * setter turns it off.
     */
    private boolean insuranceCar = true;
    private boolean insuranceThree = true;
    private boolean insuranceCarGoods = true;

    public String getInsuranceRepair() {
        return insuranceRepair;
    }

    public void setInsuranceRepair(String insuranceRepair) {
        this.insuranceRepair = insuranceRepair;
    }

    public String getInsuranceRepairDesc() {
        return insuranceRepairDesc;
    }

    public void setInsuranceRepairDesc(String insuranceRepairDesc) {
        this.insuranceRepairDesc = insuranceRepairDesc;
    }

    public boolean isInsuranceCar() {
        return insuranceCar;
    }

    public void setInsuranceCar(boolean insuranceCar) {
        this.insuranceCar = insuranceCar;
    }

    public boolean isInsuranceThree() {
        return insuranceThree;
    }

    public void setInsuranceThree(boolean insuranceThree) {
        this.insuranceThree = insuranceThree;
    }

    public boolean isInsuranceCarGoods() {
        return insuranceCarGoods;
    }

    public void setInsuranceCarGoods(boolean insuranceCarGoods) {
        this.insuranceCarGoods = insuranceCarGoods;
    }

    /**
     * The three flags are indistinguishable bytes in the parcel, so swapping two writes without
     * swapping the matching reads would silently exchange the flags after a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.insuranceRepair);
        dest.writeString(this.insuranceRepairDesc);
        dest.writeByte(this.insuranceCar ? (byte) 1 : (byte) 0);
        dest.writeByte(this.insuranceThree ? (byte) 1 : (byte) 0);
        dest.writeByte(this.insuranceCarGoods ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ProgramOptionSet() {
    }

    /**
     * Overwrites the true defaults with the parcelled values, so a flag that was false before
     * writing is false after reading; any non-zero byte reads as true.
     */
    protected ProgramOptionSet(Parcel in) {
        this.insuranceRepair = in.readString();
        this.insuranceRepairDesc = in.readString();
        this.insuranceCar = in.readByte() != 0;
        this.insuranceThree = in.readByte() != 0;
        this.insuranceCarGoods = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ProgramOptionSet> CREATOR = new Parcelable.Creator<ProgramOptionSet>() {
        @Override
        public ProgramOptionSet createFromParcel(Parcel source) {
            return new ProgramOptionSet(source);
        }

        @Override
        public ProgramOptionSet[] newArray(int size) {
            return new ProgramOptionSet[size];
        }
    };
}
