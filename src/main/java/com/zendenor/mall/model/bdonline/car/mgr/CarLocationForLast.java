/*
 * Builds the real-time CarLocation that the map screens use from a CarLastLocation record fetched
 * from the server. It copies heading, repaired coordinates, speed and GPS time, and unpacks the
 * record's status integer into separate state flags. The caller supplies the terminal ID instead
 * of it being read from the record, and the result is always marked online.
 */
package com.zendenor.mall.model.bdonline.car.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.model.bdonline.car.vo.CarLastLocation;
import com.zendenor.mall.model.bdonline.car.vo.CarLocation;
import com.zendenor.mall.model.bdonline.mina.bean.MessageDeviceLocation;

/**
 * 根据车辆最后一次上传的位置信息转换为车辆实时位置信息
 */
public class CarLocationForLast {

    /**
     * carLastLocation must be non-null because it is read on the first setter without a check. The
     * map position comes from the repaired double latitude and longitude pair, not from the raw
     * integer pair.
     */
    public static CarLocation getCarLocation(CarLastLocation carLastLocation, String terminalID) {

        CarLocation carLocation = new CarLocation();
        carLocation.setTerminalID(terminalID);
        carLocation.setIfCell(carLastLocation.getIfCell());
        carLocation.setDirectFloat(carLastLocation.getDirection());
        carLocation.setLat(carLastLocation.getLatitudeRepair());
        carLocation.setLon(carLastLocation.getLongitudeRepair());
        carLocation.setOnline(true);

        String carAlarmString = carLastLocation.getAlarmStr();
        // The alarm text is copied only when it is non-empty, so a null or empty string leaves the
        // CarLocation's alarm at its default.
        if (!TextUtils.isEmpty(carAlarmString)) {
            carLocation.setAlarm(carAlarmString);
        }

        // The status integer is decoded once into this bean, and the four state setters below all
        // read their flags from that single decoded object.
        MessageDeviceLocation.MessageBeanCarLocationState carState = new MessageDeviceLocation.MessageBeanCarLocationState(carLastLocation.getStatus());
        carLocation.setFortifiedState(carState.isCar_shefangstate());

        carLocation.setOilState(carState.isCar_oid());
        carLocation.setAccState(carState.isCar_acc());
        carLocation.setLocationState(carState.isCar_dingwei());

        carLocation.setDirect(carLastLocation.getDirectionStr());
        // Speed is stored as text produced by String.valueOf.
        carLocation.setSpeed(String.valueOf(carLastLocation.getSpeed()));
        carLocation.setTime(carLastLocation.getGpstime());

        LogUtils.v(DeviceHelper.INSTANCE.getBdDeviceLicenseNo()
                + "   在    " + carLocation.getTime() + "最后一次位置    "
                + carLocation.getLat() + "/" + carLocation.getLon());
        return carLocation;

    }

}
