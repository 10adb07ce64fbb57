package com.zendenor.mall.model.fht.camera.ui.device;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.support.dialog.AlertDialogBuilder;
import com.zendenor.mall.base.support.dialog.AlertDialogWrapper;
import com.zendenor.mall.base.ui.recyclerview.touch.BaseRecycleItemTouchHelperAdapter;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.model.fht.camera.ui.CameraMyActivity;
import com.zendenor.mall.model.fht.camera.ui.set.ui.CameraModifyActivity;
import com.zendenor.mall.model.fht.camera.vo.CameraAccount;
import com.zendenor.mall.model.fht.device.mgr.DeviceUnBindTask;
import com.zendenor.mall.model.fht.device.vo.Device;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.funsdk.support.FunPath;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunDeviceListener;
import com.lib.funsdk.support.models.FunDevice;

public class DeviceAdapter extends BaseRecyclerViewAdapter<Device, DeviceAdapter.ViewHolder>
        implements BaseRecycleItemTouchHelperAdapter ,OnFunDeviceListener, IFunSDKResult {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Handle returned by FunSDK.RegUser. It is passed to SysDeleteDev and given back to UnRegUser
     * in release. It stays -1 only until the constructor runs.
     */
    private int mFunUserHandler = -1;


    public DeviceAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        // The adapter registers itself with the SDK; release, called when DeviceFragment's view is
        // destroyed, unregisters it.
        FunSupport.getInstance().registerOnFunDeviceListener(this);

        // Registers this adapter as an IFunSDKResult receiver, so SDK replies reach
        // OnFunSDKResult.
        mFunUserHandler = FunSDK.RegUser(this);
    }

    /**
     * Undoes both registrations made in the constructor. Without this call the SDK keeps
     * references to the adapter and its Context.
     */
    void release() {
        FunSupport.getInstance().removeOnFunDeviceListener(this);
        FunSDK.UnRegUser(mFunUserHandler);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.activity_camera_device_list_item, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Device item = get(position);

        // The holder keeps the bound item so its click handler acts on whatever row it currently
        // shows.
        holder.infoData = item;

        String name = item.getDeviceParam();
        String serial = item.getTerminalId();

        // A device with an empty name parameter falls back to a fixed label.
        holder.tvDeviceName.setText(TextUtils.isEmpty(name) ? "视频监控" : name);

        // Any camera status above zero counts as online. For example, a status of 1 gives the
        // online icon, while 0 or a negative value gives the offline one.
        if(item.getCameraStatus() > 0){
            holder.imgOnline.setImageResource(R.drawable.ic_camera_online);
        }else{
            holder.imgOnline.setImageResource(R.drawable.ic_camera_offline);
        }

        String path = FunPath.getCaptureLogoPath(serial);

        // The signature changes on every bind, so Glide treats each load as a new cache key and
        // rereads the capture image instead of reusing a cached one.
        Glide.with(context.getApplicationContext()).load(path)
                .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                .placeholder(R.drawable.ic_camera_device_item_bg)
                .into(holder.imgDevice);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Returning false refuses drag reordering.
        return false;
    }

    /**
     * A swipe-dismiss does not remove the row directly. It opens the unbind confirmation, and an
     * empty position is ignored.
     */
    @Override
    public void onItemDismiss(int position) {
        final Device fData = get(position);

        if (null == fData) {
            return;
        }

        String serial = String.valueOf(fData.getTerminalId());
        int typeId = fData.getTypeId();
        unBindDevice(serial, typeId, position);
    }

    /**
     * The confirm path removes the row without waiting for the server reply. The unbind task's
     * callbacks only show an alert. Cancel redraws the list so the swiped row is shown again.
     */
    private void unBindDevice(final String terminalId, final int typeCode, int position) {

        final AlertDialogBuilder builder = AlertDialogWrapper.createAlertDialogBuilder();
        builder.setMessage(context.getString(R.string.device_binding_btn_unbind));
        builder.setPositiveText(context.getString(R.string.ok));

        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

                CameraAccount cameraAccount = FhtLoginHelper.INSTANCE.getCameraAccount();

                // The SDK delete runs only when a camera account is stored. The server unbind
                // below runs either way.
                if(null != cameraAccount)
                    FunSDK.SysDeleteDev(mFunUserHandler, terminalId,
                            cameraAccount.getVideoUserName(), cameraAccount.getVideoPwd(), 0);

                // deviceUnBindTask is one shared instance, so each confirmation overwrites its
                // terminal id and type before posting.
                deviceUnBindTask.setTerminalId(terminalId);
                deviceUnBindTask.setTypeId(typeCode);
                deviceUnBindTask.execPostJson();

                DeviceAdapter.this.remove(position);
                DeviceAdapter.this.notifyDataSetChanged();
            }
        });

        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                DeviceAdapter.this.notifyDataSetChanged();
            }
        });

        builder.show();
    }

    /**
     * Caches one row's views and handles taps on the device image, watch-home, message and setting
     * areas. The action is chosen by view id, using the Device last bound in onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView tvDeviceName;

        private final ImageView imgDevice;
        private final ImageView imgOnline;

        private final RelativeLayout layoutCamera;
        private final LinearLayout layoutWatchHome;
        private final LinearLayout layoutMessage;
        private final LinearLayout layoutSetting;

        Device infoData;

        public ViewHolder(@LayoutRes int layoutId, ViewGroup parent) {

            super(inflater.inflate(layoutId, parent, false));

            this.tvDeviceName = (TextView) itemView.findViewById(R.id.tv_device_name);
            this.imgDevice = (ImageView) itemView.findViewById(R.id.img_device);
            this.imgOnline = (ImageView) itemView.findViewById(R.id.img_online);

            this.layoutCamera = (RelativeLayout) itemView.findViewById(R.id.layout_camera);
            this.layoutWatchHome = (LinearLayout) itemView.findViewById(R.id.layout_watch_home);
            this.layoutMessage = (LinearLayout) itemView.findViewById(R.id.layout_message);
            this.layoutSetting = (LinearLayout) itemView.findViewById(R.id.layout_setting);

            this.imgDevice.setOnClickListener(this);
            this.layoutWatchHome.setOnClickListener(this);
            this.layoutMessage.setOnClickListener(this);
            this.layoutSetting.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // infoData is null until the first onBindViewHolder, so taps before then do nothing.
            if(null == infoData){ return; }

            switch (v.getId()) {

                case R.id.img_device:

                    // Only an online camera opens the live screen, and it receives a fresh Device
                    // carrying just the terminal id. An offline camera gets a red alert instead.
                    if(infoData.getCameraStatus() > 0) {
                        Bundle bundle = new Bundle();
                        Device data = new Device();
                        data.setTerminalId(infoData.getTerminalId());
                        bundle.putParcelable("bundle_data_key_device_info", data);

                        Intent intent = new Intent(context, CameraMyActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }else {

                        // The cast requires the adapter to be built with an Activity context; any
                        // other Context throws ClassCastException here.
                        Alerter.create((Activity) context)
                                .setTitle(context.getString(R.string.device_binding_add_empty_hint_title))
                                .setText(context.getString(R.string.camera_device_item_offline))
                                .setBackgroundColor(R.color.red)
                                .show();

                    }

                    break;

                case R.id.layout_watch_home:

                    context.startActivity(new Intent(context, DeviceWatchHomeActivity.class));
                    break;
                case R.id.layout_setting:

                    // Unlike the image tap, settings receive the whole bound Device.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bundle_data_key_device_info", infoData);

                    Intent intent = new Intent(context, CameraModifyActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Both outcomes are reported only as alerts, with the result flag picking the success or error
     * text. The cast to Activity has the same requirement as in the row clicks.
     */
    private DeviceUnBindTask deviceUnBindTask = new DeviceUnBindTask() {
        @Override
        public void onSuccess(Boolean result) {

            Alerter.create((Activity) context)
                    .setTitle(context.getString(R.string.message_notification))
                    .setText(result ?
                            context.getString(R.string.device_binding_unbind_successfully) :
                            context.getString(R.string.device_binding_unbind_error)
                    )
                    .show();

        }

        @Override
        public void onError(String error) {

            Alerter.create((Activity) context)
                    .setTitle(context.getString(R.string.message_notification))
                    .setText(context.getString(R.string.device_binding_unbind_error))
                    .show();
        }
    };

    @Override
    public void onDeviceStatusChanged(FunDevice funDevice) {

        if(null == funDevice){
            return ;
        }

        LogUtils.i("funDevice"+funDevice.devStatus+"/"+funDevice.getDevSn());

        Device d = new Device();
        d.setTerminalId(funDevice.getDevSn());

        // A probe Device holding only the serial is looked up, so a match depends on how Device
        // compares equal. A serial not in the list is ignored.
        int index = indexOf(d);

        if(index < 0) {
            return;
        }

        Device item = get(index);

        if(null == item){  return; }

        item.setCameraStatus(funDevice.devStatusValue);

        getList().set(index, item);

        // A full redraw lets onBindViewHolder pick the icon from the new status value.
        notifyDataSetChanged();

    }

    /**
     * The add, remove and list-change callbacks of OnFunDeviceListener are left empty. Only status
     * changes affect the list.
     */
    @Override
    public void onDeviceAddedSuccess() {

    }

    @Override
    public void onDeviceAddedFailed(Integer integer) {

    }

    @Override
    public void onDeviceRemovedSuccess() {

    }

    @Override
    public void onDeviceRemovedFailed(Integer integer) {

    }

    @Override
    public void onLanDeviceListChanged() {

    }

    @Override
    public void onDeviceListChanged() {

    }

    @Override
    public void onAPDeviceListChanged() {

    }

    /**
     * Only the online-state reply is looked at, and it is only logged: arg1 above zero is read as
     * online. Every message returns 0.
     */
    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {

        switch (msg.what) {
            // device online state reply
            case 5009: {

                boolean isOnline = msg.arg1 > 0;

                int seq = msgContent.seq;

                LogUtils.e("isOnline"+msgContent.str+"/"+isOnline);

                break;
            }

         }

         return 0;
    }
}
