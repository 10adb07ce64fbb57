/*
 * Holds a single object in one process-wide slot. putExtra stores the object and getExtra returns
 * it while clearing the slot, so a second read returns null.
 */
package com.zendenor.mall.model.bdonline.statistics.vo;

/**
 * 数据传递容器，取出后即清空
 */
public class StatisticsIntent {

    private Object object;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private volatile static StatisticsIntent instance;

    private StatisticsIntent() {
    }

    /**
     * 获取单例
     */
    public static StatisticsIntent getInstance() {
        if (instance == null) {
            synchronized (StatisticsIntent.class) {
                if (instance == null) {
                    instance = new StatisticsIntent();
                }
            }
        }
        return instance;
    }

    public void putExtra(Object object) {
        // Replaces any object that has not yet been read.
        this.object = object;
    }

    public Object getExtra() {
        Object temp = this.object;
        this.object = null;
        return temp;
    }

}
