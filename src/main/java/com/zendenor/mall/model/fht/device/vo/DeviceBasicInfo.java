package com.zendenor.mall.model.fht.device.vo;

import android.os.Parcel;

import com.zendenor.mall.base.vo.BaseVO;

/**
 * The basic device fields that Json2Device copies into a Device's 智能后视镜 and 监控摄像头 blocks;
 * terminalId is a String here as on Device. Each block adds only its own Parcelable CREATOR.
 */
public abstract class DeviceBasicInfo extends BaseVO {
    private String createTime;
    private boolean del;
    private String deviceParam;
    private int id;
    private String terminalId;
    private int typeId;
    private String updateTime;

    public void setCreateTime( String createTime ) {
        this.createTime = createTime;
    }

    public void setDel( boolean del ) {
        this.del = del;
    }

    public void setDeviceParam( String deviceParam ) {
        this.deviceParam = deviceParam;
    }

    public void setId( int id ) {
        this.id = id;
    }

    public void setTerminalId( String terminalId ) {
        this.terminalId = terminalId;
    }

    public void setTypeId( int typeId ) {
        this.typeId = typeId;
    }

    public void setUpdateTime( String updateTime ) {
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order defines the parcel layout and must match the read order in the Parcel
     * constructor exactly.
     */
    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeString( this.createTime );
        dest.writeByte( this.del ? ( byte ) 1 : ( byte ) 0 );
        dest.writeString( this.deviceParam );
        dest.writeInt( this.id );
        dest.writeString( this.terminalId );
        dest.writeInt( this.typeId );
        dest.writeString( this.updateTime );
    }

    DeviceBasicInfo() {
    }

    DeviceBasicInfo( Parcel in ) {
        this.createTime = in.readString();
        this.del = in.readByte() != 0;
        this.deviceParam = in.readString();
        this.id = in.readInt();
        this.terminalId = in.readString();
        this.typeId = in.readInt();
        this.updateTime = in.readString();
    }
}
