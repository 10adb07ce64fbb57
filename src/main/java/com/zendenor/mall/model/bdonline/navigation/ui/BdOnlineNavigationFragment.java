/*
 * Shows one vehicle's live position on an AMap map. initData sends location and online-state
 * requests over the long connection and starts an HTTP last-location task. Fixes from that task
 * and from the EventBus GPS, base-station and online-state events all go through
 * updateCarLocation. It starts reverse geocoding, then after 200 ms redraws the car and point
 * markers, an accuracy circle for cell fixes, the camera and the track polyline. carLocationInfo,
 * carIsOnLine, zoomLevel and hasShowInfoWindow are shared between these paths, the info-window
 * renderer and the zoom buttons.
 */
package com.zendenor.mall.model.bdonline.navigation.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.core.LatLonPoint;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.zendenor.mall.FhtMallApplication;
import com.zendenor.mall.FhtMallConfig;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.support.Fab;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.support.image.processing.RotateTransformation;
import com.zendenor.mall.base.ui.BaseAppFragment;
import com.zendenor.mall.model.bdonline.car.mgr.CarLocationForLast;
import com.zendenor.mall.model.bdonline.car.mgr.GetCarLastLocationTask;
import com.zendenor.mall.model.bdonline.car.vo.CarLastLocation;
import com.zendenor.mall.model.bdonline.car.vo.CarLocation;
import com.zendenor.mall.model.bdonline.login.event.LoginEvent;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanFactory;
import com.zendenor.mall.model.bdonline.mina.event.BdDeviceBaseStationLocationEvent;
import com.zendenor.mall.model.bdonline.mina.event.BdDeviceGpsLocationEvent;
import com.zendenor.mall.model.bdonline.mina.event.UpdateDeviceOnlineStateEvent;
import com.zendenor.mall.model.bdonline.mina.mgr.MinaLongConnectManager;
import com.zendenor.mall.model.bdonline.navigation.event.BdOnlineLocationFragmentsEvent;
import com.zendenor.mall.model.map.mgr.GeocodeListener;
import com.zendenor.mall.model.map.mgr.GeocodeTask;
import com.zendenor.mall.model.map.mgr.HasIllegalLocation;
import com.zendenor.mall.model.map.ui.MapCircle;
import com.zendenor.mall.model.map.ui.MapMarkerIcon;
import com.zendenor.mall.model.map.ui.MapPolyLine;
import com.gordonwong.materialsheetfab.DimOverlayFrameLayout;
import com.gordonwong.materialsheetfab.MaterialSheetFab;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：实时定位界面
 */

public class BdOnlineNavigationFragment extends BaseAppFragment implements AMap.InfoWindowAdapter, AMap.OnMapClickListener, AMap.OnCameraChangeListener, AMap.OnMarkerClickListener, GeocodeListener {
    //界面变量
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_center_title)
    TextView toolbarCenterTitle;
    //地图
    @BindView(R.id.map)
    MapView mapView;
    //导航方式按钮
    @BindView(R.id.fab_navigation_type)
    Fab fabNavigationMenu;
    @BindView(R.id.iv_map_compass)
    ImageView ivMapCompass;
    @BindView(R.id.layout_map_mode_street)
    LinearLayout layoutMapStreet;
    @BindView(R.id.card_view_navigation_type)
    CardView cvNavigationMenu;
    @BindView(R.id.overlay_navigation_type)
    DimOverlayFrameLayout overlayNavigationMenu;

    //地图变量
    AMap aMap;
    /**
     * Bottom sheet that opens from fabNavigationMenu; built in initData, so it is null until
     * onInitView has run.
     */
    MaterialSheetFab materialSheetFab;
    /**
     * Host activity, set in onAttach by a cast; every dialog, alert and string lookup here goes
     * through it.
     */
    BdOnlineFragmentActivity activity;
    /**
     * Reverse geocoder whose callbacks write the address into carLocationInfo.
     */
    GeocodeTask geoCodeTask;
    /**
     * The single open error dialog, or null; showCarErrorDialog replaces it and
     * cancelCarErrorDialog clears it.
     */
    AlertDialog locationErrorDialog;
    /**
     * Track points; once the polyline exists, this is replaced by the polyline's own point list
     * before each append.
     */
    List<LatLng> carPointsList = new ArrayList<>();
    /**
     * Accuracy circle for cell-based fixes; removed and redrawn on every update.
     */
    Circle circle = null;
    /**
     * Track line; created lazily on the first drawn fix.
     */
    Polyline carPolyline = null;
    //判断是否有展示infoWindow
    boolean hasShowInfoWindow = true;
    //车辆状态
    boolean carIsOnLine = true;
    //之前记录的地图缩放级别
    float zoomLevel = 20f;
    //车牌号TID
    String terminalID;
    /**
     * Plate number shown as the dialog title and in the info window; filled by initSocket.
     */
    String vehicleNo;
    //标记器
    Marker markerCar;
    /**
     * Second marker drawn at the same position as markerCar, using a different icon.
     */
    Marker markerPoint;
    //车辆位置信息
    CarLocation carLocationInfo;
    /**
     * Main-thread handler that runs the delayed marker redraws; its queue is cleared in
     * onDestroyView.
     */
    Handler drawHandler = new Handler();


    /**
     * Casts the host activity before the base call, so hosting this fragment in any other activity
     * throws ClassCastException here.
     */
    @Override
    public void onAttach(final Context context) {
        activity = (BdOnlineFragmentActivity) getActivity();
        super.onAttach(context);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // mapView is used right after the base call, so the bound views must already exist once it
        // returns.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        //mapView
        mapView.onCreate(savedInstanceState);
        // The old map and its overlays belong to the previous view, so nulling them makes
        // initMapView fetch the new map and makes later redraws create fresh overlays.
        aMap = null;
        markerCar = null;
        markerPoint = null;
        circle = null;
        carPolyline = null;
        initMapView();
        return view;
    }

    @Override
    public void onResume() {
        // The long connection is (re)created on every resume, so pushes resume after the fragment
        // returns to the foreground.
        super.onResume();
        //mapView
        mapView.onResume();
        //长链接
        MinaLongConnectManager.getInstance(FhtMallApplication.getAppContext()).crateLongConnect();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending 200 ms redraw so it cannot add markers to a map that is about to be
        // destroyed.
        drawHandler.removeCallbacksAndMessages(null);
        cancelCarErrorDialog();
        //mapView
        mapView.onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view already receives onDestroy in onDestroyView.
    }


    /**
     * Layout holding the toolbar, map, FAB sheet and map-mode buttons.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fragment_bd_online_location_real_time;
    }

    @Override
    protected String getFragmentTitle() {
        return getString(R.string.location_real_time_title);
    }

    /**
     * setupToolbar runs first, then initData; both rely on activity, which onAttach has already
     * set.
     */
    @Override
    protected void onInitView() {
        setupToolbar();
        initData();
    }

    /**
     * Forwards state so the MapView can restore itself in onCreate.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    //region	**********  初始化  **********************************************************************
    void setupToolbar() {
        // The host installs this toolbar; the blank title leaves room for the centered title view.
        activity.setToolbar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbar.setTitle("");
        toolbarCenterTitle.setText(activity.getString(R.string.location_real_time_title));
        toolbar.inflateMenu(R.menu.toolbar_menu_location);
        // Shows the entry that opens the street-map screen.
        layoutMapStreet.setVisibility(View.VISIBLE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                activity.finish();
            }
        });
    }

    /**
     * Sets up the sheet and geocoder, then requests data; initSocket runs before the HTTP task so
     * terminalID is set before onSuccess builds a location with it.
     */
    void initData() {
        // FAB按钮
        materialSheetFab = new MaterialSheetFab<Fab>(fabNavigationMenu, cvNavigationMenu, overlayNavigationMenu, //
                Color.WHITE, Color.GRAY);
        // 分别设置Fab按钮和sheet的颜色
        //反地理编码
        geoCodeTask = new GeocodeTask(activity);
        // Routes geocode results to onSuccessGeocodeGet and onErrorGeocodeGet.
        geoCodeTask.setOnLocationGetListener(this);
        //获取车辆数据
        initSocket();
        getCarLastLocationTask.execPostJson();
    }

    //长链接
    void initSocket() {
        // Caches the terminal id as a string; every incoming event is compared against it and
        // dropped when it differs.
        terminalID = String.valueOf(DeviceHelper.INSTANCE.getTerminalID());
        vehicleNo = DeviceHelper.INSTANCE.getBdDeviceLicenseNo();
        // Asks the device for its position, then for its online state; the replies arrive later as
        // EventBus events.
        MinaLongConnectManager.getInstance(getActivity()).write(MessageBeanFactory.getLocation(terminalID));
        MinaLongConnectManager.getInstance(getActivity()).write(MessageBeanFactory.getDeviceIsOnLine(terminalID));
    }

    //region	**********  地图初始化  *******************************************************************

    void initMapView() {
        // The guard keeps listeners and the initial camera from being set up twice for the same
        // map; onCreateView resets aMap for each new map view.
        if (aMap == null) {
            // The UI settings turn off the built-in zoom, compass and my-location controls, since
            // this screen has its own zoom buttons and compass image.
            aMap = mapView.getMap();
            final UiSettings uiSettings = aMap.getUiSettings();
            // 控制比例尺控件是否显示
            uiSettings.setScaleControlsEnabled(true);
            // 控制缩放按钮是否显示
            uiSettings.setZoomControlsEnabled(false);
            // 控制指南针控件是否显示
            uiSettings.setCompassEnabled(false);
            // 控制所有手势是否可用，包括缩放，平移，旋转，倾斜
            uiSettings.setAllGesturesEnabled(true);
            // 设置默认定位按钮是否显示
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setScrollGesturesEnabled(true);
            uiSettings.setZoomGesturesEnabled(true);
            // 设置地图是否可以倾斜
            uiSettings.setTiltGesturesEnabled(true);
            // 设置地图是否可以旋转
            uiSettings.setRotateGesturesEnabled(true);
            //自定义标记点击事件
            aMap.setOnMarkerClickListener(this);
            // 自定义InfoWindow视图
            aMap.setInfoWindowAdapter(this);
            aMap.setOnMapClickListener(this);
            // Camera changes drive the compass rotation in onCameraChangeFinish.
            aMap.setOnCameraChangeListener(this);
            //初始化北京位置
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(FhtMallConfig.MAP.BEIJING, aMap.getMinZoomLevel()));
        }
    }

    //endregion

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == R.id.action_location) {
            // Consumes the locate menu item after centering on the car.
            moveCarCenter();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    //endregion

    //region	**********  获取车辆最新数据  *************************************************************
    private GetCarLastLocationTask getCarLastLocationTask = new GetCarLastLocationTask() {
        // A result counts as good only when it is non-null and the response code is 0; otherwise
        // the generic last-location error dialog is shown.
        @Override
        public void onSuccess(CarLastLocation carLastLocation) {
            if (carLastLocation != null && getResCode() == 0) {
                // A null from the coordinate check marks the repaired coordinates as unusable, so
                // the deviation dialog is shown and nothing is drawn.
                if (HasIllegalLocation.hasIllegalLocationForStr(carLastLocation.getLatitudeRepair(), carLastLocation.getLongitudeRepair()) == null) {
                    showCarErrorDialog(activity.getString(R.string.location_error_last_location_bd_deviation));
                    return;
                }
                // Converts the HTTP result into the same CarLocation type the push events use,
                // tagged with this terminal id.
                updateCarLocation(CarLocationForLast.getCarLocation(carLastLocation, terminalID));
            } else {
                showCarErrorDialog(activity.getString(R.string.location_error_last_location_bd_desc));
            }
        }
    };

    //endregion

    //region	**********  更新小车位置  ****************************************************************
    //取消报警Dialog
    void cancelCarErrorDialog() {
        // Nulling the field keeps a later call from dismissing the same dialog twice.
        if (locationErrorDialog != null) {
            locationErrorDialog.dismiss();
            locationErrorDialog = null;
        }
    }

    void showCarErrorDialog(String errorStr) {
        // Any open dialog is closed first, so at most one error dialog is on screen.
        cancelCarErrorDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(vehicleNo);
        builder.setMessage(errorStr);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        // show() returns the dialog, which is kept so updates and onDestroyView can close it.
        locationErrorDialog = builder.show();
    }

    /**
     * Returns without changes when the location is null or fails the coordinate check; a usable
     * fix closes the error dialog, starts geocoding and queues the redraw 200 ms later.
     */
    void updateCarLocation(final CarLocation carLocation) {
        //数据判空处理
        if (carLocation == null) {
            return;
        }
        // The checked coordinate is the position used for both markers, the circle and the track.
        final LatLng currentLatLng = HasIllegalLocation.hasIllegalLocation(carLocation.getLat(), carLocation.getLon());
        if (currentLatLng == null) {
            return;
        }
        //取消报警Dialog
        cancelCarErrorDialog();
        //InfoWindow  InfoWindow需要获取Address  反地理编制
        geoCodeTask.search(new LatLonPoint(carLocation.getLat(), carLocation.getLon()), 0);
        // Stored before the redraw runs, so geocode callbacks and the locate button already see
        // this fix.
        carLocationInfo = carLocation;
        //地点
        drawHandler.postDelayed(new Runnable() {
            // Runs on the main thread after the delay; each run replaces both markers and the
            // circle and adds one point to the track.
            @Override
            public void run() {
                // The alarm text picks the marker icon and whether the info window is forced open.
                String carStatus = carLocation.getAlarm();
                if (markerCar != null) {
                    // The old car and point markers are destroyed before new ones are added.
                    markerCar.destroy();
                }
                if (markerPoint != null) {
                    markerPoint.destroy();
                }
                // The point marker reads carLocationInfo when the runnable runs, so it carries the
                // newest fix even if a later update replaced it during the delay.
                markerPoint = aMap.addMarker(MapMarkerIcon.getMarKerIconByAirport());
                markerPoint.setTitle("");
                markerPoint.setObject(carLocationInfo);
                markerPoint.setPosition(currentLatLng);
                // Icon depends on carIsOnLine at run time and on the alarm; online-state events
                // only change that flag and redraw.
                markerCar = aMap.addMarker(MapMarkerIcon.getMarKerIconByCarStatus(carIsOnLine, carStatus));
                markerCar.setTitle("");
                // Rotates the car icon to the reported heading.
                markerCar.setRotateAngle(carLocation.getDirectFloat());
                markerCar.setObject(carLocation);
                markerCar.setPosition(currentLatLng);
                //InfoWindow
                if ((!TextUtils.isEmpty(carStatus) && !"无".equals(carStatus)) || hasShowInfoWindow) {
                    // The window opens when there is an alarm other than "无" or when the user has
                    // not closed it; for example, alarm "无" with hasShowInfoWindow false keeps it
                    // hidden.
                    markerCar.showInfoWindow();
                } else {
                    markerCar.hideInfoWindow();
                }
                //circle
                if (circle != null) {
                    circle.remove();
                }
                // Cell fixes get a circle whose radius is the reported accuracy and a direct zoom
                // animation; other fixes use a 100 ms camera move with no tilt or bearing.
                if (carLocation.isIfCell()) { //基站
                    circle = aMap.addCircle(MapCircle.getCircleOptions(currentLatLng, carLocation.getAccuracy()));
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, zoomLevel));
                } else {
                    aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng, zoomLevel, 0, 0)), 100, null);
                }
                //polyline
                if (carPolyline == null) {
                    // First point: a new polyline is created and the field list is appended to.
                    carPolyline = aMap.addPolyline(MapPolyLine.getCarLocationCustomTexture());
                } else {
                    // Later points: the list is taken from the polyline so the track keeps
                    // everything drawn so far.
                    carPointsList = carPolyline.getPoints();
                }
                // The new point is appended every time, even when it equals the last one.
                carPointsList.add(currentLatLng);
                carPolyline.setPoints(carPointsList);
            }
        }, 200);
    }

    //endregion

    //region	**********  EventBus事件  ****************************************************************
    // 切换个人用户和登陆   个人用户监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSwitchAccountPersonalUser(LoginEvent loginEvent) {
        // Only the personal-user switch action is handled; it re-sends the requests, forgets all
        // overlays and the last fix, clears the map, then fetches the last location again.
        if (loginEvent != null && loginEvent.getAction() == LoginEvent.Action.SWITCH_ACCOUNT_PERSONAL_USER) {
            //长链接
            initSocket();
            // References are nulled rather than destroyed because aMap.clear() below removes the
            // overlays from the map.
            markerCar = null;
            markerPoint = null;
            carLocationInfo = null;
            circle = null;
            carPolyline = null;
            carPointsList.clear();
            // aMap can be null only when the view has not run initMapView yet.
            if (aMap != null) {
                aMap.clear();
            }
            //车辆信息
            getCarLastLocationTask.execPostJson();
        }
    }

    // 切换个人用户和登陆   公司用户监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSwitchAccountCompanyUser(LoginEvent loginEvent) {
        // Switching to a company account closes this screen.
        if (loginEvent != null && loginEvent.getAction() == LoginEvent.Action.SWITCH_ACCOUNT_COMPANY_USER) {
            activity.finish();
        }
    }

    /**
     * 监听长链接 车辆是否在线状态
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCarIsOnLinie(UpdateDeviceOnlineStateEvent onlineStateEvent) {
        // Handles only the online-state action and only for this terminal id.
        if (onlineStateEvent != null && onlineStateEvent.getAction() == UpdateDeviceOnlineStateEvent.Action.SEND_IS_ONLINE) {
            String recTerminalID = onlineStateEvent.getTerminalID();
            if (!terminalID.equals(recTerminalID)) {
                return;
            }
            boolean isOnLine = onlineStateEvent.isOnLine;
            if (!isOnLine) {
                // Going offline shows an alert; going online is silent.
                Alerter.create(activity)
                        .setTitle(activity.getString(R.string.message_notification))
                        .setText(activity.getString(R.string.car_msg_un_online))
                        .show();
            }
            // The flag is set before redrawing, so the car icon and the info window's state text
            // follow it; with no stored fix, updateCarLocation returns at once.
            carIsOnLine = isOnLine;
            updateCarLocation(carLocationInfo);
            // Exceptions from building the log line go to the crash reporter and the log.
            try {
                String isOnlineStr = isOnLine ? activity.getString(R.string.location_online) : activity.getString(R.string.location_off_online);
                LogUtils.v(DeviceHelper.INSTANCE.getBdDeviceLicenseNo() + "   已    " + isOnlineStr);
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
                LogUtils.v(e.toString());
            }
        }
    }

    /**
     * 监听长链接 车辆GPS数据是否变化
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCarGpsLocation(BdDeviceGpsLocationEvent deviceGpsLocationEvent) {
        // A GPS fix for this terminal also marks the car online, since a fresh position implies it
        // is reporting.
        if (deviceGpsLocationEvent != null && deviceGpsLocationEvent.getAction() == BdDeviceGpsLocationEvent.Action.SEND_GPS_LOCATION) {
            final CarLocation carLocation = deviceGpsLocationEvent.getCarLocation();
            if (carLocation == null) {
                return;
            }
            // Fixes for other terminals are ignored; terminalID must already be set by initSocket.
            if (!terminalID.equals(carLocation.getTerminalID())) {
                return;
            }
            String gpsForm = carLocation.getTime();
            carIsOnLine = true;
            updateCarLocation(carLocation);
            try {
                LogUtils.v(DeviceHelper.INSTANCE.getBdDeviceLicenseNo() + "   在    " + gpsForm + "Gps位置已更新    " + carLocation.getLat() + "/" + carLocation.getLon()
                        + "/" + carLocation.getDirectFloat() + "/" + carLocation.getDirect());
            } catch (Exception e) {
                LogUtils.v(e.toString());
            }
        }
    }

    /**
     * 监听长链接 车辆基站数据是否变化
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCarBaseStationLocation(BdDeviceBaseStationLocationEvent baseStationEvent) {
        // Same handling as GPS fixes; the cell flag on the location makes updateCarLocation draw
        // the accuracy circle.
        if (baseStationEvent != null && baseStationEvent.getAction() == BdDeviceBaseStationLocationEvent.Action.SEND_BASE_STATION_LOCATION) {
            final CarLocation carLocation = baseStationEvent.getCarLocation();
            if (carLocation == null) {
                return;
            }
            if (!terminalID.equals(carLocation.getTerminalID())) {
                return;
            }
            String baseStationForm = carLocation.getTime();
            carIsOnLine = true;
            updateCarLocation(carLocation);
            try {
                LogUtils.v(DeviceHelper.INSTANCE.getBdDeviceLicenseNo() + "   在    " + baseStationForm + "基站位置已更新    " + carLocation.getLat() + "/" + carLocation.getLon()
                        + carLocation.getDirectFloat() + "/" + carLocation.getDirect());
            } catch (Exception e) {
                LogUtils.v(e.toString());
            }
        }
    }
    //endregion

    //region	**********  自定义标记器窗口点击事件  ********************************************************

    /**
     * 监听自定义infowindow窗口的infocontents事件回调
     */
    @Override
    public View getInfoContents(final Marker marker) {
        // Returns null; getInfoWindow supplies the full custom window.
        return null;
    }

    /**
     * 监听自定义infowindow窗口的infowindow事件回调
     */
    @Override
    public View getInfoWindow(final Marker marker) {
        // A new view is inflated for every request and filled from the marker's attached object.
        View infoWindowView = activity.getLayoutInflater().inflate(R.layout.layout_map_view_bd_info_window, null);
        render(marker, infoWindowView);
        return infoWindowView;
    }

    /**
     * 自定义infoWindow窗口
     */
    public void render(final Marker marker, final View view) {
        // Only CarLocation objects fill the fields; any other object leaves the layout's defaults,
        // with the alarm row hidden.
        Object markerObject = marker.getObject();
        // car_location
        final TextView tvCarLocation = (TextView) view.findViewById(R.id.tv_car_location);
        // vehicle_no
        final TextView tvVehicleNo = (TextView) view.findViewById(R.id.tv_vehicle_no);
        // satellite_time
        final TextView tvSatelliteTime = (TextView) view.findViewById(R.id.tv_satellite_time);
        // car_direction
        final TextView tvCarDirection = (TextView) view.findViewById(R.id.tv_car_direction);
        // car_alarm
        final TextView tvCarAlarm = (TextView) view.findViewById(R.id.tv_car_alarm);
        // Hidden by default; shown below only when there is an alarm to display.
        tvCarAlarm.setVisibility(View.GONE);
        // car_speed
        final TextView tvCarSpeed = (TextView) view.findViewById(R.id.tv_car_speed);
        //bd_state
        final TextView tvBdState = (TextView) view.findViewById(R.id.tv_bd_state);
        //数据
        if (markerObject instanceof CarLocation) {
            // The plate comes from the field, while the other values come from the marker's own
            // location.
            CarLocation carLocation = (CarLocation) markerObject;
            tvVehicleNo.setText(vehicleNo);
            tvSatelliteTime.setText(carLocation.getTime());
            tvCarDirection.setText(carLocation.getDirect());
            // "无" is treated as no alarm; for example, alarm "无" gives an empty string and hides
            // the row.
            final String carAlarm = "无".equals(carLocation.getAlarm()) ? "" : carLocation.getAlarm();
            tvCarAlarm.setVisibility(TextUtils.isEmpty(carAlarm) ? View.GONE : View.VISIBLE);
            tvCarAlarm.setText(carAlarm);
            final String carSpeed = carLocation.getSpeed();
            // An empty speed is shown as "0".
            tvCarSpeed.setText(TextUtils.isEmpty(carSpeed) ? "0" : carSpeed);
            tvCarLocation.setText(carLocation.getAddress());
            // Online text reflects the current flag, not the flag at the time of the fix.
            tvBdState.setText(carIsOnLine ? activity.getString(R.string.location_online) : activity.getString(R.string.location_off_online));
        }
        // The close icon hides the window and records the choice, so later redraws keep it closed
        // unless there is an alarm.
        ImageView iconImg = (ImageView) view.findViewById(R.id.iv_close);
        iconImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                marker.hideInfoWindow();
                // Read by the redraw in updateCarLocation.
                hasShowInfoWindow = false;
            }
        });
    }

    /**
     * Toggles the clicked marker's window and records the state; returning true means the map
     * applies no default marker-click action.
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
            hasShowInfoWindow = false;
        } else {
            hasShowInfoWindow = true;
            marker.showInfoWindow();
        }
        return true;
    }

    //endregion

    //region	**********  地图监听  *******************************************************************

    /**
     * 移动到小车中心点
     */
    void moveCarCenter() {
        // With no fix yet, an alert is shown instead of moving the camera.
        if (carLocationInfo == null) {
            Alerter.create(activity)
                    .setTitle(activity.getString(R.string.message_notification))
                    .setText(activity.getString(R.string.navigation_error_get_car_current_location))
                    .show();
            return;
        }
        // The stored fix is checked again, because coordinate checks can reject it.
        LatLng resetLatLng = HasIllegalLocation.hasIllegalLocation(carLocationInfo.getLat(), carLocationInfo.getLon());
        if (resetLatLng == null) {
            Alerter.create(activity)
                    .setTitle(activity.getString(R.string.message_notification))
                    .setText(activity.getString(R.string.navigation_error_get_car_current_location))
                    .show();
            return;
        }
        // Fixed end zoom of 20 over a one-second animation with no tilt or bearing.
        float endZoom = 20f;
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(resetLatLng, endZoom, 0, 0)), 1000, null);
        // Keeps later updates at the zoom just set.
        zoomLevel = endZoom;
    }

    /**
     * 地图放大
     */
    void mapZoomIn() {
        // Does nothing before the map exists.
        if (aMap == null) {
            return;
        }
        // The current zoom is read before animating, so the stored level is computed from the
        // starting zoom.
        float zoom = aMap.getCameraPosition().zoom;
        // Exact float comparison with the max level; after it, zoomLevel records the zoom the
        // animation ends at.
        if (zoom == aMap.getMaxZoomLevel()) {
            Alerter.create(activity)
                    .setTitle(activity.getString(R.string.message_notification))
                    .setText(activity.getString(R.string.map_msg_zoom_max))
                    .show();
            return;
        }
        aMap.animateCamera(CameraUpdateFactory.zoomIn(), 250, null);
        // Stores the zoom the animation ends at, so the next update keeps the zoomed-in view.
        zoomLevel = Math.min(zoom + 1, aMap.getMaxZoomLevel());
    }

    /**
     * 地图缩小
     */
    void mapZoomOut() {
        if (aMap == null) {
            return;
        }
        float zoom = aMap.getCameraPosition().zoom;
        // Same exact comparison and end zoom record as mapZoomIn.
        if (zoom == aMap.getMinZoomLevel()) {
            Alerter.create(activity)
                    .setTitle(activity.getString(R.string.message_notification))
                    .setText(activity.getString(R.string.map_msg_zoom_min))
                    .show();
            return;
        }
        aMap.animateCamera(CameraUpdateFactory.zoomOut(), 250, null);
        // For example, zoom 3.4 with min 3 stores 3, and zoom 10 stores 9.
        zoomLevel = Math.max(zoom - 1, aMap.getMinZoomLevel());
    }

    /**
     * ButterKnife binds all these view ids to this single handler.
     */
    @OnClick({
            R.id.zoom_in,
            R.id.zoom_out,
            R.id.tv_navigation_type_gps,
            R.id.tv_navigation_type_emulator,
            R.id.tv_navigation_type_cancel,
            R.id.layout_map_mode_standard,
            R.id.layout_map_mode_satellite,
            R.id.layout_map_mode_night,
            R.id.layout_map_mode_street,
            R.id.tv_car_named
    })
    public void onClick(View v) {
        int id = v.getId();
        // Ids not listed in the switch are ignored.
        switch (id) {
            case R.id.zoom_in:
                mapZoomIn();
                break;
            case R.id.zoom_out:
                mapZoomOut();
                break;
            case R.id.tv_navigation_type_gps: //gps导航
                // Each sheet action closes the sheet before acting.
                materialSheetFab.hideSheet();
                startActivity(new Intent(activity, BdGpsNavigationActivity.class));
                break;

            case R.id.tv_navigation_type_emulator: //模拟导航
                materialSheetFab.hideSheet();
                // The host is first asked to show the emulator fragment, then told to start
                // emulation, in that order.
                EventBus.getDefault().post(new BdOnlineLocationFragmentsEvent(BdOnlineLocationFragmentsEvent.Action.SHOW_BD_ONLINE_LOCATION_NAVIGATION_EMULATOR_FRAGMENT));
                EventBus.getDefault().post(new BdOnlineLocationFragmentsEvent(BdOnlineLocationFragmentsEvent.Action.START_NAVIGATION_EMULATOR));
                break;
            case R.id.tv_navigation_type_cancel: //取消
                materialSheetFab.hideSheet();
                break;
            case R.id.layout_map_mode_standard: //标准地图及街景地图
                // Map-mode buttons change the map type directly; aMap is set during onCreateView,
                // before these views can be clicked.
                aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                break;
            case R.id.layout_map_mode_satellite:
                aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                break;
            case R.id.layout_map_mode_night:
                aMap.setMapType(AMap.MAP_TYPE_NIGHT);
                break;
            case R.id.layout_map_mode_street:
                // The street entry opens a separate activity and leaves the sheet as it is.
                startActivity(new Intent(activity, BdStreetMapNavigationActivity.class));
                break;
            case R.id.tv_car_named:
                materialSheetFab.hideSheet();
                // Sends a fresh location request over the long connection; the answer arrives as a
                // GPS or base-station event.
                MinaLongConnectManager.getInstance(getActivity()).write(MessageBeanFactory.getLocation(terminalID));
                Alerter.create(activity)
                        .setTitle(activity.getString(R.string.message_notification))
                        .setText(activity.getString(R.string.navigation_msg_car_named_send))
                        .show();
                break;
        }
    }

    //endregion

    //region	**********  定位返回监听  *****************************************************************
    //按地图旋转角度更新指南针
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The compass image is turned against the map bearing; for example, a bearing of 90
        // rotates the icon by 270 degrees.
        Glide.with(activity).load(R.drawable.ic_compass).transform(new RotateTransformation(activity, 360f - cameraPosition.bearing)).into(ivMapCompass);
    }

    /**
     * Intermediate camera moves are ignored; only the final position updates the compass.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onErrorGeocodeGet(int rCode, String errorInfo) {
        // The error text is stored as the address, so the info window shows it in place of an
        // address.
        if (carLocationInfo != null) {
            carLocationInfo.setAddress(errorInfo);
        }
    }

    //更新地址
    @Override
    public void onSuccessGeocodeGet(int rCode, String addressStr) {
        // Writes into the stored fix; the marker windows read it the next time they are rendered.
        if (carLocationInfo != null) {
            carLocationInfo.setAddress(addressStr);
        }
    }
    //endregion

    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping empty map closes both markers' windows but leaves hasShowInfoWindow unchanged,
        // so the next redraw may reopen the car's window.
        if (markerCar != null) {
            markerCar.hideInfoWindow();
        }
        if (markerPoint != null) {
            markerPoint.hideInfoWindow();
        }
    }
    //endregion
}
