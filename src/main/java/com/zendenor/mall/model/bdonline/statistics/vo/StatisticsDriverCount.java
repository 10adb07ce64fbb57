/*
 * Holds one driver statistics summary and passes it between Android components as a Parcel. It
 * carries a count, begin and end time strings, an open-time total string, chart labels,
 * StatisticsDriver rows and chart bar entries. writeToParcel and the Parcel constructor handle the
 * same fields in the same order: size, beginTime, endTime, openTimeTotal, labels, statisticsList.
 * entriesList is never written, so an object rebuilt through CREATOR has it null and its chart
 * entries must be set again.
 */
package com.zendenor.mall.model.bdonline.statistics.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾驶员考核次数: count
 */
public class StatisticsDriverCount extends BaseVO {
    private int size;
    private String beginTime;
    private String endTime;
    private String openTimeTotal;
    private List<String> labels;
    private List<StatisticsDriver> statisticsList;
    /**
     * Bar entries for the MPAndroidChart library. They are kept only in memory because
     * writeToParcel skips them.
     */
    private ArrayList<BarEntry> entriesList;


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

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getOpenTimeTotal() {
        return openTimeTotal;
    }

    public void setOpenTimeTotal(String openTimeTotal) {
        this.openTimeTotal = openTimeTotal;
    }

    public ArrayList<BarEntry> getEntriesList() {
        return entriesList;
    }

    public void setEntriesList(ArrayList<BarEntry> entriesList) {
        this.entriesList = entriesList;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public List<StatisticsDriver> getStatisticsList() {
        return statisticsList;
    }

    public void setStatisticsList(List<StatisticsDriver> statisticsList) {
        this.statisticsList = statisticsList;
    }

    /************************* Parcelable ***********************************/
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. The Parcel constructor reads back in exactly this
        // sequence, and swapping any two writes would shift every later read onto the wrong field.
        dest.writeInt(size);
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeString(openTimeTotal);
        // A null labels list is written as a -1 length and read back as null by
        // createStringArrayList, so null survives the round trip.
        dest.writeStringList(labels);
        // Each StatisticsDriver element is written by its own writeToParcel, so that class's field
        // order must match its own CREATOR as well.
        dest.writeTypedList(statisticsList);
    }

    public StatisticsDriverCount() {
        super();
    }

    /**
     * Called only through CREATOR. It mirrors writeToParcel field for field and leaves entriesList
     * null.
     */
    protected StatisticsDriverCount(Parcel in) {
        super();
        size = in.readInt();
        beginTime = in.readString();
        endTime = in.readString();
        openTimeTotal = in.readString();
        labels = in.createStringArrayList();
        // Elements are rebuilt with StatisticsDriver.CREATOR. A -1 length written for a null list
        // yields null here, not an empty list.
        statisticsList = in.createTypedArrayList(StatisticsDriver.CREATOR);
    }

    public static final Parcelable.Creator<StatisticsDriverCount> CREATOR = new Parcelable.Creator<StatisticsDriverCount>() {
        @Override
        public StatisticsDriverCount createFromParcel(Parcel source) {
            return new StatisticsDriverCount(source);
        }

        @Override
        public StatisticsDriverCount[] newArray(int size) {
            return new StatisticsDriverCount[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the parcelled contents.
        return 0;
    }
}
