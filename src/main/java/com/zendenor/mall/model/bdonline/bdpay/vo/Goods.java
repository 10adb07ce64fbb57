/*
 * Mutable bean with a no-arg constructor; every field stays null until its setter runs, and
 * nothing here checks that price or count hold numbers.
 */
package com.zendenor.mall.model.bdonline.bdpay.vo;

/**
 * 支付订单中的一项商品，按接口要求以文本发送（gName, gPrice, gCount）。
 */
public class Goods {
    private String name;//商品名称
    private String price;//价格
    private String count;//数量

    public Goods() {
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getCount() {
        return count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
