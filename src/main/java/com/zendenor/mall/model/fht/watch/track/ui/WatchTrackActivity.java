/*
 * Shows a watch's recorded track on an AMap map and replays it by moving a marker along the points
 * on a background thread. On start it sets up the map, toolbar and speed bar, then after a short
 * delay centres the camera on the watch's last reported location. Track data arrives through an
 * EventBus event that clears the map, draws the polyline, fits the camera to all points and starts
 * a new TrackThreadManager. That thread reads latLngList, trackCount and the speed fields it
 * shares with the activity. Play, pause and stop buttons drive both the thread and the button
 * visibility, and isPause decides whether the next play press resumes or restarts. Reverse
 * geocoding fills in the address of whichever point last became currentTrack, and the custom info
 * window shows that address.
 */
package com.zendenor.mall.model.fht.watch.track.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.zendenor.mall.FhtMallConfig;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.support.ArcMenu;
import com.zendenor.mall.base.support.Fab;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.support.image.processing.RotateTransformation;
import com.zendenor.mall.base.support.slidebar.SlideBar;
import com.zendenor.mall.base.support.slidebar.SlideBarListener;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.model.bdonline.login.event.LoginEvent;
import com.zendenor.mall.model.fht.watch.mgr.GetWatchLastLocationTask;
import com.zendenor.mall.model.fht.watch.track.event.WatchTrackEvent;
import com.zendenor.mall.model.fht.watch.track.vo.WatchTrack;
import com.zendenor.mall.model.fht.watch.track.vo.WatchTrackList;
import com.zendenor.mall.model.fht.watch.track.vo.WatchTrackStatistics;
import com.zendenor.mall.model.fht.watch.vo.WatchLocation;
import com.zendenor.mall.model.map.mgr.CoordinateTransFormUtils;
import com.zendenor.mall.model.map.mgr.GeocodeListener;
import com.zendenor.mall.model.map.mgr.GeocodeTask;
import com.zendenor.mall.model.map.mgr.HasIllegalLocation;
import com.zendenor.mall.model.map.mgr.MapTrack;
import com.zendenor.mall.model.map.ui.MapMarkerIcon;
import com.zendenor.mall.model.map.ui.MapPolyLine;
import com.ogaclejapan.arclayout.ArcLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WatchTrackActivity extends BaseActivity
        implements GeocodeListener,
        AMap.OnCameraChangeListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener {

    /**
     * Holds the last downloaded track. Its point list and track list are copied into latLngList
     * and trackList, and its bounds builder is used to fit the camera.
     */
    WatchTrackStatistics trackStatistics;
    /**
     * Points that the replay thread walks and the polyline draws. It starts empty so nothing
     * indexes into null before a track arrives. The replay reads it by index up to trackCount - 1,
     * so it needs at least trackCount entries.
     */
    List<LatLng> latLngList = new ArrayList<>();
    /**
     * Track records in the same order as latLngList. The end-point button indexes it with
     * latLngList's size, so both lists must be equally long.
     */
    List<WatchTrack> trackList;
    /**
     * The track whose address the next geocode callback writes. The start and end point buttons
     * set it just before each search.
     */
    WatchTrack currentTrack;
    /**
     * Number of points in the current track. Zero makes downLoadTrack show the empty notice
     * instead of drawing anything.
     */
    int trackCount = 0;
    String vehicleNo;

    GeocodeTask geocodeTask;

    /**
     * Moving marker that the replay thread repositions. Every startTrack replaces it with a new
     * marker, and stopTrack destroys it.
     */
    Marker carMarker;
    /**
     * Start and end markers added by the location buttons. trackPlayUI hides their info windows
     * when a replay starts.
     */
    Marker carStartPointMarker;
    Marker carEndPointMarker;
    Marker pointMarker;

    AnimationDrawable replayAnimation;

    AMap aMap;

    ArcMenu arcMenu;

    @BindView(R.id.slide_bar_track_play_speed)
    SlideBar slideBarTrackPlaySpeed;

    @BindView(R.id.fab_track_location)
    Fab fabTrackLocation;

    @BindView(R.id.arc_layout)
    ArcLayout arcLayout;
    @BindView(R.id.menu_layout)
    FrameLayout menuLayout;
    @BindView(R.id.iv_replay_anim)
    ImageView ivReplayAnim;

    /**
     * Fetches the watch's last location and, on a valid reply, pans the map there. A null location
     * or a non-zero result code leaves the camera where it is.
     */
    private GetWatchLastLocationTask getWatchLastLocationTask = new GetWatchLastLocationTask() {
        @Override
        public void onSuccess(WatchLocation location) {
            if (location == null || getResCode() != 0) {
                return;
            }

            // Returns null for coordinates it rejects, so only a usable point moves the camera.
            LatLng latLng = HasIllegalLocation.hasIllegalLocationForStr(location.getLatitude(), location.getLongitude());
            if (latLng == null) {
                return;
            }

            // Zoom 13 with no tilt or bearing, animated over 300 ms.
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 13.0f, 0, 0)),
                    300L, null);
        }
    };

    @BindView(R.id.iv_map_compass)
    ImageView ivMapCompass;

    @BindView(R.id.btn_start_play_track)
    Button btnStartPlayTrack;

    @BindView(R.id.layout_track_control_panel)
    LinearLayout layoutTrackControlPanel;

    @BindView(R.id.btn_pause_play_track)
    Button btnPausePlayTrack;

    @BindView(R.id.btn_stop_play_track)
    Button btnStopPlayTrack;

    @BindView(R.id.layout_track_fab_menu)
    FrameLayout layoutTrackFabMenu;

    @BindView(R.id.layout_track_replay)
    LinearLayout layoutTrackReplay;

    @BindView(R.id.view_track_replay)
    View viewTrackReplay;

    @BindView(R.id.imb_location_all_point)
    ImageButton imbLocationAllPoint;

    @BindView(R.id.imb_location_end_point)
    ImageButton imbLocationEndPoint;

    @BindView(R.id.imb_location_starting_point)
    ImageButton imbLocationStartingPoint;

    @BindView(R.id.layout_map_mode_night)
    LinearLayout layoutMapModeNight;

    @BindView(R.id.layout_map_mode_satellite)
    LinearLayout layoutMapModeSatellite;

    @BindView(R.id.layout_map_mode_standard)
    LinearLayout layoutMapModeStandard;

    @BindView(R.id.zoom_in)
    ImageButton zoomIn;

    @BindView(R.id.zoom_out)
    ImageButton zoomOut;

    /**
     * Sleep in milliseconds between interpolated steps, and the step size passed to MapTrack.
     * These defaults stay in effect until the speed bar's listener fires, because setPosition(1)
     * runs before the listener is attached.
     */
    long trackMoveTimeInterval = 5;
    double trackMoveDistance = 0.00001;

    @BindView(R.id.map)
    TextureMapView mapView;

    /**
     * Order matters here. The map view gets its lifecycle call before setupMapView asks it for the
     * map. The speed bar is set up before any replay can read its values, and the last-location
     * request is queued last, once the map exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_watch_track);
        // The TextureMapView must receive each Activity lifecycle call itself, and onPause,
        // onResume and onDestroy forward the rest.
        mapView.onCreate(savedInstanceState);
        setupMapView();
        setupToolbar();
        initTrackSpeed();
        getWatchLastLocation();
    }

    /**
     * Besides the toolbar, this creates the arc menu, starts the replay frame animation and builds
     * the geocoder with this activity as its listener. The geocoder must exist before the start or
     * end point buttons are used.
     */
    private void setupToolbar() {
        getToolbarCenterTitle().setText(R.string.watch_track);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getToolbar().inflateMenu(R.menu.toolbar_menu_map_view_download_track);

        // The cast expects the image's background to be an AnimationDrawable; any other drawable
        // throws ClassCastException here.
        replayAnimation = (AnimationDrawable) ivReplayAnim.getBackground();
        arcMenu = new ArcMenu(this, arcLayout, menuLayout, fabTrackLocation);

        replayAnimation.start();

        vehicleNo = DeviceHelper.INSTANCE.getBdDeviceLicenseNo();

        geocodeTask = new GeocodeTask(this);
        geocodeTask.setOnLocationGetListener(this);
    }

    /**
     * Only the download item is handled here, and it opens the query screen. Every other item goes
     * to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.download_track) {
            return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(this,WatchTrackQueryActivity.class));

        return true;
    }

    /**
     * Inflates into the options menu the same menu resource that setupToolbar already put into the
     * toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater()
                .inflate(R.menu.toolbar_menu_map_view_download_track, menu);
        return true;
    }

    /**
     * 地图视角变化结束后旋转指南针图标
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The compass image is turned by 360 minus the bearing so it counter-rotates against the
        // map. A bearing of 90 gives 270, and a bearing of 0 gives a full 360 turn that looks
        // unrotated.
        Glide.with(this)
                .load(R.drawable.ic_compass)
                .transform(new RotateTransformation(this, 360 - cameraPosition.bearing))
                .into(ivMapCompass);
    }

    /**
     * The null check makes repeated calls harmless. Only the first call fetches the map, sets
     * controls and gestures, and registers this activity for marker clicks, info windows and
     * camera changes.
     */
    private void setupMapView() {

        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings settings = aMap.getUiSettings();
            settings.setScaleControlsEnabled(true);
            settings.setZoomControlsEnabled(false);
            settings.setCompassEnabled(true);
            settings.setAllGesturesEnabled(true);
            settings.setMyLocationButtonEnabled(false);
            settings.setScrollGesturesEnabled(true);
            settings.setZoomGesturesEnabled(true);
            settings.setTiltGesturesEnabled(true);
            settings.setRotateGesturesEnabled(true);

            aMap.setOnMarkerClickListener(this);

            aMap.setInfoWindowAdapter(this);

            aMap.setOnCameraChangeListener(this);

            // Starts at the configured Beijing point at the lowest zoom level, before any watch
            // location arrives.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(FhtMallConfig.MAP.BEIJING, aMap.getMinZoomLevel()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * The replay thread is stopped before the activity and map view are torn down, since otherwise
     * it would keep moving carMarker.
     */
    @Override
    public void onDestroy() {
        if (trackThreadManager != null)
            trackThreadManager.stopTrackPlayThread();
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Posts the request 500 ms later on a Handler bound to the calling thread's looper, so callers
     * need a looper thread. Both callers here run on the main thread.
     */
    void getWatchLastLocation() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getWatchLastLocationTask.execPostJson();
            }
        }, 500);
    }

    /**
     * 获取轨迹
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void downLoadTrack(WatchTrackEvent event) {
        // Runs on whichever thread posts the event, and the steps below touch views and the map
        // directly, so the event has to be posted from the main thread. Events with any other
        // action return here and are left to showTrackLocation.
        if (event == null || event.getAction() != WatchTrackEvent.Action.FRAGMENT_DOWNLOAD_TRACK) {
            return;
        }
        trackStatistics = new WatchTrackStatistics();
        trackStatistics = event.getTrackStatistics();
        trackCount = trackStatistics.getTrackCount();

        // 轨迹数据处理
        if (trackCount == 0) {
            // A zero count clears the map and hides the panels, but latLngList and trackList still
            // hold the previous track.
            downLoadEmpty();
            return;
        }

        // downLoadSuccess clears the map, so the polyline and car marker have to be added after
        // it. stopTrack must come before startTrack because a thread object can only be started
        // once, and the old thread must stop moving the old marker.
        latLngList = trackStatistics.getLatlngList();
        trackList = trackStatistics.getTrackList();
        // 停止轨迹播放线程
        stopTrack();
        // 界面UI 处理
        downLoadSuccess();
        // 构建轨迹线
        addTrackPolyline();
        // 移动地图到轨迹中心
        moveTrackCenter();
        // 播放轨迹UI 改为 停止
        trackPlayUI();
        // 开始播放轨迹
        startTrack();
    }

    /*
    ====================================================
    ## 停止轨迹播放
    ====================================================
    */
    void stopTrack() {

        // 停止轨迹播放线程 退出
        if (trackThreadManager != null)
            trackThreadManager.stopTrackPlayThread();
        // 清除车图标
        if (carMarker != null)
            carMarker.destroy();
    }

    /*
    ====================================================
    ## 开始轨迹播放
    ====================================================
    */
    void startTrack() {
        // 构建车图标
        addCarMarker();
        //移动轨迹
        trackThreadManager = new TrackThreadManager();
        // startTrackPlayThread only starts a thread still in the NEW state, which is why
        // startTrack builds a new manager on every call.
        trackThreadManager.startTrackPlayThread();
    }

    /**
     * 根据操作显示该轨迹点的位置
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showTrackLocation(WatchTrackEvent event) {
        // Shows one chosen point. moveTrackLocation switches to the UI thread itself, so this
        // handler works whatever thread posts the event.
        if (event == null || event.getAction() != WatchTrackEvent.Action.SHOW_TRACK_LOCATION) {
            return;
        }
        WatchTrack watchTrack = event.getTrack();
        if (watchTrack == null) return;
        moveTrackLocation(watchTrack);
    }

    /**
     * Used on account switch. Unlike downLoadEmpty, it tolerates a missing map and shows no
     * notice.
     */
    void resetUI() {

        // 重置UI 界面
        if (aMap != null)
            aMap.clear();
        // 轨迹面板隐藏
        layoutTrackFabMenu.setVisibility(View.GONE);
        layoutTrackControlPanel.setVisibility(View.GONE);

    }

    /*
    ====================================================
    ## 没有轨迹数据
    ====================================================
    */
    void downLoadEmpty() {
        aMap.clear();
        layoutTrackFabMenu.setVisibility(View.GONE);
        layoutTrackControlPanel.setVisibility(View.GONE);

        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(getString(R.string.track_msg_query_empty))
                .show();
    }

    /*
    ====================================================
    ## 有轨迹数据
    ====================================================
    */
    void downLoadSuccess() {
        // Clearing the map drops the old polyline and every marker before the new track is drawn.
        aMap.clear();
        layoutTrackControlPanel.setVisibility(View.VISIBLE);
        layoutTrackFabMenu.setVisibility(View.VISIBLE);

        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(getString(R.string.track_msg_download_success) + String.valueOf(trackCount) + "条")
                .show();
    }

    /*
    ====================================================
    ## 构建轨迹线
    ====================================================
    */
    void addTrackPolyline() {
        // Copies every point of latLngList into the polyline options from MapPolyLine and adds
        // them as one line.
        aMap.addPolyline(
                MapPolyLine
                        .getTrackLocationCustomTexture()
                        .addAll(latLngList));
    }

    /*
    ====================================================
    ## 移动轨迹至中心
    ====================================================
    */
    void moveTrackCenter() {
        // Fits the camera to the bounds of all track points with 20 pixels of padding, animated
        // over one second.
        aMap.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                        trackStatistics.getAllLatLng().build(),
                        20
                ), 1000, null);
    }

    /*
    ====================================================
    ## 构建车
    ====================================================
    */
    void addCarMarker() {
        // The 0.5, 0.5 anchor centres the icon on the point, so the rotation set during replay
        // turns it in place. setToTop keeps it above the other markers.
        MarkerOptions carMarkerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_watch)))
                .anchor(0.5f, 0.5f);
        carMarker = aMap.addMarker(carMarkerOption);
        carMarker.setToTop();
    }

    /*
    ====================================================
    ## 初始化轨迹速度选择
    ====================================================
    */
    void initTrackSpeed() {
        // Positions 0, 1 and 2 map to slow, medium and fast. Any other position leaves the current
        // speed unchanged.
        slideBarTrackPlaySpeed.setAdapter(new WatchTrackSpeedAdapter(this));
        slideBarTrackPlaySpeed.setPosition(1);
        slideBarTrackPlaySpeed.setOnGbSlideBarListener(new SlideBarListener() {
            @Override
            public void onPositionSelected(int position) {
                // trackMoveTimeInterval is the sleep per interpolated step, so over 1,000 steps
                // the slow setting sleeps 6 s in total and the fast one 2 s. The distance value
                // sets how many steps a segment takes.
                switch (position) {
                    case 0:
                        // 低速
                        trackMoveTimeInterval = 6;
                        trackMoveDistance = 0.00001;
                        break;
                    case 1:
                        // 中等
                        trackMoveTimeInterval = 4;
                        trackMoveDistance = 0.00005;
                        break;
                    case 2:
                        // 高速
                        trackMoveTimeInterval = 2;
                        trackMoveDistance = 0.00008;
                        break;
                }
            }
        });

    }

    /*
    ====================================================
    ## 在地图上标记并定位到指定轨迹点
    ====================================================
    */
    void moveTrackLocation(final WatchTrack track) {
        // Each call adds another marker for the chosen point and stores the track on it for the
        // info window. The camera then zooms to 18 over 500 ms.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final LatLng latLng = new LatLng(track.getLatitude(), track.getLongitude());
                Marker marker = aMap.addMarker(MapMarkerIcon.getMarKerIconByAirport());
                marker.setPosition(latLng);
                marker.setObject(track);

                // Title and snippet are left empty because render fills the window from the stored
                // WatchTrack.
                marker.setTitle("");
                marker.setSnippet("");

                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng,
                        18.0f, 0, 0)), 500L, null);

                marker.showInfoWindow();
            }
        });
    }

    /*
    ====================================================
    ## 移动轨迹至 起点
    ====================================================
    */
    void moveTrackStartPoint() {
        // Needs a downloaded track, since get(0) throws on empty lists. The address lookup is
        // posted to run after this block, and its result reaches currentTrack through
        // onSuccessGeocodeGet or onErrorGeocodeGet.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final LatLng latLng = latLngList.get(0);
                currentTrack = trackList.get(0);
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        geocodeTask.search(CoordinateTransFormUtils.convertToLatLonPoint(latLng), 0);
                    }
                });

                carStartPointMarker = aMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_location_starting_marker))));

                carStartPointMarker.setPosition(latLng);
                carStartPointMarker.setObject(currentTrack);

                carStartPointMarker.setTitle("");
                carStartPointMarker.setSnippet("");

                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng,
                        18.0f, 0, 0)), 500L, null);

                // The window opens after 500 ms, the length of the camera animation. render reads
                // the track's address at that moment, so an address that arrives later only shows
                // when the window is rendered again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        carStartPointMarker.showInfoWindow();
                    }
                }, 500);
            }
        });
    }

    /*
    ====================================================
    ## 移动轨迹至终点
    ====================================================
    */
    void moveTrackEndPoint() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The last index comes from latLngList's size and is also used for trackList. For
                // 120 points, both lists are read at index 119.
                int latLngListSize = latLngList.size();
                final LatLng latLng = latLngList.get(latLngListSize - 1);
                currentTrack = trackList.get(latLngListSize - 1);

                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        geocodeTask.search(CoordinateTransFormUtils.convertToLatLonPoint(latLng), 0);
                    }
                });

                carEndPointMarker = aMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_location_end_marker))));

                carEndPointMarker.setPosition(latLng);
                carEndPointMarker.setObject(currentTrack);

                carEndPointMarker.setTitle("");
                carEndPointMarker.setSnippet("");

                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng,
                        18.0f, 0, 0)), 500L, null);

                // The window is shown at once and again after 500 ms. Each showing calls
                // getInfoWindow, so the second one can pick up an address set in between.
                carEndPointMarker.showInfoWindow();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        carEndPointMarker.showInfoWindow();
                    }
                }, 500);
            }
        });
    }

    /**
     * Opens the list screen and hands it the current trackList through WatchTrackList's static
     * setter.
     */
    private void showTrackListDialog() {
        startActivity(new Intent(this, WatchTrackLocationActivity.class));
        WatchTrackList.setTrackList(trackList);
    }

    /*
    ====================================================
    ## 播放轨迹时UI操作界面改变
    ====================================================
    */
    void trackPlayUI() {
        // 取消点击显示
        if (carStartPointMarker != null)
            carStartPointMarker.hideInfoWindow();
        if (carEndPointMarker != null)
            carEndPointMarker.hideInfoWindow();
        if (carMarker != null)
            carMarker.hideInfoWindow();
        // 开启轨迹回播动画
        // 播放按钮变成 播放中
        // 停止按钮 显示
        layoutTrackReplay.setVisibility(View.VISIBLE);
        viewTrackReplay.setVisibility(View.VISIBLE);
        btnStopPlayTrack.setVisibility(View.VISIBLE);
        btnPausePlayTrack.setVisibility(View.VISIBLE);
        btnStartPlayTrack.setVisibility(View.GONE);

        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(getString(R.string.track_msg_start_playing))
                .show();


    }

    /*
    ====================================================
    ## 停止轨迹播放 UI修改
    ====================================================
    */
    void trackStopUI() {
        // Clears isPause so the next start press builds a new replay instead of resuming the
        // stopped thread.
        isPause = false;
        // 播放按钮变成 播放
        // 停止按钮 消失
        layoutTrackReplay.setVisibility(View.GONE);
        viewTrackReplay.setVisibility(View.INVISIBLE);
        btnPausePlayTrack.setVisibility(View.INVISIBLE);
        btnStopPlayTrack.setVisibility(View.INVISIBLE);
        btnStartPlayTrack.setVisibility(View.VISIBLE);

        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(getString(R.string.track_msg_play_stop))
                .show();
    }

    /*
    ====================================================
    ## 轨迹播放完成
    ====================================================
    */
    void trackCompleteUI() {
        // Same button layout as trackStopUI but with the finished notice. The replay thread
        // reaches it through runOnUiThread.
        isPause = false;
        // 播放按钮变成 播放
        // 停止按钮 消失
        layoutTrackReplay.setVisibility(View.GONE);
        viewTrackReplay.setVisibility(View.INVISIBLE);
        btnPausePlayTrack.setVisibility(View.INVISIBLE);
        btnStopPlayTrack.setVisibility(View.INVISIBLE);
        btnStartPlayTrack.setVisibility(View.VISIBLE);

        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(getString(R.string.track_msg_play_finished))
                .show();
    }

    /**
     * True after the pause button and false after stop or completion. The start button reads it to
     * choose between resume and restart. It is separate from the thread's own isPaused flag.
     */
    boolean isPause;

    void trackPauseUI() {
        isPause = true;
        // 播放按钮变成 播放
        // 停止按钮 显示
        layoutTrackReplay.setVisibility(View.GONE);
        viewTrackReplay.setVisibility(View.INVISIBLE);
        btnPausePlayTrack.setVisibility(View.INVISIBLE);
        btnStopPlayTrack.setVisibility(View.VISIBLE);
        btnStartPlayTrack.setVisibility(View.VISIBLE);


        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(getString(R.string.track_msg_play_pause))
                .show();
    }

    /**
     * The view's selected state records whether the arc menu is open. When selected, the menu is
     * hidden, otherwise it is shown, and the state is flipped afterwards.
     */
    private void onFabTrackLocationClick(View v) {
        if (v.isSelected()) {
            arcMenu.hideMenu();
        } else {
            arcMenu.showMenu();
        }
        v.setSelected(!v.isSelected());
    }

    void mapZoomIn() {
        if (aMap == null) {
            return;
        }
        // Uses an exact float comparison. Only a zoom equal to the maximum shows the limit notice;
        // otherwise the camera zooms in one level over 250 ms.
        if (aMap.getCameraPosition().zoom == aMap.getMaxZoomLevel()) {

            Alerter.create(this)
                    .setTitle(getString(R.string.message_notification))
                    .setText(getString(R.string.map_msg_zoom_max))
                    .show();

            return;
        }
        aMap.animateCamera(CameraUpdateFactory.zoomIn(), 250L, null);
    }

    void mapZoomOut() {
        if (aMap == null) {
            return;
        }
        // Mirrors mapZoomIn against the minimum zoom level.
        if (aMap.getCameraPosition().zoom == aMap.getMinZoomLevel()) {
            Alerter.create(this)
                    .setTitle(getString(R.string.message_notification))
                    .setText(getString(R.string.map_msg_zoom_min))
                    .show();
            return;
        }
        aMap.animateCamera(CameraUpdateFactory.zoomOut(), 250L, null);
    }

    /**
     * Nothing happens while the camera moves; only the final position rotates the compass.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @OnClick({
            R.id.imb_location_starting_point,
            R.id.imb_location_end_point,
            R.id.imb_location_all_point,
            R.id.fab_track_location,
            R.id.btn_start_play_track,
            R.id.btn_pause_play_track,
            R.id.btn_stop_play_track,
            R.id.layout_map_mode_standard,
            R.id.layout_map_mode_night,
            R.id.layout_map_mode_satellite,
            R.id.zoom_in,
            R.id.zoom_out

    })
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imb_location_starting_point:
                // 定位起点
                moveTrackStartPoint();
                break;
            case R.id.imb_location_end_point:
                // 定位终点
                moveTrackEndPoint();
                break;
            case R.id.imb_location_all_point:
                // 打开轨迹列表
                showTrackListDialog();
                break;
            case R.id.fab_track_location:
                onFabTrackLocationClick(v);
                break;
            case R.id.btn_start_play_track:
                // 开始播放轨迹
                trackPlayUI();
                // isPause tells whether trackThreadManager is a live paused thread that can be
                // woken. Otherwise a new thread and a new car marker are created.
                if (isPause) {
                    trackThreadManager.resumeTrackPlayThread();
                } else {
                    startTrack();
                }

                break;
            case R.id.btn_pause_play_track:
                // 暂停播放轨迹
                trackPauseUI();
                // The loop checks the pause flag only before each pair of points, so the marker
                // finishes its current segment before it stops.
                trackThreadManager.pauseTrackPlayThread();
                break;
            case R.id.btn_stop_play_track:
                // 停止播放轨迹
                // 取消播放线程
                stopTrack();
                // UI显示播放按钮 隐藏停止按钮
                trackStopUI();
                break;
            case R.id.layout_map_mode_standard:
                // 普通地图
                aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                break;
            case R.id.layout_map_mode_night:
                // 夜景地图
                aMap.setMapType(AMap.MAP_TYPE_NIGHT);
                break;
            case R.id.layout_map_mode_satellite:
                // 卫星地图
                aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                break;
            case R.id.zoom_in:
                // 放大
                mapZoomIn();
                break;
            case R.id.zoom_out:
                // 缩小
                mapZoomOut();
                break;

        }

    }

    /**
     * 为标记生成信息窗
     *
     * @param marker 标记
     * @return 生成信息窗
     */
    @Override
    public View getInfoWindow(final Marker marker) {
        // AMap calls this each time a window is shown. A fresh view is inflated every time, so the
        // text reflects the marker's current object.
        View infoWindowContainer = getLayoutInflater().inflate(R.layout.layout_map_view_watch_info_window, null);
        render(marker, infoWindowContainer);
        return infoWindowContainer;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null leaves the whole window to getInfoWindow.
        return null;
    }

    /**
     * Markers whose object is not a WatchTrack, such as the car marker, keep the layout's default
     * texts. For those, only the close icon is wired.
     */
    public void render(final Marker marker, View view) {
        Object object = marker.getObject();

        TextView tvLocation = (TextView) view.findViewById(R.id.tv_watch_location);
        TextView tvDeviceName = (TextView) view.findViewById(R.id.tv_device_name);
        TextView tvGpsTime = (TextView) view.findViewById(R.id.tv_gps_time);
        TextView tvWatchState = (TextView) view.findViewById(R.id.tv_watch_state);
        TextView tvWatchElectric = (TextView) view.findViewById(R.id.tv_watch_electric);

        if (object instanceof WatchTrack) {
            WatchTrack watchTrack = (WatchTrack) object;
            tvDeviceName.setText(DeviceHelper.INSTANCE.getDeviceNickName());
            tvGpsTime.setText(watchTrack.getGpstime());
            tvWatchElectric.setText(String.valueOf(watchTrack.getElectric()));
            tvLocation.setText(watchTrack.getAddress());
        }

        ImageView imageView = (ImageView) view.findViewById(R.id.iv_close);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                marker.hideInfoWindow();
            }
        });
    }

    /**
     * A failed lookup stores the error message as the address, so the info window shows it in the
     * location field. The write is posted to the UI thread, the same thread that renders windows.
     */
    @Override
    public void onErrorGeocodeGet(int reCode, final String errorMsg) {
        if (currentTrack != null)
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    currentTrack.setAddress(errorMsg);
                }
            });
    }

    @Override
    public void onSuccessGeocodeGet(int reCode, final String result) {
        if (currentTrack != null)
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    currentTrack.setAddress(result);
                }
            });
    }

    /**
     * Returning true consumes the click, so the map skips its default handling and the window is
     * toggled here instead.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        return true;
    }

    /**
     * On a switch to a personal account, the last location is requested again, the replay stops,
     * and the map and panels are cleared. The track lists themselves are kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSwitchAccountPersonalUser(LoginEvent event) {
        if (event == null || event.getAction() != LoginEvent.Action.SWITCH_ACCOUNT_PERSONAL_USER) {
            return;
        }
        getWatchLastLocation();
        stopTrack();
        resetUI();
    }

    /**
     * 轨迹播放 过程线程
     */
    TrackThreadManager trackThreadManager = null;

    /**
     * A Thread can be started only once, so each instance covers one replay run. It holds a
     * volatile run flag, a volatile pause flag and a lock that the loop waits on while paused. The
     * control methods synchronize on the manager itself, not on that lock.
     */
    class TrackThreadManager extends Thread {
        /**
         * 循环执行标志
         */
        private volatile boolean allowRun;
        /**
         * 暂停标志
         */
        private volatile boolean isPaused;
        /**
         * 线程暂停时用来阻塞线程
         */
        private Object lock = new Object();

        /**
         * 开启线程：仅在线程尚未启动时生效
         */
        synchronized void startTrackPlayThread() {
            // Calls on a thread that has already started are ignored instead of throwing
            // IllegalThreadStateException.
            if (this.getState() == State.NEW) { // 还没启动
                this.allowRun = true;
                this.isPaused = false;
                start(); // 开启线程
            }
        }

        /**
         * 暂停线程
         */
        synchronized void pauseTrackPlayThread() {
            // Only sets the flag. The loop sees it before its next segment and then blocks in
            // lock.wait().
            if (!this.isPaused) { // 判断是否已经暂停
                this.isPaused = true;
                System.out.println(Thread.currentThread() + " paused!");
            }
        }

        /**
         * 恢复线程
         */
        synchronized void resumeTrackPlayThread() {
            if (this.isPaused) {
                this.isPaused = false;
                synchronized (lock) { // 必须在锁块中，否则会抛出 IllegalMonitorStateException
                    lock.notifyAll(); // 唤醒线程
                }
                System.out.println(Thread.currentThread() + " resumed!");
            }
        }

        /**
         * 停止线程：在合适的位置调用
         */
        synchronized void stopTrackPlayThread() {
            // A thread that never started or has already ended is left alone. Otherwise the
            // interrupt makes a sleeping or waiting loop throw InterruptedException, which ends
            // run.
            if (this.getState() != State.NEW && this.getState() != State.TERMINATED) {
                this.allowRun = false; // 结束循环
                this.interrupt(); // 打断线程
                System.out.println(Thread.currentThread() + " stopped!");
            }
        }

        @Override
        public void run() {
            super.run();

            try {

                // The outer loop runs at most once, because after all segments it reports
                // completion and breaks. Clearing allowRun is only checked between runs, so
                // stopping mid-replay depends on the interrupt.
                while (allowRun) {

                    // 循环轨迹点
                    for (int i = 0; i < trackCount - 1; ) {
                        // Checked once per segment, before the next pair of points is read. The
                        // while loop waits again if the thread is woken while still paused.
                        synchronized (lock) { // 线程暂停的实质就是 lock.wait()
                            while (isPaused) {
                                lock.wait();
                            }
                        }

                        // Points i and i + 1 form the current segment, and the pre-increment moves
                        // i on. With trackCount 3, the segments are 0 to 1 and then 1 to 2.
                        LatLng startLatLng = latLngList.get(i);
                        LatLng endLatLng = latLngList.get(++i);

                        // The marker jumps to the segment start and turns toward its end before
                        // stepping. These calls run on this background thread, not on the UI
                        // thread.
                        carMarker.setPosition(startLatLng);
                        carMarker.setRotateAngle((float) MapTrack.getAngle(startLatLng, endLatLng));

                        // 两点连线的斜率
                        double k = MapTrack.getSlope(startLatLng, endLatLng);

                        // 是否反向移动
                        boolean isReverse = MapTrack.isReverse(startLatLng, endLatLng, k);

                        // 每一步的移动距离
                        double moveDistance = isReverse ? MapTrack.getMoveDistance(k, trackMoveDistance) : -1 * MapTrack.getMoveDistance(k, trackMoveDistance);

                        // b is the intercept in latitude = k × longitude + b, which the longitude
                        // formula below inverts.
                        double b = MapTrack.getInterception(k, startLatLng);

                        // The > comparison binds before ==, so the loop runs while (j > end)
                        // equals isReverse. When reversing, it runs while j stays above the end
                        // value. Otherwise the step's sign is flipped and it runs while j is not
                        // above the end value.
                        for (double j = MapTrack.getStart(startLatLng, k); j > MapTrack.getEnd(endLatLng, k) == isReverse; j -= moveDistance) {

                            // 两点之间的插值坐标
                            LatLng lastLatLng = null;

                            // A slope of 0 means j is a longitude along a fixed latitude.
                            // Double.MAX_VALUE marks a segment where j is a latitude at a fixed
                            // longitude. Otherwise j is a latitude and the longitude is solved
                            // from the line; for example, k 2, b 1 and j 5 give longitude 2.
                            if (k == 0) {
                                lastLatLng = new LatLng(startLatLng.latitude, j);
                            } else if (k == Double.MAX_VALUE) {
                                lastLatLng = new LatLng(j, startLatLng.longitude);
                            } else {
                                lastLatLng = new LatLng(j, (j - b) / k);
                            }

                            carMarker.setPosition(lastLatLng);

                            // This sleep sets the replay speed, and it is where an interrupt from
                            // stopTrackPlayThread usually lands.
                            Thread.sleep(trackMoveTimeInterval);
                        }

                    }
                    // Clears the activity's pause flag, then hands completion to the UI thread,
                    // which destroys the car marker and restores the play button.
                    isPause = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stopTrack();
                            trackCompleteUI();
                        }
                    });
                    break;
                }

            } catch (InterruptedException e) {
                // An interrupt ends the replay with no UI change, because the code that stopped
                // the thread updates the buttons itself.
                LogUtils.e("轨迹播放中断1");
                LogUtils.e("InterruptedException" + e.toString());
            }
        }
    }


}
