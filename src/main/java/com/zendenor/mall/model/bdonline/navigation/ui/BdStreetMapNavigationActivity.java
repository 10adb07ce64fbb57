/*
 * Shows one vehicle's latest position on a street-view panorama, together with its plate, time,
 * direction, speed, alarm, online state and a reverse-geocoded address. On creation it sends
 * location and online-status queries over the long connection and requests the last stored
 * position through GetCarLastLocationTask. Replies arrive as bus events handled on the main
 * thread, each filtered by the terminal id read in initSocket. Every accepted position goes
 * through updateCarLocation, which starts geocoding, remembers the location, closes any error
 * dialog and refreshes the views and panorama. carIsOnLine and carLocationInfo are shared by the
 * handlers, so an online-state event redraws the last known location with the new state.
 */
package com.zendenor.mall.model.bdonline.navigation.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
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
import com.zendenor.mall.model.bdonline.car.mgr.CarLocationForLast;
import com.zendenor.mall.model.bdonline.car.mgr.GetCarLastLocationTask;
import com.zendenor.mall.model.bdonline.car.vo.CarLastLocation;
import com.zendenor.mall.model.bdonline.car.vo.CarLocation;
import com.zendenor.mall.model.bdonline.login.event.LoginEvent;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanFactory;
import com.zendenor.mall.model.bdonline.mina.event.BdDeviceBaseStationLocationEvent;
import com.zendenor.mall.model.bdonline.mina.event.BdDeviceGpsLocationEvent;
import com.zendenor.mall.model.bdonline.mina.event.UpdateDeviceOnlineStateEvent;
import com.zendenor.mall.model.bdonline.mina.mgr.MinaLongConnectManager;
import com.zendenor.mall.model.map.mgr.GeocodeListener;
import com.zendenor.mall.model.map.mgr.GeocodeTask;
import com.zendenor.mall.model.map.mgr.HasIllegalLocation;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanorama;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanoramaView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the geocode and panorama-finish callbacks itself, so the GeocodeTask and the panorama
 * report straight back into this activity.
 */
public class BdStreetMapNavigationActivity extends BaseActivity
    implements GeocodeListener, StreetViewPanorama.OnStreetViewPanoramaFinishListner {

  @BindView(R.id.tv_car_location) TextView tvCarLocation;
  @BindView(R.id.tv_vehicle_no) TextView tvVehicleNo;
  @BindView(R.id.tv_satellite_time) TextView tvSatelliteTime;
  @BindView(R.id.tv_bd_state) TextView tvBdState;
  @BindView(R.id.tv_car_speed) TextView tvCarSpeed;
  @BindView(R.id.tv_car_direction) TextView tvCarDirection;
  @BindView(R.id.tv_car_alarm) TextView tvCarAlarm;
  @BindView(R.id.tv_street_map_unknown) TextView tvStreetMapUnknown;
  @BindView(R.id.layout_street_map_view) LinearLayout layoutStreetMapView;
  @BindView(R.id.layout_street_map_unknown) LinearLayout layoutStreetMapUnknown;
  @BindView(R.id.panorama_view) StreetViewPanoramaView mPanoramaView;

  /**
   * Set in initSocket; every event handler compares against it, so events for other terminals are
   * ignored.
   */
  String terminalID;
  String vehicleNo;
  GeocodeTask geoCodeTask;

  /**
   * Starts true, so the state reads online until an online-state event says otherwise; both
   * location handlers set it back to true.
   */
  boolean carIsOnLine = true;
  /**
   * Last accepted location; it stays null until the first valid position, so updateCarIsOnLinie's
   * redraw does nothing before then.
   */
  CarLocation carLocationInfo;
  /**
   * At most one error dialog is held; showCarErrorDialog dismisses the previous one before
   * building another.
   */
  android.support.v7.app.AlertDialog locationErrorDialog;

  StreetViewPanorama mPanorama;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding must come before initStreetMap, which reads the bound mPanoramaView.
    setContentView(R.layout.activity_layout_street_map_bd);
    ButterKnife.bind(this);
    setupToolbar();
    initStreetMap();
    initSocket();
  }

  void initStreetMap() {
    // The panorama is taken from the bound view and kept, because updateCarLocation moves it to
    // each new position.
    mPanorama = mPanoramaView.getStreetViewPanorama();
    mPanorama.setPanningGesturesEnabled(true); // 拖动手势可用
    mPanorama.setStreetNamesEnabled(true); // 是否在覆盖层显示街道名称
    mPanorama.setUserNavigationEnabled(true); // 用户点击箭头进行场景切换
    mPanorama.setZoomGesturesEnabled(true); // 缩放手势可用
    // Registers this activity so OnStreetViewPanoramaFinish can show or hide the no-street-view
    // hint.
    mPanorama.setOnStreetViewPanoramaFinishListener(this);
  }

  // 设置toolbar
  void setupToolbar() {
    getToolbarCenterTitle().setText(getString(R.string.location_real_time_title_street));
    getToolbar().setNavigationIcon(R.drawable.ic_back_white);
    getToolbar().inflateMenu(R.menu.toolbar_menu_location);
    getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
  }

  // 初始化数据和设置监听和初始化定位
  void initSocket() {
    // terminalID and geoCodeTask are assigned before any request goes out, since the handlers and
    // updateCarLocation use both.
    terminalID = DeviceHelper.INSTANCE.getTerminalID();
    vehicleNo = DeviceHelper.INSTANCE.getBdDeviceLicenseNo();
    geoCodeTask = new GeocodeTask(this);
    geoCodeTask.setOnLocationGetListener(this);
    // 获取上报的数据判断是否在线和发送获取车位置
    MinaLongConnectManager.getInstance(this).write(MessageBeanFactory.getLocation(terminalID));
    // Two queries are written, one for the current position and one for online state, and their
    // replies come back as the events handled below. getCarLastLocationTask is a field
    // initializer, so it already exists when onCreate reaches the next call.
    MinaLongConnectManager.getInstance(this).write(MessageBeanFactory.getDeviceIsOnLine(terminalID));
    // 获取车最后的位置
    getCarLastLocationTask.execPostJson();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.toolbar_menu_location, menu);
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * 设备是否在线的信息
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateCarIsOnLinie(UpdateDeviceOnlineStateEvent event) {
    // Only SEND_IS_ONLINE events for this terminal count; any other event returns without changing
    // state.
    if (event == null) return;
    if (event.getAction() != UpdateDeviceOnlineStateEvent.Action.SEND_IS_ONLINE) return;
    String terminalID = event.getTerminalID();
    // The local terminalID shadows the field, hence the explicit this.
    if (!this.terminalID.equals(terminalID)) return;
    boolean isOnLine = event.isOnLine;
    //显示在线信息提示框
    if (!isOnLine) {
      // An alert appears only when the device is reported offline; coming online gives no alert.
      Alerter.create(this)
          .setTitle(getString(R.string.message_notification))
          .setText(getString(R.string.car_msg_un_online))
          .show();
    }
    carIsOnLine = isOnLine;
    // Redraws the last location so the state text shows the new value.
    updateCarLocation(carLocationInfo);
    // If building the log line throws, the exception is reported to Bugly as caught instead of
    // crashing the handler.
    try {
      String string = isOnLine
          ? getString(R.string.location_online)
          : getString(R.string.location_off_online);
      LogUtils.v(DeviceHelper.INSTANCE.getBdDeviceLicenseNo() + "   已    " + string);
    } catch (Exception e) {
      CrashReport.postCatchedException(e);
      LogUtils.v(e.toString());
    }
  }

  // 获取车的最后定位信息 请求回调
  private GetCarLastLocationTask getCarLastLocationTask = new GetCarLastLocationTask() {
    @Override public void onSuccess(CarLastLocation carLocation) {
      // A missing body or a non-zero result code shows the generic last-location error dialog.
      if (carLocation == null || getResCode() != 0) {
        String stateDesc = getString(R.string.location_error_last_location_bd_desc_street_map);
        showCarErrorDialog(stateDesc);
        return;
      }
      // A null result from hasIllegalLocationForStr leaves illegalLocation false and shows the
      // deviation error; only a non-null result goes on to updateCarLocation.
      boolean illegalLocation = HasIllegalLocation.hasIllegalLocationForStr(
          carLocation.getLatitudeRepair(), carLocation.getLongitudeRepair()) != null;
      if (!illegalLocation) {
        String stateDesc =
            getString(R.string.location_error_last_location_bd_deviation_street_map);
        showCarErrorDialog(stateDesc);
        return;
      }
      // Converts the stored record into the same CarLocation type the live events carry, so it
      // takes the common path through updateCarLocation.
      CarLocation carLocationForLast =
          CarLocationForLast.getCarLocation(carLocation, terminalID);
      updateCarLocation(carLocationForLast);
    }
  };

  // 移除dialog
  void cancelCarErrorDialog() {
    // Does nothing when no dialog is open; nulling the field stops a later call from dismissing
    // the same dialog again.
    if (locationErrorDialog != null) {
      locationErrorDialog.dismiss();
      locationErrorDialog = null;
    }
  }

  // 车位置没有的时候显示dialog
  void showCarErrorDialog(String content) {
    // Any previous dialog is dismissed first, so repeated errors never stack dialogs.
    cancelCarErrorDialog();
    android.support.v7.app.AlertDialog.Builder builder =
        new android.support.v7.app.AlertDialog.Builder(this);
    builder.setTitle(vehicleNo);
    builder.setMessage(content);
    // The dialog is cancelable, and its confirm button only cancels it; neither way of closing
    // retries the request.
    builder.setCancelable(true);
    builder.setPositiveButton(getString(R.string.confirm),
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
          }
        }
    );
    // show() displays the dialog and returns it, which lets cancelCarErrorDialog dismiss it later.
    locationErrorDialog = builder.show();
  }

  /**
   * 实时更新车位置（GPS时间）
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateCarGpsLocation(BdDeviceGpsLocationEvent event) {
    // Only SEND_GPS_LOCATION events carrying a location for this terminal are accepted; one that
    // passes marks the device online before the redraw.
    if (event == null) return;
    if (event.getAction() != BdDeviceGpsLocationEvent.Action.SEND_GPS_LOCATION) return;
    CarLocation carLocation = event.getCarLocation();
    if (carLocation == null) return;
    if (!terminalID.equals(carLocation.getTerminalID())) return;
    carIsOnLine = true;
    updateCarLocation(carLocation);
    // Any exception while building the log string is only logged and does not affect the update
    // already made.
    try {
      String stateDesc = DeviceHelper.INSTANCE.getBdDeviceLicenseNo()
          + "   在    "
          + carLocation.getTime()
          + "Gps位置已更新    "
          + carLocation.getLat()
          + "/"
          + carLocation.getLon()
          + "/"
          + carLocation.getDirectFloat()
          + "/"
          + carLocation.getDirect();
      LogUtils.v(stateDesc);
    } catch (Exception e) {
      LogUtils.v(e.toString());
    }
  }

  /**
   * 更新车位置(基站)
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateCarBaseStationLocation(BdDeviceBaseStationLocationEvent event) {
    // Filters like the GPS handler but for base-station positions; the redraw that follows is the
    // same.
    if (event == null) return;
    if (event.getAction() != BdDeviceBaseStationLocationEvent.Action.SEND_BASE_STATION_LOCATION) return;
    CarLocation carLocation = event.getCarLocation();
    if (carLocation == null) return;
    if (!terminalID.equals(carLocation.getTerminalID())) return;
    carIsOnLine = true;
    updateCarLocation(carLocation);
    try {
      String stateDesc = DeviceHelper.INSTANCE.getBdDeviceLicenseNo()
          + "   在    "
          + carLocation.getTime()
          + "基站位置已更新    "
          + carLocation.getLat()
          + "/"
          + carLocation.getLon()
          + carLocation.getDirectFloat()
          + "/"
          + carLocation.getDirect();
      LogUtils.v(stateDesc);
    } catch (Exception e) {
      LogUtils.v(e.toString());
    }
  }

  /**
   * 账户退出、关闭
   *
   * @param event 事件
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventClose(LoginEvent event) {
    if (event == null)
      return;
    // Closes the screen only for CLOSE_BD_ONLINE; other login actions are ignored.
    if (event.getAction() == LoginEvent.Action.CLOSE_BD_ONLINE) {
      finish();
    }
  }

  /**
   * 更新车位置信息,并把街景切换到车的位置
   *
   * @param carLocation 参数
   */
  void updateCarLocation(final CarLocation carLocation) {
    // A null location, or one for which hasIllegalLocation returns null, is dropped before any
    // state changes, so carLocationInfo keeps its previous value.
    if (carLocation == null) return;
    LatLng latLng = HasIllegalLocation.hasIllegalLocation(carLocation.getLat(), carLocation.getLon());
    if (latLng == null) return;
    // Geocoding starts before the view update; its result arrives later through
    // onSuccessGeocodeGet or onErrorGeocodeGet.
    geoCodeTask.search(AMapUtil.convertToLatLonPoint(latLng), 0);
    carLocationInfo = carLocation;
    // A valid position closes any last-location error dialog that is still open.
    cancelCarErrorDialog();
    // The runnable reads carLocationInfo when it runs, while the panorama uses the carLocation
    // argument; runOnUiThread runs it at once when called on the main thread, as the MAIN-mode
    // handlers are.
    runOnUiThread(new Runnable() {
      @Override public void run() {
        tvVehicleNo.setText(vehicleNo);
        tvSatelliteTime.setText(carLocationInfo.getTime());
        tvCarDirection.setText(carLocationInfo.getDirect());
        String alarm = carLocationInfo.getAlarm();
        // An empty or null alarm hides the alarm text; an empty or null speed is shown as "0"
        // rather than blank.
        tvCarAlarm.setVisibility(TextUtils.isEmpty(alarm) ? View.GONE : View.VISIBLE);
        tvCarAlarm.setText(alarm);
        String speed = carLocationInfo.getSpeed();
        tvCarSpeed.setText(TextUtils.isEmpty(speed) ? "0" : speed);
        tvBdState.setText(carIsOnLine
            ? getString(R.string.location_online)
            : getString(R.string.location_off_online));
        /* 街景切换到车的位置 */
        mPanorama.setPosition(carLocation.getLat(), carLocation.getLon());
      }
    });
  }

  // 车位置地址解析失败
  @Override public void onErrorGeocodeGet(int resultCode, String reverseGeoCodeResult) {
    // On failure the address line shows a fixed resource string instead of an address.
    tvCarLocation.setText(getString(R.string.location_error_last_location_bd_geo_loading));
  }

  // 车位置地址解析成功
  @Override public void onSuccessGeocodeGet(int resultCode, String regeocodeAddress) {
    tvCarLocation.setText(regeocodeAddress);
  }

  // 街景加载失败时显示无街景提示
  @Override public void OnStreetViewPanoramaFinish(final boolean bFinished) {
    // The change is posted to the UI thread; true hides both no-street-view views and false shows
    // them.
    runOnUiThread(new Runnable() {
      @Override public void run() {
        tvStreetMapUnknown.setVisibility(bFinished ? View.GONE : View.VISIBLE);
        layoutStreetMapUnknown.setVisibility(bFinished ? View.GONE : View.VISIBLE);
      }
    });
  }

  /**
   * toolbar上的事件
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // Only the location action is handled here; every other item goes to the superclass.
    if (id != R.id.action_location) {
      return super.onOptionsItemSelected(item);
    }
    // Both queries are sent again, and then the info panel is toggled, so each tap refreshes the
    // data and alternately shows or hides the panel.
    MinaLongConnectManager.getInstance(this).write(MessageBeanFactory.getLocation(terminalID));
    MinaLongConnectManager.getInstance(this).write(
        MessageBeanFactory.getDeviceIsOnLine(terminalID));
    layoutStreetMapView.setVisibility(layoutStreetMapView.getVisibility() == View.VISIBLE
        ? View.GONE
        : View.VISIBLE);
    return true;
  }

  /**
   * The close icon only hides the panel; the toolbar location action can show it again.
   */
  @OnClick(R.id.iv_close) public void onClick() {
    layoutStreetMapView.setVisibility(View.GONE);
  }

  @Override protected void onDestroy() {
    // The error dialog is dismissed before super.onDestroy so it does not outlive the activity
    // window.
    cancelCarErrorDialog();
    super.onDestroy();
  }

}
