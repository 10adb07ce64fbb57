/*
 * Shows one watch's live position on an AMap map. When the view is created the map is configured,
 * a server request fetches the last known location, and the long-lived socket is asked for the
 * current location and online state. Server replies and EventBus location events all funnel into
 * updateWatchLocation, which after a short delay redraws the markers, recenters the camera and
 * appends the point to a single track polyline. Geocoding writes the address into the shared
 * watchLocationInfo, which the info window adapter reads whenever it renders.
 */
package com.zendenor.mall.model.fht.watch.navigation.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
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
import com.zendenor.mall.model.bdonline.login.event.LoginEvent;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanFactory;
import com.zendenor.mall.model.bdonline.mina.event.UpdateDeviceOnlineStateEvent;
import com.zendenor.mall.model.bdonline.mina.event.WatchDeviceBaseStationLocationEvent;
import com.zendenor.mall.model.bdonline.mina.event.WatchDeviceGpsLocationEvent;
import com.zendenor.mall.model.bdonline.mina.mgr.MinaLongConnectManager;
import com.zendenor.mall.model.fht.device.vo.DeviceWatchInfo;
import com.zendenor.mall.model.fht.watch.mgr.GetWatchLastLocationTask;
import com.zendenor.mall.model.fht.watch.navigation.event.WatchNavigationFragmentsEvent;
import com.zendenor.mall.model.fht.watch.vo.WatchLocation;
import com.zendenor.mall.model.map.mgr.GeocodeListener;
import com.zendenor.mall.model.map.mgr.GeocodeTask;
import com.zendenor.mall.model.map.mgr.HasIllegalLocation;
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

public class WatchOnlineNavigationFragment extends BaseAppFragment implements
                                                  AMap.InfoWindowAdapter,
                                                  AMap.OnMapClickListener,
                                                  AMap.OnCameraChangeListener,
                                                  AMap.OnMarkerClickListener,
                                                  GeocodeListener {

    /**
     * The map view's lifecycle is forwarded by hand from this fragment's onCreateView, onResume,
     * onPause, onSaveInstanceState and destroy callbacks.
     */
    @BindView(R.id.map)
    MapView mapView;

    @BindView(R.id.layout_map_mode_street)
    LinearLayout layoutMapStreet;

    @BindView(R.id.card_view_navigation_type)
    CardView cvNavigationMenu;

    @BindView(R.id.overlay_navigation_type)
    DimOverlayFrameLayout overlayNavigationMenu;

    @BindView(R.id.fab_navigation_type)
    Fab fabNavigationMenu;

    @BindView(R.id.iv_map_compass)
    ImageView ivMapCompass;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_center_title)
    TextView toolbarCenterTitle;


    /**
     * Built in initData; the sheet items in onClick call hideSheet on it, so it must exist before
     * any of them is clicked.
     */
    private MaterialSheetFab materialSheetFab;

    /**
     * Assigned in onAttach by casting the host, so any host other than WatchFragmentsActivity
     * fails there with a ClassCastException.
     */
    WatchFragmentsActivity activity;
    String deviceName;
    DeviceWatchInfo deviceWatchInfo;
    /**
     * Set in initSocket and compared with the terminal of every incoming socket event; the event
     * handlers call equals on it, so it must be set before events arrive.
     */
    String terminalID;

    AMap aMap;
    /**
     * Track points; after the polyline exists this list is replaced by the polyline's own points
     * on each redraw.
     */
    List<LatLng> carPointsList = new ArrayList<>();
    Marker markerWatch;
    Marker markerPoint;
    /**
     * Removed before each redraw when set.
     */
    Circle circle = null;
    Polyline carPolyline = null;
    GeocodeTask geoCodeTask;

    /**
     * Read by render for the info window state text; any GPS or base station event sets it true,
     * and the online-state event sets it to the reported value.
     */
    boolean watchIsOnLine = true;
    /**
     * Remembers whether the user left the info window open, so each redraw in updateWatchLocation
     * reopens it or keeps it closed.
     */
    boolean hasShowInfoWindow = true;

    /**
     * Holds the one error dialog currently shown, so a new error or a valid location can dismiss
     * it.
     */
    AlertDialog locationErrorDialog;

    /**
     * Latest accepted location; geocode callbacks write its address, moveCarCenter centers on it
     * and the online handler redraws from it.
     */
    WatchLocation watchLocationInfo;
    Handler drawHandler = new Handler();

    // Fetches the last known watch location from the server
    private GetWatchLastLocationTask getWatchLastLocationTask = new GetWatchLastLocationTask() {
        @Override
        public void onSuccess(WatchLocation watchLocation) {
            // A null body or any non-zero result code is reported as a failed last-location lookup
            // and nothing is drawn.
            if (watchLocation == null || getResCode() != 0) {
                showCarErrorDialog(activity.getString(R.string.location_error_last_location_watch_desc));
                return;
            }
            // A null from the string-based coordinate check is reported as a deviation error and
            // the location is dropped.
            if (HasIllegalLocation.hasIllegalLocationForStr(watchLocation.getLatitude(), watchLocation.getLongitude()) == null) {
                showCarErrorDialog(activity.getString(R.string.location_error_last_location_watch_deviation));
                return;
            }
            // Accepted results take the same drawing path as locations pushed over the socket.
            updateWatchLocation(watchLocation);
        }
    };

    @Override
    public void onAttach(Context context) {
        // The host is captured before super.onAttach runs.
        activity = ((WatchFragmentsActivity) getActivity());
        super.onAttach(context);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mapView is used right after super returns, so the base class must have inflated the
        // layout from getLayoutResource and bound the views by then.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The map view must receive onCreate before initMapView asks it for its map.
        mapView.onCreate(savedInstanceState);
        initMapView();
        return rootView;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fragment_watch_online;
    }


    @Override
    protected String getFragmentTitle() {
        return getString(R.string.watch_children_watch);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Asks the connection manager to set up its long connection on every resume, so messages
        // written afterwards have a connection to go through.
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
        drawHandler.removeCallbacksAndMessages(null);
        cancelCarErrorDialog();
        mapView.onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view already receives onDestroy in onDestroyView.
    }

    @Override
    protected void onInitView() {

        // The toolbar is set up first; initData then builds the sheet, the geocoder and the socket
        // requests.
        setupToolbar();
        initData();
    }

    void setupToolbar() {
        activity.setToolbar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbar.setTitle("");
        toolbarCenterTitle.setText(activity.getString(R.string.watch_children_watch));
        toolbar.inflateMenu(R.menu.toolbar_menu_location);
        layoutMapStreet.setVisibility(View.VISIBLE);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    void initData() {
        // Links the floating button, the menu card and the dim overlay into one sheet; white and
        // gray are passed as its colors.
        materialSheetFab = new MaterialSheetFab<>(fabNavigationMenu, cvNavigationMenu, overlayNavigationMenu, Color.WHITE, Color.GRAY);
        geoCodeTask = new GeocodeTask(activity);
        geoCodeTask.setOnLocationGetListener(this);
        // initSocket must run before the server request, because it sets terminalID, which the
        // event handlers compare against.
        initSocket();
        getWatchLastLocationTask.execPostJson();
    }

    void initSocket() {
        // deviceName is the error dialog title; it keeps its previous value when no watch info is
        // available.
        deviceWatchInfo = DeviceHelper.INSTANCE.getDeviceWatchInfo();
        if (deviceWatchInfo != null) {
            deviceName = deviceWatchInfo.getDeviceName();
        }
        terminalID = DeviceHelper.INSTANCE.getTerminalID();
        // Request the current location and the online state of the watch
        MinaLongConnectManager.getInstance(getActivity()).write(MessageBeanFactory.getLocation(terminalID));
        MinaLongConnectManager.getInstance(getActivity()).write(MessageBeanFactory.getDeviceIsOnLine(terminalID));
    }

    void initMapView() {
        // The guard makes repeated onCreateView calls reuse the map already configured.
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setScaleControlsEnabled(true);

            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setCompassEnabled(false);
            uiSettings.setAllGesturesEnabled(true);
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setScrollGesturesEnabled(true);
            uiSettings.setZoomGesturesEnabled(true);
            uiSettings.setTiltGesturesEnabled(true);
            uiSettings.setRotateGesturesEnabled(true);
            aMap.setOnMarkerClickListener(this);
            aMap.setInfoWindowAdapter(this);
            aMap.setOnMapClickListener(this);
            aMap.setOnCameraChangeListener(this);
            // Until a location arrives the camera sits on the configured Beijing point at the
            // lowest zoom level.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(FhtMallConfig.MAP.BEIJING, aMap.getMinZoomLevel()));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The locate menu item recenters on the last accepted watch location.
            case R.id.action_location:
                moveCarCenter();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Zoom used when a redraw moves the camera; it starts at 20, moveCarCenter resets it to 20,
     * and the zoom buttons store the level their animation ends at, so zooming in from 15
     * stores 16.
     */
    float zoomLevel = 20;

    void cancelCarErrorDialog() {
        if (locationErrorDialog != null) {
            locationErrorDialog.dismiss();
            locationErrorDialog = null;
        }
    }

    /**
     * Shows a location error dialog titled with the device name.
     *
     * @param errorMessage
     */
    void showCarErrorDialog(String errorMessage) {
        // Any previous dialog is dismissed first, so at most one error dialog is on screen.
        cancelCarErrorDialog();
        AlertDialog.Builder tipDialog = new AlertDialog.Builder(activity);
        tipDialog.setTitle(deviceName);
        tipDialog.setMessage(errorMessage);
        tipDialog.setCancelable(true);
        tipDialog.setPositiveButton(getString(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        // show returns the dialog, kept so cancelCarErrorDialog can dismiss it later.
        locationErrorDialog = tipDialog.show();
    }

    /**
     * Moves the watch marker to the given location and extends the track.
     *
     * @param watchLocation
     */
    void updateWatchLocation(WatchLocation watchLocation) {
        if (watchLocation == null) {
            return;
        }
        // The check returns a LatLng for usable coordinates and null otherwise; null drops the
        // update without touching the map or the dialog.
        final LatLng currentLatLng = HasIllegalLocation.hasIllegalLocation(watchLocation.getLatitude(), watchLocation.getLongitude());
        if (currentLatLng == null) {
            return;
        }
        // A usable location clears any error dialog left from an earlier failure.
        cancelCarErrorDialog();
        // Resolve the address of the new location
        geoCodeTask.search(new LatLonPoint(watchLocation.getLatitude(), watchLocation.getLongitude()), 0);

        // Stored before the delayed drawing, so the runnable, the geocode callbacks and
        // moveCarCenter all see this location.
        watchLocationInfo = watchLocation;
        // Drawing runs 200 ms later on the main thread; onDestroyView cancels it.
        drawHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The previous watch marker is destroyed, so only one watch marker is on the map
                // at a time.
                if (markerWatch != null) {
                    markerWatch.destroy();
                }
                if (markerPoint != null) {
                    markerPoint.destroy();
                }
                // This marker's object is read from the field when the runnable runs, not when it
                // was posted.
                markerPoint = aMap.addMarker(MapMarkerIcon.getMarKerIconByAirport());
                markerPoint.setTitle("");
                markerPoint.setObject(watchLocationInfo);
                markerPoint.setPosition(currentLatLng);

                markerWatch = aMap.addMarker(MapMarkerIcon.getMarKerIconByWatch());
                markerWatch.setTitle("");
                // The marker icon is rotated by the location's direction value.
                markerWatch.setRotateAngle(watchLocation.getDirection());
                markerWatch.setObject(watchLocation);
                markerWatch.setPosition(currentLatLng);

                // The user's last open or closed choice for the info window is applied again to
                // the new marker.
                if (hasShowInfoWindow) {
                    markerWatch.showInfoWindow();
                } else {
                    markerWatch.hideInfoWindow();
                }
                if (circle != null) {
                    circle.remove();
                }

                // Animates over 100 ms to the location at zoomLevel with tilt and bearing both 0,
                // so any rotation the user applied is reset.
                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng, zoomLevel, 0, 0)), 100, null);

                // The first drawn point creates the polyline; after that its points are read back
                // and the new point appended, so three updates leave three points.
                if (carPolyline == null) {
                    carPolyline = aMap.addPolyline(MapPolyLine.getCarLocationCustomTexture());
                } else {
                    carPointsList = carPolyline.getPoints();
                }
                carPointsList.add(currentLatLng);
                carPolyline.setPoints(carPointsList);
            }
        }, 200);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSwitchAccountPersonalUser(LoginEvent loginEvent) {
        // Only the switch-to-personal-user action is handled here; other login actions return at
        // once.
        if (loginEvent == null || loginEvent.getAction() != LoginEvent.Action.SWITCH_ACCOUNT_PERSONAL_USER) {
            return;
        }
        // The terminal is read again and fresh location and online requests are sent for it.
        initSocket();

        // Cleared so the next redraw does not destroy a marker that aMap.clear has already
        // removed.
        markerWatch = null;
        markerPoint = null;
        watchLocationInfo = null;
        carPolyline = null;

        carPointsList.clear();
        if (aMap != null) {
            // Removes everything drawn on the map, including the markers and the track line.
            aMap.clear();
        }

        // The last known location of the newly selected watch is fetched again from the server.
        getWatchLastLocationTask.execPostJson();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSwitchAccountCompanyUser(LoginEvent loginEvent) {
        if (loginEvent == null || loginEvent.getAction() != LoginEvent.Action.SWITCH_ACCOUNT_COMPANY_USER) {
            return;
        }
        // Switching to a company user closes this screen instead of reloading it.
        activity.finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCarIsOnLinie(UpdateDeviceOnlineStateEvent updateWatchDeviceOnLineStateEvent) {
        // Only online-state replies for the watch on this screen are used; events for any other
        // terminal are ignored.
        if (updateWatchDeviceOnLineStateEvent == null || updateWatchDeviceOnLineStateEvent.getAction() != UpdateDeviceOnlineStateEvent.Action.SEND_IS_ONLINE) {
            return;
        }
        String terminalID = updateWatchDeviceOnLineStateEvent.getTerminalID();
        if (!this.terminalID.equals(terminalID)) {
            return;
        }
        boolean isOnLine = updateWatchDeviceOnLineStateEvent.isOnLine;
        // An alert is shown only when the watch is reported offline.
        if (!isOnLine) {
            Alerter.create(activity)
                    .setTitle(activity.getString(R.string.message_notification))
                    .setText(activity.getString(R.string.watch_msg_un_online))
                    .show();
        }
        watchIsOnLine = isOnLine;
        // Redraw so the info window shows the new online state
        updateWatchLocation(watchLocationInfo);
        try {

            // A failure while building or logging the message is sent to the crash report and
            // logged, and is not rethrown.
            String message = isOnLine ? activity.getString(R.string.location_online) : activity.getString(R.string.location_off_online);
            LogUtils.v(this.terminalID + "   \u5df2    " + message);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            LogUtils.v(e.toString());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWatchGpsLocation(WatchDeviceGpsLocationEvent watchDeviceGpsLocationEvent) {
        if (watchDeviceGpsLocationEvent == null || watchDeviceGpsLocationEvent.getAction() != WatchDeviceGpsLocationEvent.Action.SEND_GPS_LOCATION) {
            return;
        }
        WatchLocation watchLocation = watchDeviceGpsLocationEvent.getWatchLocation();
        if (watchLocation == null) {
            return;
        }
        // The event's numeric device id is turned into a string and compared with terminalID, so
        // only this watch's fixes are drawn.
        if (!terminalID.equals(String.valueOf(watchLocation.getDeviceId()))) {
            return;
        }
        // A position report means the watch is online, so the flag is set before the redraw.
        watchIsOnLine = true;
        updateWatchLocation(watchLocation);
        try {
            LogUtils.v(DeviceHelper.INSTANCE.getDeviceNickName() + "   \u5728    " + watchLocation.getGpstime() + "Gps\u4f4d\u7f6e\u5df2\u66f4\u65b0    " + watchLocation.getLatitude() + "/" + watchLocation.getLongitude() + "/" + watchLocation.getDirectionStr() + "/" + watchLocation.getDirection());
        } catch (Exception e) {
            LogUtils.v(e.toString());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWatchBaseStationLocation(WatchDeviceBaseStationLocationEvent watchDeviceBaseStationLocationEvent) {
        if (watchDeviceBaseStationLocationEvent == null || watchDeviceBaseStationLocationEvent.getAction() != WatchDeviceBaseStationLocationEvent.Action.SEND_BASE_STATION_LOCATION) {
            return;
        }
        WatchLocation watchLocation = watchDeviceBaseStationLocationEvent.getWatchLocation();
        if (watchLocation == null) {
            return;
        }
        // Base station fixes use the same filter and drawing path as GPS fixes.
        if (!terminalID.equals(String.valueOf(watchLocation.getDeviceId()))) {
            return;
        }
        watchIsOnLine = true;
        updateWatchLocation(watchLocation);
        try {
            LogUtils.v(DeviceHelper.INSTANCE.getDeviceNickName() + "   \u5728    " + watchLocation.getGpstime() + "\u57fa\u7ad9\u4f4d\u7f6e\u5df2\u66f4\u65b0    " + watchLocation.getLatitude() + "/" + watchLocation.getLongitude() + "/" + watchLocation.getDirectionStr() + "/" + watchLocation.getDirection());
        } catch (Exception e) {
            LogUtils.v(e.toString());
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A new view is inflated on every call and filled by render, so it shows the state at the
        // moment the window is opened.
        View infoWindow = activity.getLayoutInflater().inflate(
                R.layout.layout_map_view_watch_info_window, null);
        render(marker, infoWindow);
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null because getInfoWindow always supplies the whole window.
        return null;
    }

    public void render(final Marker marker, View view) {

        // Only a WatchLocation object fills the text fields; any other object leaves the layout's
        // own text.
        Object object = marker.getObject();

        TextView tvWatchLocation = (TextView) view.findViewById(R.id.tv_watch_location);
        TextView tvDeviceName = (TextView) view.findViewById(R.id.tv_device_name);
        TextView tvGpsTime = (TextView) view.findViewById(R.id.tv_gps_time);
        TextView tvWatchState = (TextView) view.findViewById(R.id.tv_watch_state);
        TextView tvWatchElectric = (TextView) view.findViewById(R.id.tv_watch_electric);
        // The state text comes from the shared online flag, not from the location object.
        String watchOnline = watchIsOnLine ? activity.getString(R.string.location_online) : activity.getString(R.string.location_off_online);

        if (object instanceof WatchLocation) {
            WatchLocation locationBean = (WatchLocation) object;
            tvDeviceName.setText(DeviceHelper.INSTANCE.getDeviceNickName());
            tvGpsTime.setText(locationBean.getGpstime());
            tvWatchElectric.setText(String.valueOf(locationBean.getElectric()));
            // Shows whatever address the geocode callbacks last stored, which may be an error
            // description.
            tvWatchLocation.setText(locationBean.getAddress());
            tvWatchState.setText(watchOnline);
        }

        ((ImageView) view.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                marker.hideInfoWindow();
                hasShowInfoWindow = false;
            }
        });
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Toggles the window and records the choice; returning true consumes the click, so the map
        // does not run its own marker-click handling.
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
            hasShowInfoWindow = false;
        } else {
            hasShowInfoWindow = true;
            marker.showInfoWindow();
        }
        return true;
    }

    void moveCarCenter() {
        // A missing location and unusable coordinates show the same alert.
        if (watchLocationInfo == null) {
            Alerter.create(activity)
                    .setTitle(activity.getString(R.string.message_notification))
                    .setText(activity.getString(R.string.location_error_get_watch_current_location))
                    .show();
            return;
        }
        LatLng latLng = HasIllegalLocation.hasIllegalLocation(watchLocationInfo.getLatitude(), watchLocationInfo.getLongitude());
        if (latLng == null) {
            Alerter.create(activity)
                    .setTitle(activity.getString(R.string.message_notification))
                    .setText(activity.getString(R.string.location_error_get_watch_current_location))
                    .show();
            return;
        }
        // Moves over 1 s at zoom 20, and zoomLevel is set to match, so the next redraw keeps this
        // zoom.
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 20, 0, 0)), 1000, null);
        zoomLevel = 20;
    }

    void mapZoomIn() {
        if (aMap == null) {
            return;
        }
        float mapZoomLevel = aMap.getCameraPosition().zoom;
        float maxZoomLevel = aMap.getMaxZoomLevel();
        // The current zoom is compared for exact equality with the maximum; at the maximum an
        // alert is shown instead of zooming.
        if (mapZoomLevel == maxZoomLevel) {
            Alerter.create(activity)
                    .setTitle(activity.getString(R.string.message_notification))
                    .setText(activity.getString(R.string.map_msg_zoom_max))
                    .show();
            return;
        }
        aMap.animateCamera(CameraUpdateFactory.zoomIn(), 250, null);

        // The level the animation ends at is stored, so a later redraw keeps it.
        zoomLevel = Math.min(mapZoomLevel + 1, maxZoomLevel);

    }

    void mapZoomOut() {
        if (aMap == null) {
            return;
        }
        float mapLevel = aMap.getCameraPosition().zoom;
        float minZoomLevel = aMap.getMinZoomLevel();
        // The same exact-equality test is applied against the minimum zoom.
        if (mapLevel == minZoomLevel) {
            Alerter.create(activity)
                    .setTitle(activity.getString(R.string.message_notification))
                    .setText(activity.getString(R.string.map_msg_zoom_min))
                    .show();
            return;
        }
        aMap.animateCamera(CameraUpdateFactory.zoomOut(), 250, null);
        zoomLevel = Math.max(mapLevel - 1, minZoomLevel);

    }

    @OnClick({R.id.zoom_in, R.id.zoom_out,
            R.id.layout_map_mode_night, R.id.layout_map_mode_street,
            R.id.layout_map_mode_standard, R.id.layout_map_mode_satellite,
            R.id.tv_navigation_type_cancel, R.id.tv_car_named, R.id.tv_navigation_type_gps, R.id.tv_navigation_type_emulator})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zoom_in:
                mapZoomIn();
                break;
            case R.id.zoom_out:
                mapZoomOut();
                break;
            case R.id.layout_map_mode_standard:
                aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                break;
            case R.id.layout_map_mode_street:
                // The street view opens in its own activity rather than changing this map's type.
                Intent intent = new Intent(activity, WatchStreetMapNavigationActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_map_mode_night:
                aMap.setMapType(AMap.MAP_TYPE_NIGHT);
                break;
            case R.id.layout_map_mode_satellite:
                aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                break;
            case R.id.tv_navigation_type_cancel:
                materialSheetFab.hideSheet();
                break;
            case R.id.tv_car_named:
                // Ask the watch to report its current location
                materialSheetFab.hideSheet();
                // The answer arrives later as a GPS or base station event and is drawn by those
                // handlers.
                MinaLongConnectManager.getInstance(getActivity()).write(MessageBeanFactory.getLocation(terminalID));
                Alerter.create(activity)
                        .setTitle(activity.getString(R.string.message_notification))
                        .setText(activity.getString(R.string.navigation_msg_car_named_send))
                        .show();
                break;
            case R.id.tv_navigation_type_gps:
                materialSheetFab.hideSheet();
                Intent intentGps = new Intent(activity, WatchNavigationGpsActivity.class);
                startActivity(intentGps);
                break;
            case R.id.tv_navigation_type_emulator:
                materialSheetFab.hideSheet();
                // Two events are posted in this order: first to show the emulator fragment, then
                // to start the emulation.
                EventBus.getDefault().post(new WatchNavigationFragmentsEvent(WatchNavigationFragmentsEvent.Action.SHOW_WATCH_ONLINE_NAVIGATION_EMULATOR_FRAGMENT));
                EventBus.getDefault().post(new WatchNavigationFragmentsEvent(WatchNavigationFragmentsEvent.Action.START_NAVIGATION_EMULATOR));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // Rotate the compass icon against the map bearing
        Glide.with(activity)
                .load(R.drawable.ic_compass)
                .transform(new RotateTransformation(activity, 360 - position.bearing))
                .into(ivMapCompass);
    }


    @Override
    public void onErrorGeocodeGet(int error, String desc) {
        // On failure the error description is stored as the address, so the info window shows it
        // when it is next rendered.
        if (watchLocationInfo != null) {
            watchLocationInfo.setAddress(desc);
        }
    }

    @Override
    public void onSuccessGeocodeGet(int offset, String desc) {
        if (watchLocationInfo != null) {
            watchLocationInfo.setAddress(desc);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping the map hides both windows without changing hasShowInfoWindow, so the next
        // redraw reopens the window if it was last left open.
        if (markerWatch != null) {
            markerWatch.hideInfoWindow();
        }
        if (markerPoint != null) {
            markerPoint.hideInfoWindow();
        }
    }

}
