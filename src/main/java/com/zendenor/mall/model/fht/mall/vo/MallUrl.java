/*
 * Maps a link type to a URL with a timestamp and a redirect value, stored as a Realm object and
 * also passable through a Parcel. The four fields are written and read in the same fixed order:
 * type, url, datetime, dbredirect.
 */
package com.zendenor.mall.model.fht.mall.vo;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MallUrl extends RealmObject implements Parcelable {
    /**
     * Primary key, so Realm keeps at most one stored MallUrl for each type value.
     */
    @PrimaryKey
    private  String type;
    private String url;
    private String datetime;
    private String dbredirect;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getDbredirect() {
        return dbredirect;
    }

    public void setDbredirect(String dbredirect) {
        this.dbredirect = dbredirect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay the same as the read order in the Parcel constructor below.
        dest.writeString(this.type);
        dest.writeString(this.url);
        dest.writeString(this.datetime);
        dest.writeString(this.dbredirect);
    }

    public MallUrl() {
    }

    /**
     * An object built from a Parcel is a new, unmanaged instance; it is not linked to any stored
     * Realm row until it is saved.
     */
    protected MallUrl(Parcel in) {
        this.type = in.readString();
        this.url = in.readString();
        this.datetime = in.readString();
        this.dbredirect = in.readString();
    }

    public static final Parcelable.Creator<MallUrl> CREATOR = new Parcelable.Creator<MallUrl>() {
        @Override
        public MallUrl createFromParcel(Parcel source) {
            return new MallUrl(source);
        }

        @Override
        public MallUrl[] newArray(int size) {
            return new MallUrl[size];
        }
    };
}
