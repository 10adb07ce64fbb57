/*
 * Shows one row per StatisticsStop in a RecyclerView, binding the item's day as text and animating
 * its mileage and stop time up from zero. Each ViewHolder keeps the item it was last bound to. A
 * tap on the row's stop-info layout uses that item to open StatisticsStopDayInfoActivity for its
 * day. The adapter's context serves both to inflate rows and to start that activity.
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
import com.zendenor.mall.model.bdonline.statistics.vo.StatisticsStop;

public class StatisticsStopInfoAdapter extends BaseRecyclerViewAdapter<StatisticsStop, StatisticsStopInfoAdapter.ViewHolder> {

    /**
     * Also used by the inner ViewHolder to start the day-detail activity, so it must be a context
     * that can start activities.
     */
    private final Context context;
    private final LayoutInflater inflater;

    public StatisticsStopInfoAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(R.layout.activity_statistics_stop_info_adapter, viewGroup);
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // The holder keeps the item it was last bound to, so a tap acts on the current item even
        // after the view is recycled.
        StatisticsStop vo = get(position);
        viewHolder.statistics = vo;
        String time = vo.getDay();
        // Both counts go through a string and Integer.valueOf, so each value must print as a plain
        // integer for the animation to start.
        String mileage = String.valueOf(vo.getMileage());
        String stopTime = String.valueOf(vo.getStopTime());

        viewHolder.tvStatisticsTime.setText(time);
        // Counts restart from 0 on every bind: mileage runs for 700 ms and stop time for 800 ms.
        viewHolder.tvStatisticsMileage.setAnimationDuration(700).countAnimation(0, Integer.valueOf(mileage));
        viewHolder.tvStatisticsStopTime.setAnimationDuration(800).countAnimation(0, Integer.valueOf(stopTime));

    }

    /**
     * Non-static, so it can reach the adapter's inflater and context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * These initializers run after super() has set itemView, which is why findViewById can be
         * called here.
         */
        private final TextView tvStatisticsTime = (TextView) itemView.findViewById(R.id.tv_statistics_time);

        private final AnimTextView tvStatisticsMileage = (AnimTextView) itemView.findViewById(R.id.tv_statistics_mileage);

        private final AnimTextView tvStatisticsStopTime = (AnimTextView) itemView.findViewById(R.id.tv_statistics_stop_time);

        private final LinearLayout layoutStopInfo = (LinearLayout) itemView.findViewById(R.id.layout_stop_info);

        StatisticsStop statistics;

        public ViewHolder(@LayoutRes int layout, ViewGroup parent) {
            super(inflater.inflate(layout, parent, false));
            layoutStopInfo.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // A holder that has never been bound has no item, so the tap is ignored.
            if(statistics == null){
                return;
            }

            int id = view.getId();
            if (id == R.id.layout_stop_info) {
                String data = statistics.getDay();
                // A null or empty day also stops here, so the detail screen never opens with a
                // bare "20" as its date.
                if(TextUtils.isEmpty(data)){
                    return;
                }
                // The date goes to the detail activity under the "query_day_stop_info_date_key"
                // extra.
                String date = "20"+data;
                Bundle bundle = new Bundle();
                bundle.putString("query_day_stop_info_date_key",date);

                Intent intent = new Intent(context, StatisticsStopDayInfoActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }
}
