/*
 * Renders VehicleExamined records as list rows and opens a detail screen when a row is tapped.
 * Each row inflates activity_vehicle_inspection_item, and onBindViewHolder fills its text views
 * from the record through formatted string resources. The record is also stored in the holder so
 * the holder's click handler can pass it on. Tapping the row container sends the record as a
 * Parcelable extra to VehicleInspectionInfoActivity.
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
import com.zendenor.mall.model.fht.vehicleinspection.vo.VehicleExamined;

/**
 * 车辆年检列表适配器
 */
public class VehicleExaminedListAdapter extends BaseRecyclerViewAdapter<VehicleExamined, VehicleExaminedListAdapter.ViewHolder> {

    /**
     * Used for string resources, and by the holders to start the detail activity.
     */
    private final Context context;
    private final LayoutInflater inflater;

    VehicleExaminedListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public VehicleExaminedListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.activity_vehicle_inspection_item, parent);
    }

    @Override
    public void onBindViewHolder(final VehicleExaminedListAdapter.ViewHolder holder, final int position) {
        // get(position) comes from BaseRecyclerViewAdapter. The record is stored on the holder
        // because holders are recycled, and a later click must use the record of the row currently
        // shown.
        VehicleExamined trialVehicleInfo = get(position);
        holder.infoData = trialVehicleInfo;
        trialVehicleInfo.getToken();

        //是自己时显示“我”，否则显示用户名和性别
        String nickName = trialVehicleInfo.getUserId() == FhtLoginHelper.INSTANCE.getUserId()
                ? context.getString(R.string.i)
                : trialVehicleInfo.getUserName() + " " + trialVehicleInfo.getSex();

        // nickName is the localized "i" string when the record's user id equals the logged-in
        // user's id, and otherwise "userName sex". It fills the description template together with
        // the intention DMV, and the result is parsed as HTML so markup in the resource is
        // rendered.
        String descStr = String.format(context.getString(R.string.vehicle_inspection_examined_item_desc),
                nickName,
                trialVehicleInfo.getIntentionDMV()
        );
        holder.tvDesc.setText(HtmlUtils.fromHtml(descStr));

        // Brand name and vehicle type name are joined with one space and passed as a single
        // template argument.
        String carDesc = String.format(context.getString(R.string.vehicle_inspection_trial_item_car_brand),
                trialVehicleInfo.getBrandName() + " " + trialVehicleInfo.getVehicleTypeName());
        holder.tvCarDesc.setText(carDesc);

        //区域名字
        String areaStr = String.format(context.getString(R.string.vehicle_inspection_examined_item_area), trialVehicleInfo.getAreaName());
        holder.tvArea.setText(areaStr);

        //更新日期
        String dateStr = String.format(context.getString(R.string.vehicle_inspection_item_update_time), trialVehicleInfo.getUpdateTime());
        holder.tvDate.setText(dateStr);

        //浏览人数view
        String pvStr = String.format(context.getResources().getString(R.string.vehicle_inspection_view_count), String.valueOf(trialVehicleInfo.getViewCount()));
        // The view count is turned into text with String.valueOf before formatting, so the
        // template's placeholder must accept a string (%s). A %d placeholder would throw on a
        // String argument.
        holder.tvViewCount.setText(pvStr);

        // Every row gets the same examined tag text; nothing in the record changes it.
        holder.tvType.setText(context.getString(R.string.vehicle_inspection_item_examined));

    }

    /**
     * An inner, non-static class so it can use the adapter's inflater and context. It listens for
     * clicks on its own row container.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView tvDesc;
        private final TextView tvCarDesc;
        private final TextView tvArea;
        private final TextView tvType;
        private final TextView tvDate;
        private final TextView tvViewCount;
        private final RelativeLayout layoutItem;

        /**
         * Assigned in onBindViewHolder and null until the holder is first bound.
         */
        VehicleExamined infoData;

        public ViewHolder(@LayoutRes int resId, ViewGroup parent) {
            // attachToRoot is false because the RecyclerView adds the item view itself; parent
            // only supplies layout params.
            super(inflater.inflate(resId, parent, false));
            tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            tvCarDesc = (TextView) itemView.findViewById(R.id.tv_car);
            tvArea = (TextView) itemView.findViewById(R.id.tv_area);
            tvType = (TextView) itemView.findViewById(R.id.tv_tag);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvViewCount = (TextView) itemView.findViewById(R.id.tv_view_count);
            layoutItem = (RelativeLayout) itemView.findViewById(R.id.layout_vehicle_inspection_item);
            layoutItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Taps that arrive before any record is bound are ignored.
            if (infoData == null) return;

            switch (v.getId()) {
                case R.id.layout_vehicle_inspection_item:
                    Bundle bundle = new Bundle();
                    // Extras are looked up by this key string, so the receiving screen must read
                    // the record with the same key.
                    bundle.putParcelable("bundle_data_key_examined_info", infoData);
                    Intent intent = new Intent(context, VehicleInspectionInfoActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
            }
        }
    }

}
