/*
 * Describes one used-car entry: owner contact details, brand, licence time and place,
 * displacement, mileage, price, description, flags and images. Numeric values such as price,
 * mileage and licence time are kept as text, and UsedCarMyListAdapter parses and converts them
 * when it builds a row. The class is a Parcelable, so a whole entry, with its cover image and
 * image list, can be put in an Intent and rebuilt on the other side. Fields are written and read
 * in one fixed order, which differs from the order in which they are declared.
 */
package com.zendenor.mall.model.fht.userdcar.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

import java.util.List;

public class UsedCarInfo extends BaseVO {

    private String token;
    private String random;
    private String userName;
    private String mobilePhone;
    private String sex;
    private String appCode;
    private String brandId;
    private String brandName;
    /**
     * The list adapter reads this through Long.valueOf, so it must be a whole number in text form.
     * The parsed value goes to DateUtils.longToString with a year-and-month pattern.
     */
    private String carLicenseTime;
    private String displacement;
    private String displacementId;
    /**
     * It is passed as text to a NumberUtils conversion, with 2 and an empty string, before it is
     * displayed.
     */
    private String travelMileage;
    /**
     * It is converted the same way as travelMileage before it is shown in the price view.
     */
    private String price;
    private String licensePlateLocation;
    private String licensePlateLocationId;
    private String describe;
    private boolean del;
    /**
     * This id is sent to UsedCarDelTask when the entry is deleted from the list.
     */
    private int id;
    private int userId;
    private String verification;
    private String createTime;
    private String updateTime;
    /**
     * It is shown as the row image; when it is null, or its URL is empty, the row keeps the
     * placeholder.
     */
    private UsedCarImage coverImage;
    /**
     * It may be null, and writeTypedList and createTypedArrayList carry a null list through a
     * parcel as null.
     */
    private List<UsedCarImage> usedCarInfoImageList;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCarLicenseTime() {
        return carLicenseTime;
    }

    public void setCarLicenseTime(String carLicenseTime) {
        this.carLicenseTime = carLicenseTime;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public String getDisplacementId() {
        return displacementId;
    }

    public void setDisplacementId(String displacementId) {
        this.displacementId = displacementId;
    }

    public String getTravelMileage() {
        return travelMileage;
    }

    public void setTravelMileage(String travelMileage) {
        this.travelMileage = travelMileage;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLicensePlateLocation() {
        return licensePlateLocation;
    }

    public void setLicensePlateLocation(String licensePlateLocation) {
        this.licensePlateLocation = licensePlateLocation;
    }

    public String getLicensePlateLocationId() {
        return licensePlateLocationId;
    }

    public void setLicensePlateLocationId(String licensePlateLocationId) {
        this.licensePlateLocationId = licensePlateLocationId;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public boolean isDel() {
        return del;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getVerification() {
        return verification;
    }

    public void setVerification(String verification) {
        this.verification = verification;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public UsedCarImage getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(UsedCarImage coverImage) {
        this.coverImage = coverImage;
    }

    public List<UsedCarImage> getUsedCarInfoImageList() {
        return usedCarInfoImageList;
    }

    public void setUsedCarInfoImageList(List<UsedCarImage> usedCarInfoImageList) {
        this.usedCarInfoImageList = usedCarInfoImageList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order, with coverImage and the image list placed after describe, must match
        // UsedCarInfo(Parcel) field by field. Otherwise every later value is read into the wrong
        // field.
        dest.writeString(this.token);
        dest.writeString(this.random);
        dest.writeString(this.userName);
        dest.writeString(this.mobilePhone);
        dest.writeString(this.sex);
        dest.writeString(this.appCode);
        dest.writeString(this.brandId);
        dest.writeString(this.brandName);
        dest.writeString(this.carLicenseTime);
        dest.writeString(this.displacement);
        dest.writeString(this.displacementId);
        dest.writeString(this.travelMileage);
        dest.writeString(this.price);
        dest.writeString(this.licensePlateLocation);
        dest.writeString(this.licensePlateLocationId);
        dest.writeString(this.describe);
        // writeParcelable stores the class name before the content and also accepts null, so a
        // missing cover survives the round trip.
        dest.writeParcelable(this.coverImage, 0);
        // A null list is written as a length of -1, which createTypedArrayList reads back as null.
        dest.writeTypedList(this.usedCarInfoImageList);
        // The flag is stored as byte 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte(this.del ? (byte) 1 : (byte) 0);
        dest.writeInt(this.id);
        dest.writeInt(this.userId);
        dest.writeString(this.verification);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
    }

    public UsedCarInfo() {
    }

    protected UsedCarInfo(Parcel in) {
        this.token = in.readString();
        this.random = in.readString();
        this.userName = in.readString();
        this.mobilePhone = in.readString();
        this.sex = in.readString();
        this.appCode = in.readString();
        this.brandId = in.readString();
        this.brandName = in.readString();
        this.carLicenseTime = in.readString();
        this.displacement = in.readString();
        this.displacementId = in.readString();
        this.travelMileage = in.readString();
        this.price = in.readString();
        this.licensePlateLocation = in.readString();
        this.licensePlateLocationId = in.readString();
        this.describe = in.readString();
        // The class loader of UsedCarImage is passed so the stored class name can be resolved when
        // the image is rebuilt.
        this.coverImage = in.readParcelable(UsedCarImage.class.getClassLoader());
        // Each element is rebuilt through UsedCarImage.CREATOR, in the order writeTypedList stored
        // them.
        this.usedCarInfoImageList = in.createTypedArrayList(UsedCarImage.CREATOR);
        this.del = in.readByte() != 0;
        this.id = in.readInt();
        this.userId = in.readInt();
        this.verification = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
    }

    /**
     * Parcelable requires this creator: it rebuilds an entry through the protected Parcel
     * constructor and creates arrays of entries.
     */
    public static final Parcelable.Creator<UsedCarInfo> CREATOR = new Parcelable.Creator<UsedCarInfo>() {
        @Override
        public UsedCarInfo createFromParcel(Parcel source) {
            return new UsedCarInfo(source);
        }

        @Override
        public UsedCarInfo[] newArray(int size) {
            return new UsedCarInfo[size];
        }
    };
}
