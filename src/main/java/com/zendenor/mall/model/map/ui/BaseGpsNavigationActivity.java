/*
 * Runs real (GPS) turn-by-turn driving navigation from the user's current position to a device (the
 * car of a tracker, a watch). onCreate binds the navigation view and starts location; the subclass
 * then fetches the device's last position and hands it to onDestination, and startNavigation
 * registers the TTS voice controller and this activity as listeners on AMapNavi, checks that a start
 * fix and a valid device coordinate exist, and asks AMapNavi to plan a route. Guidance begins only in
 * the asynchronous onCalculateRouteSuccess callback. Any failure shows a message and goes through
 * stopNavigation, which releases the view, navigator and voice and finishes the screen.
 */
package com.zendenor.mall.model.map.ui;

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
import com.zendenor.mall.model.map.mgr.HasIllegalLocation;
import com.zendenor.mall.model.map.mgr.TTSController;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;

public abstract class BaseGpsNavigationActivity extends Activity implements AMapNaviViewListener, AMapNaviListener {

    //导航
    @BindView(R.id.navi_view)
    AMapNaviView aMapNaviView;

    /**
     * Shared AMapNavi instance obtained in setupAMapNavigationAndVoice; it stays null if that
     * setup threw, which is why stopNavigation checks it before use.
     */
    AMapNavi aMapNavi;
    TTSController navigationVoiceController;
    //本人位置
    AMapLocation personLocation;
    //设备位置
    NaviLatLng deviceLocation;

    /**
     * Set once the view, navigator and voice are released, so a second stop (for example from
     * onDestroy after an error) does nothing.
     */
    boolean released;

    /**
     * Reused endpoint lists for route planning; calculateDriveRoute clears both before adding, so
     * each holds exactly one point per calculation.
     */
    ArrayList<NaviLatLng> startNavigationLatLng = new ArrayList<>();
    ArrayList<NaviLatLng> endNavigationLatLng = new ArrayList<>();

    /**
     * Sends the request for the device's last position; its answer goes to onDestination, a
     * failure to onErrorNavigation.
     */
    protected abstract void requestDestination() throws Exception;

    protected abstract void cancelDestinationRequest();

    /**
     * The device's last position has arrived; navigation starts from here.
     */
    protected void onDestination(double lat, double lon) {
        deviceLocation = new NaviLatLng(lat, lon);
        startNavigation();
    }

    /**
     * ButterKnife must bind aMapNaviView before the lifecycle call is forwarded to it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wash_car_navigation);
        ButterKnife.bind(this);
        aMapNaviView.onCreate(savedInstanceState);
        initWidget();
    }

    /**
     * Starts the location helper first so that a fix may be there when the device position arrives.
     */
    void initWidget() {
        LocationHelper.INSTANCE.startLocate();
        AppManagerHelper.INSTANCE.addActivity(this);
        try {
            requestDestination();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.e(e.toString());
            onErrorNavigation(getString(R.string.navigation_error_end_car_location));
        }
    }

    /**
     * Registers both the voice controller and this activity as listeners on the same AMapNavi
     * instance. Any exception here is only logged, which can leave aMapNavi null.
     */
    void setupAMapNavigationAndVoice() {
        try {
            navigationVoiceController = TTSController.getInstance(this);//导航语音管理类
            navigationVoiceController.init();
            navigationVoiceController.startSpeaking();
            aMapNavi = AMapNavi.getInstance(this);
            aMapNavi.addAMapNaviListener(navigationVoiceController);
            aMapNavi.addAMapNaviListener(this);
            aMapNaviView.setAMapNaviViewListener(this);
        } catch (Exception e) {
            LogUtils.e("setupAMapNavigationAndVoice:" + e.toString());
            CrashReport.postCatchedException(e);
        }
    }

    //本人坐标
    boolean showStartNavigationLocation() {
        // Tries the cached fix first; if there is none it requests one and rereads once.
        personLocation = LocationHelper.INSTANCE.getLastLocation();
        if (personLocation == null) {
            LocationHelper.INSTANCE.startLocate();
            LocationHelper.INSTANCE.requestLocation();
            personLocation = LocationHelper.INSTANCE.getLastLocation();
            if (personLocation == null) {
                onErrorNavigation(getString(R.string.navigation_error_location_fail));
                return false;
            }
        }
        return true;
    }

    //设备坐标
    boolean showEndNavigationLocation() {
        if (deviceLocation == null
                || HasIllegalLocation.hasIllegalLocation(deviceLocation.getLatitude(), deviceLocation.getLongitude()) == null) {
            onErrorNavigation(getString(R.string.navigation_error_end_car_location));
            return false;
        }
        return true;
    }

    //计算导航路线
    void calculateDriveRoute() {
        if (aMapNavi == null) {
            onErrorNavigation(getString(R.string.navigation_error_init));
            return;
        }
        startNavigationLatLng.clear();
        endNavigationLatLng.clear();
        startNavigationLatLng.add(new NaviLatLng(personLocation.getLatitude(), personLocation.getLongitude()));
        endNavigationLatLng.add(deviceLocation);
        // No waypoints. A false return means the request was refused; otherwise the outcome
        // arrives in onCalculateRouteSuccess or onCalculateRouteFailure.
        boolean isNavigationSuccess = aMapNavi.calculateDriveRoute(startNavigationLatLng, endNavigationLatLng, null, 0);
        if (!isNavigationSuccess) {
            onErrorNavigation(getString(R.string.navigation_error_calculate_route));
        }
    }

    //启动导航
    void startNavigation() {
        setupAMapNavigationAndVoice();
        if (!showStartNavigationLocation()) return;
        if (!showEndNavigationLocation()) return;
        calculateDriveRoute();
    }

    //停止导航
    void stopNavigation() {
        if (!released) {
            released = true;
            LocationHelper.INSTANCE.stopLocate();
            aMapNaviView.onDestroy();
            if (aMapNavi != null) {
                aMapNavi.stopNavi();
                aMapNavi.destroy();
            }
            if (navigationVoiceController != null) {
                navigationVoiceController.stopSpeaking();
                navigationVoiceController.destroy();
            }
        }
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Shared failure path: the message is a toast, so it stays visible after the screen closes.
     */
    protected void onErrorNavigation(String messageError) {
        Toast.makeText(this, messageError, Toast.LENGTH_LONG).show();
        stopNavigation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        aMapNaviView.onResume();
        if (navigationVoiceController != null && !released) navigationVoiceController.startSpeaking();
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
        cancelDestinationRequest();
        AppManagerHelper.INSTANCE.finishActivity(this);
        super.onDestroy();
        stopNavigation();
    }

    //高德地图导航

    /**
     * Guidance starts only here, so navigation never begins without a planned route; type 1 is
     * real GPS navigation.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        if (aMapNavi != null) {
            aMapNavi.startNavi(1);
        }
    }

    @Override
    public void onCalculateRouteFailure(int i) {
        onErrorNavigation(getString(R.string.navigation_error_calculate_route));
    }

    @Override
    public void onInitNaviFailure() {
        onErrorNavigation(getString(R.string.navigation_error_init));
    }

    @Override
    public void onArriveDestination() {
    }

    /**
     * Closing guidance from the navigation view finishes the activity; onDestroy then releases
     * the navigation resources.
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
    public void onNaviViewLoaded() {
        LogUtils.v("导航页面加载成功");
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
    }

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
