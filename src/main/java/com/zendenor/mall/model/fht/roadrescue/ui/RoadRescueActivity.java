/*
 * Shows the user's current position on an AMap map and lets the user fetch and dial a road-rescue
 * phone number. Enabling my-location makes the map call activate through LocationSource, which
 * starts a repeating location client. Each fix then flows through onLocationChanged into the
 * marker, two accuracy circles, a camera move and the info window text. A Timer-driven circleTask
 * pulses the outer circle and reads the shared start time that addLocationMarker resets. Tapping
 * any rescue view runs the insurance-info task, whose callbacks spin a layout, fill the rescue
 * labels and open a call dialog, while address events from the event bus can replace the info
 * window title.
 */
package com.zendenor.mall.model.fht.roadrescue.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.FhtMallConfig;
import com.zendenor.mall.R;
import com.zendenor.mall.base.db.mgr.FhtAddressDbHelper;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.support.dialog.AlertDialogBuilder;
import com.zendenor.mall.base.support.dialog.AlertDialogWrapper;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.base.utils.DateUtils;
import com.zendenor.mall.model.fht.address.mgr.AddressEvent;
import com.zendenor.mall.model.fht.address.vo.Address;
import com.zendenor.mall.model.fht.address.vo.Area;
import com.zendenor.mall.model.fht.address.vo.City;
import com.zendenor.mall.model.fht.claim.mgr.GetInsuranceInfoTask;
import com.zendenor.mall.model.fht.claim.vo.InsuranceInfo;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CALL_PHONE;

/**
 * Registers itself as the permission, map-load, location-source, location-client, info-window and
 * marker-click callback, so all of these map events land in this one instance.
 */
public class RoadRescueActivity extends BaseActivity implements
        EasyPermissions.PermissionCallbacks,
        AMap.OnMapLoadedListener,
        LocationSource,
        AMapLocationListener,
        AMap.InfoWindowAdapter,
        AMap.OnMarkerClickListener {
    /**
     * Null until setupMapView fetches it from mapView; onMapLoaded and moveToCenter check for null
     * before using it.
     */
    AMap aMap;
    @BindView(R.id.map) MapView mapView;
    @BindView(R.id.tv_user_name) TextView tvUserName;

    @BindView(R.id.layout_road_rescue) LinearLayout layoutRoadRescue;
    @BindView(R.id.tv_ra_area_name) TextView tvRaAreaName;
    @BindView(R.id.tv_ra_name) TextView tvRaName;
    @BindView(R.id.layout_get_road_rescue_phone) LinearLayout layoutGetRoadRescuePhone;
    @BindView(R.id.tv_road_rescue_phone) TextView tvRoadRescuePhone;
    @BindView(R.id.tv_location_center) TextView tvLocationCenter;

    /**
     * Filled from a location fix only when both city and province are non-empty, and replaced
     * outright by a matching AddressEvent, so it may hold either source.
     */
    Address roadRescueAddress;

    /**
     * Shared by every circleTask; a linear interpolator returns its input unchanged, so the pulse
     * radius grows evenly with time.
     */
    final Interpolator linearInterpolator = new LinearInterpolator();
    /**
     * The only marker this class adds; it is created on the first successful fix, so
     * updateInfoWindow and render do nothing before then.
     */
    Marker locMarker;
    //Map定位需要的数据
    LocationSource.OnLocationChangedListener mListener;
    /**
     * Created once in activate, then destroyed and nulled in deactivate, so a later activate
     * builds a fresh client.
     */
    AMapLocationClient mLocationClient;
    /**
     * Last fix delivered while mListener was set, stored even when its error code is non-zero.
     */
    AMapLocation aMapLocation;
    Circle insideCircle;
    Circle outsideCircle;
    /**
     * One timer for all pulse tasks of this activity; once onDestroy cancels it, it cannot
     * schedule again.
     */
    Timer mTimer = new Timer();
    TimerTask mTimerTask;
    /**
     * Start of the current pulse cycle in uptime milliseconds, written by addLocationMarker on the
     * main thread and by circleTask on the timer thread.
     */
    long start;
    /**
     * Cleared only by the close icon in render and never set back, so later fixes update the text
     * without reopening the window, though a marker tap still toggles it.
     */
    boolean isShowInfoWindow = true;

    /**
     * Checked in onPermissionsDenied; the call dialog requests with code 0 instead, so its denials
     * do not match this value.
     */
    static final int REQUEST_CODE_PERMISSION_ROAD_RESCUE = 1;
    /**
     * Both permissions are requested together at startup, and CALL_PHONE is checked again right
     * before dialing.
     */
    static final String[] perms = {
            ACCESS_FINE_LOCATION, CALL_PHONE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_road_rescue);
        // MapView must receive onCreate with the saved state before setupMapView calls getMap.
        mapView.onCreate(savedInstanceState);

        setupToolbar();
        setupMapView();

        // Asks only when a permission in perms is missing; the outcome arrives through
        // onRequestPermissionsResult.
        hasLocationPermissions();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets MapView keep its own state across recreation, paired with the onCreate call above.
        mapView.onSaveInstanceState(outState);
    }

    void setupToolbar() {
        ViewCompat.setElevation(getLayoutAppbar(), 4f);

        getToolbarCenterTitle().setText(getString(R.string.home_btn_road_rescue)); // 标题

        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setupMapView() {
        // Guards against binding listeners and moving the initial camera twice if this runs again.
        if (aMap == null) {
            aMap = mapView.getMap();

            onMapControlSwitch();

            aMap.setOnMarkerClickListener(this);//绑定Marker被点击事件
            aMap.setInfoWindowAdapter(this);// 绑定Marker状态栏适配器
            // Starts at the lowest zoom level so the first fix, through moveToCenter, zooms in to
            // level 17.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(FhtMallConfig.MAP.BEIJING, aMap.getMinZoomLevel()));// 定位到北京
            aMap.setOnMapLoadedListener(this);
            // 定位与location
            aMap.setLocationSource(this);
            // Enabling my-location makes the map call activate with its listener, which is what
            // starts the location client.
            aMap.setMyLocationEnabled(true);
            aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE); // 定位一次，且将视角移动到地图中心点
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        mapView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a login done while away shows here; when logged out the name
        // view keeps its previous text.
        mapView.onResume();

        if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            tvUserName.setText(FhtLoginHelper.INSTANCE.getUserName());
        }
    }

    private void onMapControlSwitch() {
        // 显示比例尺，隐藏缩放按钮
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setAllGesturesEnabled(true);
        // 隐藏定位按钮
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setTiltGesturesEnabled(true);
        uiSettings.setRotateGesturesEnabled(true);
    }

    @Override
    public void onMapLoaded() {
        if (aMap != null) aMap.showBuildings(true);
    }


    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The map's listener doubles as an active flag: onLocationChanged ignores every fix while
        // it is null.
        mListener = listener;
        // Reuses an existing client, so a repeated activate call only swaps the listener.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            //设置定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationClient.setLocationListener(this);
            // 2 * 11000 requests a fix every 22000 ms, well above the 1000 ms minimum the note
            // below mentions.
            mLocationOption.setInterval(2 * 11000);
            mLocationOption.setNeedAddress(true);
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
            // 注意设置合适的定位时间的间隔（最小间隔支持为1000ms），并且在合适时间调用stopLocation()方法来取消定位请求
            // 在定位结束后，在合适的生命周期调用onDestroy()方法
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            mLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clearing the listener first turns any fix still in flight into a no-op.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            // The client is unusable after onDestroy, hence the null below so activate creates a
            // new one.
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            this.aMapLocation = amapLocation;
            // Stops the running pulse first; a successful fix starts a new one in
            // addLocationMarker, while an error fix leaves the circle still.
            if (mTimerTask != null) {
                mTimerTask.cancel();
                mTimerTask = null;
            }
            if (amapLocation.getErrorCode() == 0) {

                addLocationMarker(amapLocation);

                String city = amapLocation.getCity();
                String province = amapLocation.getProvince();
                String district = amapLocation.getDistrict();
                String address = amapLocation.getAddress();

                // The fix's own timestamp becomes the info window snippet.
                String date = DateUtils.formatDateTime(amapLocation.getTime());

                // Without both names no city lookup happens and roadRescueAddress keeps its
                // previous value.
                if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(province)) {
                    roadRescueAddress = new Address();
                    roadRescueAddress.setLatitude(amapLocation.getLatitude());
                    roadRescueAddress.setLongitude(amapLocation.getLongitude());
                    roadRescueAddress.setAddress(address);

                    // City and area come from the local address database by name; an empty
                    // district stores a null area without querying.
                    roadRescueAddress.setCity(FhtAddressDbHelper.getInstance(this).queryCityInfoByName(city, province));
                    roadRescueAddress.setArea(TextUtils.isEmpty(district) ? null : FhtAddressDbHelper.getInstance(this).queryAreaInfoByAreaName(district));
                }

                // Camera and info window update on every successful fix, even when the address
                // record was skipped above.
                moveToCenter();
                updateInfoWindow(address, date);
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                String errorText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();

                updateInfoWindow(errorText, null);

                CrashReport.postCatchedException(new Exception(errorText));
                LogUtils.e(errorText);
            }
        }
    }

    void updateInfoWindow(String title, String date) {
        // Nothing to update before the first successful fix creates the marker.
        if (locMarker == null) return;
        locMarker.setTitle(TextUtils.isEmpty(title) ? getString(R.string.road_rescue_hint_location_loading) : title);
        // A null or empty date, as from an error fix or an address event, shows the current time
        // instead.
        locMarker.setSnippet(TextUtils.isEmpty(date) ? DateUtils.gainCurrentDate("yyyy-MM-dd HH:mm:ss") : date);
        if (isShowInfoWindow) {
            locMarker.showInfoWindow();
        }
    }

    void moveToCenter() {
        // No-op before any fix; after an error fix it still centers on that fix's reported
        // coordinates.
        if (aMap == null || aMapLocation == null) {
            return;
        }
        LatLng target = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        // Zoom 17 with tilt and bearing 0, animated over 1000 ms with no completion callback.
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(target, 17, 0, 0)), 1000, null);
    }

    private void addLocationMarker(AMapLocation amapLocation) {
        LatLng latlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
        // Accuracy in metres becomes the starting radius of both circles.
        float r = amapLocation.getAccuracy();
        if (locMarker == null) {
            // 创建Marker
            locMarker = addMarker(latlng);
            // Marker动画
            Animation animation = new ScaleAnimation(0, 1, 0, 1);
            long duration = 1000L;
            animation.setDuration(duration);
            locMarker.setAnimation(animation);
            locMarker.startAnimation();

            // The inner circle keeps the accuracy radius with a thin stroke; the outer one,
            // fainter and without a stroke, is the one circleTask expands.
            insideCircle = aMap.addCircle(new CircleOptions()
                    .center(latlng)
                    .fillColor(Color.argb(50, 255, 0, 0))
                    .radius(r)
                    .strokeColor(Color.argb(40, 255, 0, 0))
                    .strokeWidth(2));

            outsideCircle = aMap.addCircle(new CircleOptions()
                    .center(latlng)
                    .fillColor(Color.argb(30, 255, 0, 0))
                    .radius(r)
                    .strokeColor(Color.argb(20, 255, 0, 0))
                    .strokeWidth(0));
        } else {
            // Later fixes move the existing marker and reset both radii, which undoes any growth
            // the last pulse left on the outer circle.
            locMarker.setPosition(latlng);

            insideCircle.setCenter(latlng);
            insideCircle.setRadius(r);

            outsideCircle.setCenter(latlng);
            outsideCircle.setRadius(r);
        }

        // Resets the cycle clock before scheduling, so the new task starts at elapsed 0.
        start = SystemClock.uptimeMillis();
        // The task reads outsideCircle's radius now, after it was set to r, so each pulse is based
        // on this fix's accuracy.
        mTimerTask = new circleTask(outsideCircle, 1000);
        // Runs immediately and then every 30 ms on the timer's own thread.
        mTimer.schedule(mTimerTask, 0, 30);
    }

    private Marker addMarker(LatLng latlng) {
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_car_alarm));
        // Anchor 0.5, 0.5 centres the car icon on the fix.
        return aMap.addMarker(new MarkerOptions()
                .position(latlng)
                .icon(icon)
                .anchor(0.5f, 0.5f)
        );
    }

    public void startRotate() {
        // Spins the rescue layout while the insurance request runs; each result callback clears it
        // through stopRotate.
        android.view.animation.Animation anim = AnimationUtils.loadAnimation(this, R.anim.image_rotate);
        anim.setInterpolator(new LinearInterpolator());
        layoutRoadRescue.startAnimation(anim);
    }

    public void stopRotate() {
        layoutRoadRescue.clearAnimation();
    }

    void getRescuePhoneTask() {
        // Logged-out users are sent to login and no request is made.
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            AppManagerHelper.INSTANCE.reLoginFht();
            return;
        }

        // The single task instance below is reused for every tap.
        getInsuranceInfoTask.execPostJson();
    }

    /**
     * onStart starts the spinner and all three result callbacks stop it; only onSuccess with a
     * phone number leads to the call dialog.
     */
    private GetInsuranceInfoTask getInsuranceInfoTask = new GetInsuranceInfoTask() {
        @Override
        public void onStart() {
            startRotate();
        }

        @Override
        public void onSuccess(InsuranceInfo insuranceInfo) {
            stopRotate();
            // A zero result code with a non-empty phone opens the dialog; an empty phone resets
            // the labels, while a non-zero code or null info only shows the error and keeps the
            // labels.
            if (getResCode() == 0 && insuranceInfo != null) {
                if (TextUtils.isEmpty(insuranceInfo.getPhone())) {
                    resetData();
                    showMsg(getString(R.string.road_rescue_hint_get_road_rescue_info_error));
                    return;
                }
                callRescueAgenciesPhone(insuranceInfo);
            } else {
                showMsg(getString(R.string.road_rescue_hint_get_road_rescue_info_error));
            }
        }

        @Override
        public void onEmpty(String errMess) {
            // An empty response restores the default labels, unlike onError, which leaves them as
            // they were.
            stopRotate();
            resetData();
            showMsg(getString(R.string.road_rescue_hint_get_road_rescue_info_error));
        }

        @Override
        public void onError(String errMess) {
            stopRotate();
            showMsg(getString(R.string.road_rescue_hint_get_road_rescue_info_error));
        }
    };

    void callRescueAgenciesPhone(InsuranceInfo insuranceInfo) {
        // telephone
        final String phone = insuranceInfo.getPhone();
        String areaName = insuranceInfo.getAreaName();//保险人的地址
        String insurenceName = insuranceInfo.getInsurenceName();//保险公司的名字
        String address = insuranceInfo.getAddress();//保险公司的地址

        // Empty fields fall back to the same default strings that resetData writes.
        tvRaAreaName.setText(TextUtils.isEmpty(areaName) ? getString(R.string.road_rescue_address) : areaName);
        tvRaName.setText(TextUtils.isEmpty(insurenceName) ? getString(R.string.road_rescue_agencies) : insurenceName);

        // The phone number is formatted into the call button text.
        String show = String.format(getString(R.string.road_rescue_btn_rescue_call_number), phone);
        tvRoadRescuePhone.setText(show);


        String dialog_agencies = getString(R.string.road_rescue_dialog_agencies);
        String dialog_address = getString(R.string.road_rescue_dialog_address);
        String dialog_phone = getString(R.string.road_rescue_dialog_phone);

        AlertDialogBuilder builder = AlertDialogWrapper.createAlertDialogBuilder();
        builder.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_customer_service_green));
        builder.setTitle(getString(R.string.road_rescue_dialog_title_phone));
        // Agency, address and phone are separated by blank lines in the dialog body.
        builder.setMessage(dialog_agencies + insurenceName + "\r\n\r\n"
                + dialog_address + address + "\r\n\r\n" + dialog_phone + phone);
        builder.setPositiveText(getString(R.string.road_rescue_dialog_btn_call));
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes before the permission check, so after granting the user must
                // tap a rescue view again to call.
                dialog.cancel();
                if (!EasyPermissions.hasPermissions(RoadRescueActivity.this, CALL_PHONE)) {
                    // Request code 0 is not REQUEST_CODE_PERMISSION_ROAD_RESCUE, so
                    // onPermissionsDenied shows no toast for it; the alert below appears at once
                    // instead.
                    ActivityCompat.requestPermissions(RoadRescueActivity.this, new String[]{CALL_PHONE}, 0);
                    // android 6.0以上读取权限
                    Alerter.create(RoadRescueActivity.this)
                            .setTitle(getString(R.string.message_notification))
                            .setText(getString(R.string.permission_error_call_phone_error_msg))
                            .show();
                    return;
                }
                // ACTION_CALL dials straight away rather than opening the dialer, which is why
                // CALL_PHONE is required.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    Alerter.create(RoadRescueActivity.this)
                            .setTitle(getString(R.string.message_notification))
                            .setText(getString(R.string.permission_error_call_phone_error_msg))
                            .show();
                }
            }
        });
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    void resetData() {
        // Restores the placeholder texts for the area, the agency and the call button.
        tvRaAreaName.setText(getString(R.string.road_rescue_address));
        tvRaName.setText(getString(R.string.road_rescue_agencies));
        tvRoadRescuePhone.setText(getString(R.string.road_rescue_btn_rescue_call_msg));
    }

    void showMsg(String msg) {
        Alerter.create(RoadRescueActivity.this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    /**
     * Delivered on the main thread; only POST_ADDRESS_DATA events addressed to this activity are
     * handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCityEvent(AddressEvent addressEvent) {
        if (addressEvent == null
                || addressEvent.getAction() != AddressEvent.Action.POST_ADDRESS_DATA
                || addressEvent.getSubscribe() != SubscribeEvent.BY_ROAD_RESCUE_ACTIVITY) {
            return;
        }

        // The field is replaced before the null checks, so a matching event with no address clears
        // it.
        roadRescueAddress = addressEvent.getAddress();
        if (roadRescueAddress == null) return;
        City city = roadRescueAddress.getCity();
        if (city == null) return;
        Area area = roadRescueAddress.getArea();

        String areaName = area == null ? "" : area.getName();
        // Example: province P, city C and no area give the title "PC", and the snippet becomes the
        // current time.
        String address = city.getProvince() + city.getName() + areaName;
        // Before the first fix locMarker is null and this does nothing.
        updateInfoWindow(address, null);
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Inflated fresh on every request and filled from locMarker rather than the marker passed
        // in, since this class adds only that one marker.
        View infoWindow = getLayoutInflater().inflate(R.layout.layout_map_view_road_rescue_location_info_window, null);
        render(infoWindow);
        return infoWindow;
    }

    public void render(View view) {
        // Without the location marker the inflated layout is returned unfilled.
        if (locMarker == null) return;
        String markerUserName;
        String title = locMarker.getTitle();
        String snippet = locMarker.getSnippet();
        TextView tvMarkerUserName = (TextView) view.findViewById(R.id.tv_marker_user_name);
        TextView tvSatelliteTime = (TextView) view.findViewById(R.id.tv_satellite_time);
        TextView tvCarLocation = (TextView) view.findViewById(R.id.tv_car_location);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);

        tvCarLocation.setText(title);
        tvSatelliteTime.setText(snippet);
        // Shows the user name when logged in, otherwise the not-logged-in hint, which can then be
        // tapped to log in.
        markerUserName = FhtLoginHelper.INSTANCE.isFhtUserLogin() ? FhtLoginHelper.INSTANCE.getUserName() : getString(R.string.login_hint_not_login);
        tvMarkerUserName.setText(markerUserName);
        tvMarkerUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) return;
                AppManagerHelper.INSTANCE.reLoginFht();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also stops updateInfoWindow from reopening the window for the rest of this
                // activity's life.
                isShowInfoWindow = false;
                locMarker.hideInfoWindow();
            }
        });
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        // Returning true consumes the click, so the map's default marker click handling does not
        // run after the info window has been toggled here.
        return true;
    }


    @OnClick({R.id.tv_user_name, R.id.fab_user_avatar,
            R.id.tv_road_rescue, R.id.tv_sos, R.id.tv_ra_area_name,
            R.id.tv_ra_name, R.id.layout_get_road_rescue_phone, R.id.tv_location_center})
    public void onViewClicked(View view) {
        // Five rescue views share one request path, two views share the login check, and the
        // center button recenters the camera.
        switch (view.getId()) {
            case R.id.tv_user_name:
            case R.id.fab_user_avatar:
                AppManagerHelper.INSTANCE.fhtLoginVerification();
                break;

            case R.id.layout_get_road_rescue_phone:
            case R.id.tv_ra_name:
            case R.id.tv_ra_area_name:
            case R.id.tv_sos:
            case R.id.tv_road_rescue:
                getRescuePhoneTask();
                break;
            case R.id.tv_location_center:
                moveToCenter();
                break;
        }
    }

    @Override
    public void onLowMemory() {
        // Forwarded so MapView can react to low memory itself.
        mapView.onLowMemory();
        super.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // MapView is destroyed with the activity, then the pulse and the location client are
        // stopped.
        mapView.onDestroy();
        if (null != mTimerTask) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        try {
            // Cancelling the timer discards any task still queued; the catch keeps teardown going
            // so deactivate still runs.
            mTimer.cancel();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Stops and releases the location client and clears the listener.
        deactivate();
    }

    // 定位精度圆的扩散动画
    private class circleTask extends TimerTask {
        /**
         * The circle to grow, and its base radius as captured at construction.
         */
        private Circle circle;
        private double radius;
        private long duration = 1000;

        /**
         * A duration of 0 or less keeps the 1000 ms default.
         */
        circleTask(Circle circle, long duration) {
            this.circle = circle;
            radius = circle.getRadius();
            if (duration > 0) {
                this.duration = duration;
            }
        }

        @Override
        public void run() {
            try {
                // Example with duration 1000 and a 30 m base radius: at 500 ms input is 0.5 and
                // the radius 45 m; near 2000 ms it reaches about 90 m.
                long elapsed = SystemClock.uptimeMillis() - start;
                float input = elapsed / (float) duration;
                float t = linearInterpolator.getInterpolation(input);
                double r = radius * (t + 1);
                circle.setRadius(r);
                // Once input passes 2, about three times the base radius, the clock restarts and
                // the next tick draws close to the base radius again.
                if (input > 2) {
                    start = SystemClock.uptimeMillis();
                }
            } catch (Throwable e) {
                e.printStackTrace();
                LogUtils.e(e.toString());
            }
        }
    }

    void hasLocationPermissions() {
        // Asks with a rationale string when either permission is missing.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.road_rescue_hint_permissions_error),
                    REQUEST_CODE_PERMISSION_ROAD_RESCUE, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Only the startup request shows a toast on denial.
        if (requestCode == REQUEST_CODE_PERMISSION_ROAD_RESCUE) {
            Toast.makeText(this, getString(R.string.road_rescue_hint_permissions_granted), Toast.LENGTH_SHORT).show();
        }
    }
}
