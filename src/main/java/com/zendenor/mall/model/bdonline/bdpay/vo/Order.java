/*
 * Mutable bean filled through setters; it computes nothing, so totalAmount is whatever the caller
 * sets and is not derived from the goods list.
 */
package com.zendenor.mall.model.bdonline.bdpay.vo;

import java.util.List;

/**
 * 支付下单参数：渠道、总金额、终端号、客户端IP、支付方式和商品列表，均以文本发送。
 */
public class Order {
    private String channel;//渠道
    private String totalAmount;//总金额
    private String terminalId;//终端号
    private String clientIp;//客户端IP
    private String payType;//支付方式
    /**
     * Stored by reference: setGoods keeps the caller's list, getGoods returns that same instance,
     * and it stays null until set.
     */
    private List<Goods> goods;//商品列表

    /**
     * Leaves every field null until its setter runs.
     */
    public Order() {
    }

    public String getChannel() {
        return channel;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getClientIp() {
        return clientIp;
    }

    public String getPayType() {
        return payType;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setGoods(List<Goods> goods) {
        this.goods = goods;
    }
}
