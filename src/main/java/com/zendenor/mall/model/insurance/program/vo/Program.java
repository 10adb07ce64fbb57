/*
 * Insurance program value object holding string and long attributes, a list of ProgramOption
 * entries, one separate ProgramOption and a deductible flag, and Parcelable so it can be passed
 * between Android components. writeToParcel flattens the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The nested options are
 * handed to ProgramOption's own parcel code. Equality and hashing use only id, so two instances
 * with the same id count as the same program in collections, whatever their other fields hold.
 */
package com.zendenor.mall.model.insurance.program.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

import java.util.List;

/**
 * @Description 保险方案
 */
public class Program extends BaseVO {
    private String cdate;
    private String cuser;
    private String factor5;
    private long id;
    private String isInsure;
    private String isSuminsured;
    private String subKindCode;
    private String isValid;
    private String kindCode;
    private String kindSign;
    private long mid;
    private String nonDeductible;
    private String rationName;
    private String riskCode;
    private String riskName;
    private String udate;
    private String uuser;
    private String valueType;
    // 方案保费
    private String premium;
    // 该方案的险种列表
    private List<ProgramOption> optionList;
    // 可选险种
    private ProgramOption insuranceProgramOption;
    /**
     * Starts true for objects built with the no-argument constructor; the parcel constructor
     * overwrites it with the written value, so a false flag survives a round trip.
     */
    private boolean hasDeductible = true;

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public String getCuser() {
        return cuser;
    }

    public void setCuser(String cuser) {
        this.cuser = cuser;
    }

    public String getFactor5() {
        return factor5;
    }

    public void setFactor5(String factor5) {
        this.factor5 = factor5;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIsInsure() {
        return isInsure;
    }

    public void setIsInsure(String isInsure) {
        this.isInsure = isInsure;
    }

    public String getIsSuminsured() {
        return isSuminsured;
    }

    public void setIsSuminsured(String isSuminsured) {
        this.isSuminsured = isSuminsured;
    }

    public String getSubKindCode() {
        return subKindCode;
    }

    public void setSubKindCode(String subKindCode) {
        this.subKindCode = subKindCode;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public String getKindCode() {
        return kindCode;
    }

    public void setKindCode(String kindCode) {
        this.kindCode = kindCode;
    }

    public String getKindSign() {
        return kindSign;
    }

    public void setKindSign(String kindSign) {
        this.kindSign = kindSign;
    }

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public String getNonDeductible() {
        return nonDeductible;
    }

    public void setNonDeductible(String nonDeductible) {
        this.nonDeductible = nonDeductible;
    }

    public String getRationName() {
        return rationName;
    }

    public void setRationName(String rationName) {
        this.rationName = rationName;
    }

    public String getRiskCode() {
        return riskCode;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
    }

    public String getRiskName() {
        return riskName;
    }

    public void setRiskName(String riskName) {
        this.riskName = riskName;
    }

    public String getUdate() {
        return udate;
    }

    public void setUdate(String udate) {
        this.udate = udate;
    }

    public String getUuser() {
        return uuser;
    }

    public void setUuser(String uuser) {
        this.uuser = uuser;
    }

    public String getValueType() {
        return valueType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public List<ProgramOption> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<ProgramOption> optionList) {
        this.optionList = optionList;
    }

    public ProgramOption getInsuranceProgramOption() {
        return insuranceProgramOption;
    }

    public void setInsuranceProgramOption(ProgramOption insuranceProgramOption) {
        this.insuranceProgramOption = insuranceProgramOption;
    }

    public boolean isHasDeductible() {
        return hasDeductible;
    }

    public void setHasDeductible(boolean hasDeductible) {
        this.hasDeductible = hasDeductible;
    }

    public static Parcelable.Creator<Program> getCREATOR() {
        return CREATOR;
    }

    /**
     * Only id is compared. A null argument or a non-Program fails the instanceof check and yields
     * false, and a subclass instance with the same id counts as equal.
     */
    @Override
    public boolean equals(Object obj) {
        // hashCode is overridden alongside this on the same id, so equal Programs land in the same
        // hash bucket of a HashSet or HashMap key.
        boolean equal = false;
        if (obj instanceof Program) {
            equal = this.id == ((Program) obj).id;
        }
        return equal;
    }

    /**
     * Folds the 64-bit id into an int by XOR-ing its high and low 32-bit halves, the same mix
     * Long.hashCode uses. For example, id 1 hashes to 1, and id 4294967297 (high half 1, low half
     * 1) hashes to 0.
     */
    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    /**
     * Every field is written in declaration order and read back by position. Any added, removed or
     * reordered write must be mirrored in the Parcel constructor, or each later field is read from
     * the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cdate);
        dest.writeString(this.cuser);
        dest.writeString(this.factor5);
        dest.writeLong(this.id);
        dest.writeString(this.isInsure);
        dest.writeString(this.isSuminsured);
        dest.writeString(this.subKindCode);
        dest.writeString(this.isValid);
        dest.writeString(this.kindCode);
        dest.writeString(this.kindSign);
        dest.writeLong(this.mid);
        dest.writeString(this.nonDeductible);
        dest.writeString(this.rationName);
        dest.writeString(this.riskCode);
        dest.writeString(this.riskName);
        dest.writeString(this.udate);
        dest.writeString(this.uuser);
        dest.writeString(this.valueType);
        dest.writeString(this.premium);
        // writeTypedList records a null list with a negative length marker, so
        // createTypedArrayList gives back null rather than an empty list.
        dest.writeTypedList(this.optionList);
        // writeParcelable stores the concrete class name before the data, which is why the read
        // side passes a class loader that can resolve ProgramOption; a null option comes back as
        // null.
        dest.writeParcelable(this.insuranceProgramOption, flags);
        // The flag travels as one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.hasDeductible ? (byte) 1 : (byte) 0);
    }

    /**
     * Zero declares that the parcel carries no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public Program() {
    }

    /**
     * Rebuilds a Program from a parcel produced by writeToParcel; each read must sit at the same
     * position as its matching write.
     */
    protected Program(Parcel in) {
        this.cdate = in.readString();
        this.cuser = in.readString();
        this.factor5 = in.readString();
        this.id = in.readLong();
        this.isInsure = in.readString();
        this.isSuminsured = in.readString();
        this.subKindCode = in.readString();
        this.isValid = in.readString();
        this.kindCode = in.readString();
        this.kindSign = in.readString();
        this.mid = in.readLong();
        this.nonDeductible = in.readString();
        this.rationName = in.readString();
        this.riskCode = in.readString();
        this.riskName = in.readString();
        this.udate = in.readString();
        this.uuser = in.readString();
        this.valueType = in.readString();
        this.premium = in.readString();
        // Elements are rebuilt through ProgramOption.CREATOR, so ProgramOption's own write and
        // read order must match as well.
        this.optionList = in.createTypedArrayList(ProgramOption.CREATOR);
        this.insuranceProgramOption = in.readParcelable(ProgramOption.class.getClassLoader());
        this.hasDeductible = in.readByte() != 0;
    }

    /**
     * Parcel entry point required by Parcelable: createFromParcel delegates to the protected
     * constructor, and newArray supplies correctly typed arrays.
     */
    public static final Parcelable.Creator<Program> CREATOR = new Parcelable.Creator<Program>() {
        @Override
        public Program createFromParcel(Parcel source) {
            return new Program(source);
        }

        @Override
        public Program[] newArray(int size) {
            return new Program[size];
        }
    };
}
