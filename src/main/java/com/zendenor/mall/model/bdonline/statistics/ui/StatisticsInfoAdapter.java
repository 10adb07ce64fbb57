/*
 * Binds Statistics records to rows that show the day plus animated mileage, open time and stop
 * time, using the staggered durations 700, 800 and 900. Each holder looks up its four views once.
 * onBindViewHolder stores the record on the holder as it fills those views.
 */
package com.zendenor.mall.model.bdonline.statistics.ui;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.AnimTextView;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.model.bdonline.statistics.vo.Statistics;

//汽车历史-行程统计-右-行程统计
public class StatisticsInfoAdapter extends BaseRecyclerViewAdapter<Statistics, StatisticsInfoAdapter.ViewHolder> {

    private final Context context;
    /**
     * Shared by every ViewHolder, whose constructor reads it from the enclosing adapter.
     */
    private final LayoutInflater inflater;

    public StatisticsInfoAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.activity_statistics_info_adapter, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Statistics statistics = get(position);
        // Stored so the holder keeps the record it currently shows.
        holder.statistics = statistics;

        String day = statistics.getDay();
        // Each count passes through String.valueOf and then Integer.valueOf, so it must print as a
        // plain integer; a value printing as 3.5 throws NumberFormatException.
        String mileage = String.valueOf(statistics.getMileage());
        String driverTime = String.valueOf(statistics.getOpenTime());
        String stopTime = String.valueOf(statistics.getStopTime());

        holder.tvStatisticsTime.setText(day);
        holder.tvStatisticsMileage.setAnimationDuration(700).countAnimation(0, Integer.valueOf(mileage));
        holder.tvStatisticsDriverTime.setAnimationDuration(800).countAnimation(0, Integer.valueOf(driverTime));
        holder.tvStatisticsStopTime.setAnimationDuration(900).countAnimation(0, Integer.valueOf(stopTime));
    }

    /**
     * This is a non-static inner class so it can use the adapter's inflater; each holder is tied
     * to an adapter instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        //行程统计-右-行程统计-时间
        private final TextView tvStatisticsTime;

        //行程统计-右-行程统计-里程
        private final AnimTextView tvStatisticsMileage;

        //行程统计-右-行程统计-驾驶时间
        private final AnimTextView tvStatisticsDriverTime;

        //行程统计-右-行程统计-停留时间
        private final AnimTextView tvStatisticsStopTime;

        Statistics statistics;

        public ViewHolder(@LayoutRes int layoutResId, ViewGroup parent) {
            super(inflater.inflate(layoutResId, parent, false));

            //行程统计-右-行程统计-时间
            tvStatisticsTime = (TextView)itemView.findViewById(R.id.tv_statistics_time);

            //行程统计-右-行程统计-里程
            tvStatisticsMileage = (AnimTextView)itemView.findViewById(R.id.tv_statistics_mileage);

            //行程统计-右-行程统计-驾驶时间
            tvStatisticsDriverTime = (AnimTextView)itemView.findViewById(R.id.tv_statistics_driver_time);

            //行程统计-右-行程统计-停留时间
            tvStatisticsStopTime = (AnimTextView)itemView.findViewById(R.id.tv_statistics_stop_time);
        }
    }
}
