/*
 * Holds one device record as a parcel-capable value object, with plain fields, getters and
 * setters, equality and hashing keyed on terminalId alone, and a parcel round trip. A Parcel
 * carries no field names, so writeToParcel and the Parcel constructor must visit the seventeen
 * fields in one identical order. CREATOR is the entry Android uses to reach that constructor. Four
 * nested objects (DeviceBDInfo, DeviceWatchInfo, DeviceCarMirrorInfo, DeviceCctvInfo) travel
 * inside the same parcel through writeParcelable, and any of them may be null.
 */
package com.zendenor.mall.model.fht.device.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zendenor.mall.base.vo.BaseVO;

public class Device extends BaseVO {

    /**
     * Terminal ID 设备号
     */
    private String terminalId;

    /**
     * 设备参数
     */
    private String deviceParam;

    /**
     * 设备Id
     */
    private int id;

    /**
     * 号码
     */
    private String phone;

    /**
     * 设备类型号
     */
    private int typeId;

    /**
     * 更新时间
     */
    private String updateTime;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 是否删除
     */
    private boolean del;

    /**
     * 相机状态
     */
    private int cameraStatus;

    /**
     * 是否是管理员
     */
    private boolean adminFlag;

    /**
     * SIM卡号
     */
    private String sIMCard;

    /**
     * 修改标签
     */
    private String modifyTag;

    /**
     * 密码
     */
    private String password;

    /**
     * 智能定位基站信息
     */
    private DeviceBDInfo deviceBDInfo;

    /**
     * 儿童手表信息
     */
    private DeviceWatchInfo deviceWatchInfo;

    /**
     * 车辆后视镜信息
     */
    private DeviceCarMirrorInfo deviceCarMirrorInfo;

    /**
     * 网络摄像机信息
     */
    private DeviceCctvInfo deviceCctvInfo;

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId( String terminalId ) {
        this.terminalId = terminalId;
    }

    public String getDeviceParam() {
        return deviceParam;
    }

    public void setDeviceParam( String deviceParam ) {
        this.deviceParam = deviceParam;
    }

    public int getId() {
        return id;
    }

    public void setId( int id ) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone( String phone ) {
        this.phone = phone;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId( int typeId ) {
        this.typeId = typeId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime( String updateTime ) {
        this.updateTime = updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime( String createTime ) {
        this.createTime = createTime;
    }

    public boolean isDel() {
        return del;
    }

    public void setDel( boolean del ) {
        this.del = del;
    }

    public int getCameraStatus() {
        return cameraStatus;
    }

    public void setCameraStatus( int cameraStatus ) {
        this.cameraStatus = cameraStatus;
    }

    public boolean isAdminFlag() {
        return adminFlag;
    }

    public void setAdminFlag( boolean adminFlag ) {
        this.adminFlag = adminFlag;
    }

    public String getsIMCard() {
        return sIMCard;
    }

    public void setsIMCard( String sIMCard ) {
        this.sIMCard = sIMCard;
    }

    public String getModifyTag() {
        return modifyTag;
    }

    public void setModifyTag( String modifyTag ) {
        this.modifyTag = modifyTag;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword( String password ) {
        this.password = password;
    }

    public DeviceBDInfo getDeviceBDInfo() {
        return deviceBDInfo;
    }

    public void setDeviceBDInfo( DeviceBDInfo deviceBDInfo ) {
        this.deviceBDInfo = deviceBDInfo;
    }

    public DeviceWatchInfo getDeviceWatchInfo() {
        return deviceWatchInfo;
    }

    public void setDeviceWatchInfo( DeviceWatchInfo deviceWatchInfo ) {
        this.deviceWatchInfo = deviceWatchInfo;
    }

    public DeviceCarMirrorInfo getDeviceCarMirrorInfo() {
        return deviceCarMirrorInfo;
    }

    public void setDeviceCarMirrorInfo( DeviceCarMirrorInfo deviceCarMirrorInfo ) {
        this.deviceCarMirrorInfo = deviceCarMirrorInfo;
    }

    public DeviceCctvInfo getDeviceCctvInfo() {
        return deviceCctvInfo;
    }

    public void setDeviceCctvInfo( DeviceCctvInfo deviceCctvInfo ) {
        this.deviceCctvInfo = deviceCctvInfo;
    }

    /**
     * Two devices are equal exactly when their terminalId strings match; id, typeId and every
     * other field are ignored. TextUtils.equals treats two nulls as equal, so two devices that
     * both lack a terminalId compare equal. Example: terminalId "T1" with id 1 and terminalId "T1"
     * with id 2 are equal, so a HashSet keeps only one of them. Any object that is not a Device,
     * including null, gives false.
     */
    @Override
    public boolean equals( Object o ) {
        if ( o instanceof Device ) {
            if ( TextUtils.equals( this.getTerminalId(), ( ( Device ) o ).getTerminalId() ) ) {
                return true;
            }
            else {
                return false;
            }
        }
        else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes only terminalId so it agrees with equals, and a null terminalId maps to 0.
        // Changing terminalId after the object is put into a hash-based collection leaves it filed
        // under its old hash.
        return this.getTerminalId() != null ? this.getTerminalId().hashCode() : 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor that would need the
        // CONTENTS_FILE_DESCRIPTOR flag.
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        // This write order is the parcel's layout, and the Parcel constructor reads the same
        // fields in the same order. Adding, removing or reordering a field therefore needs the
        // same change in both places, or every later field is read from the wrong bytes.
        dest.writeString( this.terminalId );
        dest.writeString( this.deviceParam );
        dest.writeInt( this.id );
        dest.writeString( this.phone );
        dest.writeInt( this.typeId );
        dest.writeString( this.updateTime );
        dest.writeString( this.createTime );
        // Booleans are written as one byte, 1 or 0, and the reader turns any non-zero byte back
        // into true.
        dest.writeByte( this.del ? ( byte ) 1 : ( byte ) 0 );
        dest.writeInt( this.cameraStatus );
        dest.writeByte( this.adminFlag ? ( byte ) 1 : ( byte ) 0 );
        dest.writeString( this.sIMCard );
        dest.writeString( this.modifyTag );
        dest.writeString( this.password );
        // writeParcelable stores the nested object's class name before its contents, or a null
        // marker when the field is null, so a missing sub-info comes back as null.
        dest.writeParcelable( this.deviceBDInfo, flags );
        dest.writeParcelable( this.deviceWatchInfo, flags );
        dest.writeParcelable( this.deviceCarMirrorInfo, flags );
        dest.writeParcelable( this.deviceCctvInfo, flags );
    }

    /**
     * Leaves strings and nested infos null, ints 0 and flags false until the setters fill them in.
     */
    public Device() {
    }

    /**
     * Rebuilds a Device from a parcel produced by writeToParcel, and CREATOR is its only caller
     * here.
     */
    protected Device( Parcel in ) {
        this.terminalId = in.readString();
        this.deviceParam = in.readString();
        this.id = in.readInt();
        this.phone = in.readString();
        this.typeId = in.readInt();
        this.updateTime = in.readString();
        this.createTime = in.readString();
        // Mirrors the byte written for del, where 0 is false and anything else is true.
        this.del = in.readByte() != 0;
        this.cameraStatus = in.readInt();
        this.adminFlag = in.readByte() != 0;
        this.sIMCard = in.readString();
        this.modifyTag = in.readString();
        this.password = in.readString();
        // Passes each nested type's own class loader so the class name stored by writeParcelable
        // can be resolved; a null marker gives back null.
        this.deviceBDInfo = in.readParcelable( DeviceBDInfo.class.getClassLoader() );
        this.deviceWatchInfo = in.readParcelable( DeviceWatchInfo.class.getClassLoader() );
        this.deviceCarMirrorInfo = in.readParcelable( DeviceCarMirrorInfo.class.getClassLoader() );
        this.deviceCctvInfo = in.readParcelable( DeviceCctvInfo.class.getClassLoader() );
    }

    /**
     * Android looks this public static field up by the name CREATOR when unparceling.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of nulls.
     */
    public static final Parcelable.Creator< Device > CREATOR = new Parcelable.Creator< Device >() {
        @Override
        public Device createFromParcel( Parcel source ) {
            return new Device( source );
        }

        @Override
        public Device[] newArray( int size ) {
            return new Device[ size ];
        }
    };
}
