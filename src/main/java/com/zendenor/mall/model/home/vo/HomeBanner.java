/*
 * Carries one home-page banner entry, holding its image location, news title, link, summary,
 * creation time and type id, and can be passed through an Android Parcel. HomeBannerAdapter reads
 * the image URL to draw a page and the news URL to open on tap.
 */
package com.zendenor.mall.model.home.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

public class HomeBanner extends BaseVO {

    private String createTime;
    private String imgName;
    private String imgPath;
    private String imgUrl;
    private String newsTitle;
    private String newsUrl;
    private String summary;
    private int typeId;

    /**
     * Sets only the image URL; every other string stays null and typeId stays 0.
     */
    public HomeBanner(String img) {
        imgUrl=img;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImgName() {
        return imgName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public String getSummary() {
        return summary;
    }

    @Override
    public int describeContents() {
        // 0 declares no file descriptors among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back in the same
        // order; adding, removing or reordering a field must change both, or values land in the
        // wrong fields.
        dest.writeString(this.createTime);
        dest.writeString(this.imgName);
        dest.writeString(this.imgPath);
        dest.writeString(this.imgUrl);
        dest.writeString(this.newsTitle);
        dest.writeString(this.newsUrl);
        dest.writeString(this.summary);
        dest.writeInt(this.typeId);
    }

    public HomeBanner() {
    }

    /**
     * Reads in exactly the order writeToParcel uses: seven strings, then the int typeId.
     */
    protected HomeBanner(Parcel in) {
        this.createTime = in.readString();
        this.imgName = in.readString();
        this.imgPath = in.readString();
        this.imgUrl = in.readString();
        this.newsTitle = in.readString();
        this.newsUrl = in.readString();
        this.summary = in.readString();
        this.typeId = in.readInt();
    }

    /**
     * Lets Android rebuild HomeBanner objects and arrays from a Parcel, delegating to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<HomeBanner> CREATOR = new Parcelable.Creator<HomeBanner>() {
        @Override
        public HomeBanner createFromParcel(Parcel source) {
            return new HomeBanner(source);
        }

        @Override
        public HomeBanner[] newArray(int size) {
            return new HomeBanner[size];
        }
    };
}
