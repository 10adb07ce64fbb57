/*
 * Holds one insurance company: a mark, a display name and a logo path, with plain getters and
 * setters. It implements Parcelable so it can travel in Bundles and in OpenCompanyEvent.
 * writeToParcel and the Parcel constructor must keep the same order: mark, name, logo.
 */
package com.zendenor.mall.model.insurance.opencompany.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

public class OpenCompany extends BaseVO{
    private String companyMark;
    private String companyName;
    private String logo;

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.companyMark);
        dest.writeString(this.companyName);
        dest.writeString(this.logo);
    }

    /**
     * Leaves all three fields null until the setters run.
     */
    public OpenCompany() {
    }

    protected OpenCompany(Parcel in) {
        this.companyMark = in.readString();
        this.companyName = in.readString();
        this.logo = in.readString();
    }

    @Override
    public int describeContents() {
        // The object holds no file descriptors, so no content flags are reported.
        return 0;
    }

    /**
     * Android rebuilds parcelled instances through this static CREATOR; it hands each parcel to
     * the protected constructor.
     */
    public static final Parcelable.Creator<OpenCompany> CREATOR = new Parcelable.Creator<OpenCompany>() {
        @Override
        public OpenCompany createFromParcel(Parcel source) {
            return new OpenCompany(source);
        }

        @Override
        public OpenCompany[] newArray(int size) {
            return new OpenCompany[size];
        }
    };
}
