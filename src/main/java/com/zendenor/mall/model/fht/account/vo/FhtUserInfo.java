/*
 * Holds one user account record as mutable fields with plain accessors, sends it between Android
 * components through a Parcel, and builds a one-line text form for logs. writeToParcel and the
 * Parcel constructor are a matched pair: the first writes the 45 fields in a fixed order and the
 * second reads them back in exactly that order, with CREATOR as the framework's way into the
 * second. toString prints every field but hides four values. No method validates input, so
 * whatever a setter or a parcel supplies is stored unchanged.
 */
package com.zendenor.mall.model.fht.account.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

public class FhtUserInfo extends BaseVO {
    /**
     * All fields except id, loginFailureCount and version are Strings, including age, birthday and
     * score. Their values are stored as given text with no parsing, and any field that is never
     * set stays null.
     */
    private String address;
    private String age;
    private String answer;
    private String birthday;
    private String checked;
    private String city;
    private String deptCode;
    private String deptName;
    private String email;
    private String emailValid;
    private String gaCode;
    private String homePhone;
    /**
     * An int that defaults to 0, so an instance whose id was never set reports 0 rather than null.
     */
    private int id;
    private String identifyNumber;
    private String identifyType;
    private String insertTimeForHis;
    private String isLocal;
    private String isLocked;
    private String isSystem;
    private String lastIp;
    private String lastLoginFailed;
    private String lastTime;
    private String lockedDate;
    /**
     * An int like id, so an instance built with the no-arg constructor starts at 0.
     */
    private int loginFailureCount;
    private String msn;
    private String officePhone;
    private String operateTimeForHis;
    private String operators;
    /**
     * Stored and parcelled as given. Only toString hides this value, and getPassword returns it
     * unchanged.
     */
    private String password;
    private String passwordExpireDate;
    private String passwordSetDate;
    private String postCode;
    private String province;
    private String qq;
    private String question;
    private String regTime;
    private String salt;
    private String score;
    private String secondValidate;
    private String sex;
    private String token;
    private String userCode;
    private String userName;
    private String validStatus;
    /**
     * The third and last int field, and the last value written to the parcel.
     */
    private int version;

    /**
     * Each getter and setter below reads or writes its field directly with no checks. A setter
     * accepts null or any text, and the matching getter returns that same reference.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmailValid() {
        return emailValid;
    }

    public void setEmailValid(String emailValid) {
        this.emailValid = emailValid;
    }

    public String getGaCode() {
        return gaCode;
    }

    public void setGaCode(String gaCode) {
        this.gaCode = gaCode;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    /**
     * Returns 0 for an instance whose id was never set and that did not come from a parcel holding
     * one.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdentifyNumber() {
        return identifyNumber;
    }

    public void setIdentifyNumber(String identifyNumber) {
        this.identifyNumber = identifyNumber;
    }

    public String getIdentifyType() {
        return identifyType;
    }

    public void setIdentifyType(String identifyType) {
        this.identifyType = identifyType;
    }

    public String getInsertTimeForHis() {
        return insertTimeForHis;
    }

    public void setInsertTimeForHis(String insertTimeForHis) {
        this.insertTimeForHis = insertTimeForHis;
    }

    public String getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(String isLocal) {
        this.isLocal = isLocal;
    }

    public String getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(String isLocked) {
        this.isLocked = isLocked;
    }

    public String getIsSystem() {
        return isSystem;
    }

    public void setIsSystem(String isSystem) {
        this.isSystem = isSystem;
    }

    public String getLastIp() {
        return lastIp;
    }

    public void setLastIp(String lastIp) {
        this.lastIp = lastIp;
    }

    public String getLastLoginFailed() {
        return lastLoginFailed;
    }

    public void setLastLoginFailed(String lastLoginFailed) {
        this.lastLoginFailed = lastLoginFailed;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getLockedDate() {
        return lockedDate;
    }

    public void setLockedDate(String lockedDate) {
        this.lockedDate = lockedDate;
    }

    /**
     * Returns the stored count unchanged. The class never increments it, so any change comes from
     * a setter or a parcel.
     */
    public int getLoginFailureCount() {
        return loginFailureCount;
    }

    public void setLoginFailureCount(int loginFailureCount) {
        this.loginFailureCount = loginFailureCount;
    }

    public String getMsn() {
        return msn;
    }

    public void setMsn(String msn) {
        this.msn = msn;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public String getOperateTimeForHis() {
        return operateTimeForHis;
    }

    public void setOperateTimeForHis(String operateTimeForHis) {
        this.operateTimeForHis = operateTimeForHis;
    }

    public String getOperators() {
        return operators;
    }

    public void setOperators(String operators) {
        this.operators = operators;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPasswordExpireDate() {
        return passwordExpireDate;
    }

    public void setPasswordExpireDate(String passwordExpireDate) {
        this.passwordExpireDate = passwordExpireDate;
    }

    public String getPasswordSetDate() {
        return passwordSetDate;
    }

    public void setPasswordSetDate(String passwordSetDate) {
        this.passwordSetDate = passwordSetDate;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSecondValidate() {
        return secondValidate;
    }

    public void setSecondValidate(String secondValidate) {
        this.secondValidate = secondValidate;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(String validStatus) {
        this.validStatus = validStatus;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }


    /**
     * Writes the 42 strings and 3 ints in declaration order. A Parcel has no field names, only
     * positions, so this sequence and its value types must match the Parcel constructor step for
     * step. For example, swapping the writes of id and identifyNumber would make readInt in the
     * constructor consume string bytes. Only this class's fields are written, there is no super
     * call, and flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString in the constructor returns null for it, so
        // unset fields survive the round trip as null.
        dest.writeString(this.address);
        dest.writeString(this.age);
        dest.writeString(this.answer);
        dest.writeString(this.birthday);
        dest.writeString(this.checked);
        dest.writeString(this.city);
        dest.writeString(this.deptCode);
        dest.writeString(this.deptName);
        dest.writeString(this.email);
        dest.writeString(this.emailValid);
        dest.writeString(this.gaCode);
        dest.writeString(this.homePhone);
        // The 13th value is an int, and the constructor reads it at that same 13th position with
        // readInt.
        dest.writeInt(this.id);
        dest.writeString(this.identifyNumber);
        dest.writeString(this.identifyType);
        dest.writeString(this.insertTimeForHis);
        dest.writeString(this.isLocal);
        dest.writeString(this.isLocked);
        dest.writeString(this.isSystem);
        dest.writeString(this.lastIp);
        dest.writeString(this.lastLoginFailed);
        dest.writeString(this.lastTime);
        dest.writeString(this.lockedDate);
        // The 24th value, again an int; it must stay aligned with the readInt for
        // loginFailureCount.
        dest.writeInt(this.loginFailureCount);
        dest.writeString(this.msn);
        dest.writeString(this.officePhone);
        dest.writeString(this.operateTimeForHis);
        dest.writeString(this.operators);
        dest.writeString(this.password);
        dest.writeString(this.passwordExpireDate);
        dest.writeString(this.passwordSetDate);
        dest.writeString(this.postCode);
        dest.writeString(this.province);
        dest.writeString(this.qq);
        dest.writeString(this.question);
        dest.writeString(this.regTime);
        dest.writeString(this.salt);
        dest.writeString(this.score);
        dest.writeString(this.secondValidate);
        dest.writeString(this.sex);
        dest.writeString(this.token);
        dest.writeString(this.userCode);
        dest.writeString(this.userName);
        dest.writeString(this.validStatus);
        dest.writeInt(this.version);
    }

    /**
     * Leaves every String null and every int 0, for callers that fill the object through setters.
     */
    public FhtUserInfo() {
    }

    /**
     * Reached through CREATOR. It reads the values in the same order and with the same types as
     * writeToParcel writes them. Adding a field means inserting both a write and a read at the
     * same position, or every later field shifts.
     */
    protected FhtUserInfo(Parcel in) {
        this.address = in.readString();
        this.age = in.readString();
        this.answer = in.readString();
        this.birthday = in.readString();
        this.checked = in.readString();
        this.city = in.readString();
        this.deptCode = in.readString();
        this.deptName = in.readString();
        this.email = in.readString();
        this.emailValid = in.readString();
        this.gaCode = in.readString();
        this.homePhone = in.readString();
        this.id = in.readInt();
        this.identifyNumber = in.readString();
        this.identifyType = in.readString();
        this.insertTimeForHis = in.readString();
        this.isLocal = in.readString();
        this.isLocked = in.readString();
        this.isSystem = in.readString();
        this.lastIp = in.readString();
        this.lastLoginFailed = in.readString();
        this.lastTime = in.readString();
        this.lockedDate = in.readString();
        this.loginFailureCount = in.readInt();
        this.msn = in.readString();
        this.officePhone = in.readString();
        this.operateTimeForHis = in.readString();
        this.operators = in.readString();
        this.password = in.readString();
        this.passwordExpireDate = in.readString();
        this.passwordSetDate = in.readString();
        this.postCode = in.readString();
        this.province = in.readString();
        this.qq = in.readString();
        this.question = in.readString();
        this.regTime = in.readString();
        this.salt = in.readString();
        this.score = in.readString();
        this.secondValidate = in.readString();
        this.sex = in.readString();
        this.token = in.readString();
        this.userCode = in.readString();
        this.userName = in.readString();
        this.validStatus = in.readString();
        // The final read. If the writer and reader disagree on the field count, this is where the
        // stream runs out or leftover data remains.
        this.version = in.readInt();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a Parcel,
     * so the name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<FhtUserInfo> CREATOR = new Parcelable.Creator<FhtUserInfo>() {
        @Override
        public FhtUserInfo createFromParcel(Parcel source) {
            return new FhtUserInfo(source);
        }

        @Override
        public FhtUserInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null. The framework fills it
            // in later.
            return new FhtUserInfo[size];
        }
    };

    /**
     * Prints every field, but masks the values of password, salt, token and answer so the result
     * carries no credentials wherever it is logged.
     */
    @Override
    public String toString() {
        // Labels are spelled out one by one, and the string is built only from the label and value
        // pairs, in declaration order. The entry labelled mobilePhone prints userCode, so
        // userCode's value appears twice. A null field prints as the text null through string
        // concatenation, each entry including version ends with " , ", and the four masked fields
        // print *** whether or not they are set.
        return "address:" + address + " , "
                + "age:" + age + " , "
                + "answer:" + "***" + " , "
                + "birthday:" + birthday + " , "
                + "checked:" + checked + " , "
                + "city:" + city + " , "
                + "deptCode:" + deptCode + " , "
                + "deptName:" + deptName + " , "
                + "email:" + email + " , "
                + "emailValid:" + emailValid + " , "
                + "gaCode:" + gaCode + " , "
                + "homePhone:" + homePhone + " , "
                + "id:" + id + " , "
                + "identifyNumber:" + identifyNumber + " , "
                + "identifyType:" + identifyType + " , "
                + "insertTimeForHis:" + insertTimeForHis + " , "
                + "isLocal:" + isLocal + " , "
                + "isLocked:" + isLocked + " , "
                + "isSystem:" + isSystem + " , "
                + "lastIp:" + lastIp + " , "
                + "lastLoginFailed:" + lastLoginFailed + " , "
                + "lastTime:" + lastTime + " , "
                + "lockedDate:" + lockedDate + " , "
                + "loginFailureCount:" + loginFailureCount + " , "
                + "mobilePhone:" + userCode + " , "
                + "msn:" + msn + " , "
                + "officePhone:" + officePhone + " , "
                + "operateTimeForHis:" + operateTimeForHis + " , "
                + "operators:" + operators + " , "
                + "password:" + "***" + " , "
                + "passwordExpireDate:" + passwordExpireDate + " , "
                + "passwordSetDate:" + passwordSetDate + " , "
                + "postCode:" + postCode + " , "
                + "province:" + province + " , "
                + "qq:" + qq + " , "
                + "question:" + question + " , "
                + "regTime:" + regTime + " , "
                + "salt:" + "***" + " , "
                + "score:" + score + " , "
                + "secondValidate:" + secondValidate + " , "
                + "sex:" + sex + " , "
                + "token:" + "***" + " , "
                + "userCode:" + userCode + " , "
                + "userName:" + userName + " , "
                + "validStatus:" + validStatus + " , "
                + "version:" + version + " , "
                ;
    }

    /**
     * Returns 0 because the flattened form holds only strings and ints and none of the special
     * objects this bitmask signals, such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
