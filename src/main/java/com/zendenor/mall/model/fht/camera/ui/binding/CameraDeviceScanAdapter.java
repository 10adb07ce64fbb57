/*
 * Shows FunDevice entries as list rows, each with the device's serial number and type name.
 * onBindViewHolder stores each row's device on its holder, so the row's click handler knows which
 * device it stands for. Tapping a row finishes the hosting activity and opens
 * CameraDeviceBindingActivity with that device as a parcelable extra. The inner ViewHolder uses
 * the adapter's inflater and context. That context must be an Activity, because the click handler
 * casts it to one.
 */
package com.zendenor.mall.model.fht.camera.ui.binding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.lib.funsdk.support.models.FunDevType;
import com.lib.funsdk.support.models.FunDevice;

public class CameraDeviceScanAdapter extends BaseRecyclerViewAdapter<FunDevice, CameraDeviceScanAdapter.ViewHolder> {

    /**
     * Used for string lookups and, on a row tap, cast to Activity to finish it and start the next
     * screen.
     */
    private final Context context;
    private final LayoutInflater inflater;

    public CameraDeviceScanAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same item layout, and viewType is not consulted.
        return new ViewHolder(R.layout.activity_camera_device_scan_item, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The device is stored on the holder, which is the only way onClick learns which row was
        // tapped.
        FunDevice itemData = get(position);
        holder.infoData = itemData;
        holder.tvDeviceSn.setText(itemData.getDevSn());
        FunDevType devType = itemData.devType;
        // A known type supplies its own string resource id for the name. Without a type, a generic
        // camera string is shown instead.
        if (devType != null) {
            int resId = devType.getTypeStrId();
            holder.tvDeviceName.setText(resId);
        } else {
            holder.tvDeviceName.setText(context.getString(R.string.camera_device_list));
        }
    }

    /**
     * Not static, so each holder can reach the adapter's inflater and context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        //TextView
        private final TextView tvDeviceName;
        private final TextView tvDeviceSn;
        // Layout
        private final RelativeLayout layoutDevice;
        /**
         * Null until the holder is first bound, and onClick checks for that.
         */
        FunDevice infoData;

        public ViewHolder(@LayoutRes int resId, ViewGroup parent) {
            // Inflated with attachToRoot false, so the parent's layout params apply while
            // RecyclerView adds the view itself.
            super(inflater.inflate(resId, parent, false));

            // Find the item views
            tvDeviceName = (TextView) itemView.findViewById(R.id.tv_device_name);
            tvDeviceSn = (TextView) itemView.findViewById(R.id.tv_device_sn);
            layoutDevice = (RelativeLayout) itemView.findViewById(R.id.layout_device);

            // Set the click listener
            layoutDevice.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap that comes before any bind is ignored.
            if(infoData == null){
                return;
            }
            domore(v);
        }
        private void domore(View v) {
            // Only layout_device has a listener and a case here. Any other id falls through and
            // does nothing.
            switch (v.getId()) {
                case R.id.layout_device:
                    ((Activity) context).finish();
                    // The device travels under the key "bundle_data_key_camera_info", and the
                    // receiving activity must read that same key. finish has already been called,
                    // but the intent is still started from this context.
                    Bundle mBundle = new Bundle();
                    mBundle.putParcelable("bundle_data_key_camera_info", infoData);
                    Intent intent = new Intent(context , CameraDeviceBindingActivity.class);
                    intent.putExtras(mBundle);
                    context.startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }
}
