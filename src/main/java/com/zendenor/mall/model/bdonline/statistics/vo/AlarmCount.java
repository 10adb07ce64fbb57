/*
 * Holds one alarm summary for a time span: begin and end time strings, a total, four per-category
 * counts, and one list of AlarmInfo records for each category (vibration, over-speed, emergency,
 * other). Callers fill it through setters. It can then travel in a Parcel: writeToParcel writes
 * the twelve fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order, rebuilding each list with AlarmInfo.CREATOR. Nothing in the class
 * computes a count from a list or checks the two against each other.
 */
package com.zendenor.mall.model.bdonline.statistics.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

import java.util.List;

public class AlarmCount extends BaseVO {

    /**
     * size : 0
     * beginTime : 2016-10-25 11:07:55
     * endTime : 2016-10-25 11:07:55
     * totalCount : 0
     * vibrationCount : 0
     * overSpeedCount : 0
     * emergencyCount : 0
     * otherCount : 0
     * vibrationList : [{"findIdList":"string","srcStr":"string","postionName":"string","direction":0,"gpstime":"string","speed":0,"terminalId":0,"latitude":0,"latitudeRepair":0,"longitude":0,"longitudeRepair":0}]
     * overSpeedList : [{"findIdList":"string","srcStr":"string","postionName":"string","direction":0,"gpstime":"string","speed":0,"terminalId":0,"latitude":0,"latitudeRepair":0,"longitude":0,"longitudeRepair":0}]
     * emergencyList : [{"findIdList":"string","srcStr":"string","postionName":"string","direction":0,"gpstime":"string","speed":0,"terminalId":0,"latitude":0,"latitudeRepair":0,"longitude":0,"longitudeRepair":0}]
     * otherList : [{"findIdList":"string","srcStr":"string","postionName":"string","direction":0,"gpstime":"string","speed":0,"terminalId":0,"latitude":0,"latitudeRepair":0,"longitude":0,"longitudeRepair":0}]
     */
    private int size;
    /**
     * Begin and end are kept as the raw strings received. Nothing here parses or compares them, so
     * any format passes through unchanged.
     */
    private String beginTime;
    private String endTime;
    /**
     * The total and the four per-category counts are independent ints. Setting a list does not
     * update its count, and the total is not derived from the other four.
     */
    private int totalCount;
    private int vibrationCount;
    private int overSpeedCount;
    private int emergencyCount;
    private int otherCount;
    /**
     * Each list may be null. writeTypedList marks a null list and createTypedArrayList returns
     * null for that mark, so null survives a parcel round trip as null, and an empty list as an
     * empty list.
     */
    private List<AlarmInfo> vibrationList;
    private List<AlarmInfo> overSpeedList;
    private List<AlarmInfo> emergencyList;
    private List<AlarmInfo> otherList;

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

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<AlarmInfo> getOtherList() {
        return otherList;
    }

    public void setOtherList(List<AlarmInfo> otherList) {
        this.otherList = otherList;
    }

    public List<AlarmInfo> getEmergencyList() {
        return emergencyList;
    }

    public void setEmergencyList(List<AlarmInfo> emergencyList) {
        this.emergencyList = emergencyList;
    }

    public List<AlarmInfo> getOverSpeedList() {
        return overSpeedList;
    }

    public void setOverSpeedList(List<AlarmInfo> overSpeedList) {
        this.overSpeedList = overSpeedList;
    }

    public List<AlarmInfo> getVibrationList() {
        return vibrationList;
    }

    public void setVibrationList(List<AlarmInfo> vibrationList) {
        this.vibrationList = vibrationList;
    }

    public int getOtherCount() {
        return otherCount;
    }

    public void setOtherCount(int otherCount) {
        this.otherCount = otherCount;
    }

    public int getEmergencyCount() {
        return emergencyCount;
    }

    public void setEmergencyCount(int emergencyCount) {
        this.emergencyCount = emergencyCount;
    }

    public int getOverSpeedCount() {
        return overSpeedCount;
    }

    public void setOverSpeedCount(int overSpeedCount) {
        this.overSpeedCount = overSpeedCount;
    }

    public int getVibrationCount() {
        return vibrationCount;
    }

    public void setVibrationCount(int vibrationCount) {
        this.vibrationCount = vibrationCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel layout. The Parcel constructor must read the same types in
        // the same sequence, so adding, removing or reordering a field here needs the same change
        // there, or every later value is read from the wrong place.
        dest.writeInt(this.size);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.totalCount);
        dest.writeInt(this.vibrationCount);
        dest.writeInt(this.overSpeedCount);
        dest.writeInt(this.emergencyCount);
        dest.writeInt(this.otherCount);
        // Each list is written element by element through AlarmInfo.writeToParcel, so the element
        // layout is defined in that class.
        dest.writeTypedList(this.vibrationList);
        dest.writeTypedList(this.overSpeedList);
        dest.writeTypedList(this.emergencyList);
        dest.writeTypedList(this.otherList);
    }

    /**
     * Leaves every int at 0 and every reference null, for code that fills the object through
     * setters.
     */
    public AlarmCount() {
    }

    /**
     * Mirrors writeToParcel step by step. For example, the fourth value read is totalCount because
     * the fourth value written was totalCount, both as int.
     */
    protected AlarmCount(Parcel in) {
        this.size = in.readInt();
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.totalCount = in.readInt();
        this.vibrationCount = in.readInt();
        this.overSpeedCount = in.readInt();
        this.emergencyCount = in.readInt();
        this.otherCount = in.readInt();
        // Each list comes back as a new ArrayList built with AlarmInfo.CREATOR, so its elements
        // are freshly constructed AlarmInfo objects, not Realm-managed ones.
        this.vibrationList = in.createTypedArrayList(AlarmInfo.CREATOR);
        this.overSpeedList = in.createTypedArrayList(AlarmInfo.CREATOR);
        this.emergencyList = in.createTypedArrayList(AlarmInfo.CREATOR);
        this.otherList = in.createTypedArrayList(AlarmInfo.CREATOR);
    }

    /**
     * Android calls this to rebuild an AlarmCount from a Parcel. newArray only allocates an array
     * of nulls of the requested length.
     */
    public static final Parcelable.Creator<AlarmCount> CREATOR = new Parcelable.Creator<AlarmCount>() {
        @Override
        public AlarmCount createFromParcel(Parcel source) {
            return new AlarmCount(source);
        }

        @Override
        public AlarmCount[] newArray(int size) {
            return new AlarmCount[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcelled form carries no file descriptors.
        return 0;
    }
}
