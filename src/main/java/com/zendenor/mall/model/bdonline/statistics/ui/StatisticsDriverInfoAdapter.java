/*
 * Binds StatisticsDriver records to rows that show the day, an animated mileage and an animated
 * open time. Tapping a row's layout_driver_info area opens StatisticsDriverDayInfoActivity. Each
 * ViewHolder registers itself as the click listener in its constructor, and onBindViewHolder
 * stores the current record on it. onClick reads that stored record, so a click before any bind is
 * ignored. The day is sent on with the prefix 20 under the key query_day_driver_info_date_key.
 */
package com.zendenor.mall.model.bdonline.statistics.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.AnimTextView;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.model.bdonline.statistics.vo.StatisticsDriver;

//汽车历史-行程统计-右-行程统计
public class StatisticsDriverInfoAdapter extends BaseRecyclerViewAdapter<StatisticsDriver, StatisticsDriverInfoAdapter.ViewHolder> {

    /**
     * Used both to build the inflater and, in onClick, to start the day screen.
     */
    private final Context context;
    private final LayoutInflater inflater;

    public StatisticsDriverInfoAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.activity_statistics_driver_info_adapter, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StatisticsDriver statistics = get(position);
        holder.statistics = statistics;

        String day = statistics.getDay();
        // Mileage and open time pass through String.valueOf and then Integer.valueOf, so each must
        // print as a plain integer; a value printing as 12.5 would throw NumberFormatException.
        String mileage = String.valueOf(statistics.getMileage());
        String driverTime = String.valueOf(statistics.getOpenTime());

        holder.tvStatisticsTime.setText(day);
        holder.tvStatisticsMileage.setAnimationDuration(700).countAnimation(0, Integer.valueOf(mileage));
        holder.tvStatisticsDriverTime.setAnimationDuration(800).countAnimation(0, Integer.valueOf(driverTime));
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        //行程统计-右-行程统计-时间
        private final TextView tvStatisticsTime;

        //行程统计-右-行程统计-里程
        private final AnimTextView tvStatisticsMileage;

        //行程统计-右-行程统计-驾驶时间
        private final AnimTextView tvStatisticsDriverTime;

        //行程统计-右-行程统计
        private final LinearLayout layoutDriverInfo;

        StatisticsDriver statistics;

        public ViewHolder(@LayoutRes int layoutResId, ViewGroup parent) {
            super(inflater.inflate(layoutResId, parent, false));

            //行程统计-右-行程统计-时间
            tvStatisticsTime = (TextView)itemView.findViewById(R.id.tv_statistics_time);

            //行程统计-右-行程统计-里程
            tvStatisticsMileage = (AnimTextView)itemView.findViewById(R.id.tv_statistics_mileage);

            //行程统计-右-行程统计-驾驶时间
            tvStatisticsDriverTime = (AnimTextView)itemView.findViewById(R.id.tv_statistics_driver_time);

            //行程统计-右-行程统计
            layoutDriverInfo = (LinearLayout)itemView.findViewById(R.id.layout_driver_info);

            //初始化
            layoutDriverInfo.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A holder that has not been bound yet has no record, so the click does nothing.
            if (statistics == null) {
                return;
            }

            if (v.getId() == R.id.layout_driver_info) {
                String day = statistics.getDay();
                // A null or empty day opens no screen.
                if (TextUtils.isEmpty(day)) {
                    return;
                }

                //补全年份前缀
                String dayInfo = "20" + day;

                // The extra carries 20 followed by the row's day, so a day starting with 18 is
                // sent starting with 2018.
                Bundle bundle = new Bundle();
                bundle.putString("query_day_driver_info_date_key", dayInfo);
                Intent intent = new Intent(context, StatisticsDriverDayInfoActivity.class);
                intent.putExtras(bundle);
                // This relies on the Activity context that StatisticsDriverInfoActivity passes in.
                // A non-Activity context would need FLAG_ACTIVITY_NEW_TASK, which this Intent does
                // not add.
                context.startActivity(intent);
            }
        }
    }
}
