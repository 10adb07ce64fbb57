/*
 * Holds one insurance quote result as a value object with a getter and setter per field, and
 * converts it to and from an Android Parcel so it can be passed between components. writeToParcel
 * flattens the strings, the doubles and a nested list of Program items. The Parcel constructor,
 * which CREATOR calls, rebuilds them. Both methods must visit the fields in exactly the same
 * order. That order follows neither the declaration order nor the getter order, so a new field has
 * to be added at the same position in both.
 */
package com.zendenor.mall.model.insurance.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;
import com.zendenor.mall.model.insurance.program.vo.Program;

import java.util.List;

public class InsuranceQuote extends BaseVO {
    private String licenseNo;
    private String licenseType;
    private String companyName;
    private String remark;
    /**
     * Doubles default to 0.0 and strings to null when no setter is called, and those defaults come
     * back unchanged after a parcel round trip.
     */
    private double premium;
    private String companyMark;
    private String resultCode;
    private String vbusinessInsuranceDateEx;

    private double vbusinessPremium;
    private double vtrafficPremiumTotal;//商业险保费合计
    private double vtrafficPremium;//交强险保费
    private double vehicleVesselTax;//车船税
    private String vtrafficInsuranceDateEx;
    private String isVtrafficInsurance;
    private String vbusinessInsuranceEndDateEx;
    private String vtrafficInsuranceEndDateEx;
    private String platModelName;

    /**
     * May stay null: writeTypedList and createTypedArrayList carry a null list across the parcel
     * as null, while an empty list comes back as an empty ArrayList.
     */
    private List<Program> programList;

    private String responeResult;
    private String quotationNo;

    private String bname;

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public String getCompanyMark() {
        return companyMark;
    }

    public void setCompanyMark(String companyMark) {
        this.companyMark = companyMark;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public String getPlatModelName() {
        return platModelName;
    }

    public void setPlatModelName(String platModelName) {
        this.platModelName = platModelName;
    }

    public double getPremium() {
        return premium;
    }

    public void setPremium(double premium) {
        this.premium = premium;
    }

    public String getQuotationNo() {
        return quotationNo;
    }

    public void setQuotationNo(String quotationNo) {
        this.quotationNo = quotationNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getVbusinessInsuranceDateEx() {
        return vbusinessInsuranceDateEx;
    }

    public void setVbusinessInsuranceDateEx(String vbusinessInsuranceDateEx) {
        this.vbusinessInsuranceDateEx = vbusinessInsuranceDateEx;
    }

    public String getVbusinessInsuranceEndDateEx() {
        return vbusinessInsuranceEndDateEx;
    }

    public void setVbusinessInsuranceEndDateEx(String vbusinessInsuranceEndDateEx) {
        this.vbusinessInsuranceEndDateEx = vbusinessInsuranceEndDateEx;
    }

    public double getVehicleVesselTax() {
        return vehicleVesselTax;
    }

    public void setVehicleVesselTax(double vehicleVesselTax) {
        this.vehicleVesselTax = vehicleVesselTax;
    }

    public double getVbusinessPremium() {
        return vbusinessPremium;
    }

    public void setVbusinessPremium(double vbusinessPremium) {
        this.vbusinessPremium = vbusinessPremium;
    }

    public String getVtrafficInsuranceDateEx() {
        return vtrafficInsuranceDateEx;
    }

    public void setVtrafficInsuranceDateEx(String vtrafficInsuranceDateEx) {
        this.vtrafficInsuranceDateEx = vtrafficInsuranceDateEx;
    }

    public String getVtrafficInsuranceEndDateEx() {
        return vtrafficInsuranceEndDateEx;
    }

    public void setVtrafficInsuranceEndDateEx(String vtrafficInsuranceEndDateEx) {
        this.vtrafficInsuranceEndDateEx = vtrafficInsuranceEndDateEx;
    }

    public double getVtrafficPremium() {
        return vtrafficPremium;
    }

    public void setVtrafficPremium(double vtrafficPremium) {
        this.vtrafficPremium = vtrafficPremium;
    }

    public double getVtrafficPremiumTotal() {
        return vtrafficPremiumTotal;
    }

    public void setVtrafficPremiumTotal(double vtrafficPremiumTotal) {
        this.vtrafficPremiumTotal = vtrafficPremiumTotal;
    }

    public String getIsVtrafficInsurance() {
        return isVtrafficInsurance;
    }

    public void setIsVtrafficInsurance(String isVtrafficInsurance) {
        this.isVtrafficInsurance = isVtrafficInsurance;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this quote and in
     * anything parcelled from it afterwards.
     */
    public List<Program> getProgramList() {
        return programList;
    }

    /**
     * Keeps the caller's list reference, so later edits by the caller change this quote too.
     */
    public void setProgramList(List<Program> programList) {
        this.programList = programList;
    }

    public String getResponeResult() {
        return responeResult;
    }

    public void setResponeResult(String responeResult) {
        this.responeResult = responeResult;
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel format, with bname first and responeResult last. The
        // Parcel constructor reads in this same sequence, and any mismatch shifts every later
        // value into the wrong field or type.
        dest.writeString(this.bname);
        dest.writeString(this.companyMark);
        dest.writeString(this.companyName);
        dest.writeString(this.licenseNo);
        dest.writeString(this.licenseType);
        dest.writeString(this.platModelName);
        dest.writeDouble(this.premium);
        dest.writeString(this.quotationNo);
        dest.writeString(this.remark);
        dest.writeString(this.resultCode);
        dest.writeString(this.vbusinessInsuranceDateEx);
        dest.writeString(this.vbusinessInsuranceEndDateEx);
        dest.writeDouble(this.vehicleVesselTax);
        dest.writeDouble(this.vbusinessPremium);
        dest.writeString(this.vtrafficInsuranceDateEx);
        dest.writeString(this.vtrafficInsuranceEndDateEx);
        dest.writeDouble(this.vtrafficPremium);
        dest.writeDouble(this.vtrafficPremiumTotal);
        dest.writeString(this.isVtrafficInsurance);
        // Each Program is written through its own writeToParcel, so the nested format belongs to
        // Program and must match Program.CREATOR on the read side.
        dest.writeTypedList(this.programList);
        dest.writeString(this.responeResult);
    }

    /**
     * Lets the object be built empty and filled through setters, alongside the Parcel constructor
     * used by CREATOR.
     */
    public InsuranceQuote() {
    }

    /**
     * Reads fields back in the order writeToParcel wrote them. For example, the first readDouble
     * returns premium because premium is the first double written, after six strings.
     */
    protected InsuranceQuote(Parcel in) {
        this.bname = in.readString();
        this.companyMark = in.readString();
        this.companyName = in.readString();
        this.licenseNo = in.readString();
        this.licenseType = in.readString();
        this.platModelName = in.readString();
        this.premium = in.readDouble();
        this.quotationNo = in.readString();
        this.remark = in.readString();
        this.resultCode = in.readString();
        this.vbusinessInsuranceDateEx = in.readString();
        this.vbusinessInsuranceEndDateEx = in.readString();
        this.vehicleVesselTax = in.readDouble();
        this.vbusinessPremium = in.readDouble();
        this.vtrafficInsuranceDateEx = in.readString();
        this.vtrafficInsuranceEndDateEx = in.readString();
        this.vtrafficPremium = in.readDouble();
        this.vtrafficPremiumTotal = in.readDouble();
        this.isVtrafficInsurance = in.readString();
        // Rebuilds each element with Program.CREATOR and must stay paired with the writeTypedList
        // call for programList.
        this.programList = in.createTypedArrayList(Program.CREATOR);
        this.responeResult = in.readString();
    }

    /**
     * Used by the Android framework to rebuild quotes from a parcel, and arrays of them through
     * newArray.
     */
    public static final Parcelable.Creator<InsuranceQuote> CREATOR = new Parcelable.Creator<InsuranceQuote>() {
        @Override
        public InsuranceQuote createFromParcel(Parcel source) {
            return new InsuranceQuote(source);
        }

        @Override
        public InsuranceQuote[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new InsuranceQuote[size];
        }
    };
}
