/*
 * Holds a daily driver statistics summary, a count, a begin time string and an open-time total
 * string, together with StatisticsDriverDay detail rows, and carries it across components as a
 * Parcel. Unlike StatisticsDriverCount it has no end time, labels or chart entries. writeToParcel
 * and the Parcel constructor share the order size, beginTime, openTimeTotal, statisticsList.
 */
package com.zendenor.mall.model.bdonline.statistics.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

import java.util.List;

public class StatisticsDriverDayCount extends BaseVO {
    private int size;
    private String beginTime;
    private String openTimeTotal;
    /**
     * Each element writes and reads itself through StatisticsDriverDay's own Parcelable methods.
     */
    private List<StatisticsDriverDay> statisticsList;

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

    public String getOpenTimeTotal() {
        return openTimeTotal;
    }

    public void setOpenTimeTotal(String openTimeTotal) {
        this.openTimeTotal = openTimeTotal;
    }

    public List<StatisticsDriverDay> getStatisticsList() {
        return statisticsList;
    }

    public void setStatisticsList(List<StatisticsDriverDay> statisticsList) {
        this.statisticsList = statisticsList;
    }

    /************************* Parcelable ***********************************/
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in exactly this order. Reordering either side would hand,
        // for example, the openTimeTotal string to beginTime.
        dest.writeInt(size);
        dest.writeString(beginTime);
        dest.writeString(openTimeTotal);
        // A null list is written as a -1 length and comes back as null rather than an empty list.
        dest.writeTypedList(statisticsList);
    }

    public StatisticsDriverDayCount() {
        super();
    }

    protected StatisticsDriverDayCount(Parcel in) {
        super();
        size = in.readInt();
        beginTime = in.readString();
        openTimeTotal = in.readString();
        // StatisticsDriverDay.CREATOR rebuilds each element as an unmanaged RealmObject.
        statisticsList = in.createTypedArrayList(StatisticsDriverDay.CREATOR);
    }

    public static final Parcelable.Creator<StatisticsDriverDayCount> CREATOR = new Parcelable.Creator<StatisticsDriverDayCount>() {
        @Override
        public StatisticsDriverDayCount createFromParcel(Parcel source) {
            return new StatisticsDriverDayCount(source);
        }

        @Override
        public StatisticsDriverDayCount[] newArray(int size) {
            return new StatisticsDriverDayCount[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the contents.
        return 0;
    }
}
