/*
 * Represents one phone contact for an indexed list grouped by pinyin. The list reads and writes
 * its index field through name and hands back the computed pinyin through setFieldPinyinIndexBy.
 */
package com.zendenor.mall.model.fht.contacts.vo;

import android.graphics.Bitmap;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 手机通讯录联系人：姓名、电话和头像（可为空）。
 */
public class Contact implements IndexableEntity {
    private String name;//姓名
    private String phone;//电话
    private Bitmap avatar;//头像，没有照片时为 null
    private String pinyin;//姓名拼音

    public Contact() {
    }

    /**
     * The indexed list sorts and groups contacts by name.
     */
    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexByField) {
        // Any value the list writes back replaces the contact's name.
        this.name = indexByField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        // The only writer of pinyin, so getPinyin returns null until the list has indexed this
        // contact.
        this.pinyin = pinyin;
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

    public String getPinyin() {
        return pinyin;
    }
}
