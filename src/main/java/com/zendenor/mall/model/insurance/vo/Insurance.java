/*
 * Holds thirteen string fields with a getter and setter for each, and makes them Parcelable:
 * writeToParcel writes all of them in declaration order and the Parcel constructor, reached
 * through CREATOR, reads them back in the same order. Every field is a String, so dates and types
 * are stored as given and nothing is parsed or checked.
 */
package com.zendenor.mall.model.insurance.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

/**
 * 保单方案信息类
 */
public class Insurance extends BaseVO {
    private String companyMark;//保险公司标签
    /**
     * Type-like fields such as this, insuranceType and carType are free text here; allowed values
     * are not enforced in this class.
     */
    private String programType;//方案类型
    private String insuranceType;//投保类型
    private String recommendKindStr;//推荐险别
    /**
     * Both dates are kept as strings with no format check.
     */
    private String compulsoryDate;//交强险日期
    private String businessDate;//商业险日期
    private String insuranceArea;//投保区域
    /**
     * carType and carTypeValue are separate fields carrying the same comment; each is stored and
     * parcelled on its own, and nothing keeps them consistent.
     */
    private String carType;//车辆类型
    private String carTypeValue;//车辆类型
    private String areaDesc;//投保区域描述
    /**
     * province, city and area sit beside insuranceArea and areaDesc; setting one group does not
     * update the other.
     */
    private String province;
    private String city;
    private String area;

    /**
     * The accessors below store and return values as given, with no null or empty checks.
     */
    public String getCompanyMark() {
        return companyMark;
    }

    public void setCompanyMark(String companyMark) {
        this.companyMark = companyMark;
    }

    public String getProgramType() {
        return programType;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    public String getInsuranceType() {
        return insuranceType;
    }

    public void setInsuranceType(String insuranceType) {
        this.insuranceType = insuranceType;
    }

    public String getRecommendKindStr() {
        return recommendKindStr;
    }

    public void setRecommendKindStr(String recommendKindStr) {
        this.recommendKindStr = recommendKindStr;
    }

    public String getCompulsoryDate() {
        return compulsoryDate;
    }

    public void setCompulsoryDate(String compulsoryDate) {
        this.compulsoryDate = compulsoryDate;
    }

    public String getBusinessDate() {
        return businessDate;
    }

    public void setBusinessDate(String businessDate) {
        this.businessDate = businessDate;
    }

    public String getInsuranceArea() {
        return insuranceArea;
    }

    public void setInsuranceArea(String insuranceArea) {
        this.insuranceArea = insuranceArea;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarTypeValue() {
        return carTypeValue;
    }

    public void setCarTypeValue(String carTypeValue) {
        this.carTypeValue = carTypeValue;
    }

    public String getAreaDesc() {
        return areaDesc;
    }

    public void setAreaDesc(String areaDesc) {
        this.areaDesc = areaDesc;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * Returns 0 as no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The thirteen writes fix the parcel layout; the Parcel constructor must read the same fields
     * in the same order, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.companyMark);
        dest.writeString(this.programType);
        dest.writeString(this.insuranceType);
        dest.writeString(this.recommendKindStr);
        dest.writeString(this.compulsoryDate);
        dest.writeString(this.businessDate);
        dest.writeString(this.insuranceArea);
        dest.writeString(this.carType);
        dest.writeString(this.carTypeValue);
        dest.writeString(this.areaDesc);
        // The three location fields go last, after areaDesc, and are read last too.
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.area);
    }

    /**
     * Fields start null until the setters are called.
     */
    public Insurance() {
    }

    protected Insurance(Parcel in) {
        this.companyMark = in.readString();
        this.programType = in.readString();
        this.insuranceType = in.readString();
        this.recommendKindStr = in.readString();
        this.compulsoryDate = in.readString();
        this.businessDate = in.readString();
        this.insuranceArea = in.readString();
        this.carType = in.readString();
        this.carTypeValue = in.readString();
        this.areaDesc = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.area = in.readString();
    }

    /**
     * Android finds this by its public static name; createFromParcel delegates to the protected
     * constructor and newArray yields a typed array of nulls.
     */
    public static final Parcelable.Creator<Insurance> CREATOR = new Parcelable.Creator<Insurance>() {
        @Override
        public Insurance createFromParcel(Parcel source) {
            return new Insurance(source);
        }

        @Override
        public Insurance[] newArray(int size) {
            return new Insurance[size];
        }
    };
}
