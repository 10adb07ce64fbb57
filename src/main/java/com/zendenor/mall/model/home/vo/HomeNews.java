/*
 * Carries one home-page news entry, with its image location, title, link, summary, creation time
 * and type id, and can be passed through an Android Parcel. HomeNewsAdapter shows its image URL
 * and summary in a row and opens its news URL when the row is tapped.
 */
package com.zendenor.mall.model.home.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

/**
 * 首页新闻信息类
 */
public class HomeNews extends BaseVO {

    private String createTime;
    private String imgName;
    private String imgPath;
    private String imgUrl;
    private String newsTitle;
    private String newsUrl;
    private String summary;
    private int    typeId;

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

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public int describeContents() {
        // 0 declares no file descriptors among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor, seven strings followed
        // by the int typeId; the two must change together or values are read into the wrong
        // fields.
        dest.writeString(this.createTime);
        dest.writeString(this.imgName);
        dest.writeString(this.imgPath);
        dest.writeString(this.imgUrl);
        dest.writeString(this.newsTitle);
        dest.writeString(this.newsUrl);
        dest.writeString(this.summary);
        dest.writeInt(this.typeId);
    }

    /**
     * A new instance has every string field null and typeId 0 until the setters fill them.
     */
    public HomeNews() {
    }

    /**
     * Strings written as null come back as null.
     */
    protected HomeNews(Parcel in) {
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
     * Lets Android rebuild HomeNews objects and arrays from a Parcel, delegating to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<HomeNews> CREATOR = new Parcelable.Creator<HomeNews>() {
        @Override
        public HomeNews createFromParcel(Parcel source) {
            return new HomeNews(source);
        }

        @Override
        public HomeNews[] newArray(int size) {
            return new HomeNews[size];
        }
    };
}
