/*
 * Lets a user list the geofences for a watch and add a new circular one by tapping a map point and
 * choosing a radius from 200 to 50000. On create, the map is configured and animated to a default
 * view. A delayed request then recenters it on the last position returned by the location task, or
 * on the device's last location, while the fence list loads into a pull-to-refresh list. The
 * floating button calls resetMap(true) to allow map taps. A tap places one marker and circle, and
 * the seek bar, radius field and marker info window are kept in step through onProgressChanged,
 * onStopTrackingTouch and onTextChanged. setFence validates name, radius and point before posting
 * them, and on success placement mode ends and the list is fetched again.
 */
package com.zendenor.mall.model.fht.watch.fence.ui;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.zendenor.mall.FhtMallConfig;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.LocationHelper;
import com.zendenor.mall.base.support.AnimTextView;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.support.image.processing.RotateTransformation;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.base.ui.BaseFloatingActionButton;
import com.zendenor.mall.base.ui.recyclerview.touch.BaseRecycleItemTouchHelperCallback;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.base.utils.AnimationFactory;
import com.zendenor.mall.base.utils.DateUtils;
import com.zendenor.mall.model.bdonline.car.mgr.GetCarLastLocationTask;
import com.zendenor.mall.model.bdonline.car.vo.CarLastLocation;
import com.zendenor.mall.model.bdonline.operation.vo.Fence;
import com.zendenor.mall.model.fht.watch.fence.mgr.AddWatchFenceTask;
import com.zendenor.mall.model.fht.watch.fence.mgr.GetWatchFenceListTask;
import com.zendenor.mall.model.map.ui.MapCircle;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * 手表 地理围栏
 */

public class WatchFenceActivity extends BaseActivity implements DiscreteSeekBar.OnProgressChangeListener, AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener {

    //地图
    @BindView(R.id.map)
    MapView mapView;
    //动画切换
    @BindView(R.id.flip_layout)
    ViewAnimator viewAnimator;
    //地图
    AMap aMap;
    //指南针
    @BindView(R.id.iv_map_compass)
    ImageView ivMapCompass;
    //缩小地图
    @BindView(R.id.zoom_out)
    ImageButton zoomOut;
    //放大地图
    @BindView(R.id.zoom_in)
    ImageButton zoomIn;
    //围栏中心, 地图上点击的位置
    LatLng fencePoint;
    //围栏圆
    Circle circle;
    //围栏中心标点
    Marker marker;
    //fence 名称编辑框
    @BindView(R.id.et_fence_name)
    EditText etFenceName;
    //中心SeekBar 编辑 数据
    int fenceRadius = 200;
    /**
     * Value the info window's count animation starts from. render updates it after each animation,
     * so the next change counts up or down from the last radius shown.
     */
    int preRadius = 200;
    /**
     * Evaluated once when the activity instance is constructed, so every later
     * initDefaultFenceInfo call puts back this same default name rather than a fresh one.
     */
    String fenceName = "警报 " + DateUtils.gainCurrentDate("yyyyMMddHHmm");
    //围栏半径编辑框
    @BindView(R.id.et_fence_center_radius)
    EditText etFenceCenterRadius;
    //中心seekbar
    @BindView(R.id.seek_bar_radius)
    DiscreteSeekBar seekBarRadius;
    //设置 开关 进度条 扫描 样式
    @BindView(R.id.layout_scan_and_set)
    LinearLayout layoutScanAndSet;
    /**
     * Shown only by showData, when the list has at least one fence; every other list state hides
     * it.
     */
    @BindView(R.id.layout_fence_hint)
    LinearLayout layoutFenceHint;
    //扫描
    @BindView(R.id.btn_scan)
    Button btnScan;
    //设置
    @BindView(R.id.btn_set)
    Button btnSet;
    //进度条
    @BindView(R.id.progress)
    ProgressBar progress;
    //列表
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    /**
     * Retry target: a tap re-runs the fence list request through onClick.
     */
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    /**
     * Its refreshing flag doubles as the loading indicator: showProgress turns it on, and
     * hideProgress, showError and showEmpty turn it off.
     */
    @BindView(R.id.rv_fence_list)
    BaseRefreshRecyclerView rvFenceList;
    /**
     * Disabled while the list request is in flight, then enabled again by hideProgress, showError
     * or showEmpty.
     */
    @BindView(R.id.fab_add_fence)
    BaseFloatingActionButton fabAddFence;
    //围栏列表
    //列表 item 触摸手势
    ItemTouchHelper mItemTouchHelper;
    /**
     * Created in initFenceListAdapter. showData replaces its whole content on each successful
     * load.
     */
    WatchFenceAdapter bdOnlineRemoteOperationFenceAdapter;
    //是否地图标点
    boolean isClickMap;
    /**
     * Posts the delayed location request. onDestroy removes every pending callback so the request
     * cannot start after the activity is gone.
     */
    private final Handler handler = new Handler();

    /**
     * Callbacks move the camera, so they rely on aMap having been set by setupMapView, which
     * onCreate runs before scheduling this task.
     */
    private GetCarLastLocationTask getCarLastLocationTask = new GetCarLastLocationTask() {
        @Override
        public void onSuccess(CarLastLocation carLastLocation) {
            // A null body leaves the map where it is and shows no message.
            if (carLastLocation == null) {
                return;
            }
            // A nonzero result code is shown to the user as the server's description instead of
            // moving the map.
            if (getResCode() != 0) {
                Alerter.create(WatchFenceActivity.this)
                        .setTitle(getString(R.string.message_notification))
                        .setText(getResDesc())
                        .setBackgroundColor(R.color.red)
                        .show();
                return;
            }
            // Centers on the returned coordinates at zoom 15 through moveMapCenter.
            LatLng carPosition = new LatLng(carLastLocation.getLatitudeRepair(), carLastLocation.getLongitudeRepair());
            moveMapCenter(carPosition);
        }

        // With no position returned, the device's last cached fix is used instead, at zoom 10 over
        // 300 ms. If there is no cached fix either, the map stays put.
        @Override
        public void onEmpty(String tag) {
            super.onEmpty(tag);
            AMapLocation myLocation = LocationHelper.INSTANCE.getLastLocation();
            if (myLocation == null) {
                return;
            }
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()), 10, 0, 0)), 300, null);
        }

        @Override
        public void onError(String tag) {
            Alerter.create(WatchFenceActivity.this)
                    .setTitle(getString(R.string.message_notification))
                    .setText(tag)
                    .setBackgroundColor(R.color.red)
                    .show();
        }
    };
    /**
     * Drives the list's loading, data, empty and error views. It runs on create, on
     * pull-to-refresh, on a retry tap and after a fence is added.
     */
    private GetWatchFenceListTask getFenceListTask = new GetWatchFenceListTask() {
        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(List<Fence> fences) {
            hideProgress();
            // A nonzero result code is logged and treated as an error, even when a list came back.
            if (getResCode() != 0) {
                LogUtils.v(getResDesc());
                showError();
                return;
            }
            // A null list and an empty list both lead to the empty view.
            if (fences != null && fences.size() != 0) {
                showData(fences);
            } else {
                showEmpty();
            }
        }

        @Override
        public void onEmpty(String tag) {
            hideProgress();
            showEmpty();
        }

        // No hideProgress here, because showError already stops refreshing and re-enables the add
        // button.
        @Override
        public void onError(String tag) {
            showError();
        }
    };

    /**
     * Order matters. mapView.onCreate must run before setupMapView calls getMap, and aMap must
     * exist before the delayed location callback moves the camera.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_fence);
        mapView.onCreate(savedInstanceState);
        setupToolbar();
        // Empty radius text keeps onTextChanged from validating on start-up, while the seek bar
        // starts at 200.
        initDefaultFenceInfo("");
        setupMapView();
        getCarLastLocation();
        initFenceListAdapter();
        getFenceListTask.execPostJson();
    }

    /**
     * Also registers this activity as the seek bar listener, so slider moves reach
     * onProgressChanged and onStopTrackingTouch.
     */
    void setupToolbar() {
        //提板高度
        ViewCompat.setElevation(getLayoutAppbar(), 4.0F);
        //标题
        getToolbarCenterTitle().setText(getString(R.string.car_remote_operation_fence_title));
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        seekBarRadius.setOnProgressChangeListener(this);
    }

    /**
     * Setting the radius text fires onTextChanged. A value from 200 to 50000 is pushed to the seek
     * bar and any other non-empty text raises an alert, before the seek bar is forced back to 200.
     */
    void initDefaultFenceInfo(String mapRadius) {
        etFenceName.setText(fenceName);
        etFenceCenterRadius.setText(mapRadius);
        seekBarRadius.setProgress(200);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * The null check makes configuration and listener registration happen at most once per map
     * instance.
     */
    private void setupMapView() {
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setScaleControlsEnabled(true);//比例尺
            uiSettings.setZoomControlsEnabled(false);//缩小放大
            uiSettings.setCompassEnabled(true);//指南针
            uiSettings.setAllGesturesEnabled(true);//手势
            //个人定位
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setScrollGesturesEnabled(true);//滑动
            aMap.getUiSettings().setZoomGesturesEnabled(true);//手势缩放
            uiSettings.setTiltGesturesEnabled(true);//倾斜
            uiSettings.setRotateGesturesEnabled(true);//旋转
            //监听
            aMap.setOnMapClickListener(this);
            aMap.setOnMarkerClickListener(this);
            aMap.setInfoWindowAdapter(this);
            aMap.setOnCameraChangeListener(this);
            //动画移到北京, 最小缩放级别
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(FhtMallConfig.MAP.BEIJING, aMap.getMinZoomLevel()));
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
        mapView.onResume();
    }

    /**
     * Pending callbacks are removed first so the one-second delayed request cannot fire during or
     * after teardown.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Delays the request by 1000 ms, which gives the initial camera animation from setupMapView
     * time to start before this one replaces it.
     */
    void getCarLastLocation() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getCarLastLocationTask.execPostJson();
            }
        }, 1000);
    }

    /**
     * Fixed zoom 15, no tilt or bearing, animated over one second. It is a no-op until the map
     * exists.
     */
    void moveMapCenter(LatLng location) {
        if (aMap == null) {
            return;
        }
        //动画移动
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(location, 15, 0, 0)), 1000, null);
    }

    /**
     * Ignored unless placement mode is on, which only resetMap(true) from the add button enables.
     * The radius comes from the seek bar's current progress.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (aMap == null || !isClickMap) {
            return;
        }
        fencePoint = latLng;
        int seekBarRadius = this.seekBarRadius.getProgress();
        onMapClick(fencePoint, seekBarRadius);
        /**
         * 当前半径同步到编辑框
         */
        etFenceCenterRadius.setText(String.valueOf(seekBarRadius));
    }

    /**
     * 把圆的外接矩形换算成经纬度范围, 缩放地图使整个圆可见
     *
     * @param latLng 圆心
     * @param rad    半径
     */
    void moveCircle(LatLng latLng, int rad) {
        // Converts the radius in meters to pixels with the map's meters-per-pixel scale. Example:
        // radius 200 at 2 m/px is 100 px, so a center at (540, 800) gives corners (440, 900) and
        // (640, 700). Screen y grows downward, so these are the south-west and north-east corners
        // of the square around the circle.
        try {
            //坐标投影
            Projection projection = aMap.getProjection();
            //位置 点的屏幕坐标
            Point point = projection.toScreenLocation(latLng);
            Point pointIt = new Point((int) (point.x - rad / aMap.getScalePerPixel()), (int) (point.y + rad / aMap.getScalePerPixel()));
            Point pointItA = new Point((int) (point.x + rad / aMap.getScalePerPixel()), (int) (point.y - rad / aMap.getScalePerPixel()));
            LatLng latIt = projection.fromScreenLocation(pointIt);
            LatLng latItA = projection.fromScreenLocation(pointItA);
            int deviceWidth = getWindowManager().getDefaultDisplay().getWidth();
            int deviceHeight = getWindowManager().getDefaultDisplay().getHeight() / 2 - 70;
            // The bounds are fitted into the full display width and a height of half the display
            // minus 70, with 150 as padding.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(latIt).include(latItA).build(), deviceWidth, deviceHeight, 150);
            aMap.animateCamera(cameraUpdate, 100, null);
        } catch (Exception e) {
            // Any projection or bounds failure is reported to the crash service and falls back to
            // centering on the point at zoom 15.
            CrashReport.postCatchedException(e);
            moveMapCenter(latLng);
        }
    }

    /**
     * 一次一个 地图标点
     *
     * @param tapPoint 点击位置
     * @param maxInt   围栏半径
     */
    public void onMapClick(LatLng tapPoint, final int maxInt) {
        if (aMap == null) {
            return;
        }
        //移除已经添加可覆盖物和坐标(移除已经标点)
        aMap.clear();
        //光标
        marker = aMap.addMarker(new MarkerOptions()
                .position(tapPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_watch_avatar)));
        // The snippet carries the radius as text, and render reads it back to fill and animate the
        // info window.
        marker.setSnippet(String.valueOf(maxInt));
        //提示框展示, 内容由 getInfoWindow 定制
        marker.showInfoWindow();
        //缩放到整个圆
        moveCircle(tapPoint, maxInt);
        //画圆
        circle = aMap.addCircle(MapCircle.getCircleOptions(tapPoint, maxInt));
    }

    @Override
    public void onLowMemory() {
        // 低内存警报时应调用该方法。此方法是Application及所有 Activity类中对应方法的回调方法。
        mapView.onLowMemory();
        super.onLowMemory();
    }

    /**
     * Hides the hint, empty and error views so only the refresh indicator shows while loading.
     */
    public void showProgress() {
        rvFenceList.setRefreshing(true);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        layoutFenceHint.setVisibility(View.GONE);
        fabAddFence.setEnabled(false);
    }

    public void hideProgress() {
        rvFenceList.setRefreshing(false);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        layoutFenceHint.setVisibility(View.GONE);
        fabAddFence.setEnabled(true);
    }

    /**
     * Does not touch the refresh state or the add button, because the list task's onSuccess has
     * already called hideProgress.
     */
    public void showData(List<Fence> data) {
        layoutFenceHint.setVisibility(View.VISIBLE);
        bdOnlineRemoteOperationFenceAdapter.clear();
        bdOnlineRemoteOperationFenceAdapter.addAll(data);
    }

    public void showError() {
        rvFenceList.setRefreshing(false);
        layoutErrorMessage.setVisibility(View.VISIBLE);
        layoutEmptyMessage.setVisibility(View.GONE);
        layoutFenceHint.setVisibility(View.GONE);
        fabAddFence.setEnabled(true);
    }

    public void showEmpty() {
        rvFenceList.setRefreshing(false);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutFenceHint.setVisibility(View.GONE);
        fabAddFence.setEnabled(true);
    }

    /**
     * 初始化 recyclerview 数据
     */
    void initFenceListAdapter() {
        // The touch helper's callback wraps the same adapter instance that is set on the list, so
        // gestures act on the displayed data.
        bdOnlineRemoteOperationFenceAdapter = new WatchFenceAdapter(this);
        BaseRecycleItemTouchHelperCallback remoteOperationTouchCallback = new BaseRecycleItemTouchHelperCallback(bdOnlineRemoteOperationFenceAdapter);
        mItemTouchHelper = new ItemTouchHelper(remoteOperationTouchCallback);
        mItemTouchHelper.attachToRecyclerView(rvFenceList.getRefreshableView());
        rvFenceList.getRefreshableView().setAdapter(bdOnlineRemoteOperationFenceAdapter);
        // Pull-to-refresh simply re-runs the list request, and its onStart turns the loading state
        // back on.
        rvFenceList.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFenceListTask.execPostJson();
            }
        });
    }

    /**
     * Reads the field rather than the parameters. Example: "350" moves the seek bar to 350, while
     * "150", "60000" or "abc" raise an alert and leave the seek bar alone. An empty field returns
     * early, so clearing it is silent.
     */
    @OnTextChanged(value = R.id.et_fence_center_radius, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        String etString = etFenceCenterRadius.getText().toString().trim();
        if (TextUtils.isEmpty(etString)) {
            return;
        }
        // Text that is not an int counts as out of range. The empty check above only covers a cleared field.
        int defaultRadius;
        try {
            defaultRadius = Integer.valueOf(etString);
        } catch (NumberFormatException e) {
            defaultRadius = -1;
        }
        if (defaultRadius >= 200 && defaultRadius <= 50 * 1000) {
            seekBarRadius.setProgress(defaultRadius);
        } else {
            Alerter.create(this)
                    .setTitle(getString(R.string.message_notification))
                    .setText(getString(R.string.car_remote_operation_fence_msg_center_radius_empty))
                    .setBackgroundColor(R.color.red)
                    .show();
        }
    }

    /**
     * Runs for every progress change. It resizes the circle, rewrites the snippet, and re-shows
     * the info window so render animates the new number. It also refits the camera whenever a
     * point has been placed.
     */
    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        if (circle != null) {
            circle.setRadius(value);
        }
        if (marker != null) {
            marker.setSnippet(String.valueOf(value));
            marker.showInfoWindow();
            if (fencePoint != null) {
                moveCircle(fencePoint, value);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

    }

    /**
     * When the user lets go of the slider, the value is copied into the text field. That write
     * re-enters onTextChanged, which sets the seek bar to the same in-range value.
     */
    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        // With no placed marker, the user gets the placement hint and the text field is not
        // touched.
        if (mapClickMsg()) {
            return;
        }
        etFenceCenterRadius.setText(String.valueOf(seekBar.getProgress()));
    }

    /**
     * 校验输入并提交新围栏
     */
    void setFence() {
        if (mapClickMsg()) {
            return;
        }
        String fenceName = etFenceName.getText().toString().trim();
        if (TextUtils.isEmpty(fenceName)) {
            Alerter.create(this)
                    .setTitle(getString(R.string.message_notification))
                    .setText(getString(R.string.car_remote_operation_fence_msg_name_empty))
                    .setBackgroundColor(R.color.red)
                    .show();
            return;
        }
        String centerRadius = etFenceCenterRadius.getText().toString().trim();
        if (TextUtils.isEmpty(centerRadius)) {
            Alerter.create(this)
                    .setTitle(getString(R.string.message_notification))
                    .setText(getString(R.string.car_remote_operation_fence_msg_center_radius_empty))
                    .setBackgroundColor(R.color.red)
                    .show();
            return;
        }
        // Text that is not an int counts as out of range. The radius field is only checked for
        // emptiness before this.
        int addFenceRadius;
        try {
            addFenceRadius = Integer.valueOf(centerRadius);
        } catch (NumberFormatException e) {
            addFenceRadius = -1;
        }
        if (addFenceRadius < 200 || addFenceRadius > 50 * 1000) {
            Alerter.create(this)
                    .setTitle(getString(R.string.message_notification))
                    .setText(getString(R.string.car_remote_operation_fence_msg_center_radius_empty))
                    .setBackgroundColor(R.color.red)
                    .show();
            return;
        }
        if (fencePoint == null) {
            Alerter.create(this)
                    .setTitle(getString(R.string.message_notification))
                    .setText(getString(R.string.car_remote_operation_fence_error_add))
                    .setBackgroundColor(R.color.red)
                    .show();
            return;
        }
        // The radius is sent as the validated text string, not as the parsed int.
        addFenceTask.setRadius(centerRadius);
        // Degrees are scaled to integer millionths and truncated toward zero. Example: longitude
        // 116.3971285 becomes 116397128.
        int checkLongitude = (int) (fencePoint.longitude * 1000000.0);
        int checkLatitude = (int) (fencePoint.latitude * 1000000.0);
        addFenceTask.setLongitude(String.valueOf(checkLongitude));
        addFenceTask.setLatitude(String.valueOf(checkLatitude));
        addFenceTask.setName(fenceName);
        addFenceTask.execPostJson();
    }

    /**
     * Swaps the set button row for a progress bar while the request runs. On success it leaves
     * placement mode and reloads the list; on failure it shows the server description or the error
     * tag.
     */
    private AddWatchFenceTask addFenceTask = new AddWatchFenceTask() {
        @Override
        public void onStart() {
            showLoginProgressBar(true);
        }

        @Override
        public void onSuccess(Boolean result) {
            showLoginProgressBar(false);
            // A false result keeps the marker and inputs in place so the user can retry.
            if (!result) {
                Alerter.create(WatchFenceActivity.this)
                        .setTitle(getString(R.string.message_notification))
                        .setText(getResDesc())
                        .setBackgroundColor(R.color.red)
                        .show();
                return;
            }
            Alerter.create(WatchFenceActivity.this)
                    .setTitle(getString(R.string.message_notification))
                    .setText(getString(R.string.car_remote_operation_fence_msg_add_success))
                    .show();
            resetMap(false);
            getFenceListTask.execPostJson();
        }

        @Override
        public void onError(String tag) {
            showLoginProgressBar(false);
            Alerter.create(WatchFenceActivity.this)
                    .setTitle(getString(R.string.message_notification))
                    .setText(tag)
                    .setBackgroundColor(R.color.red)
                    .show();
        }
    };

    /**
     * While true, the button row is hidden and the set button disabled, which blocks a second
     * submit until the request ends.
     */
    private void showLoginProgressBar(boolean isLogin) {
        if (isLogin) {
            btnSet.setEnabled(false);
            layoutScanAndSet.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        } else {
            btnSet.setEnabled(true);
            progress.setVisibility(View.GONE);
            layoutScanAndSet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true turns on map tapping and restores the default name, empty radius text and 200 progress.
     * false only turns tapping off. Either way the overlays are cleared and the view animator
     * flips once if the map exists.
     */
    void resetMap(boolean isClickMap) {
        this.isClickMap = isClickMap;
        if (isClickMap) {
            initDefaultFenceInfo("");
        }
        if (aMap == null) {
            return;
        }
        // clear() removes the marker and circle from the map, and the marker, circle and
        // fencePoint fields are reset with them.
        aMap.clear();//移除已经标点
        marker = null;
        circle = null;
        fencePoint = null;
        AnimationFactory.flipTransition(viewAnimator, AnimationFactory.FlipDirection.LEFT_RIGHT);
    }

    /**
     * Returns true, after alerting, when no marker has been placed or the map shows no markers.
     * Callers abort when it returns true.
     */
    boolean mapClickMsg() {
        if (marker == null || aMap == null || aMap.getMapScreenMarkers().size() == 0) {
            Alerter.create(this)
                    .setTitle(getString(R.string.message_notification))
                    .setText(getString(R.string.car_remote_operation_fence_msg_add_hint))
                    .setBackgroundColor(R.color.red)
                    .show();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares the current zoom exactly against the maximum. At the limit it shows a notice
     * instead of animating, otherwise it zooms one level over 250 ms.
     */
    void mapZoomIn() {
        if (aMap == null) {
            return;
        }
        if (aMap.getCameraPosition().zoom == aMap.getMaxZoomLevel()) {
            Alerter.create(this)
                    .setTitle(getString(R.string.message_notification))
                    .setText(getString(R.string.map_msg_zoom_max))
                    .show();
            return;
        }
        aMap.animateCamera(CameraUpdateFactory.zoomIn(), 250, null);
    }

    /**
     * Mirrors mapZoomIn against the minimum zoom level.
     */
    void mapZoomOut() {
        if (aMap == null) {
            return;
        }
        if (aMap.getCameraPosition().zoom == aMap.getMinZoomLevel()) {
            Alerter.create(this)
                    .setTitle(getString(R.string.message_notification))
                    .setText(getString(R.string.map_msg_zoom_min))
                    .show();
            return;
        }
        aMap.animateCamera(CameraUpdateFactory.zoomOut(), 250, null);
    }

    /**
     * Map-type buttons switch the base layer, the scan button leaves placement mode, the add
     * button enters it, and the empty and error views both retry the list request.
     */
    @OnClick({R.id.btn_scan, R.id.btn_set, R.id.fab_add_fence, R.id.layout_error_message,
            R.id.layout_empty_message, R.id.zoom_out, R.id.zoom_in, R.id.layout_map_mode_night,
            R.id.layout_map_mode_standard, R.id.layout_map_mode_satellite})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zoom_out:
                mapZoomOut();
                break;
            case R.id.zoom_in:
                mapZoomIn();
                break;
            case R.id.layout_map_mode_satellite://卫星地图
                aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                break;
            case R.id.layout_map_mode_night://夜晚地图
                aMap.setMapType(AMap.MAP_TYPE_NIGHT);
                break;
            case R.id.layout_map_mode_standard:
                aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                break;
            case R.id.btn_scan:
                resetMap(false);
                break;
            case R.id.btn_set:
                setFence();
                break;
            case R.id.fab_add_fence:
                resetMap(true);
                break;
            case R.id.layout_empty_message:
            case R.id.layout_error_message:
                getFenceListTask.execPostJson();
                break;
            default:
                break;
        }
    }

    /**
     * Returning null here lets getInfoWindow supply the whole window.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Inflated fresh on every call, then filled by render from the marker's snippet.
        View mapViewInfoWindow = getLayoutInflater().inflate(R.layout.layout_map_view_fence_info_window, null);
        render(marker, mapViewInfoWindow);
        return mapViewInfoWindow;
    }

    /**
     * Also stores the rendered marker in the field. A numeric snippet animates from preRadius to
     * the new value over 700 ms: with preRadius 200 and snippet "350" it counts from 200 to 350,
     * then preRadius becomes 350. A null snippet shows the default 200 with no animation.
     */
    public void render(final Marker marker, View view) {
        this.marker = marker;
        marker.getTitle();
        String snippet = marker.getSnippet();
        AnimTextView tvDistance = (AnimTextView) view.findViewById(R.id.tv_fence_radius);
        if (snippet != null) {
            SpannableString spannedString = new SpannableString(snippet);
            tvDistance.setText(spannedString);
            int thisAddR = Integer.valueOf(TextUtils.isEmpty(spannedString) ? "0" : snippet);
            tvDistance.setAnimationDuration(700).countAnimation(preRadius, thisAddR);
            preRadius = thisAddR;
        } else {
            tvDistance.setText(String.valueOf(fenceRadius));
        }
        // The close icon only hides the info window; the marker and circle stay on the map.
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                marker.hideInfoWindow();
            }
        });
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Each tap toggles the info window, so a second tap closes what the first one opened.
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        // Returning true consumes the click, so the map's default marker-click handling does not
        // run after this toggle.
        return true;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * 按地图方位角旋转指南针
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Rotating by 360 minus the bearing counter-turns the icon. Example: bearing 90 rotates
        // the compass by 270. This runs only when a camera move finishes, since onCameraChange is
        // empty.
        Glide.with(this).load(R.drawable.ic_compass)
                .transform(new RotateTransformation(this, 360 - cameraPosition.bearing))
                .into(ivMapCompass);
    }
}
