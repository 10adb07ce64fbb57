package com.zendenor.mall.model.fht.device.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This is the 监控摄像头信息 block of a Device, with the fields of DeviceBasicInfo.
 */
public class DeviceCctvInfo extends DeviceBasicInfo {

    public DeviceCctvInfo() {
    }

    protected DeviceCctvInfo( Parcel in ) {
        super( in );
    }

    /**
     * Device reads its nested DeviceCctvInfo through this CREATOR.
     */
    public static final Parcelable.Creator< DeviceCctvInfo > CREATOR = new Parcelable.Creator< DeviceCctvInfo >() {
        @Override
        public DeviceCctvInfo createFromParcel( Parcel source ) {
            return new DeviceCctvInfo( source );
        }

        @Override
        public DeviceCctvInfo[] newArray( int size ) {
            return new DeviceCctvInfo[ size ];
        }
    };
}
