/*
 * Holds a daily parking statistics summary, a count, a begin time string and a total parking time
 * string, together with StatisticsStopDay detail rows, and passes it between components as a
 * Parcel. It has no end time, labels or chart entries. writeToParcel and the Parcel constructor
 * share the order size, beginTime, stopTimeTotal, statisticsList.
 */
package com.zendenor.mall.model.bdonline.statistics.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

import java.util.List;

public class StatisticsStopDayCount extends BaseVO {
    private int size;
    private String beginTime;
    private String stopTimeTotal;
    /**
     * Each element writes and reads itself, address included, through StatisticsStopDay's own
     * Parcelable methods.
     */
    private List<StatisticsStopDay> statisticsList;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getStopTimeTotal() {
        return stopTimeTotal;
    }

    public void setStopTimeTotal(String stopTimeTotal) {
        this.stopTimeTotal = stopTimeTotal;
    }

    public List<StatisticsStopDay> getStatisticsList() {
        return statisticsList;
    }

    public void setStatisticsList(List<StatisticsStopDay> statisticsList) {
        this.statisticsList = statisticsList;
    }

    /************************* Parcelable ***********************************/
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in exactly this order. Swapping the two strings would
        // silently exchange beginTime and stopTimeTotal.
        dest.writeInt(size);
        dest.writeString(beginTime);
        dest.writeString(stopTimeTotal);
        // A null list is written as a -1 length and comes back as null rather than an empty list.
        dest.writeTypedList(statisticsList);
    }

    public StatisticsStopDayCount() {
        super();
    }

    protected StatisticsStopDayCount(Parcel in) {
        super();
        size = in.readInt();
        beginTime = in.readString();
        stopTimeTotal = in.readString();
        // StatisticsStopDay.CREATOR rebuilds each element as an unmanaged object.
        statisticsList = in.createTypedArrayList(StatisticsStopDay.CREATOR);
    }

    public static final Parcelable.Creator<StatisticsStopDayCount> CREATOR = new Parcelable.Creator<StatisticsStopDayCount>() {
        @Override
        public StatisticsStopDayCount createFromParcel(Parcel source) {
            return new StatisticsStopDayCount(source);
        }

        @Override
        public StatisticsStopDayCount[] newArray(int size) {
            return new StatisticsStopDayCount[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the contents.
        return 0;
    }
}
