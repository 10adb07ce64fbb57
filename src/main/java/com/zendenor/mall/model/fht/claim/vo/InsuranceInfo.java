/*
 * Holds one insurer's claim and rescue details as set by a caller. These are display text such as
 * name, phone, address, area and description, plus ids, request fields, a deletion flag and
 * timestamps. Each setter stores its argument as is; the class validates and converts nothing.
 */
package com.zendenor.mall.model.fht.claim.vo;

/**
 * 保险公司理赔/救援信息：公司名称、电话、地址、所在地区等。
 */
public class InsuranceInfo {
    /**
     * A primitive int, so an unset record has id 0.
     */
    private int id;
    /**
     * The getter and setter repeat this spelling, so callers must use getInsurenceName and
     * setInsurenceName exactly.
     */
    private String insurenceName;//保险公司名称
    private String phone;//电话
    private String address;//保险公司地址
    /**
     * The area is kept as an id string plus a display name, and setting one does not update the
     * other.
     */
    private String areaId;
    private String areaName;//所在地区
    private String describe;//描述
    private String appCode;
    private String securityNum;
    private String systemSign;
    private String random;
    private String oldRandom;
    private String oldToken;
    /**
     * A primitive boolean, so an unset record reads as not deleted.
     */
    private boolean del;
    /**
     * Both timestamps stay as the text given; nothing here parses or compares them.
     */
    private String createTime;
    private String updateTime;

    public InsuranceInfo() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInsurenceName() {
        return insurenceName;
    }

    public void setInsurenceName(String insurenceName) {
        this.insurenceName = insurenceName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setSecurityNum(String securityNum) {
        this.securityNum = securityNum;
    }

    public void setSystemSign(String systemSign) {
        this.systemSign = systemSign;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public void setOldRandom(String oldRandom) {
        this.oldRandom = oldRandom;
    }

    public void setOldToken(String oldToken) {
        this.oldToken = oldToken;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
