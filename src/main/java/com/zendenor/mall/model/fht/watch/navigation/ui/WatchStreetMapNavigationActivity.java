/*
 * Shows a watch's latest position in a street-view panorama, along with its name, GPS time,
 * battery value, online state and a reverse-geocoded address. onCreate binds the views and sets up
 * the toolbar and panorama. initSocket then reads the terminal id and nickname, sends location and
 * online-state requests over the long connection, and starts an HTTP request for the last known
 * location. Replies arrive through the last-location task and through EventBus subscriber methods
 * delivered on the main thread, and all of them funnel into updateWatchLocation. That method
 * filters the position, starts geocoding, and refreshes the panorama and labels. watchIsOnLine and
 * watchLocation are the state these handlers share.
 */
package com.zendenor.mall.model.fht.watch.navigation.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.base.utils.AMapUtil;
import com.zendenor.mall.model.bdonline.login.event.LoginEvent;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanFactory;
import com.zendenor.mall.model.bdonline.mina.event.UpdateDeviceOnlineStateEvent;
import com.zendenor.mall.model.bdonline.mina.event.WatchDeviceBaseStationLocationEvent;
import com.zendenor.mall.model.bdonline.mina.event.WatchDeviceGpsLocationEvent;
import com.zendenor.mall.model.bdonline.mina.mgr.MinaLongConnectManager;
import com.zendenor.mall.model.fht.watch.mgr.GetWatchLastLocationTask;
import com.zendenor.mall.model.fht.watch.vo.WatchLocation;
import com.zendenor.mall.model.map.mgr.GeocodeListener;
import com.zendenor.mall.model.map.mgr.GeocodeTask;
import com.zendenor.mall.model.map.mgr.HasIllegalLocation;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanorama;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanoramaView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own geocode listener and panorama-finish listener, so both callbacks land in
 * methods below.
 */
public class WatchStreetMapNavigationActivity extends BaseActivity implements GeocodeListener, StreetViewPanorama.OnStreetViewPanoramaFinishListner {
    @BindView(R.id.tv_watch_location)
    TextView tvWatchLocation;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_gps_time)
    TextView tvGpsTime;
    @BindView(R.id.tv_watch_state)
    TextView tvWatchState;
    @BindView(R.id.tv_watch_electric)
    TextView tvWatchElectric;
    @BindView(R.id.tv_street_map_unknown)
    TextView tvStreetMapUnknown;
    @BindView(R.id.layout_street_map_view)
    LinearLayout layoutStreetMapView;
    @BindView(R.id.layout_street_map_unknown)
    LinearLayout layoutStreetMapUnknown;
    @BindView(R.id.panorama_view)
    StreetViewPanoramaView mPanoramaView;

    /**
     * Obtained from mPanoramaView in initStreetMap. updateWatchLocation moves it, so it must be
     * set before any location is applied.
     */
    StreetViewPanorama mPanorama;
    /**
     * The error dialog currently shown, or null. Only one is kept, because showWatchErrorDialog
     * dismisses the previous one first.
     */
    AlertDialog locationErrorDialog;

    GeocodeTask geoCodeTask;
    String deviceName;
    String terminalID;
    /**
     * Last location that passed the filter in updateWatchLocation. It is re-applied when the
     * online state changes, so the state label refreshes without a new fix. It stays null until
     * the first accepted fix, and until then that refresh does nothing.
     */
    WatchLocation watchLocation;
    /**
     * Starts as true, so the label reads online until an online-state event says otherwise. Any
     * GPS or base-station fix for this terminal sets it back to true.
     */
    boolean watchIsOnLine = true;


    /**
     * Handles the HTTP last-location reply in three cases. A missing location or a non-zero result
     * code shows the no-location message. A location for which hasIllegalLocationForStr returns
     * null shows the deviation message. Anything else goes to updateWatchLocation.
     */
    private GetWatchLastLocationTask getWatchLastLocationTask = new GetWatchLastLocationTask() {
        @Override
        public void onSuccess(WatchLocation location) {

            if (location != null && getResCode() == 0) {
                if (HasIllegalLocation.hasIllegalLocationForStr(location.getLatitude(), location.getLongitude()) == null) {
                    showWatchErrorDialog(getString(R.string.location_error_last_location_bd_deviation_street_map));
                } else {
                    updateWatchLocation(location);
                }
            } else {
                showWatchErrorDialog(getString(R.string.location_error_last_location_bd_desc_street_map));
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_street_map_watch);
        // Views must be bound before setupToolbar and initStreetMap, which use bound fields.
        // initSocket comes last because it sends the requests whose replies need mPanorama.
        ButterKnife.bind(this);
        setupToolbar();
        initStreetMap();
        initSocket();
    }

    void initStreetMap() {
        // Enables panning, street names, user navigation and zoom. It also registers this activity
        // so that OnStreetViewPanoramaFinish reports whether a panorama loaded.
        mPanorama = mPanoramaView.getStreetViewPanorama();
        mPanorama.setPanningGesturesEnabled(true);
        mPanorama.setStreetNamesEnabled(true);
        mPanorama.setUserNavigationEnabled(true);
        mPanorama.setZoomGesturesEnabled(true);
        mPanorama.setOnStreetViewPanoramaFinishListener(this);
    }

    void setupToolbar() {
        getToolbarCenterTitle().setText(getString(R.string.location_real_time_title_street));

        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().inflateMenu(R.menu.toolbar_menu_location);
        // The navigation icon closes the activity.
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    void initSocket() {
        // The event handlers call terminalID.equals, so this must yield a non-null id.
        terminalID = DeviceHelper.INSTANCE.getTerminalID();
        deviceName = DeviceHelper.INSTANCE.getDeviceNickName();

        // The geocode task is created before any request is sent, so replies reaching
        // updateWatchLocation can use it.
        geoCodeTask = new GeocodeTask(this);
        geoCodeTask.setOnLocationGetListener(this);
        // Asks for a fresh location and the online state over the long connection. Replies come
        // back as the GPS, base-station and online-state events handled below, while the HTTP task
        // fetches the last stored location in parallel.
        MinaLongConnectManager.getInstance(this).write(MessageBeanFactory.getLocation(terminalID));

        MinaLongConnectManager.getInstance(this).write(MessageBeanFactory.getDeviceIsOnLine(terminalID));
        getWatchLastLocationTask.execPostJson();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu_location, menu);
        return super.onCreateOptionsMenu(menu);
    }

    void updateWatchLocation(final WatchLocation location) {
        // A null location is ignored, which makes the call from the online-state handler do
        // nothing before the first accepted fix.
        if (location == null) {
            return;
        }
        // hasIllegalLocation returns null for a position it rejects. A rejected fix leaves the
        // panorama, the labels and the stored location unchanged.
        LatLng latLng = HasIllegalLocation.hasIllegalLocation(location.getLatitude(), location.getLongitude());
        if (latLng == null) {
            return;
        }
        // The address arrives later through onSuccessGeocodeGet or onErrorGeocodeGet, which set
        // the address label.
        geoCodeTask.search(AMapUtil.convertToLatLonPoint(latLng), 0);
        // The fix is stored and any error dialog dismissed only for accepted points, so a rejected
        // fix leaves an earlier dialog open.
        watchLocation = location;
        cancelWatchErrorDialog();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The panorama takes the location's own latitude and longitude, while geocoding
                // uses the checked latLng. The state label uses watchIsOnLine as it stands when
                // this runnable runs.
                mPanorama.setPosition(location.getLatitude(), location.getLongitude());
                tvDeviceName.setText(DeviceHelper.INSTANCE.getDeviceNickName());
                tvGpsTime.setText(location.getGpstime());
                tvWatchElectric.setText(String.valueOf(location.getElectric()));
                tvWatchState.setText(watchIsOnLine ? getString(R.string.car_state_car_online) : getString(R.string.car_state_car_offline));
            }
        });


    }


    @Override
    public void onErrorGeocodeGet(int rCode, String msg) {
        // On a geocode failure the address label shows the loading text, not an error, so a later
        // success simply overwrites it.
        tvWatchLocation.setText(getString(R.string.location_error_last_location_bd_geo_loading));
    }

    @Override
    public void onSuccessGeocodeGet(int rCode, String str2) {
        tvWatchLocation.setText(str2);
    }


    @Override
    public void OnStreetViewPanoramaFinish(final boolean finished) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvStreetMapUnknown.setVisibility(finished ? View.GONE : View.VISIBLE);
                layoutStreetMapUnknown.setVisibility(finished ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_location:
                // The location action repeats both requests over the long connection and toggles
                // the info panel. The panel's new state does not depend on whether the requests
                // succeed.
                MinaLongConnectManager.getInstance(this).write(MessageBeanFactory.getLocation(terminalID));
                MinaLongConnectManager.getInstance(this).write(MessageBeanFactory.getDeviceIsOnLine(terminalID));
                layoutStreetMapView.setVisibility(layoutStreetMapView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.iv_close)
    public void onClick() {
        // Only hides the info panel; the location menu action shows it again.
        layoutStreetMapView.setVisibility(View.GONE);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWatchIsOnLinie(UpdateDeviceOnlineStateEvent event) {
        if (null == event) {
            return;
        }
        // Only SEND_IS_ONLINE events for this activity's terminal are handled; all others are
        // ignored.
        if (event.getAction() == UpdateDeviceOnlineStateEvent.Action.SEND_IS_ONLINE) {
            String t = event.getTerminalID();
            if (!terminalID.equals(t)) {
                return;
            }
            boolean isOline = event.isOnLine;
            // An offline report first shows a notification banner. The flag is then stored and the
            // last accepted location re-applied, so the state label changes without waiting for a
            // new fix.
            if (!isOline) {
                Alerter.create(this)
                        .setTitle(getString(R.string.message_notification))
                        .setText(getString(R.string.watch_msg_un_online))
                        .show();
            }
            watchIsOnLine = isOline;
            updateWatchLocation(watchLocation);
            // Building the log message is wrapped so that a failure is sent to the crash reporter
            // instead of escaping the event handler.
            try {
                String msg = isOline ? getString(R.string.location_online) : getString(R.string.location_off_online);
                LogUtils.v(DeviceHelper.INSTANCE.getBdDeviceLicenseNo() + "   已    " + msg);
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
                LogUtils.v(e.toString());
            }
        }
    }


    void cancelWatchErrorDialog() {
        if (locationErrorDialog != null) {
            locationErrorDialog.dismiss();
            locationErrorDialog = null;
        }
    }

    void showWatchErrorDialog(String message) {
        // Any open dialog is dismissed first, so at most one error dialog is on screen. The title
        // is the device nickname read in initSocket.
        cancelWatchErrorDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(deviceName);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton(
                getString(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        // show() returns the displayed dialog, which is kept so cancelWatchErrorDialog, run for
        // example by a later accepted fix, can dismiss it.
        locationErrorDialog = builder.show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWatchGpsLocation(WatchDeviceGpsLocationEvent event) {
        if (null == event) {
            return;
        }
        // The location's device id is turned into a string and compared with terminalID. A
        // matching fix marks the watch online, because the device has just reported.
        if (event.getAction() == WatchDeviceGpsLocationEvent.Action.SEND_GPS_LOCATION) {

            final WatchLocation location = event.getWatchLocation();
            if (null == location) {
                return;
            }
            String deviceId = String.valueOf(location.getDeviceId());
            if (!terminalID.equals(deviceId)) return;
            watchIsOnLine = true;
            updateWatchLocation(location);
            // Failures while logging are only logged, unlike the online-state handler, which also
            // reports them to the crash reporter.
            try {
                String msg = DeviceHelper.INSTANCE.getBdDeviceLicenseNo() + "   在    " + location.getGpstime() + "Gps位置已更新    " + location.getLatitude()
                        + "/" + location.getLongitude() + location.getDirectionStr();
                LogUtils.v(msg);
            } catch (Exception e) {
                LogUtils.v(e.toString());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWatchBaseStationLocation(WatchDeviceBaseStationLocationEvent event) {
        if (null == event) {
            return;
        }
        // Handled exactly like a GPS fix apart from the log text. Base-station positions pass
        // through the same filter in updateWatchLocation.
        if (event.getAction() == WatchDeviceBaseStationLocationEvent.Action.SEND_BASE_STATION_LOCATION) {

            final WatchLocation location = event.getWatchLocation();
            if (null == location) {
                return;
            }
            String deviceId = String.valueOf(location.getDeviceId());
            if (!terminalID.equals(deviceId)) return;
            watchIsOnLine = true;
            updateWatchLocation(location);
            try {
                String msg = DeviceHelper.INSTANCE.getBdDeviceLicenseNo() + "   在    " + location.getGpstime() + "基站位置已更新    " + location.getLatitude()
                        + "/" + location.getLongitude() + location.getDirectionStr();
                LogUtils.v(msg);
            } catch (Exception e) {
                LogUtils.v(e.toString());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(LoginEvent event) {
        if (event == null) {
            return;
        }
        // Only the CLOSE_BD_ONLINE login action closes this screen; other login actions are
        // ignored.
        if (event.getAction() == LoginEvent.Action.CLOSE_BD_ONLINE) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        cancelWatchErrorDialog();
        super.onDestroy();
    }
}
