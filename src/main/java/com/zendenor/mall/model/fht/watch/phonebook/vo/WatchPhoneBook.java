package com.zendenor.mall.model.fht.watch.phonebook.vo;

import android.graphics.Bitmap;
import android.os.Parcel;

import java.util.concurrent.atomic.AtomicInteger;

import com.zendenor.mall.base.vo.BaseVO;

/**
 * 儿童手表电话本联系人：序号、姓名、电话和头像。
 */
public class WatchPhoneBook extends BaseVO {
    private int id;//序号，0 表示未保存
    private String name;//姓名
    private String phone;//电话
    private Bitmap avatar;//头像
    private static final AtomicInteger NEXT_LOCAL_KEY = new AtomicInteger(1);
    private transient int localKey;//本地标识，区分未保存的条目

    public WatchPhoneBook() {
        this.localKey = NEXT_LOCAL_KEY.getAndIncrement();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Bitmap getAvatar() {
        return avatar;
    }

    public void setAvatar(Bitmap avatar) {
        this.avatar = avatar;
    }

    /**
     * Two entries count as equal when their ids are equal; two unsaved entries (id 0) only when one is
     * a parcelled copy of the other. The edit screen receives a parcelled copy
     * and finds, replaces or removes the stored entry through contains, indexOf and remove.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WatchPhoneBook)) {
            return false;
        }
        WatchPhoneBook other = (WatchPhoneBook) o;
        if (id == 0 && other.id == 0) {
            return localKey == other.localKey;
        }
        return id == other.id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeParcelable(this.avatar, flags);
        dest.writeInt(this.localKey);
    }

    /**
     * The read order must match writeToParcel field for field.
     */
    protected WatchPhoneBook(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.phone = in.readString();
        this.avatar = in.readParcelable(Bitmap.class.getClassLoader());
        this.localKey = in.readInt();
    }

    public static final Creator<WatchPhoneBook> CREATOR = new Creator<WatchPhoneBook>() {
        @Override
        public WatchPhoneBook createFromParcel(Parcel source) {
            return new WatchPhoneBook(source);
        }

        @Override
        public WatchPhoneBook[] newArray(int size) {
            return new WatchPhoneBook[size];
        }
    };
}
