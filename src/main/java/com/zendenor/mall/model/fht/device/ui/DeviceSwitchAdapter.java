/*
 * Lists the user's bound devices in a RecyclerView inside DeviceSwitchActivity, labelling each row
 * by device type. The row whose terminal id matches the device currently held by DeviceHelper is
 * marked as the default. Tapping a row makes that device current and replaces the switch screen
 * with the screen for its type, opening the long connection first for types 1 to 3. Swiping a row
 * asks for confirmation, then sends an unbind request, drops the row at once and reports the
 * server's answer in an alert.
 */
package com.zendenor.mall.model.fht.device.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenor.mall.FhtMallApplication;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.support.dialog.AlertDialogBuilder;
import com.zendenor.mall.base.support.dialog.AlertDialogWrapper;
import com.zendenor.mall.base.ui.recyclerview.touch.BaseRecycleItemTouchHelperAdapter;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.model.bdonline.login.event.LoginEvent;
import com.zendenor.mall.model.bdonline.mina.mgr.MinaLongConnectManager;
import com.zendenor.mall.model.bdonline.navigation.ui.BdOnlineFragmentActivity;
import com.zendenor.mall.model.fht.camera.ui.CameraMyActivity;
import com.zendenor.mall.model.fht.device.mgr.DeviceUnBindTask;
import com.zendenor.mall.model.fht.device.vo.Device;
import com.zendenor.mall.model.fht.watch.navigation.ui.WatchFragmentsActivity;

import org.greenrobot.eventbus.EventBus;

public class DeviceSwitchAdapter extends BaseRecyclerViewAdapter<Device, DeviceSwitchAdapter.ViewHolder> implements BaseRecycleItemTouchHelperAdapter {
    private final LayoutInflater inflater;
    private Context context;

    private DeviceSwitchActivity deviceSwitchActivity;

    /**
     * The context must be the DeviceSwitchActivity itself, since it is cast here and later used to
     * start screens, finish and show the empty state; any other context throws ClassCastException.
     */
    public DeviceSwitchAdapter(Context context) {
        this.context = context;
        this.deviceSwitchActivity = (DeviceSwitchActivity) context;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new ViewHolder(R.layout.activity_device_switch_adapter_item, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Device deviceHistory = get(position);
        // The holder keeps the bound device so its click handler acts on the row's current item
        // after recycling.
        holder.deviceHistory = deviceHistory;
        String deviceName = deviceHistory.getDeviceParam();
        String defaultName;
        // Type ids 1 to 4 pick a fixed fallback label and a logo; any other id falls back to the
        // my_device string and sets no logo. For example, typeId 3 with an empty device param
        // shows the third fixed label and the ic_car_mirror drawable.
        switch (deviceHistory.getTypeId()) {
            case 1:
                defaultName = "烽火台设备";
                holder.ivDeviceLogo.setImageResource(R.drawable.ic_car_bd);
                break;
            case 2:
                defaultName = "爱心守护";
                holder.ivDeviceLogo.setImageResource(R.drawable.ic_watch_green);
                break;
            case 3:
                defaultName = "智能后视镜";
                holder.ivDeviceLogo.setImageResource(R.drawable.ic_car_mirror);
                break;
            case 4:
                defaultName = "视频监控";
                holder.ivDeviceLogo.setImageResource(R.drawable.ic_cctv);
                break;
            default:
                defaultName = context.getString(R.string.my_device);
                break;
        }
        holder.tvDeviceTerminalId.setText(String.valueOf(deviceHistory.getTerminalId()));
        holder.tvDeviceName.setText(TextUtils.isEmpty(deviceName) ? defaultName : deviceName);
        // Only the row whose terminal id equals DeviceHelper's current terminal id shows the
        // default marker; both branches set visibility because holders are reused.
        if (isDefaultDevice(deviceHistory.getTerminalId())) {
            holder.ivDefault.setVisibility(View.VISIBLE);
        } else {
            holder.ivDefault.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemDismiss(int position) {
        // A swipe does not remove the row directly; removal happens only after the user confirms
        // in unBindDevice.
        Device item = get(position);
        if (item == null) return;
        unBindDevice(String.valueOf(item.getTerminalId()), item.getTypeId(), position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Returning false refuses every drag, so rows cannot be reordered.
        return false;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Device deviceHistory;
        /**
         * These initializers run after the super constructor has set itemView, so findViewById
         * already sees the inflated row.
         */
        private final TextView tvDeviceName = (TextView) itemView.findViewById(R.id.tv_device_name);
        private final TextView tvDeviceTerminalId = (TextView) itemView.findViewById(R.id.tv_device_terminal_id);
        private final ImageView ivDefault = (ImageView) itemView.findViewById(R.id.iv_default);
        private final ImageView ivDeviceLogo = (ImageView) itemView.findViewById(R.id.iv_device_logo);
        private final RelativeLayout layoutDeviceItem = (RelativeLayout) itemView.findViewById(R.id.layout_device_item);

        public ViewHolder(@LayoutRes int layoutId, ViewGroup parent) {
            super(inflater.inflate(layoutId, parent, false));
            // Only the whole-row layout listens for clicks, which is why onClick reacts only to
            // R.id.layout_device_item.
            layoutDeviceItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A holder that has not been bound yet has no device and ignores taps.
            if (deviceHistory == null) return;
            final int vId = v.getId();
            if (vId == R.id.layout_device_item) {
                DeviceHelper deviceHelper = DeviceHelper.INSTANCE;
                // The tapped device becomes the current one in the DeviceHelper singleton before
                // the next screen starts; this is also what lets isDefaultDevice mark it in later
                // lists.
                deviceHelper.setDeviceHelper(deviceHistory);
                int typecode = deviceHistory.getTypeId();
                // Types 1 and 3 share one screen and, like type 2, get the long connection created
                // before it opens. Type 4 instead receives the device as a Parcelable under the
                // bundle key, and any other type just closes this screen. Every branch finishes
                // the switch activity.
                if (1 == typecode || 3 == typecode) {
                    //烽火台设备
                    MinaLongConnectManager.getInstance(FhtMallApplication.getAppContext()).crateLongConnect();

                    Intent intent = new Intent(deviceSwitchActivity, BdOnlineFragmentActivity.class);
                    deviceSwitchActivity.startActivity(intent);
                    deviceSwitchActivity.finish();
                } else if (2 == typecode) {
                    //爱心守护
                    MinaLongConnectManager.getInstance(FhtMallApplication.getAppContext()).crateLongConnect();

                    Intent intent = new Intent(deviceSwitchActivity, WatchFragmentsActivity.class);
                    deviceSwitchActivity.startActivity(intent);
                    deviceSwitchActivity.finish();
                } else if (4 == typecode) {
                    //视频监控(摄像机)
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bundle_data_key_device_info", deviceHistory);
                    Intent intent = new Intent(deviceSwitchActivity, CameraMyActivity.class);
                    intent.putExtras(bundle);
                    deviceSwitchActivity.startActivity(intent);
                    deviceSwitchActivity.finish();
                } else {
                    deviceSwitchActivity.finish();
                }
            }
        }
    }

    private void deleteDefaultAccount(long accountId) {
        AlertDialogBuilder builder = AlertDialogWrapper.createAlertDialogBuilder();
        builder.setMessage(context.getString(R.string.user_switch_msg_default_account_delete));
        builder.setPositiveText(context.getString(R.string.ok));
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new LoginEvent(LoginEvent.Action.CLOSE_BD_ONLINE));
                    }
                }, 500);
            }
        });
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                notifyDataSetChanged();
            }
        });
        builder.show();
    }

    private boolean isDefaultDevice(String terminalId) {
        // Empty ids never match, so a missing terminal id is never shown as the default.
        return !TextUtils.isEmpty(terminalId) && terminalId.equals(DeviceHelper.INSTANCE.getTerminalID());
    }

    /**
     * 解绑设备(服务器移除接口)
     *
     * @param terminalId 终端ID
     * @param typeCode   设备类型
     */
    private void unBindDevice(final String terminalId, final int typeCode, final int pos) {
        // The dialog is the only path to unbinding; cancelling only redraws the list so the swiped
        // row is bound again.
        AlertDialogBuilder builder = AlertDialogWrapper.createAlertDialogBuilder();
        builder.setMessage(context.getString(R.string.device_binding_btn_unbind));
        builder.setPositiveText(context.getString(R.string.ok));
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // The shared task is given the terminal id and type, then posts them as JSON; its
                // result arrives later in onSuccess or onError.
                deviceUnBindTask.setTerminalId(terminalId);
                deviceUnBindTask.setTypeId(typeCode);
                deviceUnBindTask.execPostJson();

                //remove item
                remove(pos);
                notifyDataSetChanged();

                // When the last row is gone, the activity's showEmptyOrError is called with
                // View.GONE and the empty-list title.
                if (getList() == null || size() == 0) {
                    deviceSwitchActivity.showEmptyOrError(View.GONE, context.getString(R.string.device_binding_add_empty_content_title));
                }
            }
        });
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                notifyDataSetChanged();
            }
        });
        builder.show();
    }

    /**
     * Created together with the adapter, so it already exists when a confirm button uses it; one
     * instance serves every unbind.
     */
    private DeviceUnBindTask deviceUnBindTask = new DeviceUnBindTask() {
        @Override
        public void onSuccess(Boolean bool) {
            // A true result shows the success text and false shows the error text, both as an
            // alert over the activity, which requires the context to be an Activity.
            Alerter.create((Activity) context).setTitle(context.getString(R.string.message_notification))
                    .setText(bool ? context.getString(R.string.device_binding_unbind_successfully) : context.getString(R.string.device_binding_unbind_error))
                    .show();
        }

        @Override
        public void onError(String errMsg) {
            // Any error ignores errMsg and shows the same error text as a false result.
            Alerter.create((Activity) context).setTitle(context.getString(R.string.message_notification))
                    .setText(context.getString(R.string.device_binding_unbind_error)).show();
        }
    };
}
