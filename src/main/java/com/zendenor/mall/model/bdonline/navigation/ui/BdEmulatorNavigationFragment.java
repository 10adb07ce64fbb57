/*
 * Runs a simulated drive with voice guidance from the user's position, or from a tapped map point,
 * to a car's last reported position. A START_NAVIGATION_EMULATOR event sends
 * getCarLastLocationTask. Its success handler fills carLocation and calls startNavigation, which
 * prepares AMapNavi and TTS, places the start and end markers and requests a drive route.
 * onCalculateRouteSuccess then draws the route and starts emulated navigation. If no device fix
 * exists, hasMapOnClick is armed so the next map tap supplies the start point through onMapClick.
 * Geocode results fill the addresses that render shows in info windows, and stopNavigation tears
 * everything down and asks for the real-time location fragment.
 */
package com.zendenor.mall.model.bdonline.navigation.ui;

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
import com.zendenor.mall.model.bdonline.car.mgr.CarLocationForLast;
import com.zendenor.mall.model.bdonline.car.mgr.GetCarLastLocationTask;
import com.zendenor.mall.model.bdonline.car.vo.CarLastLocation;
import com.zendenor.mall.model.bdonline.car.vo.CarLocation;
import com.zendenor.mall.model.bdonline.navigation.event.BdOnlineLocationFragmentsEvent;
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
 * setupMapView registers this fragment as the map's click, marker-click, info-window and
 * info-window-click handler, and setupAMapNavigationAndVoice adds it as a navigation listener. Of
 * the navigation callbacks, only init failure, onCalculateRouteFailure(int) and
 * onCalculateRouteSuccess(int[]) do anything.
 */
public class BdEmulatorNavigationFragment extends BaseAppFragment implements AMapNaviListener,
        AMap.OnMapClickListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, GeocodeListener,
        AMap.OnInfoWindowClickListener {

    @BindView(R.id.arc_layout)
    ArcLayout arcLayout;

    @BindView(R.id.fab_navigation)
    Fab fabNavigation;

    @BindView(R.id.menu_layout)
    FrameLayout menuLayout;

    @BindView(R.id.map)
    TextureMapView mapView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_center_title)
    TextView toolbarCenterTitle;

    @BindView(R.id.toolbar_progress)
    ProgressBar toolbarProgress;

    /**
     * Taken from mapView once in setupMapView and set to null in onDestroyView; the zoom and
     * map-type click handlers dereference it directly, so they rely on the view still existing.
     */
    AMap aMap;

    /**
     * Cast from getActivity in onAttach, so the host must be a BdOnlineFragmentActivity or
     * attaching throws ClassCastException.
     */
    BdOnlineFragmentActivity activity;

    ArcMenu arcMenu;

    /**
     * Start point: either the last device fix from LocationHelper or a synthetic location built
     * from a tapped point; its address arrives later from the geocoder.
     */
    AMapLocation personLocation;

    /**
     * End point, rebuilt from the server response on each successful car-location request.
     */
    CarLocation carLocation;

    TTSController navigationVoiceController;

    AMapNavi aMapNavi;

    /**
     * Read from DeviceHelper in initWidget and passed to CarLocationForLast when the car location
     * is built.
     */
    String terminalID;

    /**
     * Set true only when showStartNavigationLocation cannot get any fix; while true, a map tap
     * supplies the start point. Set false when a start marker is placed from a real fix, or at the
     * end of a tap-started flow once the route request is accepted.
     */
    boolean hasMapOnClick;

    GeocodeTask geocodeTask;

    Marker startNavigationLocationMarker;// mark user starting position or clicked start position
      Marker endNavigationLocationMarker;

    /**
     * Single-element lists, because calculateDriveRoute takes lists; both are cleared and refilled
     * on every route calculation.
     */
    ArrayList<NaviLatLng> startNavigationLatLng = new ArrayList();

    ArrayList<NaviLatLng> endNavigationLatLng = new ArrayList();

    RouteOverLay routeOverLay;

    /**
     * Geocode tags that tell onSuccessGeocodeGet which location an address belongs to; the search
     * calls pass the literals 1 and 2, which match these values.
     */
    static final int START_POINT_GEO_TAG = 1;

    static final int END_POINT_GEO_TAG = 2;

    /**
     * Fetches the car's last reported position while the toolbar spinner shows. Every outcome
     * except a non-null response with result code 0 ends in onErrorNavigation, which also tears
     * down any navigation state.
     */
    private GetCarLastLocationTask getCarLastLocationTask = new GetCarLastLocationTask() {
        @Override
        public void onStart() {
            super.onStart();
            ViewUtils.setVisibleOrGone(toolbarProgress, true);
        }

        @Override
        public void onError(String errorMsg) {
            super.onError(errorMsg);
            ViewUtils.setVisibleOrGone(toolbarProgress, false);
            onErrorNavigation(activity.getString(R.string.navigation_error_calculate_route));
        }

        @Override
        public void onEmpty(String empty) {
            super.onEmpty(empty);
            ViewUtils.setVisibleOrGone(toolbarProgress, false);
            onErrorNavigation(activity.getString(R.string.navigation_error_end_car_location));
        }

        @Override
        public void onSuccess(CarLastLocation carLastLocation) {
            ViewUtils.setVisibleOrGone(toolbarProgress, false);

            // A non-null body with a nonzero result code gets the same end-location message as an
            // empty response.
            if (carLastLocation != null && getResCode() == 0) {
                carLocation = CarLocationForLast.getCarLocation(carLastLocation, terminalID);
                startNavigation();

            } else {
                onErrorNavigation(activity.getString(R.string.navigation_error_end_car_location));
            }
        }
    };

    @Override
    protected String getFragmentTitle() {
        return getString(R.string.navigation_type_emulator_title);
    }

    @Override
    protected int getLayoutResource() {

        return R.layout.activity_fragment_bd_online_location_navigation_emulator;
    }

    @Override
    public void onAttach(Context context) {
        // Captured before super.onAttach so the activity reference is set before any base-class
        // attach work runs.
        activity = (BdOnlineFragmentActivity) getActivity();
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // mapView is used right after this call, so the layout must already be inflated and bound
        // here. It must get onCreate with the saved state before setupMapView calls getMap.
        // initWidget creates arcMenu and geocodeTask, which the navigation flows use later.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        mapView.onCreate(savedInstanceState);
        setupMapView();
        setupToolbar();
        initWidget();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // TextureMapView needs its lifecycle forwarded from the fragment, as here and in onPause,
        // onDestroyView and onSaveInstanceState.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapView.onDestroy();
        aMap = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the location updates started in onInitView; stopNavigation then releases
        // navigation and voice and posts the switch-back event.
        LocationHelper.INSTANCE.stopLocate();
        stopNavigation();
        if (aMap != null) {
            mapView.onDestroy();
        }
    }

    @Override
    protected void onInitView() {
        LocationHelper.INSTANCE.startLocate();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    void setupToolbar() {
        activity.setToolbar(toolbar);
        // The title is blanked so only the centred TextView shows it, and the one-pixel navigation
        // icon leaves no visible back arrow.
        toolbar.setTitle("");
        toolbarCenterTitle.setText(activity.getString(R.string.navigation_type_emulator_title));
        toolbar.setNavigationIcon(R.drawable.one_px);
    }

    void initWidget() {
        terminalID = DeviceHelper.INSTANCE.getTerminalID();
        toolbarCenterTitle.setText(activity.getString(R.string.navigation_type_emulator_title));
        arcMenu = new ArcMenu(activity, arcLayout, menuLayout, fabNavigation);
        geocodeTask = new GeocodeTask(activity);
        geocodeTask.setOnLocationGetListener(this);
    }

    void setupMapView() {
        // The null guard keeps repeated calls from creating a second RouteOverLay or registering
        // the listeners again; routeOverLay is tied to this aMap instance.
        if (aMap == null) {
            aMap = mapView.getMap();

            routeOverLay = new RouteOverLay(aMap, null, activity);
            final UiSettings uiSettings = aMap.getUiSettings();

            uiSettings.setScaleControlsEnabled(true);
            uiSettings.setZoomControlsEnabled(false);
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
     * Delivered on the main thread; every other action of the event is ignored here. If sending
     * the request throws, the exception is reported and logged, and no navigation starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startNavigation(BdOnlineLocationFragmentsEvent event) {
        if (event != null && event.getAction() == BdOnlineLocationFragmentsEvent.Action.START_NAVIGATION_EMULATOR) {
            try {
                getCarLastLocationTask.execPostJson();
            } catch (Exception e) {
                // Bugly
                CrashReport.postCatchedException(e);
                e.printStackTrace();
                LogUtils.e(e.toString());
            }
        }
    }

    void moveStartingMapCenter() {
        if (aMap != null && personLocation != null) {
            // Moves to the start point at zoom 18 with no tilt or bearing over 500 ms. The start
            // marker must already exist, which holds whenever personLocation was set by one of the
            // start-point methods.
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(
                    personLocation.getLatitude(), personLocation.getLongitude()), 18, 0, 0)), 500, null);
            startNavigationLocationMarker.showInfoWindow();
        }
    }

    void moveEndMapCenter() {
        if (aMap != null && carLocation != null) {
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(carLocation.getLat(),
                    carLocation.getLon()), 18, 0, 0)), 500, null);
            endNavigationLocationMarker.showInfoWindow();
        }
    }

    /**
     * Hides both info windows and fits the drawn route into view with 50 px padding; both markers
     * must already have been created.
     */
    void moveAllPointMapCenter() {
        startNavigationLocationMarker.hideInfoWindow();
        endNavigationLocationMarker.hideInfoWindow();
        if (routeOverLay != null) {
            routeOverLay.zoomToSpan(50);
        }
    }

    @OnClick({R.id.imb_location_starting_point, R.id.imb_location_end_point, R.id.imb_location_all_point,
            R.id.fab_navigation, R.id.layout_map_mode_standard, R.id.layout_map_mode_night, R.id
            .layout_map_mode_satellite, R.id.zoom_in, R.id.zoom_out})
    public void onClick(View view) {
        // fab_navigation ends the simulation and, through the event posted in stopNavigation,
        // returns to the real-time fragment.
        switch (view.getId()) {
            case R.id.zoom_in:
                aMap.animateCamera(CameraUpdateFactory.zoomIn(), 250L, null);
                break;
            case R.id.zoom_out:
                aMap.animateCamera(CameraUpdateFactory.zoomOut(), 250L, null);
                break;
            case R.id.imb_location_starting_point:
                moveStartingMapCenter();
                break;
            case R.id.imb_location_end_point:
                moveEndMapCenter();
                break;
            case R.id.imb_location_all_point:
                moveAllPointMapCenter();
                break;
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

        }
    }

    @Override
    public void onSuccessGeocodeGet(int geoTag, String address) {
        LogUtils.v(address);
        if (geoTag == START_POINT_GEO_TAG && personLocation != null) {
            personLocation.setAddress(address);
        }
        if (geoTag == END_POINT_GEO_TAG && carLocation != null) {
            carLocation.setAddress(address);
        }
    }

    /**
     * A failed lookup leaves the address unset, and render then shows an empty string.
     */
    @Override
    public void onErrorGeocodeGet(int geoTag, String address) {
    }

    /**
     * Called at the start of each navigation attempt. TTSController and AMapNavi come from
     * getInstance; both the voice controller and this fragment listen to navigation events, so
     * voice prompts follow the simulation. The simulation speed is set to 60.
     */
    void setupAMapNavigationAndVoice() {
        // set voice controller
        navigationVoiceController = TTSController.getInstance(activity);
        navigationVoiceController.init();
        navigationVoiceController.startSpeaking();

        // set listening
        aMapNavi = AMapNavi.getInstance(activity);
        aMapNavi.addAMapNaviListener(navigationVoiceController);
        aMapNavi.addAMapNaviListener(this);

        // set emulator speed
        aMapNavi.setEmulatorNaviSpeed(60);
    }

    /**
     * Builds a synthetic location for the tapped point. Time is now, and bearing and speed are 0,
     * so the info window shows "0.0" for both; geocode tag 1 routes the address to personLocation.
     */
    void getNavigationStartPoint(LatLng latLng) {
        // click map point
        personLocation = new AMapLocation("");
        startNavigationLocationMarker = aMap.addMarker(MapMarkerIcon.getStartNavigationLocationMarkerOptions());
        geocodeTask.search(CoordinateTransFormUtils.convertToLatLonPoint(latLng), 1);
        // set clicked point as start point
        personLocation.setTime(System.currentTimeMillis());
        personLocation.setLatitude(latLng.latitude);
        personLocation.setLongitude(latLng.longitude);
        personLocation.setBearing(0);
        personLocation.setSpeed(0);
        startNavigationLocationMarker.setTitle("");
        startNavigationLocationMarker.setPosition(latLng);
        startNavigationLocationMarker.showInfoWindow();
    }

    /**
     * Uses the cached fix if there is one; otherwise starts and requests location and reads the
     * cache again at once. If it is still empty, it alerts, arms map-tap start selection, hides
     * the menu and returns false. Returns true once the start marker sits at the fix.
     */
    boolean showStartNavigationLocation(boolean showInfoWindow) {
        personLocation = LocationHelper.INSTANCE.getLastLocation();
        if (personLocation == null) {
            LocationHelper.INSTANCE.startLocate();
            LocationHelper.INSTANCE.requestLocation();
            personLocation = LocationHelper.INSTANCE.getLastLocation();
            if (personLocation == null) {
                Alerter.create(activity)
                        .setTitle(activity.getString(R.string.message_notification))
                        .setText(activity.getString(R.string.navigation_error_location_fail))
                        .show();
                hasMapOnClick = true;
                arcMenu.hideMenu();
                return false;
            }
        }

        hasMapOnClick = false;
        startNavigationLocationMarker = aMap.addMarker(MapMarkerIcon.getStartNavigationLocationMarkerOptions());
        final LatLng latLng = new LatLng(personLocation.getLatitude(), personLocation.getLongitude());
        startNavigationLocationMarker.setTitle("");
        startNavigationLocationMarker.setPosition(latLng);
        if (showInfoWindow) {
            startNavigationLocationMarker.showInfoWindow();
        }
        return true;
    }

    /**
     * A null carLocation, or a null result from HasIllegalLocation for its coordinates, is
     * reported as a missing end location. Otherwise the returned LatLng is used both for reverse
     * geocoding (tag 2) and for the end marker.
     */
    boolean showEndNavigationLocation(boolean showInfoWindow) {
        if (carLocation == null) {
            Alerter.create(activity)
                    .setTitle(activity.getString(R.string.message_notification))
                    .setText(activity.getString(R.string.navigation_error_end_car_location))
                    .show();
            return false;
        }

        final LatLng endLatLng = HasIllegalLocation.hasIllegalLocation(carLocation.getLat(), carLocation.getLon());
        if (endLatLng == null) {
            Alerter.create(activity)
                    .setTitle(activity.getString(R.string.message_notification))
                    .setText(activity.getString(R.string.navigation_error_end_car_location))
                    .show();
            return false;

        } else {
            geocodeTask.search(CoordinateTransFormUtils.convertToLatLonPoint(endLatLng), 2);
            endNavigationLocationMarker = aMap.addMarker(MapMarkerIcon.getEndNavigationLocationMarkerOptions());
            endNavigationLocationMarker.setPosition(endLatLng);
            endNavigationLocationMarker.setTitle("");

            if (showInfoWindow) {
                endNavigationLocationMarker.showInfoWindow();
            }
            return true;
        }
    }

    /**
     * Builds one start and one end point from personLocation and carLocation and asks for a drive
     * route with no waypoints and strategy 0. A true result only means the request was accepted;
     * the route itself arrives through onCalculateRouteSuccess or onCalculateRouteFailure(int).
     */
    boolean calculateDriveRoute() {
        if (carLocation == null || personLocation == null) {
            Alerter.create(activity)
                    .setTitle(activity.getString(R.string.message_notification))
                    .setText(activity.getString(R.string.navigation_error_calculate_route))
                    .show();
            return false;
        }

        startNavigationLatLng.clear();
        endNavigationLatLng.clear();
        startNavigationLatLng.add(new NaviLatLng(personLocation.getLatitude(), personLocation.getLongitude()));
        endNavigationLatLng.add(new NaviLatLng(carLocation.getLat(), carLocation.getLon()));
        boolean isSuccess = aMapNavi.calculateDriveRoute(startNavigationLatLng, endNavigationLatLng, null, 0);

        if (!isSuccess) {
            onErrorNavigation(activity.getString(R.string.navigation_error_calculate_route));
            return false;
        }

        return true;
    }

    /**
     * Markers are placed before the route is requested. If the start fails, map-tap selection has
     * been armed and nothing is cleared. If the end fails, aMap.clear removes the start marker
     * already added. The arc menu appears only after the route request is accepted.
     */
    void startNavigation() {
        setupAMapNavigationAndVoice();
        // display user location marker
        if (!showStartNavigationLocation(false)) {
            return;
        }

        // display end location marker
        if (!showEndNavigationLocation(false)) {
            aMap.clear();
            return;
        }

        // calculate route
        if (!calculateDriveRoute()) {
            return;
        }
        arcMenu.showMenu();
    }

    /**
     * Shared teardown for the stop button, every error path and onDestroy: it destroys voice and
     * navigation, clears markers and the route overlay, then posts the event to show the real-time
     * location fragment.
     */
    void stopNavigation() {
        arcMenu.hideMenu();
        if (navigationVoiceController != null) {
            navigationVoiceController.stopSpeaking();
            navigationVoiceController.destroy();
        }
        if (aMapNavi != null) {
            aMapNavi.destroy();
        }
        if (aMap != null) {
            aMap.clear();
        }
        EventBus.getDefault().post(new BdOnlineLocationFragmentsEvent(BdOnlineLocationFragmentsEvent.Action
                .SHOW_BD_ONLINE_LOCATION_REAL_TIME_FRAGMENT));
    }

    /**
     * Tears down first so the red alert is the last thing shown over the cleared map.
     */
    void onErrorNavigation(String content) {
        stopNavigation();
        Alerter.create(activity)
                .setTitle(activity.getString(R.string.message_notification))
                .setText(content)
                .setBackgroundColor(R.color.red)
                .show();
    }

    /**
     * The empty callbacks below only satisfy AMapNaviListener; guidance text, lane, camera, cross
     * and arrival events are not acted on.
     */
    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {
    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onPlayRing(int i) {

    }

    /**
     * This overload is empty; route failures are handled only by the int-code overload.
     */
    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo
            aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfo) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfo, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    /**
     * Any error code ends the flow with the same route-calculation message.
     */
    @Override
    public void onCalculateRouteFailure(int errorCode) {
        onErrorNavigation(getString(R.string.navigation_error_calculate_route));
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        // Without a path nothing is drawn or started and the flow simply stops here.
        AMapNaviPath naviPath = aMapNavi.getNaviPath();
        if (naviPath == null) {
            return;
        }

        // draw route with invisible start and end icons, markers are drawn separately
        routeOverLay.setStartPointBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.one_px));
        routeOverLay.setEndPointBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.one_px));
        routeOverLay.setAMapNaviPath(naviPath);
        routeOverLay.addToMap();

        // start emulator navigation
        aMapNavi.startNavi(2);
        moveAllPointMapCenter();
    }

    /**
     * Empty; drawing and starting happen only in the int[] overload.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
    }

    @Override
    public void onInitNaviFailure() {
        onErrorNavigation(getString(R.string.navigation_error_init));
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfo) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A null point is reported with the start-location message before the armed check.
        if (latLng == null) {
            Alerter.create(activity)
                    .setTitle(activity.getString(R.string.message_notification))
                    .setText(activity.getString(R.string.navigation_error_start_car_location))
                    .show();
            return;
        }

        // Taps do nothing unless showStartNavigationLocation failed to find a fix and armed this
        // mode.
        if (!hasMapOnClick) {
            return;
        }

        // Mirrors startNavigation, but the start point comes from the tap. If the end point fails,
        // the map is cleared and taps stay armed, so another tap retries. Taps are disarmed only
        // after the route request is accepted.
        setupAMapNavigationAndVoice();

        // get start point
        getNavigationStartPoint(latLng);

        // fetch data end point display end location marker
        if (!showEndNavigationLocation(false)) {
            aMap.clear();
            return;
        }

        // calculate route
        if (!calculateDriveRoute()) {
            return;
        }
        arcMenu.showMenu();

        hasMapOnClick = false;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Both adapter methods inflate the same layout and fill it through render.
        View infoWindow = activity.getLayoutInflater().inflate(R.layout.layout_map_view_bd_info_window, null);
        render(marker, infoWindow);
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View infoContent = activity.getLayoutInflater().inflate(R.layout.layout_map_view_bd_info_window, null);
        render(marker, infoContent);

        return infoContent;
    }

    /**
     * Fills the shared layout for whichever navigation marker is passed; other markers keep the
     * layout's defaults. For the start marker it hides the vehicle-number and state rows and
     * prints the float bearing and speed, e.g. 0 becomes "0.0". For the end marker it shows the
     * device licence number and the server's string fields.
     */
    public void render(final Marker marker, View view) {
        TextView tvCarLocation = (TextView) view.findViewById(R.id.tv_car_location);

        TextView tvVehicleNo = (TextView) view.findViewById(R.id.tv_vehicle_no);
        TextView tvVehicleNoLabel = (TextView) view.findViewById(R.id.tv_vehicle_no_label);

        TextView tvSatelliteTime = (TextView) view.findViewById(R.id.tv_satellite_time);
        TextView tvCarDirection = (TextView) view.findViewById(R.id.tv_car_direction);
        TextView tvCarAlarm = (TextView) view.findViewById(R.id.tv_car_alarm);
        TextView tvCarSpeed = (TextView) view.findViewById(R.id.tv_car_speed);
        TextView tvBdState = (TextView) view.findViewById(R.id.tv_bd_state);
        TextView tvBdStateLabel = (TextView) view.findViewById(R.id.tv_bd_state_label);

        if (marker.equals(startNavigationLocationMarker)) {
            // Returning here also skips wiring the close button below.
            if (personLocation == null) {
                return;
            }
            tvVehicleNo.setVisibility(View.GONE);
            tvVehicleNoLabel.setVisibility(View.GONE);

            tvSatelliteTime.setText(DateUtils.formatDateTime(personLocation.getTime(), "yyyy-MM-dd HH:mm:ss"));
            tvCarDirection.setText(String.valueOf(personLocation.getBearing()));
            tvCarAlarm.setVisibility(View.GONE);

            tvCarSpeed.setText(String.valueOf(personLocation.getSpeed()));
            tvCarLocation.setText(TextUtils.isEmpty(personLocation.getAddress()) ? "" : personLocation.getAddress());

            tvBdState.setVisibility(View.GONE);
            tvBdStateLabel.setVisibility(View.GONE);
        }

        if (marker.equals(endNavigationLocationMarker)) {
            if (carLocation == null) {
                return;
            }
            tvVehicleNo.setText(DeviceHelper.INSTANCE.getBdDeviceLicenseNo());
            tvSatelliteTime.setText(carLocation.getTime());
            tvCarDirection.setText(carLocation.getDirect());
            tvCarAlarm.setVisibility(View.GONE);

            tvCarSpeed.setText(carLocation.getSpeed());
            tvCarLocation.setText(TextUtils.isEmpty(carLocation.getAddress()) ? "" : carLocation.getAddress());

            tvBdState.setVisibility(View.GONE);
            tvBdStateLabel.setVisibility(View.GONE);
        }

        final ImageView imgClose = (ImageView) view.findViewById(R.id.iv_close);
        // The close icon hides the window of the marker this view was built for.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                marker.hideInfoWindow();
            }
        });
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Tapping an open info window closes it.
        if (marker.equals(startNavigationLocationMarker)) {
            startNavigationLocationMarker.hideInfoWindow();
        }

        if (marker.equals(endNavigationLocationMarker)) {
            endNavigationLocationMarker.hideInfoWindow();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Toggles the info window; returning true marks the click as handled.
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }

        return true;
    }

    /**
     * The aimless-mode, mode-cross and parallel-road callbacks are also ignored.
     */
    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }
}
