/*
 * Lets the user browse a vehicle's electronic fences and add a new circular fence on a map. On
 * creation it sets up the map, asks for the vehicle's last position one second later, and loads
 * the fence list into a recycler view whose loading, empty and error states are switched by the
 * show methods. The add button calls resetMap(true), which enables map taps. A tap stores
 * fencePoint and draws a marker and circle, and the radius seek bar and radius field keep each
 * other and the circle in step. setFence checks the form and posts the fence; on success the form
 * is reset and the list reloaded.
 */
package com.zendenor.mall.model.bdonline.operation.ui;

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
import com.zendenor.mall.model.bdonline.operation.mgr.AddFenceTask;
import com.zendenor.mall.model.bdonline.operation.mgr.GetFenceListTask;
import com.zendenor.mall.model.bdonline.operation.vo.Fence;
import com.zendenor.mall.model.map.ui.MapCircle;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Listens to the radius seek bar and to map camera, map click and marker click events, and
 * supplies the custom marker info window.
 */
public class BdOnlineRemoteOperationFenceActivity extends BaseActivity implements DiscreteSeekBar.OnProgressChangeListener,
        AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener {

    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.iv_map_compass)
    ImageView ivMapCompass;
    @BindView(R.id.zoom_in)
    ImageButton zoomIn;
    @BindView(R.id.zoom_out)
    ImageButton zoomOut;
    @BindView(R.id.et_fence_name)
    EditText etFenceName;
    @BindView(R.id.et_fence_center_radius)
    EditText etFenceCenterRadius;
    @BindView(R.id.seek_bar_radius)
    DiscreteSeekBar seekBarRadius;
    @BindView(R.id.layout_fence_hint)
    LinearLayout layoutFenceHint;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.rv_fence_list)
    BaseRefreshRecyclerView rvFenceList;
    @BindView(R.id.btn_scan)
    Button btnScan;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.btn_set)
    Button btnSet;
    @BindView(R.id.layout_scan_and_set)
    LinearLayout layoutScanAndSet;
    @BindView(R.id.flip_layout)
    ViewAnimator viewAnimator;
    @BindView(R.id.fab_add_fence)
    BaseFloatingActionButton fabAddFence;

    /**
     * Taken from the map view once in setupMapView; several drawing and camera methods return
     * early while it is null.
     */
    AMap aMap;
    /**
     * Preview marker of the fence being added; null after resetMap, and also set by render to the
     * marker whose window is drawn.
     */
    Marker marker;
    /**
     * Preview circle that the seek bar resizes; resetMap drops it together with the marker.
     */
    Circle circle;
    /**
     * Center chosen by the last map tap in add mode; setFence sends it and refuses to submit while
     * it is null.
     */
    LatLng fencePoint;

    boolean isClickMap;//是否是点击地图添加电子围栏
    /**
     * Computed once when the activity is created, so every form reset shows the same
     * minute-resolution timestamp name.
     */
    String fenceName = "警报 " + DateUtils.gainCurrentDate("yyyyMMddHHmm");//电子围栏名称
    /**
     * Shown in the info window only when a marker has no snippet.
     */
    int fenceRadius = 200;//电子围栏半径
    /**
     * Start value of the radius count animation; render stores each shown radius here so the next
     * animation continues from it.
     */
    int preRadius = 200;

    /**
     * Drives swipe and drag on fence rows through a callback built on the adapter.
     */
    ItemTouchHelper mItemTouchHelper;

    BdOnlineRemoteOperationFenceAdapter bdOnlineRemoteOperationFenceAdapter;

    /**
     * Order matters: the map view gets the saved state before setupMapView asks it for the map,
     * and the adapter is created before the first list request so showData never meets a null
     * adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_bd_online_remote_operation_fence);
        mapView.onCreate(savedInstanceState);
        setupToolbar();
        initDefaultFenceInfo("");
        setupMapView();
        getCarLastLocation();
        initFenceListAdapter();
        getFenceListTask.execPostJson();
    }

    void setupToolbar() {
        ViewCompat.setElevation(getLayoutAppbar(), 4.0f);//设置控件的z轴坐标
        getToolbarCenterTitle().setText(getString(R.string.car_remote_operation_fence_title));
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        seekBarRadius.setOnProgressChangeListener(this);
    }

    /**
     * Fills the form with the creation-time name, the given center text and a radius of 200.
     * setProgress fires onProgressChanged, which only touches the map once a marker or circle
     * exists.
     */
    void initDefaultFenceInfo(String center) {
        etFenceName.setText(fenceName);
        etFenceCenterRadius.setText(center);
        seekBarRadius.setProgress(200);
    }

    /**
     * The map view needs the activity's lifecycle calls forwarded to it, here and in onCreate,
     * onResume, onPause, onDestroy and onLowMemory.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Runs its setup only while aMap is still null, so repeated calls keep the first map and
     * listeners. The built-in zoom and location buttons are off; the layout's own zoom buttons,
     * handled by mapZoomIn and mapZoomOut, stand in for them. The camera starts at the configured
     * default point at minimum zoom until a location arrives.
     */
    private void setupMapView() {
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
            mUiSettings.setScaleControlsEnabled(true);//控制比例尺控件是否显示
            mUiSettings.setZoomControlsEnabled(false);//控制缩放按钮
            mUiSettings.setCompassEnabled(true);//控制罗盘
            mUiSettings.setAllGesturesEnabled(true);//控制所有手势
            mUiSettings.setMyLocationButtonEnabled(false);//控制定位按钮
            mUiSettings.setScrollGesturesEnabled(true);
            mUiSettings.setZoomGesturesEnabled(true);
            mUiSettings.setTiltGesturesEnabled(true);
            mUiSettings.setRotateGesturesEnabled(true);

            aMap.setOnMapClickListener(this);
            aMap.setOnMarkerClickListener(this);
            aMap.setInfoWindowAdapter(this);
            aMap.setOnCameraChangeListener(this);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    FhtMallConfig.MAP.BEIJING, aMap.getMinZoomLevel()));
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Posts the vehicle location request to run one second later on the looper of the calling
     * thread, here the UI thread; until then the map shows the default view.
     */
    void getCarLastLocation() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getCarLastLocationTask.execPostJson();
            }
        }, 1000);
    }

    /**
     * Handles the vehicle's last location: a null result is ignored, a non-zero result code shows
     * the server's description in a red alert, and otherwise the camera moves to the corrected
     * coordinates at zoom 15. Request errors show their message.
     */
    private GetCarLastLocationTask getCarLastLocationTask = new GetCarLastLocationTask() {
        @Override
        public void onSuccess(CarLastLocation carLastLocation) {
            if (carLastLocation == null) {
                return;
            }
            if (getResCode() != 0) {
                Alerter.create(BdOnlineRemoteOperationFenceActivity.this)
                        .setTitle(BdOnlineRemoteOperationFenceActivity.this.getString(R.string.message_notification))
                        .setText(getResDesc())
                        .setBackgroundColor(R.color.red)
                        .show();
            } else {
                moveMapCenter(new LatLng(carLastLocation.getLatitudeRepair(), carLastLocation.getLongitudeRepair()));
            }
        }

        @Override
        public void onEmpty(String msg) {
            super.onEmpty(msg);
            // With no vehicle location, falls back to the device's last known fix at zoom 10 over
            // 300 ms; without that fix the map stays on the default view.
            AMapLocation aMapLocation = LocationHelper.INSTANCE.getLastLocation();
            if (aMapLocation == null) {
                return;
            }
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 10, 0, 0)), 300, null);
        }

        @Override
        public void onError(String errMsg) {
            Alerter.create(BdOnlineRemoteOperationFenceActivity.this)
                    .setTitle(BdOnlineRemoteOperationFenceActivity.this.getString(R.string.message_notification))
                    .setText(errMsg)
                    .setBackgroundColor(R.color.red)
                    .show();
        }
    };

    /**
     * Animates to the point at zoom 15, with no tilt or bearing, over one second; moveCircle also
     * uses it as its fallback.
     */
    void moveMapCenter(LatLng point) {
        if (aMap == null) {
            return;
        }
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(point, 15, 0, 0)), 1000, null);
    }

    /**
     * Map taps place a fence only while isClickMap is true, which resetMap(true) sets. The tap
     * becomes fencePoint and the current seek bar value the radius. Writing that value into the
     * radius field triggers onTextChanged, which sets the seek bar to the same value.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (aMap == null) return;
        if (!isClickMap) {//不是点击地图添加电子围栏
            return;
        }
        fencePoint = latLng;
        int radius = seekBarRadius.getProgress();//获取seekBar中的半径
        onMapClick(latLng, radius);//画点并设置图标,并画出围栏预览
        etFenceCenterRadius.setText(String.valueOf(radius));//将seekBar中的半径设置到输入框中
    }

    /**
     * Loads the fence list. onStart shows refreshing and disables the add button until a result
     * arrives. A non-zero result code is logged and shows the error panel; a null or empty list
     * shows the empty panel.
     */
    private GetFenceListTask getFenceListTask = new GetFenceListTask() {
        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(List<Fence> fenceList) {
            hideProgress();
            if (getResCode() != 0) {
                LogUtils.v(getResDesc());
                showError();
            } else {
                if (fenceList == null || fenceList.size() == 0) {
                    showEmpty();
                } else {
                    showData(fenceList);
                }
            }
        }

        @Override
        public void onEmpty(String msg) {
            hideProgress();
            showEmpty();
        }

        @Override
        public void onError(String errMsg) {
            showError();
        }
    };

    /**
     * Fits the camera to the circle's bounding square. The radius in metres becomes pixels by
     * dividing by the map's metres-per-pixel scale: radius 200 at scale 2.0 gives 100 px, so a
     * center on screen at (500, 800) yields a south-west corner at (400, 900) and a north-east
     * corner at (600, 700), since screen y grows downward. The corners are turned back into
     * coordinates and fitted into the display width by half the display height minus 70, with 150
     * px padding.
     */
    void moveCircle(LatLng latLng, int radius) {
        try {
            Projection projection = aMap.getProjection();
            Point pw1 = projection.toScreenLocation(latLng);
            Point southwestPoint = new Point((int) (pw1.x - radius / aMap.getScalePerPixel()), (int) (pw1.y + radius / aMap.getScalePerPixel()));
            Point northeastPoint = new Point((int) (pw1.x + radius / aMap.getScalePerPixel()), (int) (pw1.y - radius / aMap.getScalePerPixel()));

            LatLng southwestLatLng = projection.fromScreenLocation(southwestPoint);
            LatLng northwestLatLng = projection.fromScreenLocation(northeastPoint);
            int width = BdOnlineRemoteOperationFenceActivity.this.getWindowManager().getDefaultDisplay().getWidth();
            int height = BdOnlineRemoteOperationFenceActivity.this.getWindowManager().getDefaultDisplay().getHeight() / 2 - 70;
            LatLngBounds bounds = new LatLngBounds.Builder()
                    .include(southwestLatLng)
                    .include(northwestLatLng).build();
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, 150);
            aMap.animateCamera(cu, 100, null);
        } catch (Exception e) {
            // Any exception is reported to the crash reporter, and the camera then just centers on
            // the point.
            CrashReport.postCatchedException(e);
            moveMapCenter(latLng);
        }
    }

    /**
     * 在指定位置画出标记，并画出围栏预览。
     *
     * @param latLng 围栏中心点
     * @param radius 半径
     */
    public void onMapClick(LatLng latLng, int radius) {
        if (aMap == null) {
            return;
        }
        // Clearing first means this method leaves one marker and one circle on the map; anything
        // else drawn on the map is removed too.
        aMap.clear();//清空地图上的所有覆盖物
        marker = aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_normal)));
        // The snippet carries the radius as text; render reads it back to fill and animate the
        // info window.
        marker.setSnippet(String.valueOf(radius));
        marker.showInfoWindow();

        // The camera is fitted before the circle is added, using the same center and radius.
        moveCircle(latLng, radius);
        circle = aMap.addCircle(MapCircle.getCircleOptions(latLng, radius));
    }

    @Override
    public void onLowMemory() {
        mapView.onLowMemory();
        super.onLowMemory();
    }

    /**
     * Loading state: hides the hint, empty and error panels and disables the add button while the
     * list reloads.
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
     * Runs after hideProgress has already stopped refreshing; replaces the adapter contents with
     * the new list and shows the hint.
     */
    public void showData(List<Fence> fenceList) {
        layoutFenceHint.setVisibility(View.VISIBLE);
        bdOnlineRemoteOperationFenceAdapter.clear();
        bdOnlineRemoteOperationFenceAdapter.addAll(fenceList);
    }

    /**
     * Error and empty states end refreshing and re-enable the add button; tapping either panel
     * reruns the list request through onClick.
     */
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
     * Row gestures go to the adapter through the touch helper, and pull-to-refresh reruns the list
     * request.
     */
    void initFenceListAdapter() {
        bdOnlineRemoteOperationFenceAdapter = new BdOnlineRemoteOperationFenceAdapter(BdOnlineRemoteOperationFenceActivity.this);
        BaseRecycleItemTouchHelperCallback callback = new BaseRecycleItemTouchHelperCallback(bdOnlineRemoteOperationFenceAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(rvFenceList.getRefreshableView());

        rvFenceList.getRefreshableView().setAdapter(bdOnlineRemoteOperationFenceAdapter);
        rvFenceList.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFenceListTask.execPostJson();
            }
        });
    }

    /**
     * Checks each edit of the radius field. Empty text is ignored so the field can be cleared.
     * Text that does not parse as an int, such as letters or a number beyond int range, becomes
     * Integer.MAX_VALUE and so fails the range check. A value from 200 to 50000 moves the seek
     * bar: typing 1500 sets progress 1500 and onProgressChanged resizes the circle, while 150 or
     * 60000 shows the red range alert.
     */
    @OnTextChanged(value = R.id.et_fence_center_radius, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String string = etFenceCenterRadius.getText().toString().trim();
        if (TextUtils.isEmpty(string)) {
            return;
        }
        int radius;
        try {
            radius = Integer.valueOf(string);
        } catch (NumberFormatException e) {
            radius = Integer.MAX_VALUE;
        }
        if (radius >= 200 && radius <= 50000) {
            seekBarRadius.setProgress(radius);
        } else {
            Alerter.create(BdOnlineRemoteOperationFenceActivity.this)
                    .setTitle(BdOnlineRemoteOperationFenceActivity.this.getString(R.string.message_notification))
                    .setText(BdOnlineRemoteOperationFenceActivity.this.getString(R.string.car_remote_operation_fence_msg_center_radius_empty))
                    .setBackgroundColor(R.color.red)
                    .show();
        }
    }

    /**
     * Fires for code and user changes alike. Resizes the preview circle live, rewrites the marker
     * snippet and reshows the info window so render animates the new value, and refits the camera
     * when a center exists.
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
     * When the thumb is released with a fence placed, the final value goes into the radius field;
     * with no marker, mapClickMsg shows an alert and the field is left unchanged.
     */
    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        if (mapClickMsg()) return;//弹框提示用户先点击地图添加电子围栏
        etFenceCenterRadius.setText(String.valueOf(seekBar.getProgress()));
    }

    /**
     * Checks in order: a placed marker, a non-empty name, a non-empty radius, a radius from 200 to
     * 50000 and a stored center; the first failure shows its alert and stops. The radius is sent
     * as the typed text. The center is sent as degrees times one million, truncated to int:
     * longitude 116.3974281 becomes 116397428, and even 180 degrees gives only 180000000, well
     * inside int range.
     */
    void setFence() {
        if (mapClickMsg()) return;//弹框提示用户先点击地图添加电子围栏
        String fenceName = etFenceName.getText().toString().trim();
        if (TextUtils.isEmpty(fenceName)) {
            Alerter.create(BdOnlineRemoteOperationFenceActivity.this)
                    .setTitle(BdOnlineRemoteOperationFenceActivity.this.getString(R.string.message_notification))
                    .setText(BdOnlineRemoteOperationFenceActivity.this.getString(R.string.car_remote_operation_fence_msg_name_empty))
                    .setBackgroundColor(R.color.red)
                    .show();
            return;
        }
        String centerRadius = etFenceCenterRadius.getText().toString().trim();
        if (TextUtils.isEmpty(centerRadius)) {
            Alerter.create(BdOnlineRemoteOperationFenceActivity.this)
                    .setTitle(BdOnlineRemoteOperationFenceActivity.this.getString(R.string.message_notification))
                    .setText(BdOnlineRemoteOperationFenceActivity.this.getString(R.string.car_remote_operation_fence_msg_center_radius_empty))
                    .setBackgroundColor(R.color.red)
                    .show();
            return;
        }
        int radius;
        try {
            radius = Integer.valueOf(centerRadius);
        } catch (NumberFormatException e) {
            radius = Integer.MAX_VALUE;
        }
        if (radius < 200 || radius > 50000) {
            Alerter.create(BdOnlineRemoteOperationFenceActivity.this)
                    .setTitle(BdOnlineRemoteOperationFenceActivity.this.getString(R.string.message_notification))
                    .setText(BdOnlineRemoteOperationFenceActivity.this.getString(R.string.car_remote_operation_fence_msg_center_radius_empty))
                    .setBackgroundColor(R.color.red)
                    .show();
            return;
        }
        if (fencePoint == null) {
            Alerter.create(BdOnlineRemoteOperationFenceActivity.this)
                    .setTitle(BdOnlineRemoteOperationFenceActivity.this.getString(R.string.message_notification))
                    .setText(BdOnlineRemoteOperationFenceActivity.this.getString(R.string.car_remote_operation_fence_error_add))
                    .setBackgroundColor(R.color.red)
                    .show();
            return;
        }
        addFenceTask.setRadius(centerRadius);
        int longitude = (int) (fencePoint.longitude * 1E6);
        int latitude = (int) (fencePoint.latitude * 1E6);
        addFenceTask.setLongitude(String.valueOf(longitude));
        addFenceTask.setLatitude(String.valueOf(latitude));
        addFenceTask.setName(fenceName);
        addFenceTask.execPostJson();
    }

    /**
     * Posts the new fence, swapping the button row for a progress bar while it runs. On true it
     * shows a success alert, leaves add mode through resetMap(false) and reloads the list; on
     * false it shows the server's description.
     */
    private AddFenceTask addFenceTask = new AddFenceTask() {
        @Override
        public void onStart() {
            showLoginProgressBar(true);
        }

        @Override
        public void onSuccess(Boolean add) {
            showLoginProgressBar(false);
            if (!add) {
                Alerter.create(BdOnlineRemoteOperationFenceActivity.this)
                        .setTitle(BdOnlineRemoteOperationFenceActivity.this.getString(R.string.message_notification))
                        .setText(getResDesc())
                        .setBackgroundColor(R.color.red)
                        .show();
            } else {
                Alerter.create(BdOnlineRemoteOperationFenceActivity.this)
                        .setTitle(BdOnlineRemoteOperationFenceActivity.this.getString(R.string.message_notification))
                        .setText(BdOnlineRemoteOperationFenceActivity.this.getString(R.string.car_remote_operation_fence_msg_add_success))
                        .show();
                resetMap(false);
                getFenceListTask.execPostJson();
            }
        }

        @Override
        public void onError(String errMsg) {
            showLoginProgressBar(false);
            Alerter.create(BdOnlineRemoteOperationFenceActivity.this)
                    .setTitle(BdOnlineRemoteOperationFenceActivity.this.getString(R.string.message_notification))
                    .setText(errMsg)
                    .setBackgroundColor(R.color.red)
                    .show();
        }
    };


    /**
     * Hides the scan-and-set row and disables the set button while a fence is posting, and
     * restores both afterwards.
     */
    private void showLoginProgressBar(boolean show) {
        if (show) {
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
     * Drops the preview state the map callbacks share: marker, circle and fencePoint go null, so
     * mapClickMsg and setFence block a submit until the map is tapped again. true enters add mode
     * and refills the form defaults; false leaves add mode. When the map exists, its overlays are
     * cleared and the view animator is flipped.
     */
    void resetMap(boolean hasFenceForm) {
        isClickMap = hasFenceForm;
        marker = null;
        circle = null;
        fencePoint = null;
        if (hasFenceForm) {
            initDefaultFenceInfo("");
        }
        if (aMap == null) {
            return;
        }
        aMap.clear();//清空map对象中的所有覆盖物
        AnimationFactory.flipTransition(viewAnimator, AnimationFactory.FlipDirection.LEFT_RIGHT);
    }

    /**
     * Returns true, after a red alert, when no fence has been placed: no marker, no map, or no
     * markers on screen. Callers return early on true.
     */
    boolean mapClickMsg() {
        if (marker == null || aMap == null || aMap.getMapScreenMarkers().size() == 0) {
            Alerter.create(BdOnlineRemoteOperationFenceActivity.this)
                    .setTitle(BdOnlineRemoteOperationFenceActivity.this.getString(R.string.message_notification))
                    .setText(BdOnlineRemoteOperationFenceActivity.this.getString(R.string.car_remote_operation_fence_msg_add_hint))
                    .setBackgroundColor(R.color.red)
                    .show();
            return true;
        }
        return false;
    }

    /**
     * Compares the current zoom with the maximum exactly; at the limit it only shows an alert,
     * otherwise it zooms one step over 250 ms.
     */
    void mapZoomIn() {//地图放大
        if (aMap == null) {
            return;
        }
        if (aMap.getCameraPosition().zoom == aMap.getMaxZoomLevel()) {
            Alerter.create(BdOnlineRemoteOperationFenceActivity.this)
                    .setTitle(BdOnlineRemoteOperationFenceActivity.this.getString(R.string.message_notification))
                    .setText(BdOnlineRemoteOperationFenceActivity.this.getString(R.string.map_msg_zoom_max))
                    .show();
        } else {
            aMap.animateCamera(CameraUpdateFactory.zoomIn(), 250, null);
        }
    }

    /**
     * Same pattern as mapZoomIn, checked against the minimum zoom level.
     */
    void mapZoomOut() {//地图缩小
        if (aMap == null) {
            return;
        }
        if (aMap.getCameraPosition().zoom == aMap.getMinZoomLevel()) {
            Alerter.create(BdOnlineRemoteOperationFenceActivity.this)
                    .setTitle(BdOnlineRemoteOperationFenceActivity.this.getString(R.string.message_notification))
                    .setText(BdOnlineRemoteOperationFenceActivity.this.getString(R.string.map_msg_zoom_min))
                    .show();
        } else {
            aMap.animateCamera(CameraUpdateFactory.zoomOut(), 250, null);
        }
    }

    /**
     * The annotation binds the listed views to this handler, and the switch dispatches by view id.
     * btn_scan leaves add mode, fab_add_fence enters it, the error and empty panels retry the list
     * request, and the map mode entries change the map type. Any other id does nothing.
     */
    @OnClick({2131821605, 2131821606, 2131821601, 2131821599, 2131821600, 2131821590, 2131821586, 2131821018,
            2131820781, 2131821025, 2131820800})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_scan:
                resetMap(false);
                break;
            case R.id.btn_set:
                setFence();
                break;
            case R.id.layout_error_message:
            case R.id.layout_empty_message:
                getFenceListTask.execPostJson();
                break;
            case R.id.zoom_in:// 地图放大
                mapZoomIn();
                break;
            case R.id.zoom_out:// 地图缩小
                mapZoomOut();
                break;
            case R.id.fab_add_fence:
                resetMap(true);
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
            default:
                break;
        }
    }

    /**
     * Builds a fresh info window view on each call and fills it through render; a view returned
     * here replaces the map's default window frame.
     */
    @Override
    public View getInfoWindow(final Marker marker) {
        View infoWindow = getLayoutInflater().inflate(R.layout.layout_map_view_fence_info_window, null);
        render(marker, infoWindow);
        return infoWindow;
    }

    /**
     * Also points the marker field at the marker being shown. The snippet holds the radius: with
     * preRadius 200 and snippet 500, the text counts from 200 to 500 over 700 ms and preRadius
     * becomes 500. An empty snippet counts to 0, and a null snippet shows fenceRadius. The close
     * icon only hides the window; the marker stays.
     */
    public void render(final Marker marker, View view) {
        this.marker = marker;
        String title = marker.getTitle();
        String info = marker.getSnippet();
        AnimTextView tvRadius = (AnimTextView) view.findViewById(R.id.tv_fence_radius);
        if (info != null) {
            SpannableString titleText = new SpannableString(info);
            tvRadius.setText(titleText);
            info = TextUtils.isEmpty(titleText) ? "0" : info;
            int curRadius = Integer.valueOf(info);
            tvRadius.setAnimationDuration(700L).countAnimation(preRadius, curRadius);
            preRadius = curRadius;
        } else {
            tvRadius.setText(String.valueOf(fenceRadius));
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
     * Left returning null, since getInfoWindow always supplies the whole window.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Each tap on a marker toggles its info window.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        // Returning true consumes the click, so the map's default handling does not undo the
        // toggle of the info window.
        return true;
    }

    /**
     * Once camera movement ends, the compass image is rotated by 360 minus the map bearing: a
     * bearing of 30 gives a 330 degree rotation.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Glide.with(this)
                .load(R.drawable.ic_compass)
                .transform(new RotateTransformation(this, 360 - cameraPosition.bearing))
                .into(ivMapCompass);
    }

    /**
     * Intermediate camera moves are ignored; the compass only updates when movement finishes.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }
}
