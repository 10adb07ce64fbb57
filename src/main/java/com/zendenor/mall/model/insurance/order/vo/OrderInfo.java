/*
 * Holds one insurance order as flat fields, covering who applied, who receives the policy, who is
 * insured, the vehicle, the premiums, the dates and the state, plus an optional list of Program
 * plans. Json2PolicyInfo.json2OrderInfo builds it with the no-argument constructor and then fills
 * it through the setters. The getters and setters only store and return values; nothing is
 * validated or derived. To pass an order between Android components, writeToParcel flattens every
 * field, and the Parcel constructor reads them back in exactly the same order, so both methods
 * must always change together.
 */
package com.zendenor.mall.model.insurance.order.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;
import com.zendenor.mall.model.insurance.program.vo.Program;

import java.util.List;

public class OrderInfo extends BaseVO {
    /**
     * Stays 0 until set. It is the only long in the parcel layout and is written first.
     */
    private long  id;//订单编号
    /**
     * json2OrderInfo fills this from the JSON key "cdate", not "cdateEx".
     */
    private String cdateEx;//创建时间
    private String udate;//修改时间
    /**
     * json2OrderInfo never sets this field, so after parsing it stays null, but it is still
     * carried through the parcel.
     */
    private String combinationProposalNo;//组合投保单号
    private String companyMark;//车险公司标示(公司简称全拼大写)
    private String companyName;//车险公司名称
    private String businessPolicyNo;//商业险保单号
    private String trafficPolicyNo;//交强险保单号
    private String bname;//投保人姓名
    private String bphone;//投保人手机号码
    private String bidentifyNumber;//投保人身份证号码
    private String bprovince;//投保人居住地址(省)
    private String bcity;//投保人居住地址(市)
    private String barea;//投保人居住地址(区)
    private String baddress;//投保人居住地址(住址)
    private String dprovince;//投保人车辆被盗窃、抢劫、停放期间保险车辆及其车上零部件、车上固定设备的损失和费用地址(省)
    private String dcity;//投保人车辆被盗窃、抢劫、停放期间保险车辆及其车上零部件、车上固定设备的损失和费用地址(市)
    private String pname;//保单投递人姓名
    private String pphone;//保单投递人手机号
    /**
     * Has no prefix but belongs with pcity, parea and paddress. It is filled from the JSON key
     * "province".
     */
    private String province;//保单投递人地址(省)
    private String pcity;//保单投递人地址(市)
    private String parea;//保单投递人地址(区)
    private String paddress;//保单投递人地址(住址)
    private String tname;//被保险人姓名
    private String tphone;//被保险人手机号
    private String tidentifyNumber;//被保险人身份证
    private String licenseNo;//车牌号
    private String modelName;//车辆型号
    private String engineNo;//发动机号
    private String frameNo;//车架号
    private String singeinDate;//车辆初次登记日期
    /**
     * Kept as the raw String from JSON rather than a boolean, so callers compare whatever text the
     * server sends.
     */
    private String isVtrafficInsurance;//车船税是否在承保公司投保
    /**
     * These four doubles default to 0.0 and are stored independently. The class never sums the
     * business premium, traffic premium and vessel tax into premium, so premium is only what was
     * set or parsed.
     */
    private double vbusinessPremium;//商业险保费
    private double vtrafficPremium;//交强险保费
    private double vehicleVesselTax;//车船税
    private double premium;//支付保费
    private String vtrafficInsuranceDateEx;//交强险日期
    private String vbusinessInsuranceDateEx;//商业险日期
    private String ostate;//订单状态
    /**
     * The only non-scalar field. It is parcelled as a typed list of Program, so Program must
     * provide a Parcelable CREATOR.
     */
    private List<Program> programs;//方案列表

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCdateEx() {
        return cdateEx;
    }

    public void setCdateEx(String cdateEx) {
        this.cdateEx = cdateEx;
    }

    public String getUdate() {
        return udate;
    }

    public void setUdate(String udate) {
        this.udate = udate;
    }

    public String getCombinationProposalNo() {
        return combinationProposalNo;
    }

    public void setCombinationProposalNo(String combinationProposalNo) {
        this.combinationProposalNo = combinationProposalNo;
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

    public String getBusinessPolicyNo() {
        return businessPolicyNo;
    }

    public void setBusinessPolicyNo(String businessPolicyNo) {
        this.businessPolicyNo = businessPolicyNo;
    }

    public String getTrafficPolicyNo() {
        return trafficPolicyNo;
    }

    public void setTrafficPolicyNo(String trafficPolicyNo) {
        this.trafficPolicyNo = trafficPolicyNo;
    }

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public String getBphone() {
        return bphone;
    }

    public void setBphone(String bphone) {
        this.bphone = bphone;
    }

    public String getBidentifyNumber() {
        return bidentifyNumber;
    }

    public void setBidentifyNumber(String bidentifyNumber) {
        this.bidentifyNumber = bidentifyNumber;
    }

    public String getBprovince() {
        return bprovince;
    }

    public void setBprovince(String bprovince) {
        this.bprovince = bprovince;
    }

    public String getBcity() {
        return bcity;
    }

    public void setBcity(String bcity) {
        this.bcity = bcity;
    }

    public String getBarea() {
        return barea;
    }

    public void setBarea(String barea) {
        this.barea = barea;
    }

    public String getBaddress() {
        return baddress;
    }

    public void setBaddress(String baddress) {
        this.baddress = baddress;
    }

    public String getDprovince() {
        return dprovince;
    }

    public void setDprovince(String dprovince) {
        this.dprovince = dprovince;
    }

    public String getDcity() {
        return dcity;
    }

    public void setDcity(String dcity) {
        this.dcity = dcity;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getPphone() {
        return pphone;
    }

    public void setPphone(String pphone) {
        this.pphone = pphone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getPcity() {
        return pcity;
    }

    public void setPcity(String pcity) {
        this.pcity = pcity;
    }

    public String getParea() {
        return parea;
    }

    public void setParea(String parea) {
        this.parea = parea;
    }

    public String getPaddress() {
        return paddress;
    }

    public void setPaddress(String paddress) {
        this.paddress = paddress;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public String getTphone() {
        return tphone;
    }

    public void setTphone(String tphone) {
        this.tphone = tphone;
    }

    public String getTidentifyNumber() {
        return tidentifyNumber;
    }

    public void setTidentifyNumber(String tidentifyNumber) {
        this.tidentifyNumber = tidentifyNumber;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getFrameNo() {
        return frameNo;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    public String getSingeinDate() {
        return singeinDate;
    }

    public void setSingeinDate(String singeinDate) {
        this.singeinDate = singeinDate;
    }

    public String getIsVtrafficInsurance() {
        return isVtrafficInsurance;
    }

    public void setIsVtrafficInsurance(String isVtrafficInsurance) {
        this.isVtrafficInsurance = isVtrafficInsurance;
    }

    public double getVbusinessPremium() {
        return vbusinessPremium;
    }

    public void setVbusinessPremium(double vbusinessPremium) {
        this.vbusinessPremium = vbusinessPremium;
    }

    public double getVtrafficPremium() {
        return vtrafficPremium;
    }

    public void setVtrafficPremium(double vtrafficPremium) {
        this.vtrafficPremium = vtrafficPremium;
    }

    public double getVehicleVesselTax() {
        return vehicleVesselTax;
    }

    public void setVehicleVesselTax(double vehicleVesselTax) {
        this.vehicleVesselTax = vehicleVesselTax;
    }

    public double getPremium() {
        return premium;
    }

    public void setPremium(double premium) {
        this.premium = premium;
    }

    public String getVtrafficInsuranceDateEx() {
        return vtrafficInsuranceDateEx;
    }

    public void setVtrafficInsuranceDateEx(String vtrafficInsuranceDateEx) {
        this.vtrafficInsuranceDateEx = vtrafficInsuranceDateEx;
    }

    public String getVbusinessInsuranceDateEx() {
        return vbusinessInsuranceDateEx;
    }

    public void setVbusinessInsuranceDateEx(String vbusinessInsuranceDateEx) {
        this.vbusinessInsuranceDateEx = vbusinessInsuranceDateEx;
    }

    public String getOstate() {
        return ostate;
    }

    public void setOstate(String ostate) {
        this.ostate = ostate;
    }

    public List<Program> getPrograms() {
        return programs;
    }

    public void setPrograms(List<Program> programs) {
        this.programs = programs;
    }

    /**
     * Returns 0 because the flattened data contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores bare values with no field names. The sequence of writes here is the format
     * itself: 1 long, then 31 strings, 4 doubles, 3 strings and the typed list. Inserting,
     * removing or reordering a write without the same change in the Parcel constructor shifts
     * every later read. A null String is written as a null marker and reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.cdateEx);
        dest.writeString(this.udate);
        dest.writeString(this.combinationProposalNo);
        dest.writeString(this.companyMark);
        dest.writeString(this.companyName);
        dest.writeString(this.businessPolicyNo);
        dest.writeString(this.trafficPolicyNo);
        dest.writeString(this.bname);
        dest.writeString(this.bphone);
        dest.writeString(this.bidentifyNumber);
        dest.writeString(this.bprovince);
        dest.writeString(this.bcity);
        dest.writeString(this.barea);
        dest.writeString(this.baddress);
        dest.writeString(this.dprovince);
        dest.writeString(this.dcity);
        dest.writeString(this.pname);
        dest.writeString(this.pphone);
        dest.writeString(this.province);
        dest.writeString(this.pcity);
        dest.writeString(this.parea);
        dest.writeString(this.paddress);
        dest.writeString(this.tname);
        dest.writeString(this.tphone);
        dest.writeString(this.tidentifyNumber);
        dest.writeString(this.licenseNo);
        dest.writeString(this.modelName);
        dest.writeString(this.engineNo);
        dest.writeString(this.frameNo);
        dest.writeString(this.singeinDate);
        dest.writeString(this.isVtrafficInsurance);
        dest.writeDouble(this.vbusinessPremium);
        dest.writeDouble(this.vtrafficPremium);
        dest.writeDouble(this.vehicleVesselTax);
        dest.writeDouble(this.premium);
        dest.writeString(this.vtrafficInsuranceDateEx);
        dest.writeString(this.vbusinessInsuranceDateEx);
        dest.writeString(this.ostate);
        // A null list is written as a length of -1, and createTypedArrayList turns that back into
        // null rather than an empty list.
        dest.writeTypedList(programs);
    }

    /**
     * Used by json2OrderInfo, which then fills the fields through setters. Until a field is set,
     * references stay null and numbers stay 0.
     */
    public OrderInfo() {
    }

    /**
     * Must mirror writeToParcel read for read. If one String read were skipped, every later string
     * would land one field early, and the next read, a double, would consume string bytes as a
     * number.
     */
    protected OrderInfo(Parcel in) {
        this.id = in.readLong();
        this.cdateEx = in.readString();
        this.udate = in.readString();
        this.combinationProposalNo = in.readString();
        this.companyMark = in.readString();
        this.companyName = in.readString();
        this.businessPolicyNo = in.readString();
        this.trafficPolicyNo = in.readString();
        this.bname = in.readString();
        this.bphone = in.readString();
        this.bidentifyNumber = in.readString();
        this.bprovince = in.readString();
        this.bcity = in.readString();
        this.barea = in.readString();
        this.baddress = in.readString();
        this.dprovince = in.readString();
        this.dcity = in.readString();
        this.pname = in.readString();
        this.pphone = in.readString();
        this.province = in.readString();
        this.pcity = in.readString();
        this.parea = in.readString();
        this.paddress = in.readString();
        this.tname = in.readString();
        this.tphone = in.readString();
        this.tidentifyNumber = in.readString();
        this.licenseNo = in.readString();
        this.modelName = in.readString();
        this.engineNo = in.readString();
        this.frameNo = in.readString();
        this.singeinDate = in.readString();
        this.isVtrafficInsurance = in.readString();
        // The four doubles come between the String blocks. Moving them relative to the strings
        // changes the byte layout, not just which field gets which value.
        this.vbusinessPremium = in.readDouble();
        this.vtrafficPremium = in.readDouble();
        this.vehicleVesselTax = in.readDouble();
        this.premium = in.readDouble();
        this.vtrafficInsuranceDateEx = in.readString();
        this.vbusinessInsuranceDateEx = in.readString();
        this.ostate = in.readString();
        // Uses Program.CREATOR to rebuild each element. It yields null when the writer recorded a
        // null list.
        this.programs = in.createTypedArrayList(Program.CREATOR);
    }

    /**
     * Android looks up this static field by name to unparcel OrderInfo. createFromParcel delegates
     * to the protected constructor so the read order is kept in one place.
     */
    public static final Parcelable.Creator<OrderInfo> CREATOR = new Parcelable.Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel source) {
            return new OrderInfo(source);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            // Allocates an array of nulls for Parcel to fill; no OrderInfo objects are created
            // here.
            return new OrderInfo[size];
        }
    };
}
