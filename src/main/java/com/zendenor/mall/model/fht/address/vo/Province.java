package com.zendenor.mall.model.fht.address.vo;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 省份：id、名称和简称样例（如 粤），由 province / hotprovince 表读出。
 */
public class Province implements IndexableEntity {
    private String id;//省份ID
    private String name;//省份名称
    private String sample;//省份简称
    private String pinyin;//省份拼音

    public Province() {
    }

    /**
     * Placeholder row of the location header: the text goes into the sample, which is what the
     * adapter shows large and compares with the locating hints.
     */
    public Province(String sample) {
        this.sample = sample;
    }

    /**
     * The indexed list sorts and groups provinces by name.
     */
    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexByField) {
        this.name = indexByField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSample() {
        return sample;
    }

    public void setSample(String sample) {
        this.sample = sample;
    }

    public String getPinyin() {
        return pinyin;
    }
}
