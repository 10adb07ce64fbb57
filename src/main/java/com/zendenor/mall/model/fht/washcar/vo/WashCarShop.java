/*
 * Holds one car-wash shop as a Parcelable data object, including its cover image and its image
 * list, so a whole shop can be handed to another screen. writeToParcel and the Parcel constructor
 * move twenty-two fields in one fixed order. The nested images are written with WashCarShopImage's
 * own parcel code and rebuilt through its CREATOR, so that class's field order is also part of
 * this one's format.
 */
package com.zendenor.mall.model.fht.washcar.vo;

import android.os.Parcel;

import com.zendenor.mall.base.vo.BaseVO;

import java.util.List;

/**
 * 洗车店：名称、类型、地址、营业时间、评分、距离、坐标和图片。
 * Latitude and longitude are kept as the strings received.
 */
public class WashCarShop extends BaseVO {
    private String shopName;//店名
    /**
     * A Long wrapper, so it can be null; the parcel code keeps that null through writeValue and
     * readValue.
     */
    private Long shopTypeId;//店铺类型ID
    private String shopTypeName;//店铺类型
    private String phone;//电话
    private String address;//地址
    private String areaId;
    private String areaName;//所在地区
    private String businessHours;//营业时间
    private String describe;//描述
    private String score;//评分
    /**
     * Also a nullable Long, parcelled the same way as shopTypeId; distanceDescribe is a separate
     * string and is not derived from this value here.
     */
    private Long distance;//距离
    private String distanceDescribe;//距离描述
    private String latitude;//纬度
    private String longitude;//经度
    private boolean patronage;
    private int patronageCount;
    private int serviceCount;//服务次数
    private boolean del;
    private String createTime;
    private String updateTime;
    /**
     * May be null. It is written with writeParcelable, which stores the class name before the
     * fields, so the reader needs WashCarShopImage's class loader.
     */
    private WashCarShopImage coverImage;//封面图片
    /**
     * May be null or empty; both come through the parcel round trip as they were.
     */
    private List<WashCarShopImage> images;//图片列表

    public WashCarShop() {
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopTypeId(Long shopTypeId) {
        this.shopTypeId = shopTypeId;
    }

    public String getShopTypeName() {
        return shopTypeName;
    }

    public void setShopTypeName(String shopTypeName) {
        this.shopTypeName = shopTypeName;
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

    public String getBusinessHours() {
        return businessHours;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setDistance(Long distance) {
        this.distance = distance;
    }

    public String getDistanceDescribe() {
        return distanceDescribe;
    }

    public void setDistanceDescribe(String distanceDescribe) {
        this.distanceDescribe = distanceDescribe;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPatronage(boolean patronage) {
        this.patronage = patronage;
    }

    public void setPatronageCount(int patronageCount) {
        this.patronageCount = patronageCount;
    }

    public void setServiceCount(int serviceCount) {
        this.serviceCount = serviceCount;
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

    public WashCarShopImage getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(WashCarShopImage coverImage) {
        this.coverImage = coverImage;
    }

    public List<WashCarShopImage> getImages() {
        return images;
    }

    public void setImages(List<WashCarShopImage> images) {
        this.images = images;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field here or in the image class is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shopName);
        // writeValue writes a type tag before the value, so a null Long goes out as a null tag and
        // reads back as null instead of failing on unboxing. Switching to writeLong would need a
        // primitive field and a matching readLong.
        dest.writeValue(this.shopTypeId);
        dest.writeString(this.shopTypeName);
        dest.writeString(this.phone);
        dest.writeString(this.address);
        dest.writeString(this.areaId);
        dest.writeString(this.areaName);
        dest.writeString(this.businessHours);
        dest.writeString(this.describe);
        dest.writeString(this.score);
        dest.writeValue(this.distance);
        dest.writeString(this.distanceDescribe);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeByte(this.patronage ? (byte) 1 : (byte) 0);
        dest.writeInt(this.patronageCount);
        dest.writeInt(this.serviceCount);
        dest.writeByte(this.del ? (byte) 1 : (byte) 0);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeParcelable(this.coverImage, flags);
        // writeTypedList writes the element count, or -1 for a null list, and then each image
        // through that image's writeToParcel.
        dest.writeTypedList(this.images);
    }

    /**
     * The read order must match writeToParcel field for field.
     */
    protected WashCarShop(Parcel in) {
        this.shopName = in.readString();
        // readValue needs a class loader to resolve the tag; the cast holds because writeValue was
        // given a Long or null.
        this.shopTypeId = (Long) in.readValue(Long.class.getClassLoader());
        this.shopTypeName = in.readString();
        this.phone = in.readString();
        this.address = in.readString();
        this.areaId = in.readString();
        this.areaName = in.readString();
        this.businessHours = in.readString();
        this.describe = in.readString();
        this.score = in.readString();
        this.distance = (Long) in.readValue(Long.class.getClassLoader());
        this.distanceDescribe = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.patronage = in.readByte() != 0;
        this.patronageCount = in.readInt();
        this.serviceCount = in.readInt();
        this.del = in.readByte() != 0;
        this.createTime = in.readString();
        this.updateTime = in.readString();
        // readParcelable returns null when null was written.
        this.coverImage = in.readParcelable(WashCarShopImage.class.getClassLoader());
        // createTypedArrayList returns null for a count of -1, and otherwise an ArrayList built
        // through WashCarShopImage.CREATOR with one element per written image.
        this.images = in.createTypedArrayList(WashCarShopImage.CREATOR);
    }

    /**
     * Android rebuilds a shop from a Parcel through this field.
     */
    public static final Creator<WashCarShop> CREATOR = new Creator<WashCarShop>() {
        @Override
        public WashCarShop createFromParcel(Parcel source) {
            return new WashCarShop(source);
        }

        @Override
        public WashCarShop[] newArray(int size) {
            return new WashCarShop[size];
        }
    };
}
