/*
 * Binds a list of StatisticsDriverDay records to rows that show a trip's begin and end clock times
 * and an animated count taken from getTimeNum. Items come from the BaseRecyclerViewAdapter base
 * through get(position). Each row's views are looked up once in the inner ViewHolder. That holder
 * reads this adapter's inflater, so it can only be created through an adapter instance.
 */
package com.zendenor.mall.model.bdonline.statistics.ui;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.AnimTextView;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.base.utils.DateUtils;
import com.zendenor.mall.model.bdonline.statistics.vo.StatisticsDriverDay;

//汽车历史-行程统计-右-单天行程记录
public class StatisticsDriverDayInfoAdapter extends BaseRecyclerViewAdapter<StatisticsDriverDay, StatisticsDriverDayInfoAdapter.ViewHolder> {

    private final Context context;
    /**
     * Built once from the constructor's context and shared by every ViewHolder this adapter
     * creates.
     */
    private final LayoutInflater inflater;

    public StatisticsDriverDayInfoAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.activity_statistics_driver_day_info_adapter, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The bound item is stored on the holder so the row keeps a reference to the record it
        // currently shows.
        StatisticsDriverDay statistics = get(position);
        holder.statistics = statistics;

        String startTime = statistics.getBeginTime();
        // A full yyyy-MM-dd HH:mm:ss timestamp is cut down to its HH:mm:ss part. A null or empty
        // value skips parsing and is set on the view unchanged.
        if (!TextUtils.isEmpty(startTime)) {
            startTime = DateUtils.formatDateTime(DateUtils.parseDate(startTime, "yyyy-MM-dd HH:mm:ss"), "HH:mm:ss");
        }

        String endTime = statistics.getEndTime();
        if (!TextUtils.isEmpty(endTime)) {
            endTime = DateUtils.formatDateTime(DateUtils.parseDate(endTime, "yyyy-MM-dd HH:mm:ss"), "HH:mm:ss");
        }

        holder.tvStartTime.setText(startTime);
        holder.tvEndTime.setText(endTime);
        // setAnimationDuration returns the view, so countAnimation chains on it and counts from 0
        // up to the item's time number.
        holder.tvTime.setAnimationDuration(800).countAnimation(0, statistics.getTimeNum());
    }

    /**
     * This is a non-static inner class because its constructor uses the enclosing adapter's
     * inflater.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        //行程统计-右-行程计次
        private final TextView tvStartTime;
        private final TextView tvEndTime;
        private final AnimTextView tvTime;

        StatisticsDriverDay statistics;

        public ViewHolder(@LayoutRes int layoutResId, ViewGroup parent) {
            super(inflater.inflate(layoutResId, parent, false));

            //行程统计-右-行程计次
            tvStartTime = (TextView)itemView.findViewById(R.id.tv_start_time);
            tvEndTime = (TextView)itemView.findViewById(R.id.tv_end_time);
            tvTime = (AnimTextView)itemView.findViewById(R.id.tv_time);
        }
    }
}
