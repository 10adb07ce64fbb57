/*
 * Holds a record that Device nests as deviceWatchInfo, made of scalar fields plus two lists of
 * WatchPhoneBook and WatchAlarmClock entries, with a getter and setter for each and a parcel round
 * trip. writeToParcel writes the scalars in declaration order and then the two lists. The Parcel
 * constructor must read them back in exactly that order. The lists are rebuilt through the element
 * types' own CREATOR fields, so those element classes must stay parcel-capable.
 */
package com.zendenor.mall.model.fht.device.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;
import com.zendenor.mall.model.fht.watch.alarmclock.vo.WatchAlarmClock;
import com.zendenor.mall.model.fht.watch.phonebook.vo.WatchPhoneBook;

import java.util.List;

public class DeviceWatchInfo extends BaseVO {
    private String clock;
    private String createTime;
    private String deviceName;
    private int downDeviceRemind;
    private int id;
    private int lowPowerRemind;
    private String ownerName;
    private String ownerPhone;
    private String phoneBook;
    private int sex;
    private String sosPhone;
    private int sosRemind;
    private long terminalId;
    private boolean usable;
    private String wardPhone;
    private int workMode;
    private List< WatchPhoneBook > telephoneList;
    private List< WatchAlarmClock > alarmClockList;

    public String getClock() {
        return clock;
    }

    public void setClock( String clock ) {
        this.clock = clock;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime( String createTime ) {
        this.createTime = createTime;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName( String deviceName ) {
        this.deviceName = deviceName;
    }

    public int getDownDeviceRemind() {
        return downDeviceRemind;
    }

    public void setDownDeviceRemind( int downDeviceRemind ) {
        this.downDeviceRemind = downDeviceRemind;
    }

    public int getId() {
        return id;
    }

    public void setId( int id ) {
        this.id = id;
    }

    public int getLowPowerRemind() {
        return lowPowerRemind;
    }

    public void setLowPowerRemind( int lowPowerRemind ) {
        this.lowPowerRemind = lowPowerRemind;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName( String ownerName ) {
        this.ownerName = ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone( String ownerPhone ) {
        this.ownerPhone = ownerPhone;
    }

    public String getPhoneBook() {
        return phoneBook;
    }

    public void setPhoneBook( String phoneBook ) {
        this.phoneBook = phoneBook;
    }

    public int getSex() {
        return sex;
    }

    public void setSex( int sex ) {
        this.sex = sex;
    }

    public String getSosPhone() {
        return sosPhone;
    }

    public void setSosPhone( String sosPhone ) {
        this.sosPhone = sosPhone;
    }

    public int getSosRemind() {
        return sosRemind;
    }

    public void setSosRemind( int sosRemind ) {
        this.sosRemind = sosRemind;
    }

    public long getTerminalId() {
        return terminalId;
    }

    public void setTerminalId( long terminalId ) {
        this.terminalId = terminalId;
    }

    /**
     * The boolean getter here uses the is-prefix, while DeviceBDInfo uses getUsable for the same
     * kind of field.
     */
    public boolean isUsable() {
        return usable;
    }

    public void setUsable( boolean usable ) {
        this.usable = usable;
    }

    public String getWardPhone() {
        return wardPhone;
    }

    public void setWardPhone( String wardPhone ) {
        this.wardPhone = wardPhone;
    }

    public int getWorkMode() {
        return workMode;
    }

    public void setWorkMode( int workMode ) {
        this.workMode = workMode;
    }

    /**
     * Both lists are stored and returned by reference with no copy. A caller who edits a list
     * passed to a setter or returned by a getter changes this object's contents.
     */
    public List< WatchPhoneBook > getTelephoneList() {
        return telephoneList;
    }

    public void setTelephoneList( List< WatchPhoneBook > telephoneList ) {
        this.telephoneList = telephoneList;
    }

    public List< WatchAlarmClock > getAlarmClockList() {
        return alarmClockList;
    }

    public void setAlarmClockList( List< WatchAlarmClock > alarmClockList ) {
        this.alarmClockList = alarmClockList;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        // Write order follows field declaration order, and the Parcel constructor reads in the
        // same sequence. Any change to one side must be made on the other.
        dest.writeString( this.clock );
        dest.writeString( this.createTime );
        dest.writeString( this.deviceName );
        dest.writeInt( this.downDeviceRemind );
        dest.writeInt( this.id );
        dest.writeInt( this.lowPowerRemind );
        dest.writeString( this.ownerName );
        dest.writeString( this.ownerPhone );
        dest.writeString( this.phoneBook );
        dest.writeInt( this.sex );
        dest.writeString( this.sosPhone );
        dest.writeInt( this.sosRemind );
        // terminalId is a long and takes eight bytes, so it must be read back with readLong.
        dest.writeLong( this.terminalId );
        // Written as one byte, 1 for true and 0 for false.
        dest.writeByte( this.usable ? ( byte ) 1 : ( byte ) 0 );
        dest.writeString( this.wardPhone );
        dest.writeInt( this.workMode );
        // writeTypedList writes the element count, or -1 for a null list, then each element's own
        // writeToParcel output without class names. The reader must therefore supply the element
        // type, and a null list comes back as null rather than empty.
        dest.writeTypedList( this.telephoneList );
        dest.writeTypedList( this.alarmClockList );
    }

    /**
     * Leaves strings and lists null, ints 0 and usable false until the setters are used.
     */
    public DeviceWatchInfo() {
    }

    /**
     * Rebuilds the object from a parcel written by writeToParcel, and CREATOR is its only caller
     * here.
     */
    protected DeviceWatchInfo( Parcel in ) {
        this.clock = in.readString();
        this.createTime = in.readString();
        this.deviceName = in.readString();
        this.downDeviceRemind = in.readInt();
        this.id = in.readInt();
        this.lowPowerRemind = in.readInt();
        this.ownerName = in.readString();
        this.ownerPhone = in.readString();
        this.phoneBook = in.readString();
        this.sex = in.readInt();
        this.sosPhone = in.readString();
        this.sosRemind = in.readInt();
        this.terminalId = in.readLong();
        // Any non-zero byte reads back as true.
        this.usable = in.readByte() != 0;
        this.wardPhone = in.readString();
        this.workMode = in.readInt();
        // createTypedArrayList uses WatchPhoneBook.CREATOR for every element, so the telephone
        // list must be read before the alarm-clock list to match the write order. Each element
        // comes back as a new object of exactly that type.
        this.telephoneList = in.createTypedArrayList( WatchPhoneBook.CREATOR );
        this.alarmClockList = in.createTypedArrayList( WatchAlarmClock.CREATOR );
    }

    /**
     * Device passes this class's loader to readParcelable, which locates this CREATOR.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of nulls.
     */
    public static final Parcelable.Creator< DeviceWatchInfo > CREATOR = new Parcelable.Creator< DeviceWatchInfo >() {
        @Override
        public DeviceWatchInfo createFromParcel( Parcel source ) {
            return new DeviceWatchInfo( source );
        }

        @Override
        public DeviceWatchInfo[] newArray( int size ) {
            return new DeviceWatchInfo[ size ];
        }
    };
}
