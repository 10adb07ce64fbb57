/*
 * Shows the bound vehicle's latest position and state. On each resume it reads the terminal ID and
 * plate number, then posts a request for the last location. It fills the text views from the
 * result, or with "unknown" placeholders when the request fails, comes back empty, or yields no
 * location for this terminal. GPS and base-station events delivered on the main thread re-run the
 * same display method, but only for the current terminal. Valid coordinates also start a reverse
 * geocode, whose callbacks later overwrite the address text. Display relies on reGeocodeTask from
 * onInitView and on activity from onAttach.
 */
package com.zendenor.mall.model.bdonline.car.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.ui.BaseAppFragment;
import com.zendenor.mall.base.utils.AMapUtil;
import com.zendenor.mall.model.bdonline.car.mgr.CarLocationForLast;
import com.zendenor.mall.model.bdonline.car.mgr.GetCarLastLocationTask;
import com.zendenor.mall.model.bdonline.car.vo.CarLastLocation;
import com.zendenor.mall.model.bdonline.car.vo.CarLocation;
import com.zendenor.mall.model.bdonline.mina.event.BdDeviceBaseStationLocationEvent;
import com.zendenor.mall.model.bdonline.mina.event.BdDeviceGpsLocationEvent;
import com.zendenor.mall.model.bdonline.navigation.ui.BdOnlineFragmentActivity;
import com.zendenor.mall.model.map.mgr.GeocodeListener;
import com.zendenor.mall.model.map.mgr.GeocodeTask;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BdOnlineCarStatusDynamicsInfoFragment extends
        BaseAppFragment implements
        GeocodeListener {
    /**
     * Filled by the matching ViewBinding when the view is bound and nulled again on unbind.
     */
    @BindView(R.id.tv_car_current)
    TextView tvCarCurrent;
    @BindView(R.id.tv_satellite_date)
    TextView tvSatelliteDate;
    @BindView(R.id.tv_car_location)
    TextView tvCarLocation;
    @BindView(R.id.tv_car_speed)
    TextView tvCarSpeed;
    @BindView(R.id.tv_car_direction)
    TextView tvCarDirection;
    @BindView(R.id.tv_car_location_latitude)
    TextView tvCarLocationLatitude;
    @BindView(R.id.tv_car_location_longitude)
    TextView tvCarLocationLongitude;
    @BindView(R.id.tv_car_location_state)
    TextView tvCarLocationState;
    @BindView(R.id.tv_car_oil)
    TextView tvCarOil;
    @BindView(R.id.tv_car_vibration_alarm)
    TextView tvCarVibrationAlarm;
    @BindView(R.id.tv_car_acc)
    TextView tvCarAcc;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;
    /**
     * Created in registerGeocodeTask with this fragment as listener; null until then.
     */
    GeocodeTask reGeocodeTask;
    /**
     * Refreshed on every resume; it picks this vehicle's location out of the response and filters
     * the incoming events.
     */
    String terminalID;
    String vehicleNo;
    /**
     * Assigned by a cast in onAttach, which throws ClassCastException if the host is any other
     * activity; it supplies all the display strings.
     */
    BdOnlineFragmentActivity activity;
    /** 获取车辆位置 */
    private GetCarLastLocationTask getCarLastLocationTask = new GetCarLastLocationTask() {
        @Override
        public void onStart() {
            super.onStart();
            loading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(final CarLastLocation carLastLocation) {
            loading.setVisibility(View.GONE);
            // A non-zero result code counts as failure even when a body arrived, so the
            // placeholders are shown instead.
            if (carLastLocation == null || getResCode() != 0) {
                initDefaultCarInfo();
                return;
            }
            final CarLocation carLocation = CarLocationForLast.getCarLocation(carLastLocation, terminalID);
            // A null here means the response yielded no location for this terminal ID, which is
            // handled the same way as a failed request.
            if (carLocation == null) {
                initDefaultCarInfo();
                return;
            }
            getCarLastLocation(carLocation);
        }

        @Override
        public void onEmpty(String msg) {
            loading.setVisibility(View.GONE);
            initDefaultCarInfo();
        }

        @Override
        public void onError(String error) {
            loading.setVisibility(View.GONE);
            initDefaultCarInfo();
        }
    };

    @Override
    protected void onInitView() {
        registerGeocodeTask();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs before the request so that terminalID is current when onSuccess converts the
        // response.
        initAdapter();
        getCarLastLocation();
    }

    @Override
    public void onAttach(Context context) {
        // The cast comes before super.onAttach, so activity is set before any base-class attach
        // logic runs.
        this.activity = (BdOnlineFragmentActivity) getActivity();
        super.onAttach(context);
    }

    void initAdapter() {
        //获取并设置终端ID
        this.terminalID = DeviceHelper.INSTANCE.getTerminalID();
        this.vehicleNo = DeviceHelper.INSTANCE.getBdDeviceLicenseNo();
    }

    void registerGeocodeTask() {
        //初始化地址编码任务
        reGeocodeTask = new GeocodeTask(getActivity());
        reGeocodeTask.setOnLocationGetListener(this);
    }

    @Override
    protected String getFragmentTitle() {
        return this.getString(R.string.car_dynamics_info_title);
    }

    void initDefaultCarInfo() {
        // Reads the plate straight from DeviceHelper rather than from vehicleNo, so it works even
        // if the request failed before vehicleNo was used.
        tvCarCurrent.setText(DeviceHelper.INSTANCE.getBdDeviceLicenseNo());
        tvSatelliteDate.setText(activity.getString(R.string.data_unknown));
        tvCarLocationLatitude.setText(activity.getString(R.string.data_unknown));
        tvCarLocationLongitude.setText(activity.getString(R.string.data_unknown));
        tvCarSpeed.setText(activity.getString(R.string.data_unknown));
        tvCarLocationState.setText(activity.getString(R.string.data_unknown));
        tvCarAcc.setText(activity.getString(R.string.data_unknown));
        tvCarOil.setText(activity.getString(R.string.data_unknown));
        tvCarVibrationAlarm.setText(activity.getString(R.string.data_unknown));
        tvCarLocation.setText(activity.getString(R.string.data_unknown));
    }

    /**
     * Overloaded with the no-argument version below: this one renders a location it is given,
     * while that one only starts the request.
     */
    void getCarLastLocation(CarLocation carLocation) {
        tvCarCurrent.setText(vehicleNo);
        tvSatelliteDate.setText(carLocation.getTime());
        // Speed goes through a format resource, so the unit and number layout come from
        // strings.xml.
        String speed = String.format(activity.getString(R.string.unit_speed_car_format), carLocation.getSpeed());
        tvCarSpeed.setText(speed);
        tvCarDirection.setText(carLocation.getDirect());
        double lat = carLocation.getLat();
        double lon = carLocation.getLon();
        // 超出经纬度范围或为0时视为非法坐标
        if (lon < -180d || lon > 180d || lat < -90d || lat > 90d || lat == 0d
                || lon == 0d) {
            tvCarLocation.setText(activity.getString(R.string.location_error_last_location));
            tvCarLocationLatitude.setText(activity.getString(R.string.map_illegal_latitude));
            tvCarLocationLongitude.setText(activity.getString(R.string.map_illegal_longitude));
        } else {
            //获取位置
            reGeocodeTask.search(AMapUtil.convertToLatLonPoint(new LatLng(lat, lon)), 0);
            //显示经纬度
            DecimalFormat df = new DecimalFormat("#.000000");
            tvCarLocationLatitude.setText(df.format(lat));
            tvCarLocationLongitude.setText(df.format(lon));
        }
        String carAlarm = carLocation.getAlarm();
        //判断车辆报警是否为空
        carAlarm = TextUtils.isEmpty(carAlarm) ? activity.getString(R.string.nothing) : carLocation.getAlarm();
        String locationState = carLocation.isLocationState() ? activity.getString(R.string.car_state_location) : activity
                .getString(R.string.car_state_location_un);
        // A true oil state maps to the "disconnected" text and false to "normal".
        String oilState = carLocation.isOilState() ? activity.getString(R.string.car_state_oil_disconnect) : activity
                .getString(R.string.car_state_oil_normal);
        String accState = carLocation.isAccState() ? activity.getString(R.string.car_state_acc_open) : activity
                .getString(R.string.car_state_acc_close);
        tvCarLocationState.setText(locationState);
        tvCarOil.setText(oilState);
        tvCarVibrationAlarm.setText(carAlarm);
        tvCarAcc.setText(accState);
    }

    /**
     * 获取车辆的最新位置
     */
    void getCarLastLocation() {
        // Calls back into the task above: onStart shows the spinner, and the later callbacks
        // render the data or the placeholders.
        getCarLastLocationTask.execPostJson();
    }

    @Override
    public void onErrorGeocodeGet(int rCode, String error) {
        // The geocoder's error message is displayed in place of an address.
        this.tvCarLocation.setText(error);
    }

    @Override
    public void onSuccessGeocodeGet(int rCode, String result) {
        this.tvCarLocation.setText(result);
    }

    /**
     * 更新车辆GPS定位
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCarGpsLocation(BdDeviceGpsLocationEvent evt) {
        // Each guard returns quietly: a missing event, another action, no location, no terminal
        // yet, or another terminal's location leaves the display unchanged.
        if (evt == null) {
            return;
        }
        if (evt.getAction() != BdDeviceGpsLocationEvent.Action.SEND_GPS_LOCATION) {
            return;
        }
        CarLocation carLocation = evt.getCarLocation();
        if (carLocation == null) {
            return;
        }
        if (TextUtils.isEmpty(terminalID)) {
            return;
        }
        if (terminalID.equals(carLocation.getTerminalID()) == false) {
            return;
        }
        getCarLastLocation(carLocation);
    }

    /***
     * 更新车辆基站定位信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCarBaseStationLocation(BdDeviceBaseStationLocationEvent evt) {
        if (evt == null) {
            return;
        }
        // Only the send-base-station-location action updates the display; other actions of this
        // event type are ignored.
        if (evt.getAction() != BdDeviceBaseStationLocationEvent.Action.SEND_BASE_STATION_LOCATION) {
            return;
        }

        CarLocation carLocation = evt.getCarLocation();
        if (carLocation == null) {
            return;
        }
        // Base-station locations replace the display only when they belong to the current
        // terminal, just like GPS events.
        if (terminalID.equals(carLocation.getTerminalID()) == false) {
            return;
        }
        getCarLastLocation(carLocation);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fragment_bd_online_car_status_dynamics_info;
    }
}
