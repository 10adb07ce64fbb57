/*
 * Holds a monthly parking statistics summary and carries it across components as a Parcel. It
 * contains a count, begin and end time strings, a total parking time string, chart labels,
 * StatisticsStop daily rows and chart bar entries. writeToParcel and the Parcel constructor both
 * follow the order size, beginTime, endTime, stopTimeTotal, labels, statisticsList. entriesList is
 * not parcelled, so after CREATOR rebuilds the object it is null.
 */
package com.zendenor.mall.model.bdonline.statistics.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计分析:驻车统计：月
 */
public class StatisticsStopCount extends BaseVO {
    private int size;
    private String beginTime;
    private String endTime;
    private String stopTimeTotal;
    private List<String> labels;
    private List<StatisticsStop> statisticsList;
    /**
     * Bar entries for the MPAndroidChart library. They exist only in memory and are dropped when
     * the object is parcelled.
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

    public String getStopTimeTotal() {
        return stopTimeTotal;
    }

    public void setStopTimeTotal(String stopTimeTotal) {
        this.stopTimeTotal = stopTimeTotal;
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

    public List<StatisticsStop> getStatisticsList() {
        return statisticsList;
    }

    public void setStatisticsList(List<StatisticsStop> statisticsList) {
        this.statisticsList = statisticsList;
    }

    /************************* Parcelable ***********************************/
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format the Parcel constructor reads back. Inserting a field
        // means inserting it at the same position in both methods.
        dest.writeInt(size);
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeString(stopTimeTotal);
        // A null labels list is written as a -1 length and read back as null.
        dest.writeStringList(labels);
        // Each StatisticsStop element is written by its own writeToParcel.
        dest.writeTypedList(statisticsList);
    }

    public StatisticsStopCount() {
        super();
    }

    /**
     * Reached through CREATOR. It reads fields in the exact order they were written and leaves
     * entriesList null.
     */
    protected StatisticsStopCount(Parcel in) {
        super();
        size = in.readInt();
        beginTime = in.readString();
        endTime = in.readString();
        stopTimeTotal = in.readString();
        labels = in.createStringArrayList();
        // StatisticsStop.CREATOR rebuilds each row. A null list written earlier yields null here.
        statisticsList = in.createTypedArrayList(StatisticsStop.CREATOR);
    }

    public static final Parcelable.Creator<StatisticsStopCount> CREATOR = new Parcelable.Creator<StatisticsStopCount>() {
        @Override
        public StatisticsStopCount createFromParcel(Parcel source) {
            return new StatisticsStopCount(source);
        }

        @Override
        public StatisticsStopCount[] newArray(int size) {
            return new StatisticsStopCount[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the contents.
        return 0;
    }
}
