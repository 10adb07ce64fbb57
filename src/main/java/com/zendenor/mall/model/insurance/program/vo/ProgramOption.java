/*
 * Option entry used inside an insurance program, made of code and name strings, three generic
 * properties, a serial number and a selection flag. It is Parcelable so it can travel inside a
 * Program's parcel. Its writeToParcel and Parcel constructor must stay in step field by field,
 * because Program reads both its option list and its single option through this class's CREATOR.
 */
package com.zendenor.mall.model.insurance.program.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

/**
 * @Description 方案选项
 */
public class ProgramOption extends BaseVO {
    private String codeCode;
    private String codeName;
    private String codeType;
    private String engName;
    private String fullName;
    private String isRoot;
    private String isValid;
    private String property1;
    private String property2;
    private String property3;
    private String remark;
    private int serialNo;
    private String upperCode;
    /**
     * Selection state. It starts false in the two constructors that do not read a parcel and is
     * parcelled as one byte, so the selected state survives a round trip.
     */
    private boolean isCheck;

    public String getCodeCode() {
        return codeCode;
    }

    public void setCodeCode(String codeCode) {
        this.codeCode = codeCode;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public String getEngName() {
        return engName;
    }

    public void setEngName(String engName) {
        this.engName = engName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getIsRoot() {
        return isRoot;
    }

    public void setIsRoot(String isRoot) {
        this.isRoot = isRoot;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public String getProperty1() {
        return property1;
    }

    public void setProperty1(String property1) {
        this.property1 = property1;
    }

    public String getProperty2() {
        return property2;
    }

    public void setProperty2(String property2) {
        this.property2 = property2;
    }

    public String getProperty3() {
        return property3;
    }

    public void setProperty3(String property3) {
        this.property3 = property3;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }

    public String getUpperCode() {
        return upperCode;
    }

    public void setUpperCode(String upperCode) {
        this.upperCode = upperCode;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public static Parcelable.Creator<ProgramOption> getCREATOR() {
        return CREATOR;
    }

    /**
     * Writes twelve strings, one int and one byte in a fixed order. serialNo is the only int and
     * must be read with readInt at the same position, or every later field shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.codeCode);
        dest.writeString(this.codeName);
        dest.writeString(this.codeType);
        dest.writeString(this.engName);
        dest.writeString(this.fullName);
        dest.writeString(this.isRoot);
        dest.writeString(this.isValid);
        dest.writeString(this.property1);
        dest.writeString(this.property2);
        dest.writeString(this.property3);
        dest.writeString(this.remark);
        dest.writeInt(this.serialNo);
        dest.writeString(this.upperCode);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ProgramOption() {
    }

    /**
     * Convenience constructor that sets only the code and name; every other string stays null,
     * serialNo stays 0 and isCheck stays false.
     */
    public ProgramOption(String codeCode, String codeName) {
        this.codeCode = codeCode;
        this.codeName = codeName;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Program unparcels its options
     * from the same stream, so a mismatch here also corrupts every Program field read after the
     * options.
     */
    protected ProgramOption(Parcel in) {
        this.codeCode = in.readString();
        this.codeName = in.readString();
        this.codeType = in.readString();
        this.engName = in.readString();
        this.fullName = in.readString();
        this.isRoot = in.readString();
        this.isValid = in.readString();
        this.property1 = in.readString();
        this.property2 = in.readString();
        this.property3 = in.readString();
        this.remark = in.readString();
        this.serialNo = in.readInt();
        this.upperCode = in.readString();
        this.isCheck = in.readByte() != 0;
    }

    /**
     * Program uses this to rebuild its option list and, through readParcelable, its single option;
     * newArray supplies correctly typed arrays.
     */
    public static final Parcelable.Creator<ProgramOption> CREATOR = new Parcelable.Creator<ProgramOption>() {
        @Override
        public ProgramOption createFromParcel(Parcel source) {
            return new ProgramOption(source);
        }

        @Override
        public ProgramOption[] newArray(int size) {
            return new ProgramOption[size];
        }
    };
}
