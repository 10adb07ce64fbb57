/*
 * Holds one product type option, saved through Realm and parcelable for passing between Android
 * components. Realm stores every field except isSelected, which is @Ignore and serves only as
 * selection state on the Java object. The Parcel form includes that flag, so it survives
 * parcelling but not a save to and reload from Realm. The Parcel constructor depends on
 * writeToParcel's field order.
 */
package com.zendenor.mall.model.fht.dropdownmenu.vo;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/*
 产品类型
 * */
public class FhtListType extends RealmObject implements Parcelable {

    /**
     * Realm uses this id as the primary key, so two saved types must not share it.
     */
    @PrimaryKey
    private int id;

    private String createTime;
    private boolean del;

    private String describe;

    /**
     * 显示文字
     */
    private String text;

    private String type;

    /**
     * 默认状态时的图片
     */
    private String logoNormal;
    /**
     * 点击状态时的图片
     */
    private String logoPress;


    // 是否选中
    @Ignore
    private boolean isSelected;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isDel() {
        return del;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Only changes the in-memory object; Realm does not store this flag.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getLogoPress() {
        return logoPress;
    }

    public void setLogoPress(String logoPress) {
        this.logoPress = logoPress;
    }

    public String getLogoNormal() {
        return logoNormal;
    }

    public void setLogoNormal(String logoNormal) {
        this.logoNormal = logoNormal;
    }

    /**
     * Returns 0 since no file descriptors are written to the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.createTime);
        // del travels as one byte, 1 or 0, and reads back as true for any non-zero value.
        dest.writeByte(this.del ? (byte) 1 : (byte) 0);
        dest.writeString(this.describe);
        dest.writeString(this.text);
        dest.writeString(this.type);
        dest.writeString(this.logoNormal);
        dest.writeString(this.logoPress);
        // The Realm-ignored selection flag is still written to the Parcel.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * Realm requires this public no-argument constructor.
     */
    public FhtListType() {
    }

    /**
     * Builds a type in code with only id and text; all other strings stay null and the flags
     * false.
     */
    public FhtListType(int id, String text) {
        this.id = id;
        this.text = text;
    }

    /**
     * Must match writeToParcel field for field: id, createTime, del, describe, text, type,
     * logoNormal, logoPress, isSelected.
     */
    protected FhtListType(Parcel in) {
        this.id = in.readInt();
        this.createTime = in.readString();
        this.del = in.readByte() != 0;
        this.describe = in.readString();
        this.text = in.readString();
        this.type = in.readString();
        this.logoNormal = in.readString();
        this.logoPress = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    /**
     * Android calls this to rebuild product types and arrays of them from a Parcel.
     */
    public static final Creator<FhtListType> CREATOR = new Creator<FhtListType>() {
        @Override
        public FhtListType createFromParcel(Parcel source) {
            return new FhtListType(source);
        }

        @Override
        public FhtListType[] newArray(int size) {
            return new FhtListType[size];
        }
    };
}
