/*
 * Converts a GPS fix into a location object for the current device type and publishes it on the
 * default EventBus from a pool thread. updateLocation bundles the fix, the optional state flags,
 * the terminal ID and the alarm text into an UpdateLocationThread and submits it to the pool from
 * UpdateDeviceGpsLocationThreadPool. When the task runs, the terminal type from DeviceHelper
 * selects what is sent. It is either a CarLocation sent as BdDeviceGpsLocationEvent or a
 * WatchLocation sent as WatchDeviceGpsLocationEvent. Exceptions from submitting or running are
 * caught, reported to Bugly and logged.
 */
package com.zendenor.mall.model.bdonline.mina.thread.handle;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.utils.DirectUtils;
import com.zendenor.mall.model.bdonline.car.vo.CarLocation;
import com.zendenor.mall.model.bdonline.mina.bean.MessageDeviceLocation;
import com.zendenor.mall.model.bdonline.mina.event.BdDeviceGpsLocationEvent;
import com.zendenor.mall.model.bdonline.mina.event.WatchDeviceGpsLocationEvent;
import com.zendenor.mall.model.bdonline.mina.thread.pool.UpdateDeviceGpsLocationThreadPool;
import com.zendenor.mall.model.fht.watch.vo.WatchLocation;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;

/**
 * Gps location processing
 */

public class UpdateDeviceGpsLocationHandle {
    private static UpdateDeviceGpsLocationHandle instance = new UpdateDeviceGpsLocationHandle();

    public static UpdateDeviceGpsLocationHandle getInstance() {
        return instance;
    }

    /**
     * Here terminalID comes before alarm, the opposite of the base station handle. Swapping two
     * String arguments compiles without error, so callers must keep this order.
     */
    public void updateLocation(final MessageDeviceLocation.MessageBeanBaseLocation baseLocation,
                               final MessageDeviceLocation.MessageBeanCarLocationState carLocationState,
                               final String terminalID, final String alarm) {

        try {
            final UpdateLocationThread updateLocationThread = new UpdateLocationThread(baseLocation, carLocationState, terminalID, alarm);
            UpdateDeviceGpsLocationThreadPool.getPool().execute(updateLocationThread);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            LogUtils.e("updateLocation" + e.toString());
        }
    }

    private class UpdateLocationThread implements Runnable {
        private MessageDeviceLocation.MessageBeanBaseLocation messageBeanBaseLocation;
        private String terminalID;
        private String alarm;
        private MessageDeviceLocation.MessageBeanCarLocationState messageBeanCarLocationState;

        /**
         * Both are rebuilt on each run, and only the one matching the terminal type is filled.
         */
        private CarLocation carLocation;
        private WatchLocation watchLocation;

        public UpdateLocationThread(MessageDeviceLocation.MessageBeanBaseLocation baseLocation,
                                    MessageDeviceLocation.MessageBeanCarLocationState carLocationState, final String terminalID, final String alarm) {
            this.messageBeanBaseLocation = baseLocation;
            this.terminalID = terminalID;
            this.alarm = alarm;
            this.messageBeanCarLocationState = carLocationState;
        }

        void sendCarLocation() {
            if (messageBeanBaseLocation == null) return;
            carLocation = new CarLocation();
            carLocation.setTerminalID(terminalID);
            short direct = messageBeanBaseLocation.getDirect();
            // The heading is stored as 360 minus the raw value, so a raw 45 becomes 315, while the
            // text direction below uses the raw 45.
            carLocation.setDirectFloat(360 - direct);
            carLocation.setAlarm(alarm);
            carLocation.setOnline(true);
            // False here, against true in the base station handle, tells the two sources apart. No
            // accuracy is copied on this path.
            carLocation.setIfCell(false);
            carLocation.setLat(messageBeanBaseLocation.getRDLat());
            carLocation.setLon(messageBeanBaseLocation.getRDLon());
            carLocation.setDirect(DirectUtils.getStringDirect(direct));
            // Speed is copied from the message as text, so 36 becomes "36", where the base station
            // path always sends "0".
            carLocation.setSpeed(String.valueOf(messageBeanBaseLocation.getSpeed()));
            carLocation.setTime(messageBeanBaseLocation.getGpsTime());
            // The state block is optional; if it is null, the four state flags keep whatever a new
            // CarLocation holds.
            if (messageBeanCarLocationState != null) {
                carLocation.setFortifiedState(messageBeanCarLocationState.isCar_shefangstate());
                carLocation.setOilState(messageBeanCarLocationState.isCar_oid());
                carLocation.setAccState(messageBeanCarLocationState.isCar_acc());
                carLocation.setLocationState(messageBeanCarLocationState.isCar_dingwei());
            }
            EventBus.getDefault().post(new BdDeviceGpsLocationEvent
                    (BdDeviceGpsLocationEvent.Action.SEND_GPS_LOCATION, carLocation));
        }

        void sendWatchLocation() {
            if (messageBeanBaseLocation == null) return;
            watchLocation = new WatchLocation();
            // Null or empty IDs are skipped. A non-numeric ID throws NumberFormatException inside
            // Long.valueOf, which is logged at verbose level and leaves the device ID unset; the
            // location is still posted.
            if (!TextUtils.isEmpty(terminalID)){
                try {
                    watchLocation.setDeviceId(Long.valueOf(terminalID));
                } catch (Exception e){
                    LogUtils.v("sendWatchLocation" + e.toString());
                }
            }
            short direct = messageBeanBaseLocation.getDirect();
            watchLocation.setDirection(360 - direct);

            watchLocation.setOnline(true);
            watchLocation.setLatitude(messageBeanBaseLocation.getRDLat());
            watchLocation.setLongitude(messageBeanBaseLocation.getRDLon());
            watchLocation.setDirectionStr(DirectUtils.getStringDirect(direct));
            // Unlike the base station watch path, the GPS speed is passed on unchanged.
            watchLocation.setSpeed(messageBeanBaseLocation.getSpeed());
            watchLocation.setGpstime(messageBeanBaseLocation.getGpsTime());
            EventBus.getDefault().post(new WatchDeviceGpsLocationEvent
                            (WatchDeviceGpsLocationEvent.Action.SEND_GPS_LOCATION, watchLocation));

        }

        @Override
        public void run() {
            try {
                // Returns before the type switch when the fix is null, so no event is posted.
                if (messageBeanBaseLocation == null) {
                    return;
                }
                // Types 1 and 3 share the car path, type 2 takes the watch path, and any other
                // type posts nothing.
                switch (DeviceHelper.INSTANCE.getTerminalType()) {
                    case 1:
                    case 3:
                        sendCarLocation();
                        break;
                    case 2:
                        sendWatchLocation();
                        break;
                }
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
                LogUtils.e("UpdateDeviceGpsLocationHandle" + e.toString());
            }
        }
    }
}
