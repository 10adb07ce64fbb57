/*
 * Shows a camera device's display name and password, and opens DeviceModifyActivity to edit either
 * one. onCreate binds the views, sets up the toolbar and reads a Device parcelable from the intent
 * extras, finishing with a toast if it is absent. A tap on the name or password row calls modify
 * with a tag. modify posts a sticky SubscribeEvent naming this screen as the source, stores the
 * tag on the device and starts the edit screen. When a matching DeviceModifyEvent reaches
 * onModifyEvent on the main thread, the held device is replaced and both labels are refreshed.
 */
package com.zendenor.mall.model.fht.camera.ui.set.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.model.fht.device.mgr.DeviceModifyEvent;
import com.zendenor.mall.model.fht.device.ui.DeviceModifyActivity;
import com.zendenor.mall.model.fht.device.vo.Device;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 摄像头设置
 */
public class CameraModifyActivity extends BaseActivity {

  /**
   * Filled in by CameraModifyActivity_ViewBinding during ButterKnife.bind in onCreate.
   */
  @BindView(R.id.tv_device_nick) TextView tvDeviceNick;
  @BindView(R.id.layout_device_nick)
  RelativeLayout layoutDeviceNick;
  @BindView(R.id.tv_device_pwd) TextView tvDevicePwd;
  @BindView(R.id.layout_device_pwd)
  RelativeLayout layoutDevicePwd;

  /**
   * Null until getBundleData succeeds, and replaced by each accepted DeviceModifyEvent.
   */
  private Device device;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_camera_modify);
    // Binding must come after setContentView, because the lookup searches the window, and before
    // getBundleData, which writes into tvDeviceNick.
    ButterKnife.bind(this);
    setupToolbar();
    getBundleData();
  }

  void setupToolbar() {
    ViewCompat.setElevation(getLayoutAppbar(), 4);
    getToolbarCenterTitle().setText(getString(R.string.camera_light_bulb_set));
    getToolbar().setNavigationIcon(R.drawable.ic_back_white);
    getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }

  void getBundleData() {
    Intent intent = getIntent();
    Bundle bundle = intent.getExtras();
    // A missing bundle and a missing key get the same treatment. The return stops the label code
    // from running on an activity that is already finishing.
    if (null == bundle || !bundle.containsKey("bundle_data_key_device_info")) {
      Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
      finish();
      return;
    }

    // The key can exist with a null value, which is why there is a second check.
    device = bundle.getParcelable("bundle_data_key_device_info");
    if (device == null) {
      Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
      finish();
      return;
    }

    String deviceNick = device.getDeviceParam();
    int typeId = device.getTypeId();

    // A null or empty nickname falls back to a name based on the type. For example, typeId 2 with
    // an empty nickname shows "爱心守护", and typeId 7 shows the my_device string.
    tvDeviceNick.setText(TextUtils.isEmpty(deviceNick) ? getDeviceName(typeId) : deviceNick);
    tvDevicePwd.setText(device.getPassword());
  }

  /**
   * Types 1 to 4 map to fixed names, and every other value, including 0 and negatives, maps to the
   * my_device resource.
   */
  String getDeviceName(int typeId) {
    String deviceName;
    switch (typeId) {
      case 1:
        deviceName = "烽火台设备";
        break;
      case 2:
        deviceName = "爱心守护";
        break;
      case 3:
        deviceName = "智能后视镜";
        break;
      case 4:
        deviceName = "视频监控";
        break;
      default:
        deviceName = getString(R.string.my_device);
        break;
    }

    return deviceName;
  }

  void showMsg(String msg) {
    Alerter.create(this).setTitle(getString(R.string.message_notification))
        .setText(msg)
        .setBackgroundColor(R.color.red)
        .show();
  }

  void modify(String modifyTag) {
    if (null == device) return;
    // Only an admin can reset the password. Renaming passes this check for any user.
    if ("RESETPWD".equals(modifyTag) && !device.isAdminFlag()) {
      showMsg(getString(R.string.device_modify_authority_error));
      return;
    }

    // Because the event is posted as sticky, EventBus keeps it for subscribers that register
    // later, such as the screen started below. The BY_DEVICE_MODIFY_CAMERA_ACTIVITY source is the
    // same value that onModifyEvent checks for.
    EventBus.getDefault()
        .postSticky(new SubscribeEvent(SubscribeEvent.BY_DEVICE_MODIFY_CAMERA_ACTIVITY, false, false));
    // The tag is set on the held device object before it is parceled. The edit screen receives a
    // parceled copy, and this.device still carries the tag.
    device.setModifyTag(modifyTag);
    Bundle bundle = new Bundle();
    bundle.putParcelable("bundle_data_key_device_info", device);
    Intent intent = new Intent(this, DeviceModifyActivity.class);
    intent.putExtras(bundle);
    startActivity(intent);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onModifyEvent(DeviceModifyEvent event) {
    // The filter ignores edits started from other screens, and events whose action is not MODIFY,
    // even though they arrive as the same event type.
    if (event == null || event.getAction() != DeviceModifyEvent.Action.MODIFY
        || event.getSubscribe() != SubscribeEvent.BY_DEVICE_MODIFY_CAMERA_ACTIVITY) {
      return;
    }

    // The device is assigned before the null check. An event without a device therefore leaves
    // this.device null, and later taps make modify return at once.
    device = event.getDevice();
    if (null == device) return;

    String deviceNick = device.getDeviceParam();
    int typeId = device.getTypeId();
    tvDeviceNick.setText(TextUtils.isEmpty(deviceNick) ? getDeviceName(typeId) : deviceNick);
    tvDevicePwd.setText(device.getPassword());
  }

  /**
   * A tap on any other id matches no case and is ignored.
   */
  @OnClick({R.id.layout_device_nick, R.id.layout_device_pwd}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.layout_device_nick:
        // 设备名称修改
        modify("UPDATEDEVICENAME");
        break;

      case R.id.layout_device_pwd:
        modify("RESETPWD");
        break;
    }
  }
}
