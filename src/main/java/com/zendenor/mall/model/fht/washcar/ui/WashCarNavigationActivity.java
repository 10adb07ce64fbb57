/*
 * Runs turn-by-turn driving navigation from the user's current position to a wash car shop passed
 * in the launching intent. onCreate reads the shop's latitude and longitude, and initWidget then
 * starts location and runs startNavigation. startNavigation registers the TTS voice controller and
 * this activity as listeners on the AMapNavi instance, checks that a start fix and a valid shop
 * coordinate exist, and asks AMapNavi to plan a route. Guidance begins only in the asynchronous
 * onCalculateRouteSuccess callback. Any failure shows an alert and goes through stopNavigation,
 * which releases the view, navigator and voice and finishes the screen.
 */
package com.zendenor.mall.model.fht.washcar.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.apkfuns.logutils.LogUtils;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.base.helper.LocationHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.model.fht.washcar.vo.WashCarShop;
import com.zendenor.mall.model.map.mgr.HasIllegalLocation;
import com.zendenor.mall.model.map.mgr.TTSController;

import java.util.ArrayList;

public class WashCarNavigationActivity extends Activity implements AMapNaviViewListener, AMapNaviListener {
    //导航
    @BindView(R.id.navi_view)
    AMapNaviView aMapNaviView;
    /**
     * Shared AMapNavi instance obtained in setupAMapNavigationAndVoice; it stays null if that
     * setup threw, which is why stopNavigation checks it before use.
     */
    AMapNavi aMapNavi;
    TTSController navigationVoiceController;
    //个人信息
    AMapLocation personLocation;
    //要导航的洗车店信息
    WashCarShop washCarShopData;
    /**
     * Index 0 holds the shop latitude and index 1 its longitude, both parsed from the shop's
     * string fields. It stays null when the extras are missing, a case that
     * showEndNavigationLocation and calculateDriveRoute check for.
     */
    double[] latLntDouble;//纬度经度

    /**
     * Reused endpoint lists for route planning; calculateDriveRoute clears both before adding, so
     * each holds exactly one point per calculation.
     */
    ArrayList<NaviLatLng> startNavigationLatLng = new ArrayList<>();
    ArrayList<NaviLatLng> endNavigationLatLng = new ArrayList<>();


    /**
     * Order matters: ButterKnife must bind aMapNaviView before the lifecycle call is forwarded to
     * it, and the shop coordinates must be read before initWidget starts route planning.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wash_car_navigation);
        ButterKnife.bind(this);
        getBundleData();
        aMapNaviView.onCreate(savedInstanceState);
        initWidget();
    }

    /**
     * Reads the WashCarShop parcel under the same key that WashCarStoreInfoActivity writes. If the
     * key is missing or the parcel is null, it shows a data error toast and finishes.
     */
    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null || !bundle.containsKey("bundle_data_key_store_info")) {
            Toast.makeText(WashCarNavigationActivity.this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        washCarShopData = bundle.getParcelable("bundle_data_key_store_info");
        if (washCarShopData == null) {
            Toast.makeText(WashCarNavigationActivity.this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // Example: latitude "31.2" and longitude "121.5" give {31.2, 121.5}, the order that every
        // later use of the array relies on.
        try {
            latLntDouble = new double[]{Double.parseDouble(washCarShopData.getLatitude()), Double.parseDouble(washCarShopData.getLongitude())};
        } catch (NumberFormatException | NullPointerException e) {
            latLntDouble = null;
        }
        if (latLntDouble == null) {
            Toast.makeText(WashCarNavigationActivity.this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
    }

    /**
     * Registers both the voice controller and this activity as listeners on the same AMapNavi
     * instance, so both receive guidance events. Any exception here is only logged, which can
     * leave aMapNavi or the voice controller null.
     */
    void setupAMapNavigationAndVoice() {
        try {
            //导航语音
            navigationVoiceController = TTSController.getInstance(this);//导航语音管理类
            navigationVoiceController.init();
            navigationVoiceController.startSpeaking();//播放导航的语音
            //导航
            aMapNavi = AMapNavi.getInstance(this);
            aMapNavi.addAMapNaviListener(navigationVoiceController);//设置导航语音包的监听
            aMapNavi.addAMapNaviListener(this);//设置导航模块的监听
            aMapNaviView.setAMapNaviViewListener(this);//设置导航页面的监听
        } catch (Exception e) {
            LogUtils.e("fffffff" + e.toString());
        }

    }

    /**
     * Starts the location helper before route planning so that a last fix may be available. It
     * also registers this activity with AppManagerHelper, and onDestroy undoes that registration.
     */
    void initWidget() {
        LocationHelper.INSTANCE.startLocate();
        AppManagerHelper.INSTANCE.addActivity(this);
        startNavigation();
    }

    //本人坐标
    boolean showStartNavigationLocation() {
        // Tries the cached fix first. If there is none, it starts and requests a location and
        // rereads once immediately; if the fix is still null, it shows an alert and reports
        // failure.
        personLocation = LocationHelper.INSTANCE.getLastLocation();
        if (personLocation == null) {
            LocationHelper.INSTANCE.startLocate();
            LocationHelper.INSTANCE.requestLocation();
            personLocation = LocationHelper.INSTANCE.getLastLocation();
            if (personLocation == null) {
                Alerter.create(this).setTitle(getString(R.string.message_notification)).setText(getString(R.string.navigation_error_start_car_location)).show();
                return false;
            }
        }
        return true;
    }

    //洗车店坐标
    boolean showEndNavigationLocation() {
        if (latLntDouble == null) {
            Alerter.create(this).setTitle(getString(R.string.message_notification)).setText(getString(R.string.navigation_error_end_car_location)).show();
            return false;
        }
        //验证洗车店坐标经度纬度是否合法
        if (HasIllegalLocation.hasIllegalLocation(latLntDouble[0], latLntDouble[1]) == null) {
            Alerter.create(this).setTitle(getString(R.string.message_notification)).setText(getString(R.string.navigation_error_end_car_location)).show();
            return false;
        }
        return true;
    }

    //计算导航路线
    void calculateDriveRoute() {
        if (latLntDouble == null || personLocation == null) {
            Alerter.create(this).setTitle(getString(R.string.message_notification)).setText(getString(R.string.navigation_error_calculate_route)).show();
            return;
        }
        startNavigationLatLng.clear();
        endNavigationLatLng.clear();
        startNavigationLatLng.add(new NaviLatLng(personLocation.getLatitude(), personLocation.getLongitude()));
        endNavigationLatLng.add(new NaviLatLng(latLntDouble[0], latLntDouble[1]));
        // Passes no waypoints. A false return means the request was refused and ends navigation at
        // once; otherwise the outcome arrives later through onCalculateRouteSuccess or
        // onCalculateRouteFailure.
        boolean isNavigationSuccess = aMapNavi.calculateDriveRoute(startNavigationLatLng, endNavigationLatLng, null, 0);
        if (!isNavigationSuccess) {
            onErrorNavigation(getString(R.string.navigation_error_calculate_route));
        }
    }

    //启动导航
    void startNavigation() {
        // Setup runs first so that aMapNavi exists before routing. Each check shows its own alert
        // on failure and stops the chain without closing the screen.
        setupAMapNavigationAndVoice();
        boolean isStartNavigationLocation = showStartNavigationLocation();//本人坐标
        if (!isStartNavigationLocation) return;
        boolean isEndNavigationLocation = showEndNavigationLocation();//洗车店坐标
        if (!isEndNavigationLocation) return;
        calculateDriveRoute();//计算导航路线
    }

    //停止导航
    void stopNavigation() {
        // Releases the view, the navigator and the voice controller, guarding the last two for
        // null in case setup failed, and then finishes the activity.
        LocationHelper.INSTANCE.stopLocate();
        aMapNaviView.onDestroy();
        if(aMapNavi!=null){
            aMapNavi.stopNavi();
            aMapNavi.destroy();
        }
        if (navigationVoiceController != null) {
            navigationVoiceController.stopSpeaking();
            navigationVoiceController.destroy();
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        aMapNaviView.onResume();
        if (navigationVoiceController != null) navigationVoiceController.startSpeaking();
    }

    @Override
    protected void onPause() {
        super.onPause();
        aMapNaviView.onPause();
        // Silences voice guidance while the screen is not in the foreground.
        if (navigationVoiceController != null) navigationVoiceController.stopSpeaking();
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the AppManagerHelper registry it joined in initWidget, then
        // tears down navigation.
        AppManagerHelper.INSTANCE.finishActivity(this);
        super.onDestroy();
        stopNavigation();
    }

    /**
     * Shared failure path: shows the message under the error title, then closes the screen; its
     * onDestroy releases navigation through stopNavigation.
     */
    void onErrorNavigation(String messageError) {
        Alerter.create(this).setTitle(getString(R.string.violation_error_query)).setText(messageError).show();
        finish();
    }

    //高德地图导航

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    /**
     * This callback, like most of the AMap listener callbacks below, is left empty. Only route
     * success and failure, init failure, cancel and view-loaded do anything.
     */
    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    /**
     * This is the only place guidance starts, so navigation never begins without a successfully
     * planned route.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        //计算路线成功后开始导航
        aMapNavi.startNavi(1);
    }

    /**
     * An asynchronous planning failure takes the same path as a refused request: an alert, then
     * teardown.
     */
    @Override
    public void onCalculateRouteFailure(int i) {
        onErrorNavigation(getString(R.string.navigation_error_calculate_route));
    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    /**
     * The AMapCalcRouteResult overloads do nothing; route outcomes are handled only by the
     * int-based overloads above.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    @Deprecated
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void onStartNavi(int i) {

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

    /**
     * Only shows a short toast; the screen stays open and no teardown happens.
     */
    @Override
    public void onInitNaviFailure() {
        Toast.makeText(WashCarNavigationActivity.this, "init navi Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviSetting() {

    }

    /**
     * Closing guidance from the navigation view finishes the activity, and its onDestroy then
     * releases the navigation resources.
     */
    @Override
    public void onNaviCancel() {
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onNaviViewLoaded() {
        LogUtils.v("导航页面加载成功");
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }
}
