package com.zendenor.mall.model.fht.device.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This is the 智能后视镜信息 block of a Device, with the fields of DeviceBasicInfo.
 */
public class DeviceCarMirrorInfo extends DeviceBasicInfo {

    public DeviceCarMirrorInfo() {
    }

    protected DeviceCarMirrorInfo( Parcel in ) {
        super( in );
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
