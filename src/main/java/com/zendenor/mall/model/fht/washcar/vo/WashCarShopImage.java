/*
 * Holds one shop image as a Parcelable data object that is filled through setters; imgUrl is the
 * only field with a getter. writeToParcel and the Parcel constructor move its nine fields in one
 * fixed order, and WashCarShop relies on that order when it parcels its cover image and image
 * list.
 */
package com.zendenor.mall.model.fht.washcar.vo;

import android.os.Parcel;

import com.zendenor.mall.base.vo.BaseVO;

/**
 * 洗车店图片。imgUrl is the full address: the parser prefixes the image host to the server value.
 */
public class WashCarShopImage extends BaseVO {
    private int id;
    private boolean cover;//是否封面
    private String imageType;
    private String imgName;
    private String imgPath;
    private String imgUrl;//图片地址
    private String random;
    private boolean del;
    private String createTime;

    /**
     * Fields stay at 0, false and null until the setters run.
     */
    public WashCarShopImage() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCover(boolean cover) {
        this.cover = cover;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        // Both booleans go out as one byte each, 1 for true, and come back as true for any
        // non-zero byte.
        dest.writeByte(this.cover ? (byte) 1 : (byte) 0);
        dest.writeString(this.imageType);
        dest.writeString(this.imgName);
        dest.writeString(this.imgPath);
        dest.writeString(this.imgUrl);
        dest.writeString(this.random);
        dest.writeByte(this.del ? (byte) 1 : (byte) 0);
        dest.writeString(this.createTime);
    }

    /**
     * The read order must match writeToParcel field for field.
     */
    protected WashCarShopImage(Parcel in) {
        this.id = in.readInt();
        this.cover = in.readByte() != 0;
        this.imageType = in.readString();
        this.imgName = in.readString();
        this.imgPath = in.readString();
        this.imgUrl = in.readString();
        this.random = in.readString();
        this.del = in.readByte() != 0;
        this.createTime = in.readString();
    }

    /**
     * readParcelable and WashCarShop's createTypedArrayList both rebuild images through this
     * field.
     */
    public static final Creator<WashCarShopImage> CREATOR = new Creator<WashCarShopImage>() {
        @Override
        public WashCarShopImage createFromParcel(Parcel source) {
            return new WashCarShopImage(source);
        }

        @Override
        public WashCarShopImage[] newArray(int size) {
            return new WashCarShopImage[size];
        }
    };
}
