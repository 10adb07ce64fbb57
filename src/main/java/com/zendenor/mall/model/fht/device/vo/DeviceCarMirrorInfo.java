package com.zendenor.mall.model.fht.device.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

/**
 * This is the 智能后视镜信息 block of a Device. Json2Device copies it from the basic device fields, so
 * terminalId is a String here as on Device.
 */
public class DeviceCarMirrorInfo extends BaseVO {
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

    public DeviceCarMirrorInfo() {
    }

    protected DeviceCarMirrorInfo( Parcel in ) {
        this.createTime = in.readString();
        this.del = in.readByte() != 0;
        this.deviceParam = in.readString();
        this.id = in.readInt();
        this.terminalId = in.readString();
        this.typeId = in.readInt();
        this.updateTime = in.readString();
    }

    /**
     * Device reads its nested DeviceCarMirrorInfo through this CREATOR.
     */
    public static final Parcelable.Creator< DeviceCarMirrorInfo > CREATOR = new Parcelable.Creator< DeviceCarMirrorInfo >() {
        @Override
        public DeviceCarMirrorInfo createFromParcel( Parcel source ) {
            return new DeviceCarMirrorInfo( source );
        }

        @Override
        public DeviceCarMirrorInfo[] newArray( int size ) {
            return new DeviceCarMirrorInfo[ size ];
        }
    };
}
