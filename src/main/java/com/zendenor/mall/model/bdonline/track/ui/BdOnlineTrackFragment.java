/*
 * Shows a vehicle's downloaded history track on an AMap map and replays it by moving a car marker
 * along the points. A TrackEvent posted on the EventBus delivers TrackStatistics, whose point list
 * and Track list become shared fields that the polyline, the start and end markers, the track list
 * screen and the replay thread all read by the same index. Replay runs on a TrackThreadManager
 * thread that walks each pair of consecutive points in small steps, waits on a lock while paused
 * and ends by interrupt. The play, pause and stop buttons switch the control panel between states.
 * Markers carry their Track as the marker object; the info window adapter renders it, and reverse
 * geocoding fills in addresses afterwards through currentTrack.
 */
package com.zendenor.mall.model.bdonline.track.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zendenor.mall.FhtMallConfig;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.support.ArcMenu;
import com.zendenor.mall.base.support.Fab;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.support.image.processing.RotateTransformation;
import com.zendenor.mall.base.support.slidebar.SlideBar;
import com.zendenor.mall.base.support.slidebar.SlideBarListener;
import com.zendenor.mall.base.ui.BaseFragment;
import com.zendenor.mall.model.bdonline.car.mgr.GetCarLastLocationTask;
import com.zendenor.mall.model.bdonline.car.vo.CarLastLocation;
import com.zendenor.mall.model.bdonline.login.event.LoginEvent;
import com.zendenor.mall.model.bdonline.navigation.ui.BdOnlineFragmentActivity;
import com.zendenor.mall.model.bdonline.track.event.TrackEvent;
import com.zendenor.mall.model.bdonline.track.vo.Track;
import com.zendenor.mall.model.bdonline.track.vo.TrackList;
import com.zendenor.mall.model.bdonline.track.vo.TrackStatistics;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the map's marker click handler, info window adapter and camera listener, and as the
 * geocode callback for start and end point addresses. The EventBus subscriptions are live only
 * between onStart and onStop.
 */
public class BdOnlineTrackFragment extends BaseFragment implements GeocodeListener,
        AMap.OnCameraChangeListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener {

    /**
     * Map positions of the loaded track, index-aligned with trackList so that point i and Track i
     * describe the same fix. It starts empty and is replaced on each successful download.
     */
    List<LatLng> latLngList = new ArrayList<>();
    /**
     * Bounds the replay loop, which reads points 0 to trackCount - 1, so latLngList must hold at
     * least trackCount entries whenever playback runs.
     */
    int trackCount = 0; // 轨迹点的数量
    /**
     * Set just before a geocode search starts; the geocode callbacks write the resolved address
     * into this Track, and render shows it the next time an info window for that marker is built.
     */
    Track currentTrack; // 轨迹点用于复用地址信息
    /**
     * Pause in milliseconds between two steps of the car marker; the speed slider overwrites it
     * with 6, 4 or 2.
     */
    long trackMoveTimeInterval = 5;
    /**
     * Step size handed to MapTrack.getMoveDistance for each move of the car marker; the speed
     * slider raises it for faster positions.
     */
    double trackMoveDistance = 0.00001;
    @BindView(R.id.imb_location_starting_point)
    ImageButton imbLocationStartingPoint;
    @BindView(R.id.imb_location_end_point)
    ImageButton imbLocationEndPoint;
    @BindView(R.id.imb_location_all_point)
    ImageButton imbLocationAllPoint;
    List<Track> trackList;
    TrackStatistics trackStatistics;
    GeocodeTask geocodeTask;
    @BindView(R.id.map)
    TextureMapView mapView;
    AMap aMap;
    ArcMenu arcMenu;
    /**
     * Moving car icon used during replay; stopTrack destroys it and startTrack creates a fresh one
     * on each run.
     */
    Marker carMarker;
    Marker carStartPointMarker;
    Marker carEndPointMarker;
    String vehicleNo;
    Marker pointMarker;
    @BindView(R.id.btn_start_play_track)
    Button btnStartPlayTrack;
    @BindView(R.id.btn_pause_play_track)
    Button btnPausePlayTrack;
    @BindView(R.id.btn_stop_play_track)
    Button btnStopPlayTrack;
    @BindView(R.id.iv_replay_anim)
    ImageView ivReplayAnim;
    AnimationDrawable replayAnimation;
    @BindView(R.id.fab_track_location)
    Fab fabTrackLocation;
    @BindView(R.id.arc_layout)
    ArcLayout arcLayout;
    @BindView(R.id.menu_layout)
    FrameLayout menuLayout;
    @BindView(R.id.view_track_replay)
    View viewTrackReplay;
    @BindView(R.id.layout_track_replay)
    LinearLayout layoutTrackReplay;
    @BindView(R.id.layout_track_control_panel)
    LinearLayout layoutTrackControlPanel;
    @BindView(R.id.layout_track_fab_menu)
    FrameLayout layoutTrackFabMenu;
    @BindView(R.id.slide_bar_track_play_speed)
    SlideBar slideBarTrackPlaySpeed;
    @BindView(R.id.toolbar_center_title)
    TextView toolbarCenterTitle;
    @BindView(R.id.iv_map_compass)
    ImageView ivMapCompass;
    @BindView(R.id.layout_map_mode_standard)
    LinearLayout layoutMapModeStandard;
    @BindView(R.id.layout_map_mode_satellite)
    LinearLayout layoutMapModeSatellite;
    @BindView(R.id.layout_map_mode_night)
    LinearLayout layoutMapModeNight;
    @BindView(R.id.zoom_in)
    ImageButton zoomIn;
    @BindView(R.id.zoom_out)
    ImageButton zoomOut;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * UI-side pause flag that picks resume or restart when the play button is pressed; it is
     * separate from the replay thread's own isPaused, which is what actually holds the loop. It
     * stays true after a resume until stop or completion clears it.
     */
    boolean isPause; // 暂停判断
    /**
     * Host activity captured in onAttach; Alerter, runOnUiThread, resources and the info window
     * inflater all go through it.
     */
    BdOnlineFragmentActivity activity;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Context context) {
        // The cast requires the host to be a BdOnlineFragmentActivity; any other host fails here
        // with a ClassCastException.
        activity = (BdOnlineFragmentActivity) getActivity();
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Add this line to use menu this fragment
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: views must be bound before mapView.onCreate, the map must exist before
        // the toolbar setup creates the GeocodeTask and the slider listener, and the last-location
        // request, which is delayed, animates the map created here.
        View rootView = inflater.inflate(R.layout.activity_fragment_bd_online_track, container, false);
        ButterKnife.bind(this, rootView);
        mapView.onCreate(savedInstanceState);
        setupMapView();
        setupToolbar();
        initTrackSpeed();
        getCarLastLocation();
        return rootView;
    }

    /**
     * Hands the toolbar to the activity, hides the default title in favour of the centered one,
     * starts the replay animation and creates the arc menu and the GeocodeTask whose callbacks
     * come back to this fragment.
     */
    void setupToolbar() {
        final BdOnlineFragmentActivity activity = (BdOnlineFragmentActivity) getActivity();
        activity.setToolbar(toolbar);
        toolbar.setTitle(null);
        toolbarCenterTitle.setText(activity.getString(R.string.track_play_back_title));
        toolbar.setNavigationIcon(R.drawable.one_px);
        toolbar.inflateMenu(R.menu.toolbar_menu_map_view_download_track);
        // The background of the replay image must be an AnimationDrawable in the layout, or this
        // cast fails.
        replayAnimation = (AnimationDrawable) ivReplayAnim.getBackground();
        arcMenu = new ArcMenu(activity, arcLayout, menuLayout, fabTrackLocation);
        replayAnimation.start();
        // Plate number read once here and shown in every info window by render.
        vehicleNo = DeviceHelper.INSTANCE.getBdDeviceLicenseNo();
        geocodeTask = new GeocodeTask(activity);
        geocodeTask.setOnLocationGetListener(this);
    }

    private void setupMapView() {
        // The guard keeps listeners and the initial camera from being set twice if the view is
        // created again with the same map.
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            // Map scale
            uiSettings.setScaleControlsEnabled(true);
            // Zoom buttons
            uiSettings.setZoomControlsEnabled(false);
            // Compass
            uiSettings.setCompassEnabled(true);
            // Support all the gesture
            uiSettings.setAllGesturesEnabled(true);
            // Positioner buttons
            uiSettings.setMyLocationButtonEnabled(false);
            // Support scroll gesture
            uiSettings.setScrollGesturesEnabled(true);
            // Support zoom gesture
            uiSettings.setZoomGesturesEnabled(true);
            // Support tilt gesture
            uiSettings.setTiltGesturesEnabled(true);
            // Support rotate gesture
            uiSettings.setRotateGesturesEnabled(true);
            // Routes marker clicks, info window views and camera changes back to this fragment's
            // overrides.
            aMap.setOnMarkerClickListener(this);
            aMap.setInfoWindowAdapter(this);
            aMap.setOnCameraChangeListener(this);
            // Starts at the lowest zoom over the configured Beijing point until the car's last
            // location arrives and moves the camera closer.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    FhtMallConfig.MAP.BEIJING, aMap.getMinZoomLevel()));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so track and login events are dropped
        // while the fragment is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        stopTrack();
        super.onDestroyView();
        mapView.onDestroy();
    }

    /**
     * Fetches the car's last reported position and only centers the camera on it; no marker is
     * added.
     */
    private GetCarLastLocationTask getCarLastLocationTask = new GetCarLastLocationTask() {
        @Override
        public void onSuccess(CarLastLocation carLastLocation) {
            // Ignores empty answers and any non-zero result code, leaving the camera where it is.
            if (carLastLocation == null || getResCode() != 0) {
                return;
            }
            // 判断是否是不规则位置
            LatLng latLng = HasIllegalLocation.hasIllegalLocationForStr(
                    carLastLocation.getLatitudeRepair(), carLastLocation.getLongitudeRepair());
            // A null from HasIllegalLocation means the repaired coordinates were rejected, so the
            // camera is not moved.
            if (latLng == null) {
                return;
            }
            // Zoom 13 with no tilt or bearing, animated over 300 ms.
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    latLng, 13, 0, 0)), 300, null);
        }
    };

    void getCarLastLocation() {
        // The request runs 500 ms later on a Handler bound to the calling thread's looper; the
        // same call is repeated after an account switch.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getCarLastLocationTask.execPostJson();
            }
        }, 500);
    }

    /*
     * 下载轨迹加载进地图
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void downLoadTrack(TrackEvent trackEvent) {
        // Subscribed with POSTING, so it runs on the thread that posts the event; it touches views
        // and the map directly, so the event has to be posted from the main thread. Events with
        // any other action are ignored here because both subscribers take the same TrackEvent
        // type.
        if (trackEvent == null ||
                trackEvent.getAction() != TrackEvent.Action.FRAGMENT_DOWNLOAD_TRACK) {
            return;
        }
        // The statistics object from the event replaces the previous one; its track count decides
        // between the empty and the loaded path.
        trackStatistics = new TrackStatistics();
        trackStatistics = trackEvent.getTrackStatistics();
        trackCount = trackStatistics.getTrackCount();
        if (trackCount == 0) {
            downLoadEmpty();
        } else {
            latLngList = trackStatistics.getLatlngList(); // 获取众多点用于做轨迹初始化
            trackList = trackStatistics.getTrackList();
            // The running replay is stopped before the map is cleared and the lists are replaced,
            // so the old thread no longer moves the old marker along the new points. Then the
            // polyline is drawn, the camera fits the track, the panel switches to playing, and a
            // new replay starts at point 0.
            stopTrack();
            downLoadSuccess();
            addTrackPolyline();
            moveTrackCenter();
            trackPlayUI();
            startTrack();
        }

    }

    /**
     * Safe to call at any time: with no replay thread or no car marker it does nothing for that
     * part. Stopping interrupts the thread, which ends its run loop.
     */
    void stopTrack() {
        if (trackThreadManager != null) {
            trackThreadManager.stopTrackPlayThread();
        }
        if (carMarker != null) {
            carMarker.destroy();
        }
    }

    /**
     * A Java Thread can be started only once, so every start builds a new TrackThreadManager after
     * placing a new car marker for it to move.
     */
    void startTrack() {
        addCarMarker();
        trackThreadManager = new TrackThreadManager();
        trackThreadManager.startTrackPlayThread();
    }

    /**
     * Handles SHOW_TRACK_LOCATION events, for example a point picked in the track list, by
     * dropping a marker on that Track and zooming to it; a missing Track is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showTrackLocation(TrackEvent trackEvent) {
        if (trackEvent == null ||
                trackEvent.getAction() != TrackEvent.Action.SHOW_TRACK_LOCATION) {
            return;
        }
        Track track = trackEvent.getTrack();
        if (track == null) {
            return;
        }
        moveTrackLocation(track);
    }

    /**
     * Removes every marker and line from the map and hides the fab menu and control panel,
     * returning to the state before any download.
     */
    void resetUI() {
        if (aMap != null) {
            aMap.clear();
        }
        layoutTrackFabMenu.setVisibility(View.GONE);
        layoutTrackControlPanel.setVisibility(View.GONE);
    }

    /*
     * 查询轨迹为空
     */
    void downLoadEmpty() {
        // Clears any earlier track so the map does not keep showing a result from a previous
        // query.
        aMap.clear();
        layoutTrackFabMenu.setVisibility(View.GONE);
        layoutTrackControlPanel.setVisibility(View.GONE);
        Alerter.create(activity)
                .setTitle(activity.getString(R.string.message_notification))
                .setText(activity.getString(R.string.track_msg_query_empty))
                .show();
    }

    /**
     * Clearing here also removes the previous start, end and car markers, so only the new track's
     * overlays remain. The message appends the point count, e.g. 120 points gives the success text
     * followed by 120条.
     */
    void downLoadSuccess() {
        aMap.clear();
        layoutTrackControlPanel.setVisibility(View.VISIBLE);
        layoutTrackFabMenu.setVisibility(View.VISIBLE);
        Alerter.create(activity)
                .setTitle(activity.getString(R.string.message_notification))
                .setText(activity.getString(R.string.track_msg_download_success) + String.valueOf(trackCount) + "条")
                .show();
    }

    /**
     * 加载历史轨迹
     */
    void addTrackPolyline() {
        // Draws one textured polyline through all points in the order given.
        aMap.addPolyline(MapPolyLine.getTrackLocationCustomTexture().addAll(latLngList));
    }

    /*
     * 移动到历史轨迹最佳视角中心
     */
    void moveTrackCenter() {
        // Fits the bounds of every track point with 20 pixels of padding, animated over one
        // second.
        aMap.animateCamera(CameraUpdateFactory
                        .newLatLngBounds(trackStatistics.getAllLatLng().build(), 20), 1000,
                null);
    }

    /**
     * The icon points north at rest and the anchor is its center, so setRotateAngle during replay
     * turns it around the point it marks.
     */
    void addCarMarker() {
        MarkerOptions carMarkerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(activity.getResources(),
                        R.drawable.ic_car_all_north)))
                .anchor(0.5f, 0.5f);
        carMarker = aMap.addMarker(carMarkerOption);
        // Keeps the car above the polyline and point markers during replay.
        carMarker.setToTop();
    }

    /**
     * Positions 0, 1 and 2 go from slow to fast: a longer sleep with a smaller step, to a shorter
     * sleep with a larger step. Other positions leave the current values unchanged.
     */
    void initTrackSpeed() {
        slideBarTrackPlaySpeed.setAdapter(new BdOnlineTrackSpeedAdapter(activity));
        // The listener is attached after this call, so the values of position 1 are set here
        // directly until onPositionSelected runs.
        slideBarTrackPlaySpeed.setPosition(1);
        trackMoveTimeInterval = 4;
        trackMoveDistance = 0.00005;
        slideBarTrackPlaySpeed.setOnGbSlideBarListener(new SlideBarListener() {
            @Override
            public void onPositionSelected(int position) {
                // The replay thread reads both fields on every step, so a change takes effect at
                // once in a running replay.
                switch (position) {
                    case 0:
                        trackMoveTimeInterval = 6;
                        trackMoveDistance = 0.00001;
                        break;
                    case 1:
                        trackMoveTimeInterval = 4;
                        trackMoveDistance = 0.00005;
                        break;
                    case 2:
                        trackMoveTimeInterval = 2;
                        trackMoveDistance = 0.00008;
                        break;
                }
            }
        });
    }

    /**
     * Runs on the UI thread because the event that triggers it is delivered on the poster's
     * thread.
     */
    void moveTrackLocation(final Track track) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LatLng latLng = new LatLng(track.getLatitude(), track.getLongitude());
                // A new marker is added for every call; earlier ones stay on the map until it is
                // cleared.
                Marker marker = aMap.addMarker(MapMarkerIcon.getMarKerIconByAirport());
                marker.setPosition(latLng);
                // 设置传值
                marker.setObject(track);
                // Title and snippet are blanked because render builds the whole window from the
                // Track stored on the marker.
                marker.setTitle("");
                marker.setSnippet("");

                aMap.animateCamera(CameraUpdateFactory
                        .newCameraPosition(new CameraPosition(latLng, 18, 0, 0)), 500, null);
                marker.showInfoWindow();

            }
        });
    }

    /**
     * Needs a loaded track: index 0 of both lists is read, so calling it before any download fails
     * on the empty lists.
     */
    void moveTrackStartPoint() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The Track at the same index becomes currentTrack, so the geocoded address of
                // this point is written into that Track.
                final LatLng startLatLng = latLngList.get(0);
                currentTrack = trackList.get(0);
                // The search is posted to run after this block, once the marker that will display
                // its result exists.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        geocodeTask.search(CoordinateTransFormUtils
                                .convertToLatLonPoint(startLatLng), 0);
                    }
                });
                carStartPointMarker = aMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource
                                        (activity.getResources(),
                                                R.drawable.ic_location_starting_marker))));
                carStartPointMarker.setPosition(startLatLng);
                carStartPointMarker.setObject(currentTrack);
                carStartPointMarker.setTitle("");
                carStartPointMarker.setSnippet("");

                aMap.animateCamera(CameraUpdateFactory
                        .newCameraPosition(new CameraPosition(startLatLng, 18, 0, 0)),
                        500, null);
                // render reads the Track's address when the window is built, so opening it 500 ms
                // later, after the 500 ms camera move, lets an address that arrived in the
                // meantime appear.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        carStartPointMarker.showInfoWindow();
                    }
                }, 500);
            }
        });
    }

    /**
     * Same flow as the start point but for the last index, e.g. 120 points gives index 119 in both
     * lists; it requires both lists to be the same length.
     */
    void moveTrackEndPoint() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int index = latLngList.size() - 1;
                final LatLng lastLatLng = latLngList.get(index);
                currentTrack = trackList.get(index);
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        geocodeTask.search(CoordinateTransFormUtils
                                .convertToLatLonPoint(lastLatLng), 0);
                    }
                });
                carEndPointMarker = aMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource
                                        (activity.getResources(),
                                                R.drawable.ic_location_end_marker))));
                carEndPointMarker.setPosition(lastLatLng);
                carEndPointMarker.setObject(currentTrack);
                carEndPointMarker.setTitle("");
                carEndPointMarker.setSnippet("");

                aMap.animateCamera(CameraUpdateFactory
                        .newCameraPosition(new CameraPosition(lastLatLng, 18, 0, 0)),
                        500, null);

                // Shown at once and again after 500 ms, so the window is rebuilt and can pick up
                // an address written to currentTrack by then.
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

    /*
     * 显示轨迹查询表
     */
    private void showTrackListDialog() {
        // The static holder is filled right after startActivity; the new activity is created later
        // on this same main thread, so it already sees the list.
        Intent intent = new Intent(getActivity(), BdOnlineTrackLocationActivity.class);
        startActivity(intent);
        TrackList.setTrackList(trackList);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the download action is handled here; it opens the query screen, whose result
        // returns as a FRAGMENT_DOWNLOAD_TRACK event.
        int itemId = item.getItemId();
        if (itemId == R.id.download_track) {
            Intent intent = new Intent(getActivity(), BdOnlineTrackQueryActivity.class);
            startActivity(intent);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Closes any open info window on the three track markers, then shows the replay animation and
     * the pause and stop buttons and hides play.
     */
    void trackPlayUI() {
        if (null != carStartPointMarker) {
            carStartPointMarker.hideInfoWindow();
        }
        if (null != carEndPointMarker) {
            carEndPointMarker.hideInfoWindow();
        }
        if (null != carMarker) {
            carMarker.hideInfoWindow();
        }
        layoutTrackReplay.setVisibility(View.VISIBLE);
        viewTrackReplay.setVisibility(View.VISIBLE);
        btnStopPlayTrack.setVisibility(View.VISIBLE);
        btnPausePlayTrack.setVisibility(View.VISIBLE);
        btnStartPlayTrack.setVisibility(View.GONE);
        Alerter.create(activity)
                .setTitle(activity.getString(R.string.message_notification))
                .setText(activity.getString(R.string.track_msg_start_playing))
                .show();
    }

    /**
     * Clears the UI pause flag so the next play press starts a new replay instead of resuming.
     */
    void trackStopUI() {
        isPause = false;
        layoutTrackReplay.setVisibility(View.GONE);
        viewTrackReplay.setVisibility(View.INVISIBLE);
        btnPausePlayTrack.setVisibility(View.INVISIBLE);
        btnStopPlayTrack.setVisibility(View.INVISIBLE);
        btnStartPlayTrack.setVisibility(View.VISIBLE);
        Alerter.create(activity)
                .setTitle(activity.getString(R.string.message_notification))
                .setText(activity.getString(R.string.track_msg_play_stop))
                .show();
    }

    /**
     * Called on the UI thread by the replay thread once every segment has been drawn; the
     * resulting panel state matches the stop state.
     */
    void trackCompleteUI() {
        isPause = false;
        layoutTrackReplay.setVisibility(View.GONE);
        viewTrackReplay.setVisibility(View.INVISIBLE);
        btnPausePlayTrack.setVisibility(View.INVISIBLE);
        btnStopPlayTrack.setVisibility(View.INVISIBLE);
        btnStartPlayTrack.setVisibility(View.VISIBLE);
        Alerter.create(activity)
                .setTitle(activity.getString(R.string.message_notification))
                .setText(activity.getString(R.string.track_msg_play_finished))
                .show();
    }

    /**
     * Sets the UI pause flag so the next play press resumes the paused thread; stop stays visible
     * so a paused replay can still be ended.
     */
    void trackPauseUI() {
        isPause = true;
        layoutTrackReplay.setVisibility(View.GONE);
        viewTrackReplay.setVisibility(View.INVISIBLE);
        btnPausePlayTrack.setVisibility(View.INVISIBLE);
        btnStopPlayTrack.setVisibility(View.VISIBLE);
        btnStartPlayTrack.setVisibility(View.VISIBLE);
        Alerter.create(activity)
                .setTitle(activity.getString(R.string.message_notification))
                .setText(activity.getString(R.string.track_msg_play_pause))
                .show();
    }

    /**
     * Uses the view's selected state as the open flag: selected means the menu is open, so a click
     * closes it, and the state is flipped afterwards.
     */
    private void onFabTrackLocationClick(View v) {
        if (v.isSelected()) {
            arcMenu.hideMenu();
        } else {
            arcMenu.showMenu();
        }
        v.setSelected(!v.isSelected());
    }

    /**
     * Compares the current zoom with the map maximum; at the limit it shows a notice instead of
     * animating, otherwise it zooms in one level over 250 ms.
     */
    void mapZoomIn() {
        if (aMap == null) {
            return;
        }
        // Exact equality only matches when the camera sits precisely at the limit; e.g. a maximum
        // of 19 and a zoom of 18.6 still animates.
        if (aMap.getCameraPosition().zoom == aMap.getMaxZoomLevel()) {
            Alerter.create(activity)
                    .setTitle(activity.getString(R.string.message_notification))
                    .setText(activity.getString(R.string.map_msg_zoom_max))
                    .show();
            return;
        }
        aMap.animateCamera(CameraUpdateFactory.zoomIn(), 250, null);
    }

    /**
     * Mirror of mapZoomIn against the minimum zoom level.
     */
    void mapZoomOut() {
        if (aMap == null) {
            return;
        }
        if (aMap.getCameraPosition().zoom == aMap.getMinZoomLevel()) {
            Alerter.create(activity)
                    .setTitle(activity.getString(R.string.message_notification))
                    .setText(activity.getString(R.string.map_msg_zoom_min))
                    .show();
            return;
        }
        aMap.animateCamera(CameraUpdateFactory.zoomOut(), 250, null);
    }


    /**
     * One handler for all bound buttons; ButterKnife binds it to each listed id, and the switch
     * dispatches on the clicked view's id.
     */
    @OnClick({R.id.imb_location_starting_point, R.id.imb_location_end_point,
            R.id.imb_location_all_point, R.id.fab_track_location,
            R.id.btn_start_play_track, R.id.btn_pause_play_track,
            R.id.btn_stop_play_track, R.id.layout_map_mode_standard,
            R.id.layout_map_mode_night, R.id.layout_map_mode_satellite,
            R.id.zoom_in, R.id.zoom_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imb_location_starting_point:
                moveTrackStartPoint();
                break;
            case R.id.imb_location_end_point:
                moveTrackEndPoint();
                break;
            case R.id.imb_location_all_point:
                // 查询所有轨迹点
                this.showTrackListDialog();
                break;
            case R.id.fab_track_location:
                onFabTrackLocationClick(view);
                break;
            case R.id.btn_start_play_track:
                // 开始播放
                trackPlayUI();
                // If the UI is paused the existing thread is woken; otherwise a new thread and a
                // new car marker replay the track from point 0.
                if (isPause) {
                    trackThreadManager.resumeTrackPlayThread();
                } else {
                    startTrack();
                }
                break;
            case R.id.btn_pause_play_track:
                // 暂停播放
                trackPauseUI();
                // Only sets the thread's flag; the thread finishes the step it is in and waits at
                // the top of the next segment.
                trackThreadManager.pauseTrackPlayThread();
                break;
            case R.id.btn_stop_play_track:
                // 停止播放
                stopTrack();
                trackStopUI();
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
                mapZoomIn();
                break;
            case R.id.zoom_out:
                mapZoomOut();
                break;
        }
    }

    /**
     * Replaced on every start and reused for pause, resume and stop until the next start.
     */
    TrackThreadManager trackThreadManager = null;

    /**
     * Replay worker; the public methods are called from the UI thread and run reads the same flags
     * from the worker thread.
     */
    class TrackThreadManager extends Thread {
        private volatile boolean isPaused;
        private volatile boolean allowRun;
        /**
         * Monitor the worker waits on while paused; resume notifies through it.
         */
        private Object lock = new Object();

        /**
         * Starts the thread only while it is still NEW, so a second call on the same object has no
         * effect.
         */
        synchronized void startTrackPlayThread() {
            if (this.getState() == Thread.State.NEW) {
                allowRun = true;
                isPaused = false;
                this.start();
            }

        }

        /**
         * Sets the flag only if not already paused; the worker notices it between segments.
         */
        synchronized void pauseTrackPlayThread() {
            if (!isPaused) {
                isPaused = true;
                System.out.println(Thread.currentThread() + " paused!");
            }
        }

        /**
         * Clears the flag before notifyAll so the woken worker sees it false and leaves its wait
         * loop.
         */
        synchronized void resumeTrackPlayThread() {
            if (isPaused) {
                synchronized (lock) {
                    isPaused = false;
                    lock.notifyAll();
                }
                System.out.println(Thread.currentThread() + " resumed!");
            }
        }

        /**
         * Acts only on a thread that has started and not yet ended. Clearing allowRun ends the
         * outer loop, and interrupt breaks a current sleep or wait with InterruptedException.
         */
        synchronized void stopTrackPlayThread() {
            if (this.getState() != Thread.State.NEW && this.getState() != Thread.State.TERMINATED) {
                allowRun = false;
                this.interrupt();
                System.out.println(Thread.currentThread() + " stopped!");
            }
        }

        @Override
        public void run() {
            super.run();
            try {
                // Runs while allowRun stays true; after one full pass the completion task is
                // posted below and the loop ends, and stopTrack clears allowRun and interrupts
                // this thread to end it earlier at a sleep or wait.
                while (allowRun) {
                    // Walks segments between consecutive points: with trackCount 3 it runs for i 0
                    // and 1, covering 0 to 1 and 1 to 2. With trackCount 1 or 0 no segment runs
                    // and completion is reported at once.
                    for (int i = 0; i < trackCount - 1; i++) {

                        // Waiting in a loop rechecks the flag after every wake-up, so a wake-up
                        // while still paused waits again.
                        synchronized (lock) {
                            while (isPaused) {
                                lock.wait();
                            }
                        }

                        LatLng startLatLng = latLngList.get(i);
                        LatLng endLatLng = latLngList.get(i + 1);
                        // Each segment starts by snapping the car to its first point and turning
                        // it toward the segment's end point.
                        carMarker.setPosition(startLatLng);
                        carMarker.setRotateAngle((float) MapTrack.getAngle(startLatLng, endLatLng));
                        // The segment is treated as a straight line, latitude = slope * longitude
                        // + intercept. MapTrack supplies the slope, the intercept, the start and
                        // end values of the stepped coordinate and the step size.
                        double slope = MapTrack.getSlope(startLatLng, endLatLng);
                        boolean isReverse = MapTrack.isReverse(startLatLng, endLatLng, slope);
                        double moveDistance = isReverse ? MapTrack.getMoveDistance(slope, trackMoveDistance) :
                                -1 * MapTrack.getMoveDistance(slope, trackMoveDistance);
                        double intercept = MapTrack.getInterception(slope, startLatLng);
                        double xMoveDistance = MapTrack.getStart(startLatLng, slope);
                        // 沿两点连线逐步移动小车，直到越过终点
                        while ((xMoveDistance > MapTrack.getEnd(endLatLng, slope)) == isReverse) {
                            LatLng twenty;
                            // Slope 0 means constant latitude, so the stepped value is used as
                            // longitude; Double.MAX_VALUE marks constant longitude, so it is used
                            // as latitude. Otherwise it is latitude and longitude comes from the
                            // line, e.g. slope 2, intercept 10 and value 30 give longitude 10.
                            if (slope == 0.0) {
                                twenty = new LatLng(startLatLng.latitude, xMoveDistance);
                            } else {
                                if (slope == Double.MAX_VALUE) {
                                    twenty = new LatLng(xMoveDistance, startLatLng.longitude);
                                } else {
                                    twenty = new LatLng(xMoveDistance, (xMoveDistance - intercept) / slope);
                                }
                            }
                            carMarker.setPosition(twenty);
                            // Sleep is where an interrupt from stopTrackPlayThread most often
                            // lands and ends the replay.
                            Thread.sleep(trackMoveTimeInterval);
                            // isReverse picked the sign of moveDistance; the loop condition keeps
                            // going while the value is above the end when isReverse is true, and
                            // while it is not above it otherwise.
                            xMoveDistance -= moveDistance;
                        }

                    }
                    // Runs once all segments are drawn; the panel and marker are then reset on the
                    // UI thread, since views cannot be changed from this worker.
                    isPause = false;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stopTrack();
                            trackCompleteUI();
                        }
                    });
                    break;
                }
            } catch (InterruptedException e) {
                // Interruption is the normal way this thread ends, so it is only logged and run
                // returns.
                LogUtils.e("轨迹播放中断1");
                LogUtils.e("InterruptedException" + e.toString());
            }
        }
    }

    /**
     * marker 的信息窗口
     */
    @Override
    public View getInfoWindow(final Marker marker) {
        // Inflates a fresh window for each showing, so render always reads the marker's current
        // Track, including an address written after the marker was created.
        View view = activity.getLayoutInflater().inflate(R.layout.layout_map_view_bd_info_window, null);
        render(marker, view);
        return view;
    }

    /**
     * 自定义infowinfow窗口
     */
    public void render(final Marker marker, View view) {
        // Only markers whose object is a Track get content; others show the layout as inflated.
        // The alarm row starts hidden and is shown only for a non-empty alarm.
        Object object = marker.getObject();
        TextView tv_car_location = (TextView) view.findViewById(R.id.tv_car_location);
        TextView tv_vehicle_no = (TextView) view.findViewById(R.id.tv_vehicle_no);
        TextView tv_satellite_time = (TextView) view.findViewById(R.id.tv_satellite_time);
        TextView tv_car_direction = (TextView) view.findViewById(R.id.tv_car_direction);
        TextView tv_car_alarm = (TextView) view.findViewById(R.id.tv_car_alarm);
        TextView tv_car_speed = (TextView) view.findViewById(R.id.tv_car_speed);
        TextView tv_bd_state = (TextView) view.findViewById(R.id.tv_bd_state);
        TextView tv_bd_state_label = (TextView) view.findViewById(R.id.tv_bd_state_label);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        tv_car_alarm.setVisibility(View.GONE);

        // set content
        if (object instanceof Track) {
            Track track = (Track) object;
            tv_vehicle_no.setText(vehicleNo);
            tv_satellite_time.setText(track.getgPSTime());
            tv_car_direction.setText(track.getDirection());
            String strAlarm = track.getAlarm();
            tv_car_alarm.setVisibility(TextUtils.isEmpty(strAlarm) ? View.GONE :
                    View.VISIBLE);
            tv_car_alarm.setText(strAlarm);

            String stringSpeed = track.getSpeed();
            // An empty or null speed is shown as 0.
            tv_car_speed.setText(TextUtils.isEmpty(stringSpeed) ? "0" : stringSpeed);
            tv_car_location.setText(track.getAddress());
            tv_bd_state.setVisibility(View.GONE);
            tv_bd_state_label.setVisibility(View.GONE);
        }
        // The close icon hides the window of the marker it was rendered for.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                marker.hideInfoWindow();
            }
        });
    }


    @Override
    public void onErrorGeocodeGet(int errorCode, final String addressStr) {
        // Both callbacks write the returned text into currentTrack, which may have changed if
        // another start or end lookup began before this reply came back.
        if (currentTrack != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    currentTrack.setAddress(addressStr);
                }
            });
        }

    }

    @Override
    public void onSuccessGeocodeGet(int i, final String addressStr) {
        // The write is posted to the UI thread, where render reads the address.
        if (currentTrack != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    currentTrack.setAddress(addressStr);
                }
            });
        }
    }


    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here leaves the full window to getInfoWindow.
        return null;
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        // Toggles the window on each tap; returning true marks the click as handled so the map's
        // own handling does not run.
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSwitchAccountPersonalUser(LoginEvent loginEvent) {
        // Runs on the main thread. After switching to the personal account it re-requests the last
        // location, stops any replay and clears the map and panels.
        if (loginEvent == null || loginEvent.getAction() !=
                LoginEvent.Action.SWITCH_ACCOUNT_PERSONAL_USER) {
            return;
        }
        getCarLastLocation();
        stopTrack();
        resetUI();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Turns the compass image by 360 minus the camera bearing, e.g. a bearing of 90 turns it 270
     * degrees, so it keeps pointing north as the map rotates.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // 指南针图标随地图旋转
        Glide.with(activity)
                .load(R.drawable.ic_compass)
                .transform(new
                        BitmapTransformation[]{new RotateTransformation(activity, 360 - cameraPosition.bearing)})
                .into(ivMapCompass);
    }
}
