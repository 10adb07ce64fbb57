/*
 * Realm-stored record of one saved login, keyed by user name, holding credentials, login type and
 * login time as strings, plus four boolean option flags that start as true. The class can also
 * pass between Android components as a Parcelable. writeToParcel writes the four strings and then
 * the four flags as bytes. The Parcel constructor, reached through CREATOR, reads them back in the
 * same order.
 */
package com.zendenor.mall.model.bdonline.login.vo;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class LoginHistory extends RealmObject implements Parcelable {
    /**
     * Primary key, so Realm holds at most one history row for each user name.
     */
    @PrimaryKey
    private String userName;
    private String passWord;
    private String loginType;
    private String loginTime;

    private boolean isNavigationSpeaking;
    private boolean isBindingAlarm;
    private boolean isAlarmSnack;
    private boolean isRememberPassword;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public boolean isNavigationSpeaking() {
        return isNavigationSpeaking;
    }

    public void setNavigationSpeaking(boolean navigationSpeaking) {
        isNavigationSpeaking = navigationSpeaking;
    }

    public boolean isBindingAlarm() {
        return isBindingAlarm;
    }

    public void setBindingAlarm(boolean bindingAlarm) {
        isBindingAlarm = bindingAlarm;
    }

    public boolean isAlarmSnack() {
        return isAlarmSnack;
    }

    public void setAlarmSnack(boolean alarmSnack) {
        isAlarmSnack = alarmSnack;
    }

    public boolean isRememberPassword() {
        return isRememberPassword;
    }

    public void setRememberPassword(boolean rememberPassword) {
        isRememberPassword = rememberPassword;
    }

    /**
     * Realm needs this public no-argument constructor to create instances. Every flag starts true,
     * so a new record has all four options on until a setter changes them.
     */
    public LoginHistory() {
        super();
        isNavigationSpeaking = true;
        isBindingAlarm = true;
        isAlarmSnack = true;
        isRememberPassword = true;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing one side without
     * the other shifts every later field. The true defaults set first are then overwritten by the
     * bytes read from the parcel.
     */
    protected LoginHistory(Parcel in) {
        super();
        isNavigationSpeaking = true;
        isBindingAlarm = true;
        isAlarmSnack = true;
        isRememberPassword = true;
        userName = in.readString();
        passWord = in.readString();
        loginType = in.readString();
        loginTime = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel writes for
        // each flag.
        isNavigationSpeaking = in.readByte() != 0;
        isBindingAlarm = in.readByte() != 0;
        isAlarmSnack = in.readByte() != 0;
        isRememberPassword = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(passWord);
        dest.writeString(loginType);
        dest.writeString(loginTime);
        dest.writeByte(isNavigationSpeaking ? (byte) 1 : (byte) 0);
        dest.writeByte(isBindingAlarm ? (byte) 1 : (byte) 0);
        dest.writeByte(isAlarmSnack ? (byte) 1 : (byte) 0);
        dest.writeByte(isRememberPassword ? (byte) 1 : (byte) 0);
    }

    /**
     * Android uses this creator to rebuild single instances and arrays of this class from a
     * Parcel.
     */
    public static final Creator<LoginHistory> CREATOR = new Creator<LoginHistory>() {
        @Override
        public LoginHistory createFromParcel(Parcel in) {
            return new LoginHistory(in);
        }

        @Override
        public LoginHistory[] newArray(int size) {
            return new LoginHistory[size];
        }
    };
}
