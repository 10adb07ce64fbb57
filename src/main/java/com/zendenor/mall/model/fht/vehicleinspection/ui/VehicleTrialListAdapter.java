/*
 * Shows VehicleTrial records in a RecyclerView and opens VehicleInspectionInfoActivity for a
 * tapped row. onCreateViewHolder inflates one row layout, and onBindViewHolder fills its text
 * views from localized format strings. It also stores the record on the holder. The holder's click
 * handler reads that stored record, so a tap always refers to the data last bound to that row.
 */
package com.zendenor.mall.model.fht.vehicleinspection.ui;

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
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.base.utils.HtmlUtils;
import com.zendenor.mall.model.fht.vehicleinspection.vo.VehicleTrial;

public class VehicleTrialListAdapter extends BaseRecyclerViewAdapter<VehicleTrial, VehicleTrialListAdapter.ViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    private VehicleTrial trialAnnualInspection;

    public VehicleTrialListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored, so every row uses the same item layout.
        return new ViewHolder(R.layout.activity_vehicle_inspection_item, viewGroup);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        VehicleTrial info = get(position);
        // The record is kept on the holder because a recycled holder's position changes; onClick
        // reads this field, not a position.
        viewHolder.infoData = info;
        info.getToken();
        String name;
        // When the record belongs to the logged-in user, the R.string.i resource replaces the
        // name; otherwise the name is the user name and sex joined by a space.
        if (info.getUserId() == FhtLoginHelper.INSTANCE.getUserId()) {
            name = context.getString(R.string.i);
        } else {
            name = info.getUserName() + " " + info.getSex();
        }
        // The description goes through HtmlUtils.fromHtml, so this format string may contain
        // markup; the trial scope fills both this text and the area line.
        String desc = String.format(context.getString(R.string.vehicle_inspection_trial_item_desc), name, info.getTrialScope());
        viewHolder.tvDesc.setText(HtmlUtils.fromHtml(desc));
        String carDesc = String.format(context.getString(R.string.vehicle_inspection_trial_item_car_type), info.getVehicleTypeName());
        viewHolder.tvCarDesc.setText(carDesc);
        String addressStr = String.format(context.getString(R.string.vehicle_inspection_trial_item_area), info.getTrialScope());
        viewHolder.tvArea.setText(addressStr);
        String time = String.format(context.getString(R.string.vehicle_inspection_item_update_time), info.getUpdateTime());
        viewHolder.tvDate.setText(time);
        // The count is converted to a String first, so the format string's placeholder has to
        // accept a string argument.
        String viewCount = String.format(context.getResources().getString(R.string.vehicle_inspection_view_count), String.valueOf(info.getViewCount()));
        viewHolder.tvViewCount.setText(viewCount);
        // Every row gets the same trial tag, whatever the record holds.
        viewHolder.tvType.setText(context.getString(R.string.vehicle_inspection_item_trial));
    }



    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView tvDesc;
        private final TextView tvCarDesc;
        private final TextView tvArea;
        private final TextView tvType;
        private final TextView tvDate;
        private final TextView tvViewCount;
        VehicleTrial infoData;

        public ViewHolder(@LayoutRes int resId, ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches item views itself and throws if
            // they already have a parent.
            super(inflater.inflate(resId, parent, false));
            tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            tvCarDesc = (TextView) itemView.findViewById(R.id.tv_car);
            tvArea = (TextView) itemView.findViewById(R.id.tv_area);
            tvType = (TextView) itemView.findViewById(R.id.tv_tag);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvViewCount = (TextView) itemView.findViewById(R.id.tv_view_count);
            RelativeLayout layoutItem = (RelativeLayout) itemView.findViewById(R.id.layout_vehicle_inspection_item);
            // The click listener goes on the inner layout, not itemView, so onClick matches on
            // that layout's id.
            layoutItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Ignores taps on a holder that has not been bound yet.
            if (infoData == null) {
                return;
            }
            trialAnnualInspection = infoData;
            switch (v.getId()) {
                case R.id.layout_vehicle_inspection_item:
                    Bundle bundle = new Bundle();
                    // The record travels as a Parcelable under this key, so
                    // VehicleInspectionInfoActivity must read the same key.
                    bundle.putParcelable("bundle_data_key_trial_info", infoData);
                    Intent intent = new Intent(context,VehicleInspectionInfoActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
            }
        }
    }
}
