/*
 * Holds a statistics summary for a time span and the data for a bar chart of it. The summary is
 * begin, end and time strings, three totals kept as strings, and a list of per-day Statistics
 * rows; the chart data is axis labels and an ArrayList of MPAndroidChart BarEntry values. Callers
 * fill the fields through setters. writeToParcel and the Parcel constructor move size, the seven
 * strings, labels and the Statistics list in one fixed order.
 */
package com.zendenor.mall.model.bdonline.statistics.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

public class StatisticsCount extends BaseVO {

    /**
     * size : 0
     * beginTime : 2016-10-23 04:02:35
     * endTime : 2016-10-23 04:02:35
     * time : 2016-10-23 04:02:35
     * mileageTotal : 0
     * openTimeTotal : 0
     * stopTimeTotal : 0
     * statisticsList : [{"day":"string","mileage":0,"openTime":0,"stopTime":0}]
     */
    private int size;
    private String beginTime;
    private String endTime;
    private String time;
    /**
     * The totals are strings, unlike the int fields of each Statistics row. Nothing here sums the
     * rows into them or parses them.
     */
    private String mileageTotal;
    private String openTimeTotal;
    private String stopTimeTotal;
    /**
     * labels and entriesList are chart data. Nothing in this class builds them from statisticsList
     * or keeps them the same length as it.
     */
    private List<String> labels;
    private ArrayList<BarEntry> entriesList;
    private List<Statistics> statisticsList;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMileageTotal() {
        return mileageTotal;
    }

    public void setMileageTotal(String mileageTotal) {
        this.mileageTotal = mileageTotal;
    }

    public String getOpenTimeTotal() {
        return openTimeTotal;
    }

    public void setOpenTimeTotal(String openTimeTotal) {
        this.openTimeTotal = openTimeTotal;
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

    public List<Statistics> getStatisticsList() {
        return statisticsList;
    }

    public void setStatisticsList(List<Statistics> statisticsList) {
        this.statisticsList = statisticsList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order size, beginTime, endTime, time, the three totals, labels, statisticsList is
        // the parcel layout that the Parcel constructor reads back.
        dest.writeInt(this.size);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        dest.writeString(this.time);
        dest.writeString(this.mileageTotal);
        dest.writeString(this.openTimeTotal);
        dest.writeString(this.stopTimeTotal);
        // writeStringList pairs with createStringArrayList, so a null labels list comes back null
        // and an empty one comes back empty.
        dest.writeStringList(this.labels);
        // Each Statistics row is written through its own writeToParcel, as the day string followed
        // by three ints.
        dest.writeTypedList(this.statisticsList);
    }

    public StatisticsCount() {
    }

    /**
     * Mirrors writeToParcel step by step. For example, the seventh read, stopTimeTotal, matches
     * the seventh write.
     */
    protected StatisticsCount(Parcel in) {
        this.size = in.readInt();
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.time = in.readString();
        this.mileageTotal = in.readString();
        this.openTimeTotal = in.readString();
        this.stopTimeTotal = in.readString();
        this.labels = in.createStringArrayList();
        // The rebuilt rows are new, unmanaged Statistics objects produced by Statistics.CREATOR.
        this.statisticsList = in.createTypedArrayList(Statistics.CREATOR);
    }

    public static final Parcelable.Creator<StatisticsCount> CREATOR = new Parcelable.Creator<StatisticsCount>() {
        @Override
        public StatisticsCount createFromParcel(Parcel source) {
            return new StatisticsCount(source);
        }

        @Override
        public StatisticsCount[] newArray(int size) {
            return new StatisticsCount[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcelled form carries no file descriptors.
        return 0;
    }
}
