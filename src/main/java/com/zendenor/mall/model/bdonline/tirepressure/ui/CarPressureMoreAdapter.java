/*
 * Adapts TirePressure items into list rows, with item storage and get, clear and addAll inherited
 * from BaseRecyclerViewAdapter. Binding fills position, pressure and temperature, using fallback
 * strings for empty values. It also sets an alarm yes or no text, colored red or grey. Tapping a
 * row's info layout opens CarPressureInfoActivity with that row's item attached as a parcelable.
 */
package com.zendenor.mall.model.bdonline.tirepressure.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.model.bdonline.tirepressure.vo.TirePressure;

/**
 * ========== 车辆胎压列表适配器 ===========
 */
public class CarPressureMoreAdapter extends BaseRecyclerViewAdapter<TirePressure, CarPressureMoreAdapter.ViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;

    public CarPressureMoreAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row layout.
        return new ViewHolder(R.layout.activity_car_pressure_item, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder h, int position) {
        TirePressure model = get(position);
        // Updated on every bind, so a recycled holder opens the item it currently shows, not an
        // earlier one.
        h.tirePressureInfo = model;
        model.getGpsTime();
        String pressure = model.getPressure(); // 胎压
        String temperature = model.getTemperature(); // 胎温
        String alarm = model.getAlarm(); // 报警
        String positionNumber = model.getPositionNumber(); // 位置号
        // Empty pressure or temperature shows the unit string instead of a value.
        h.tvCarTirePressure.setText(TextUtils.isEmpty(pressure) ? context.getString(R.string.unit_car_tire_pressure) : pressure);
        h.tvCarPressureTemperature.setText(TextUtils.isEmpty(temperature) ? context.getString(R.string.unit_car_temperature) : temperature);
        // A non-empty position gets the suffix appended, so "2" displays as "2号".
        h.tvPositionNumber.setText(TextUtils.isEmpty(positionNumber) ? context.getString(R.string.unit_car_temperature) : positionNumber + "号");
        // Any non-empty alarm value, even "0", counts as an alarm: red text with the "have"
        // string. An empty value gives grey text with the "nothing" string.
        h.tvCarPressureAlarm.setTextColor(TextUtils.isEmpty(alarm) ?
                ContextCompat.getColor(context, R.color.grey_1000)
                : ContextCompat.getColor(context, R.color.text_bg_red));
        h.tvCarPressureAlarm.setText(TextUtils.isEmpty(alarm) ? context.getString(R.string.nothing) : context.getString(R.string.have));
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TirePressure tirePressureInfo;
        /**
         * Field initializers run after the super call in the constructor, so itemView is already
         * inflated when these lookups run.
         */
        private final TextView tvPositionNumber = itemView.findViewById(R.id.tv_position_number);
        private final TextView tvCarTirePressure = itemView.findViewById(R.id.tv_car_tire_pressure);
        private final TextView tvCarPressureTemperature = itemView.findViewById(R.id.tv_car_pressure_temperature);
        private final TextView tvCarPressureAlarm = itemView.findViewById(R.id.tv_car_pressure_alarm);
        private final LinearLayout layoutInfo = itemView.findViewById(R.id.layout_info);

        public ViewHolder(@LayoutRes int resource, ViewGroup parent) {
            super(inflater.inflate(resource, parent, false));
            // Only the info layout gets this listener, so the switch below only ever sees that id.
            layoutInfo.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Ignores taps on a holder that has not been bound to an item yet.
            if (tirePressureInfo == null) return;
            switch (v.getId()) {
                case R.id.layout_info: {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bundle_data_key_car_pressure_info", tirePressureInfo);
                    // The adapter's context is used to start the detail activity, and the shown
                    // caller passes its activity as that context.
                    Intent intent = new Intent(context, CarPressureInfoActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        }
    }
}
