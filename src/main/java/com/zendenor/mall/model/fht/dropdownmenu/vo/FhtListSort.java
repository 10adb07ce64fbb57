/*
 * Holds one sort option, stored by Realm and also parcelable so it can be passed between Android
 * components. Realm persists every field except isSelected, which is marked @Ignore and so lives
 * only on the Java object as UI state. The Parcel form does carry isSelected, so a selection
 * survives parcelling but not a Realm save and reload. writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.zendenor.mall.model.fht.dropdownmenu.vo;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * 排序参数
 */
public class FhtListSort extends RealmObject implements Parcelable {
    // 主键
    @PrimaryKey
    private int id;

    /**
     * 标记时间
     */
    private String createTime;

    /**
     * Stored as a byte in the Parcel, 1 for true and 0 for false.
     */
    private boolean del;

    private String orderStr;

    private String sortColumn;

    private String sortType;

    /**
     * 显示文字
     */
    private String text;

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

    public String getOrderStr() {
        return orderStr;
    }

    public void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }

    public String getSortColumn() {
        return sortColumn;
    }

    public void setSortColumn(String sortColumn) {
        this.sortColumn = sortColumn;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Because this flag is not persisted, options obtained from Realm show it as false unless set
     * on that same object.
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Set by the drop-down lists to mark the one chosen option; it never reaches the database.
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here (id, createTime, del, orderStr, sortColumn, sortType, text, logoNormal,
        // logoPress, isSelected) is a contract with the Parcel constructor.
        dest.writeInt(this.id);
        dest.writeString(this.createTime);
        dest.writeByte(this.del ? (byte) 1 : (byte) 0);
        dest.writeString(this.orderStr);
        dest.writeString(this.sortColumn);
        dest.writeString(this.sortType);
        dest.writeString(this.text);
        dest.writeString(this.logoNormal);
        dest.writeString(this.logoPress);
        // The Realm-ignored flag is still written, so a parcelled copy keeps its selection.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public FhtListSort() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; adding a field means changing
     * both in step.
     */
    protected FhtListSort(Parcel in) {

        this.id = in.readInt();
        this.createTime = in.readString();
        this.del = in.readByte() != 0;
        this.orderStr = in.readString();
        this.sortColumn = in.readString();
        this.sortType = in.readString();
        this.text = in.readString();
        this.logoNormal = in.readString();
        this.logoPress = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    /**
     * Used by Android to recreate sort options and arrays of them from a Parcel.
     */
    public static final Creator<FhtListSort> CREATOR = new Creator<FhtListSort>() {
        @Override
        public FhtListSort createFromParcel(Parcel source) {
            return new FhtListSort(source);
        }

        @Override
        public FhtListSort[] newArray(int size) {
            return new FhtListSort[size];
        }
    };
}
