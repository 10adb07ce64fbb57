/*
 * Holds one province's vehicle lookup settings, which Realm persists under the lsPrefix primary
 * key and which travel between Android components as a Parcelable. Public getters and setters
 * delegate to the realmGet$ and realmSet$ methods. On an unmanaged object these read and write the
 * plain fields, and a Realm proxy can override them for a managed one. writeToParcel emits the int
 * provinceId first and then five strings, and the Parcel constructor reads them back in that same
 * order.
 */
package com.zendenor.mall.model.fht.violation.vo;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.ViolationProvinceRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class ViolationProvince extends RealmObject implements Parcelable, ViolationProvinceRealmProxyInterface {
    private String province;
    private String carOrg;
    /**
     * lsPrefix, not province or provinceId, is the primary key, so no two stored provinces may
     * share a prefix; ViolationCar also carries an lsPrefix string.
     */
    @PrimaryKey
    private String lsPrefix;
    /**
     * A primitive int, so an instance that was never set holds 0 rather than null, and it travels
     * through the Parcel with writeInt and readInt instead of the string calls.
     */
    private int provinceId;
    private String engineNo;
    private String frameNo;

    public String getProvince() {
        return realmGet$province();
    }

    public void setProvince(String province) {
        realmSet$province(province);
    }

    public String getCarOrg() {
        return realmGet$carOrg();
    }

    public void setCarOrg(String carOrg) {
        realmSet$carOrg(carOrg);
    }

    public String getLsPrefix() {
        return realmGet$lsPrefix();
    }

    public void setLsPrefix(String lsPrefix) {
        realmSet$lsPrefix(lsPrefix);
    }

    public int getProvinceId() {
        return realmGet$provinceId();
    }

    public void setProvinceId(int provinceId) {
        realmSet$provinceId(provinceId);
    }

    public String getEngineNo() {
        return realmGet$engineNo();
    }

    public void setEngineNo(String engineNo) {
        realmSet$engineNo(engineNo);
    }

    public String getFrameNo() {
        return realmGet$frameNo();
    }

    public void setFrameNo(String frameNo) {
        realmSet$frameNo(frameNo);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order (provinceId, province, lsPrefix, carOrg, engineNo, frameNo) differs from the
        // field declaration order, and the Parcel constructor must keep this exact sequence;
        // reading a string where the int was written would shift every following value.
        dest.writeInt(this.realmGet$provinceId());
        dest.writeString(this.realmGet$province());
        dest.writeString(this.realmGet$lsPrefix());
        dest.writeString(this.realmGet$carOrg());
        dest.writeString(this.realmGet$engineNo());
        dest.writeString(this.realmGet$frameNo());
    }

    public ViolationProvince() {
        // Object-context injection happens only for Realm proxy subclasses; a plain instance stays
        // unmanaged.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    protected ViolationProvince(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Reads the int first, mirroring writeToParcel, then the five strings in their written
        // order.
        this.realmSet$provinceId(in.readInt());
        this.realmSet$province(in.readString());
        this.realmSet$lsPrefix(in.readString());
        this.realmSet$carOrg(in.readString());
        this.realmSet$engineNo(in.readString());
        this.realmSet$frameNo(in.readString());
    }

    public static final Creator<ViolationProvince> CREATOR = new Creator<ViolationProvince>() {
        @Override
        public ViolationProvince createFromParcel(Parcel source) {
            return new ViolationProvince(source);
        }

        @Override
        public ViolationProvince[] newArray(int size) {
            return new ViolationProvince[size];
        }
    };

    @Override
    public String realmGet$carOrg() {
        return this.carOrg;
    }

    @Override
    public String realmGet$engineNo() {
        return this.engineNo;
    }

    @Override
    public String realmGet$frameNo() {
        return this.frameNo;
    }

    @Override
    public String realmGet$lsPrefix() {
        return this.lsPrefix;
    }

    @Override
    public String realmGet$province() {
        return this.province;
    }

    @Override
    public int realmGet$provinceId() {
        return this.provinceId;
    }

    @Override
    public void realmSet$carOrg(String carOrg) {
        this.carOrg = carOrg;
    }

    @Override
    public void realmSet$engineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    @Override
    public void realmSet$frameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    @Override
    public void realmSet$lsPrefix(String lsPrefix) {
        this.lsPrefix = lsPrefix;
    }

    @Override
    public void realmSet$province(String province) {
        this.province = province;
    }

    @Override
    public void realmSet$provinceId(int provinceId) {
        this.provinceId = provinceId;
    }
}
