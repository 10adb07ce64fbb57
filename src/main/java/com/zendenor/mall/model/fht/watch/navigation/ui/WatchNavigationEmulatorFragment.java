/*
 * Runs a simulated drive from the phone's position to the watch's last reported position on an
 * AMap map. A START_NAVIGATION_EMULATOR event fetches the watch location. On success,
 * startNavigation sets up the navigator and voice controller, places start and end markers, and
 * asks AMapNavi for a drive route; the route success callback draws the overlay, starts guidance
 * and fits the camera. When the phone has no known location, a map tap (gated by hasMapOnClick)
 * supplies the start point instead, and reverse-geocoded addresses for both points arrive later to
 * fill the marker info windows. stopNavigation tears down voice, navigator and map overlays, then
 * posts an event to show the online fragment.
 */
package com.zendenor.mall.model.fht.watch.navigation.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.apkfuns.logutils.LogUtils;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.helper.LocationHelper;
import com.zendenor.mall.base.support.ArcMenu;
import com.zendenor.mall.base.support.Fab;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseAppFragment;
import com.zendenor.mall.base.utils.DateUtils;
import com.zendenor.mall.base.utils.ViewUtils;
import com.zendenor.mall.model.fht.watch.mgr.GetWatchLastLocationTask;
import com.zendenor.mall.model.fht.watch.navigation.event.WatchNavigationFragmentsEvent;
import com.zendenor.mall.model.fht.watch.vo.WatchLocation;
import com.zendenor.mall.model.map.mgr.CoordinateTransFormUtils;
import com.zendenor.mall.model.map.mgr.GeocodeListener;
import com.zendenor.mall.model.map.mgr.GeocodeTask;
import com.zendenor.mall.model.map.mgr.HasIllegalLocation;
import com.zendenor.mall.model.map.mgr.TTSController;
import com.zendenor.mall.model.map.ui.MapMarkerIcon;
import com.ogaclejapan.arclayout.ArcLayout;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment itself is the navigation listener, map and marker click listener, info window
 * adapter and geocode listener, so all of these callbacks read and write the instance fields
 * below.
 */
@SuppressWarnings("ALL")
public class WatchNavigationEmulatorFragment extends BaseAppFragment implements AMapNaviListener, AMap.OnMapClickListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, GeocodeListener, AMap.OnInfoWindowClickListener {
    /**
     * Wraps arcLayout, menuLayout and the navigation fab; it is shown only after a route request
     * is accepted and hidden whenever navigation stops or the start point is missing.
     */
    ArcMenu arcMenu;
    @BindView(R.id.map) TextureMapView mapView;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_center_title) TextView toolbarCenterTitle;
    @BindView(R.id.toolbar_progress) ProgressBar toolbarProgress;
    String terminalID;// 手机绑定的终端
    /**
     * Obtained through AMapNavi.getInstance in setupAMapNavigationAndVoice and destroyed in
     * stopNavigation; null until the first setup, which is why stopNavigation checks it.
     */
    AMapNavi aMapNavi;
    /**
     * Set to true only when no phone location could be found, so onMapClick accepts a single tap
     * as the start point; reset to false once a start point is placed.
     */
    boolean hasMapOnClick;
    /**
     * Set in onAttach by casting the host, so the host must be a WatchFragmentsActivity or the
     * cast throws.
     */
    WatchFragmentsActivity activity;
    TTSController navigationVoiceController;
    GeocodeTask geocodeTask;
    RouteOverLay routeOverLay;
    AMap aMap;
    @BindView(R.id.fab_navigation) Fab fabNavigation;
    @BindView(R.id.arc_layout) ArcLayout arcLayout;
    @BindView(R.id.menu_layout) FrameLayout menuLayout;

    /**
     * Start point of the route: either the helper's last fix or a blank AMapLocation filled from a
     * map tap; its address is filled in later by the geocode callback.
     */
    AMapLocation personLocation;
    Marker startNavigationLocationMarker;
    Marker endNavigationLocationMarker;

    /**
     * End point of the route, set only by a successful last-location request; render and the
     * geocode callback both check it for null.
     */
    WatchLocation watchLocation;
    /**
     * Tags passed to GeocodeTask.search and returned in onSuccessGeocodeGet, so each address is
     * written to the right point.
     */
    static final int START_POINT_GEO_TAG = 1;
    static final int END_POINT_GEO_TAG = 2;

    /**
     * Reused on each route request: calculateDriveRoute clears both lists before adding one point,
     * so each holds exactly one coordinate when passed to the navigator.
     */
    ArrayList<NaviLatLng> startNavigationLatLng = new ArrayList<>();
    ArrayList<NaviLatLng> endNavigationLatLng = new ArrayList<>();

    @Override protected int getLayoutResource() {
        return R.layout.activity_fragment_bd_online_location_navigation_emulator;
    }

    @Override protected String getFragmentTitle() {
        return getString(R.string.navigation_type_emulator_title);
    }

    /**
     * The host is read before super.onAttach so that activity is already set when the base class
     * continues its attach work.
     */
    @Override public void onAttach(Context context) {
        activity = (WatchFragmentsActivity) getActivity();
        super.onAttach(context);
    }

    /**
     * The map view's onCreate is forwarded before setupMapView asks it for the map, and the
     * toolbar and widgets are set up only after super has produced the view whose bound fields
     * they use.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mapView.onCreate(savedInstanceState);
        setupMapView();
        setupToolbar();
        initWidget();
        return view;
    }

    @Override public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Only called here; onDestroy does not destroy the map view again.
        mapView.onDestroy();
    }

    /**
     * Stops the location updates started in onInitView and runs stopNavigation, which also posts
     * the event that shows the online fragment.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        LocationHelper.INSTANCE.stopLocate();
        stopNavigation();
    }

    @Override protected void onInitView() {
        LocationHelper.INSTANCE.startLocate();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    void setupToolbar() {
        activity.setToolbar(toolbar);
        //toolbar默认的Title
        toolbar.setTitle("");
        toolbarCenterTitle.setText(activity.getString(R.string.navigation_type_emulator_title));
        toolbar.setNavigationIcon(R.drawable.one_px);
    }

    /**
     * The geocode task reports back to this fragment, so addresses requested in
     * getNavigationStartPoint and showEndNavigationLocation arrive in onSuccessGeocodeGet.
     */
    void initWidget() {
        terminalID = DeviceHelper.INSTANCE.getTerminalID();
        toolbarCenterTitle.setText(activity.getString(R.string.navigation_type_emulator_title));

        arcMenu = new ArcMenu(activity, arcLayout, menuLayout, fabNavigation);
        geocodeTask = new GeocodeTask(activity);
        geocodeTask.setOnLocationGetListener(this);
    }

    void setupMapView() {
        // The null check makes repeated calls keep the first map and overlay. The overlay is
        // created with no path; one is attached in onCalculateRouteSuccess.
        if (aMap == null) {
            aMap = mapView.getMap();
            routeOverLay = new RouteOverLay(aMap, null, activity);
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setScaleControlsEnabled(true);
            uiSettings.setZoomControlsEnabled(false);// 控制器放大缩小
            uiSettings.setCompassEnabled(true);
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setScrollGesturesEnabled(true);
            uiSettings.setZoomGesturesEnabled(true);
            uiSettings.setTiltGesturesEnabled(true);
            uiSettings.setRotateGesturesEnabled(true);
            aMap.setOnMapClickListener(this);
            aMap.setOnMarkerClickListener(this);
            aMap.setOnInfoWindowClickListener(this);
            aMap.setInfoWindowAdapter(this);
            uiSettings.setLogoPosition(2);
        }
    }

    /**
     * Fetches the watch's last location. The toolbar spinner is shown on start and hidden in each
     * outcome. Only a non-null result with result code 0 starts navigation; a null or non-zero
     * result and an empty response report the end-location error, and a request error reports the
     * route error.
     */
    private GetWatchLastLocationTask getWatchLastLocationTask = new GetWatchLastLocationTask() {
        @Override public void onStart() {
            super.onStart();
            ViewUtils.setVisibleOrGone(toolbarProgress, true);
        }

        @Override public void onSuccess(WatchLocation data) {
            ViewUtils.setVisibleOrGone(toolbarProgress, false);
            if (data != null && getResCode() == 0) {
                watchLocation = data;
                startNavigation();
            } else {
                onErrorNavigation(activity.getString(R.string.navigation_error_end_car_location));
            }
        }

        @Override public void onError(String errorMsg) {
            super.onError(errorMsg);
            ViewUtils.setVisibleOrGone(toolbarProgress, false);
            onErrorNavigation(activity.getString(R.string.navigation_error_calculate_route));
        }

        @Override public void onEmpty(String emptyMsg) {
            super.onEmpty(emptyMsg);
            ViewUtils.setVisibleOrGone(toolbarProgress, false);
            onErrorNavigation(activity.getString(R.string.navigation_error_end_car_location));
        }

    };

    /**
     * Delivered on the main thread, so the request and any UI updates in its failure branch run
     * there. Only START_NAVIGATION_EMULATOR is handled; any other action, including the
     * SHOW_WATCH_ONLINE_FRAGMENT that stopNavigation posts, falls through to default and is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void startNavigation(WatchNavigationFragmentsEvent event) {
        if (event == null) return;
        switch (event.getAction()) {
            case START_NAVIGATION_EMULATOR:
                try {
                    getWatchLastLocationTask.execPostJson();
                } catch (Exception e) {
                    // Failure to send the request is reported and logged, the progress is hidden
                    // and the error is shown; navigation does not start.
                    CrashReport.postCatchedException(e);
                    e.printStackTrace();
                    LogUtils.e(e.toString());
                    ViewUtils.setVisibleOrGone(toolbarProgress, false);
                    onErrorNavigation(activity.getString(R.string.navigation_error_calculate_route));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Centres on the start point with zoom 18 and zero tilt and bearing, animated over 500 ms,
     * then opens the start marker's window; it does nothing until both the map and personLocation
     * exist.
     */
    void moveStartingMapCenter() {
        if (aMap == null || personLocation == null) return;
        CameraPosition cameraPosition = new CameraPosition(new LatLng(personLocation.getLatitude(), personLocation.getLongitude()), 18, 0, 0);
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 500, null);
        startNavigationLocationMarker.showInfoWindow();
    }

    /**
     * Same camera move as moveStartingMapCenter but on the watch position, and it opens the end
     * marker's window.
     */
    void moveEndMapCenter() {
        if (aMap == null || watchLocation == null) return;
        CameraPosition cameraPosition = new CameraPosition(new LatLng(watchLocation.getLatitude(), watchLocation.getLongitude()), 18, 0, 0);
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 500, null);
        endNavigationLocationMarker.showInfoWindow();
    }

    /**
     * Closes both windows so they do not cover the route, then lets the route overlay fit the
     * camera to the whole path.
     */
    void moveAllPointMapCenter() {
        startNavigationLocationMarker.hideInfoWindow();
        endNavigationLocationMarker.hideInfoWindow();
        if (routeOverLay != null) routeOverLay.zoomToSpan(50);
    }

    @OnClick({
            R.id.imb_location_starting_point, R.id.imb_location_end_point, R.id.imb_location_all_point, R.id.fab_navigation, R.id.layout_map_mode_standard, R.id.layout_map_mode_night, R.id.layout_map_mode_satellite, R.id.zoom_in, R.id.zoom_out
    }) public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imb_location_starting_point:
                moveStartingMapCenter();
                break;
            case R.id.imb_location_end_point:
                moveEndMapCenter();
                break;
            case R.id.imb_location_all_point:
                moveAllPointMapCenter();
                break;
            // The fab stops navigation, which also posts the event that leaves this fragment.
            case R.id.fab_navigation:
                stopNavigation();
                break;
            case R.id.layout_map_mode_standard:
                aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                break;
            case R.id.layout_map_mode_night:
                aMap.setMapType(AMap.MAP_TYPE_NIGHT);
                break;
            case R.id.layout_map_mode_satellite:
                aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                break;
            case R.id.zoom_in:
                aMap.animateCamera(CameraUpdateFactory.zoomIn(), 250, null);
                break;
            case R.id.zoom_out:
                aMap.animateCamera(CameraUpdateFactory.zoomOut(), 250, null);
                break;
        }
    }

    /**
     * Addresses arrive asynchronously, so a point may have been replaced or may be null by then;
     * the null checks drop such results. Info windows rendered before the callback show an empty
     * address.
     */
    @Override public void onSuccessGeocodeGet(int type, String address) {
        LogUtils.v(address);
        if (type == START_POINT_GEO_TAG && personLocation != null) {
            personLocation.setAddress(address);
        }
        if (type == END_POINT_GEO_TAG && watchLocation != null) {
            watchLocation.setAddress(address);
        }
    }

    /**
     * Geocode failures are ignored, so the info window's address simply stays blank.
     */
    @Override public void onErrorGeocodeGet(int type, String errorMsg) {

    }

    /**
     * Both the voice controller and this fragment are registered as listeners, so spoken guidance
     * comes from the controller while route results come here. The navigator must exist before
     * calculateDriveRoute runs.
     */
    void setupAMapNavigationAndVoice() {
        navigationVoiceController = TTSController.getInstance(activity);
        navigationVoiceController.init();
        navigationVoiceController.startSpeaking();
        aMapNavi = AMapNavi.getInstance(activity);
        aMapNavi.addAMapNaviListener(navigationVoiceController);
        aMapNavi.addAMapNaviListener(this);
        aMapNavi.setEmulatorNaviSpeed(60);//设置模拟导航的行驶速度
    }

    /**
     * Builds the start point from a map tap. The blank AMapLocation takes the tapped coordinates,
     * the current time (used as the time shown in the info window), and zero bearing and speed.
     * The geocode search uses the LatLng argument directly, so it does not depend on those fields
     * being set first.
     */
    void getNavigationStartPoint(LatLng latLng) {
        personLocation = new AMapLocation("");
        startNavigationLocationMarker = aMap.addMarker(MapMarkerIcon.getStartNavigationLocationMarkerOptions());
        geocodeTask.search(CoordinateTransFormUtils.convertToLatLonPoint(latLng), START_POINT_GEO_TAG);
        personLocation.setTime(System.currentTimeMillis());
        personLocation.setLatitude(latLng.latitude);
        personLocation.setLongitude(latLng.longitude);
        personLocation.setBearing(0.0F);
        personLocation.setSpeed(0.0F);
        startNavigationLocationMarker.setTitle("");
        startNavigationLocationMarker.setPosition(latLng);
        startNavigationLocationMarker.showInfoWindow();
    }

    /**
     * Prefers the location helper's last fix. If there is none, it starts locating, requests a fix
     * and reads the last fix again straight away. If that is still null, it alerts, enables
     * map-tap selection and hides the menu, returning false so the caller stops before drawing or
     * routing.
     */
    boolean showStartNavigationLocation(boolean showInfoWindow) {
        personLocation = LocationHelper.INSTANCE.getLastLocation();
        if (personLocation == null) {
            LocationHelper.INSTANCE.startLocate();
            LocationHelper.INSTANCE.requestLocation();
            personLocation = LocationHelper.INSTANCE.getLastLocation();
            if (personLocation == null) {
                Alerter.create(activity).setTitle(activity.getString(R.string.message_notification)).setText(activity.getString(R.string.navigation_error_location_fail)).show();
                hasMapOnClick = true;
                arcMenu.hideMenu();
                return false;
            }
        }
        // Each successful call adds a new start marker and stores it in the field, so the marker
        // field always refers to the latest one.
        hasMapOnClick = false;
        startNavigationLocationMarker = aMap.addMarker(MapMarkerIcon.getStartNavigationLocationMarkerOptions());
        LatLng latLng = new LatLng(personLocation.getLatitude(), personLocation.getLongitude());
        startNavigationLocationMarker.setTitle("");
        startNavigationLocationMarker.setPosition(latLng);
        if (showInfoWindow) startNavigationLocationMarker.showInfoWindow();
        return true;
    }

    /**
     * Returns false with an alert when the watch location is absent or when HasIllegalLocation
     * rejects its coordinates by returning null. Otherwise the returned point is used for the
     * marker and the address lookup.
     */
    boolean showEndNavigationLocation(boolean showInfoWindow) {
        if (watchLocation == null) {
            Alerter.create(activity).setTitle(activity.getString(R.string.message_notification)).setText(activity.getString(R.string.navigation_error_end_car_location)).show();
            return false;
        }
        LatLng latLng = HasIllegalLocation.hasIllegalLocation(watchLocation.getLatitude(), watchLocation.getLongitude());
        if (latLng == null) {
            Alerter.create(activity).setTitle(activity.getString(R.string.message_notification)).setText(activity.getString(R.string.navigation_error_end_car_location)).show();
            return false;
        }
        geocodeTask.search(CoordinateTransFormUtils.convertToLatLonPoint(latLng), END_POINT_GEO_TAG);
        endNavigationLocationMarker = aMap.addMarker(MapMarkerIcon.getEndNavigationLocationMarkerOptions());
        endNavigationLocationMarker.setPosition(latLng);
        endNavigationLocationMarker.setTitle("");
        if (showInfoWindow) endNavigationLocationMarker.showInfoWindow();
        return true;
    }

    /**
     * Builds one start point from personLocation and one end point from watchLocation, passes no
     * waypoints, and asks the navigator for a drive route. A false return means the request was
     * not accepted, and onErrorNavigation stops everything. The route itself arrives later through
     * onCalculateRouteSuccess or onCalculateRouteFailure.
     */
    boolean calculateDriveRoute() {
        if (watchLocation != null && personLocation != null) {
            startNavigationLatLng.clear();
            endNavigationLatLng.clear();
            startNavigationLatLng.add(new NaviLatLng(personLocation.getLatitude(), personLocation.getLongitude()));
            endNavigationLatLng.add(new NaviLatLng(watchLocation.getLatitude(), watchLocation.getLongitude()));
            boolean isCalculateSuccess = aMapNavi.calculateDriveRoute(startNavigationLatLng, endNavigationLatLng, null, 0);
            if (!isCalculateSuccess) {
                onErrorNavigation(activity.getString(R.string.navigation_error_calculate_route));
                return false;
            }
            return true;
        } else {
            Alerter.create(activity).setTitle(activity.getString(R.string.message_notification)).setText(activity.getString(R.string.navigation_error_calculate_route)).show();
            return false;
        }
    }

    /**
     * The order matters: the navigator is set up first because calculateDriveRoute uses it. A
     * missing start leaves the map as it is, while a missing end clears the map to remove the
     * start marker already added. The menu appears only after the route request is accepted.
     */
    void startNavigation() {
        setupAMapNavigationAndVoice();
        if (!showStartNavigationLocation(false)) return;
        if (!showEndNavigationLocation(false)) {
            aMap.clear();
            return;
        }
        if (!calculateDriveRoute()) return;
        arcMenu.showMenu();
    }

    /**
     * Each resource is null-checked, so this can run before navigation was ever set up, for
     * example from onDestroy. Posting SHOW_WATCH_ONLINE_FRAGMENT at the end means every stop,
     * including those caused by errors, returns to the online view.
     */
    void stopNavigation() {
        arcMenu.hideMenu();
        if (navigationVoiceController != null) {
            navigationVoiceController.stopSpeaking();
            navigationVoiceController.destroy();
        }
        if (aMapNavi != null) aMapNavi.destroy();
        if (aMap != null) aMap.clear();
        EventBus.getDefault().post(new WatchNavigationFragmentsEvent(WatchNavigationFragmentsEvent.Action.SHOW_WATCH_ONLINE_FRAGMENT));
    }

    /**
     * Stops first and then shows the message in a red alert, so the alert appears after the map
     * has been cleared.
     */
    void onErrorNavigation(String message) {
        stopNavigation();
        Alerter.create(activity).setTitle(activity.getString(R.string.message_notification)).setText(message).setBackgroundColor(R.color.red).show();
    }

    /**
     * Taps are ignored unless showStartNavigationLocation failed earlier. The tapped point then
     * becomes the start, and the same end-marker and route steps as startNavigation follow.
     * Resetting hasMapOnClick after a successful request makes later taps do nothing.
     */
    @Override public void onMapClick(LatLng latLng) {
        if (latLng == null) {
            Alerter.create(activity).setTitle(activity.getString(R.string.message_notification)).setText(activity.getString(R.string.navigation_error_start_car_location)).show();
            return;
        }
        if (!hasMapOnClick) return;
        setupAMapNavigationAndVoice();
        getNavigationStartPoint(latLng);
        if (!showEndNavigationLocation(false)) {
            aMap.clear();
            return;
        }
        // As in startNavigation, a failed request already stops navigation via onErrorNavigation,
        // so the menu is not shown then.
        if (!calculateDriveRoute()) return;
        arcMenu.showMenu();
        hasMapOnClick = false;
    }

    /**
     * Both adapter methods inflate and fill the same layout, so the marker window looks the same
     * whichever one the map uses. The null parent is why the inflation lint warning is suppressed.
     */
    @Override public View getInfoWindow(Marker marker) {
        @SuppressLint("InflateParams") View view = activity.getLayoutInflater().inflate(R.layout.layout_map_view_watch_info_window, null);
        render(marker, view);
        return view;
    }

    @Override public View getInfoContents(Marker marker) {
        @SuppressLint("InflateParams") View view = activity.getLayoutInflater().inflate(R.layout.layout_map_view_watch_info_window, null);
        render(marker, view);
        return view;
    }

    /**
     * Fills the shared layout according to which marker is shown. The start marker hides the name
     * and the state and electricity rows, and shows personLocation's time formatted as yyyy-MM-dd
     * HH:mm:ss. The end marker shows the device nickname, the watch's GPS time string as given,
     * its electricity and its address. A missing address becomes an empty string.
     */
    @SuppressLint("SetTextI18n") public void render(final Marker marker, View view) {
        ImageView avatar = (ImageView) view.findViewById(R.id.iv_avatar);
        TextView location_content = (TextView) view.findViewById(R.id.tv_watch_location);
        TextView title = (TextView) view.findViewById(R.id.tv_device_name);
        TextView titleLabel = (TextView) view.findViewById(R.id.tv_device_name_label);
        TextView snippet = (TextView) view.findViewById(R.id.tv_gps_time);
        TextView state = (TextView) view.findViewById(R.id.tv_watch_state);
        TextView electric = (TextView) view.findViewById(R.id.tv_watch_electric);
        TextView stateLabel = (TextView) view.findViewById(R.id.tv_watch_state_label);
        TextView electric_label = (TextView) view.findViewById(R.id.tv_watch_electric_label);
        if (marker.equals(startNavigationLocationMarker)) {
            // Returning early here, or at the watch check below, leaves the close button without a
            // listener.
            if (personLocation == null) return;
            avatar.setImageResource(R.drawable.ic_location_passenger);
            title.setVisibility(View.INVISIBLE);
            titleLabel.setVisibility(View.INVISIBLE);
            title.setText(activity.getString(R.string.navigation_my_start_point_title));
            snippet.setText(DateUtils.formatDateTime(personLocation.getTime(), "yyyy-MM-dd HH:mm:ss"));
            electric.setText(String.valueOf(watchLocation.getElectric()));
            location_content.setText(TextUtils.isEmpty(personLocation.getAddress()) ? "" : personLocation.getAddress());
            state.setVisibility(View.GONE);
            stateLabel.setVisibility(View.GONE);
            electric.setVisibility(View.GONE);
            electric_label.setVisibility(View.GONE);
        }

        if (marker.equals(endNavigationLocationMarker)) {
            if (watchLocation == null) return;
            avatar.setImageResource(R.drawable.ic_watch);
            title.setText(DeviceHelper.INSTANCE.getDeviceNickName());
            snippet.setText(watchLocation.getGpstime());
            electric.setText(String.valueOf(watchLocation.getElectric()));
            location_content.setText(TextUtils.isEmpty(watchLocation.getAddress()) ? "" : watchLocation.getAddress());
        }

        // The close icon only hides the window of the marker that was rendered; the marker stays
        // on the map.
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                marker.hideInfoWindow();
            }
        });
    }

    /**
     * Clicking a window hides it, giving a second way to close it besides the close icon.
     */
    @Override public void onInfoWindowClick(Marker marker) {
        if (marker.equals(startNavigationLocationMarker)) {
            startNavigationLocationMarker.hideInfoWindow();
        }
        if (marker.equals(endNavigationLocationMarker)) {
            endNavigationLocationMarker.hideInfoWindow();
        }
    }

    /**
     * Toggles the marker's window on each tap. Returning true consumes the event, so the map's
     * default marker-click handling does not run.
     */
    @Override public boolean onMarkerClick(Marker marker) {
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        return true;
    }

    /**
     * A navigator that fails to start takes the same stop-and-alert path as a failed route.
     */
    @Override public void onInitNaviFailure() {
        onErrorNavigation(getString(R.string.navigation_error_init));
    }

    /**
     * Left empty like most callbacks below. In this class, only init failure, the int[] route
     * success and the int route failure have bodies; spoken guidance is handled by the TTS
     * controller registered next to this fragment.
     */
    @Override public void onInitNaviSuccess() {

    }

    @Override public void onStartNavi(int i) {

    }

    @Override public void onTrafficStatusUpdate() {

    }

    @Override public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override public void onGetNavigationText(int i, String s) {

    }

    @Override public void onGetNavigationText(String s) {

    }

    /**
     * Nothing happens when the simulation ends, so the route and markers stay until the user taps
     * the fab.
     */
    @Override public void onEndEmulatorNavi() {

    }

    @Override public void onArriveDestination() {

    }

    /**
     * Runs after the navigator accepts a route. If it has no path, nothing is drawn and guidance
     * does not start.
     */
    @Override public void onCalculateRouteSuccess(int[] ints) {
        AMapNaviPath naviPath = aMapNavi.getNaviPath();
        if (naviPath == null) return;
        // The overlay's start and end icons are replaced with the one_px drawable, because this
        // fragment's own markers already mark both ends.
        routeOverLay.setStartPointBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.one_px));
        routeOverLay.setEndPointBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.one_px));
        routeOverLay.setAMapNaviPath(naviPath);
        routeOverLay.addToMap();
        // Guidance starts only after the overlay is on the map, and then the camera is fitted to
        // the whole route.
        aMapNavi.startNavi(2);// 模拟导航
        moveAllPointMapCenter();
    }

    /**
     * A rejected route goes through onErrorNavigation, which clears the map and leaves this
     * fragment.
     */
    @Override public void onCalculateRouteFailure(int i) {
        onErrorNavigation(getString(R.string.navigation_error_calculate_route));
    }

    /**
     * No rerouting handling here; the overlay is drawn only in onCalculateRouteSuccess(int[]).
     */
    @Override public void onReCalculateRouteForYaw() {

    }

    @Override public void onReCalculateRouteForTrafficJam() {

    }

    @Override public void onArrivedWayPoint(int i) {

    }

    @Override public void onGpsOpenStatus(boolean b) {

    }

    /**
     * Remaining distance and time are not shown in this fragment.
     */
    @Override public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override public void hideCross() {

    }

    @Override public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override public void hideLaneInfo() {

    }

    /**
     * These AMapCalcRouteResult variants are empty; route results are handled in the int[] and int
     * overloads above.
     */
    @Override public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
    }

    @Override public void notifyParallelRoad(int i) {

    }

    /**
     * Traffic facility updates in all three overloads are ignored.
     */
    @Override public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override public void onPlayRing(int type) {

    }

    @Override public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override public void hideModeCross() {

    }

    @Override public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    /**
     * Empty like the other guidance callbacks; this fragment shows no live guidance details beyond
     * the route overlay.
     */
    @Override public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }
}
