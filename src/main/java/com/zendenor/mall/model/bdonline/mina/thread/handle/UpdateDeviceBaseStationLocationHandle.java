/*
 * Converts a base station fix into a location object for the current device type and publishes it
 * on the default EventBus from a pool thread. updateLocation wraps the fix, the optional state
 * flags, the alarm text and the terminal ID in an UpdateLocationThread and submits it to the pool
 * from UpdateDeviceBaseStationLocationThreadPool. When the task runs, the terminal type from
 * DeviceHelper decides what is built. It is either a CarLocation posted as
 * BdDeviceBaseStationLocationEvent or a WatchLocation posted as
 * WatchDeviceBaseStationLocationEvent. Exceptions from submitting or running are caught, reported
 * to Bugly and logged.
 */
package com.zendenor.mall.model.bdonline.mina.thread.handle;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.utils.DirectUtils;
import com.zendenor.mall.model.bdonline.car.vo.CarLocation;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanCarLocationCellTrack;
import com.zendenor.mall.model.bdonline.mina.event.BdDeviceBaseStationLocationEvent;
import com.zendenor.mall.model.bdonline.mina.event.WatchDeviceBaseStationLocationEvent;
import com.zendenor.mall.model.bdonline.mina.thread.pool.UpdateDeviceBaseStationLocationThreadPool;
import com.zendenor.mall.model.fht.watch.vo.WatchLocation;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;

/**
 * Base station location processing
 */

public class UpdateDeviceBaseStationLocationHandle {
    private static UpdateDeviceBaseStationLocationHandle instance = new UpdateDeviceBaseStationLocationHandle();

    public static UpdateDeviceBaseStationLocationHandle getInstance() {
        return instance;
    }

    /**
     * Here alarm comes before terminalID, the reverse of the GPS handle, and the constructor takes
     * them in this same order. The method returns once the task is handed to the pool, before any
     * event is posted.
     */
    public void updateLocation(final MessageBeanCarLocationCellTrack.MessageBeanBaseLocation baseLocation,
                               final MessageBeanCarLocationCellTrack.MessageBeanCarLocationState carLocationState,
                               final String alarm, final String terminalID) {

        try {
            final UpdateLocationThread updateLocationThread = new UpdateLocationThread(baseLocation, carLocationState,
                    alarm, terminalID);
            UpdateDeviceBaseStationLocationThreadPool.getPool().execute(updateLocationThread);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            LogUtils.e("UpdateDeviceBaseStationLocationHandle" + e.toString());
        }
    }

    private class UpdateLocationThread implements Runnable {
        private MessageBeanCarLocationCellTrack.MessageBeanBaseLocation messageBeanBaseLocation;
        private MessageBeanCarLocationCellTrack.MessageBeanCarLocationState messageBeanCarLocationState;
        private String alarm;
        private String terminalID;
        /**
         * Both are built anew by the send methods on each run, and only the one that matches the
         * terminal type is filled.
         */
        private CarLocation carLocation;
        private WatchLocation watchLocation;


        public UpdateLocationThread(MessageBeanCarLocationCellTrack.MessageBeanBaseLocation baseLocation,
                                    MessageBeanCarLocationCellTrack.MessageBeanCarLocationState carLocationState,
                                    String alarmText, String terminalID) {
            this.alarm = alarmText;
            this.messageBeanCarLocationState = carLocationState;
            this.messageBeanBaseLocation = baseLocation;
            this.terminalID = terminalID;
        }

        void sendCarLocation() {
            if (messageBeanBaseLocation == null) return;
            carLocation = new CarLocation();
            short direct = messageBeanBaseLocation.getDirect();
            // The heading is stored as 360 minus the raw value: a raw 90 gives 270, and a raw 0
            // gives 360, not 0.
            carLocation.setDirectFloat(360 - direct);
            carLocation.setTerminalID(terminalID);
            carLocation.setAlarm(alarm);
            carLocation.setOnline(true);
            // Marks the fix as cell based. On this path accuracy is copied, and speed is set to
            // the constant "0" below, unlike the GPS handle, which copies the message speed.
            carLocation.setIfCell(true);
            carLocation.setAccuracy(messageBeanBaseLocation.getAccuracy());
            carLocation.setLat(messageBeanBaseLocation.getRDLat());
            carLocation.setLon(messageBeanBaseLocation.getRDLon());
            carLocation.setTime(messageBeanBaseLocation.getGpsTime());
            carLocation.setSpeed("0");
            // The text direction comes from the raw value, not from the mirrored 360-minus value
            // set above.
            carLocation.setDirect(DirectUtils.getStringDirect(direct));
            // The state block is optional; when it is null, the four state flags stay as a new
            // CarLocation leaves them.
            if (messageBeanCarLocationState != null) {
                carLocation.setFortifiedState(messageBeanCarLocationState.isCar_shefangstate());
                carLocation.setOilState(messageBeanCarLocationState.isCar_oid());
                carLocation.setAccState(messageBeanCarLocationState.isCar_acc());
                carLocation.setLocationState(messageBeanCarLocationState.isCar_dingwei());
            }
            EventBus.getDefault().post(new BdDeviceBaseStationLocationEvent(
                    BdDeviceBaseStationLocationEvent.Action.SEND_BASE_STATION_LOCATION, carLocation));
        }

        void sendWatchLocation() {
            if (messageBeanBaseLocation == null) return;
            watchLocation = new WatchLocation();
            // Null or empty IDs are skipped. A non-numeric ID makes Long.valueOf throw
            // NumberFormatException, which is logged at verbose level; the device ID stays unset,
            // but the rest of the location is still posted.
            if (!TextUtils.isEmpty(terminalID)){
                try {
                    watchLocation.setDeviceId(Long.valueOf(terminalID));
                } catch (Exception e){
                    LogUtils.v("sendWatchLocation" + e.toString());
                }
            }
            short direct = messageBeanBaseLocation.getDirect();
            // Same mirroring as the car path. A base station fix gives the watch object no speed.
            watchLocation.setDirection(360 - direct);

            watchLocation.setOnline(true);
            watchLocation.setLatitude(messageBeanBaseLocation.getRDLat());
            watchLocation.setLongitude(messageBeanBaseLocation.getRDLon());
            watchLocation.setDirectionStr(DirectUtils.getStringDirect(direct));
            watchLocation.setGpstime(messageBeanBaseLocation.getGpsTime());
            EventBus.getDefault().post(new WatchDeviceBaseStationLocationEvent(
                    WatchDeviceBaseStationLocationEvent.Action.SEND_BASE_STATION_LOCATION, watchLocation));
        }

        @Override
        public void run() {
            try {
                if (messageBeanBaseLocation == null) {
                    return;
                }
                // Terminal types 1 and 3 both take the car path, and type 2 takes the watch path.
                // Any other value matches no case, so nothing is posted.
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
                LogUtils.e("UpdateDeviceBaseStationLocationHandle" + e.toString());
            }
        }
    }
}
