package com.zendenor.mall.model.bdonline.statistics.ui;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.support.AnimTextView;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.base.utils.DateUtils;
import com.zendenor.mall.model.bdonline.statistics.vo.StatisticsStopDay;
import com.zendenor.mall.model.map.mgr.GeocodeListener;
import com.zendenor.mall.model.map.mgr.GeocodeTask;

/**
 * Lists one day's stops and fills in blank addresses by reverse geocoding; the adapter is its own
 * geocode listener, so results come back keyed by a request code mapped to the stop.
 */
public class StatisticsStopDayInfoAdapter extends BaseRecyclerViewAdapter<StatisticsStopDay,
        StatisticsStopDayInfoAdapter.ViewHolder> implements GeocodeListener {

    private final LayoutInflater inflater;
    private final Context context;

    GeocodeTask reGeocodeTask;

    private final SparseArray<StatisticsStopDay> pendingGeocode = new SparseArray<>();
    private int nextGeocodeCode;

    public StatisticsStopDayInfoAdapter(Context c) {
        inflater = LayoutInflater.from(c);
        context = c;
        // One geocode task serves every row; the request code passed to search comes back as the
        // code in the callbacks.
        reGeocodeTask = new GeocodeTask(c);
        reGeocodeTask.setOnLocationGetListener(this);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.activity_statistics_stop_day_info_adapter, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Begin and end times arrive as "yyyy-MM-dd HH:mm:ss" and only the clock part is shown, so
        // "2017-03-01 08:15:00" displays as "08:15:00"; an empty value is shown as it is.
        StatisticsStopDay stopDayInfo = get(position);
        String startDate = stopDayInfo.getBeginTime();
        String endDate = stopDayInfo.getEndTime();

        if (!TextUtils.isEmpty(startDate)) {
            String time = DateUtils.formatDateTime(DateUtils.parseDate(startDate,
                    "yyyy-MM-dd HH:mm:ss"), "HH:mm:ss");
            startDate = time;
        }

        if (!TextUtils.isEmpty(endDate)) {
            String time = DateUtils.formatDateTime(DateUtils.parseDate(endDate,
                    "yyyy-MM-dd HH:mm:ss"), "HH:mm:ss");
            endDate = time;
        }

        holder.tvStartTime.setText(startDate);
        holder.tvEndTime.setText(endDate);

        // The stop duration counts up from 0 on every bind, so scrolling a row back into view
        // replays the animation.
        holder.tvTime.setAnimationDuration(800L).countAnimation(0, stopDayInfo.getTimeNum());

        String address = stopDayInfo.getAddress();

        // Missing addresses are resolved asynchronously by reverse geocoding
        if (TextUtils.isEmpty(address)) {
            // The row shows the empty address for now; when the lookup succeeds, the address is
            // stored on the item and the list is redrawn, so this bind runs again with a filled
            // address and no second search. The request code maps to this stop, so the reply
            // lands on it even if the list changes.
            int requestCode = nextGeocodeCode++;
            pendingGeocode.put(requestCode, stopDayInfo);
            reGeocodeTask.search(new LatLonPoint(stopDayInfo.getLatitude(), stopDayInfo.getLongitude()), requestCode);
        }

        holder.tvAddress.setText(address);
    }


    @Override
    public void onErrorGeocodeGet(int code, String msg) {
        // A failed lookup is only logged; the row keeps its empty address and is searched again on
        // its next bind.
        LogUtils.v(msg);
    }

    /**
     * The code is the request code given to search, not a status code. The callback may arrive
     * off the main thread, so the update is posted to the UI thread; this needs the context passed
     * to the constructor to be an Activity.
     */
    @Override
    public void onSuccessGeocodeGet(final int code, final String addressStr) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StatisticsStopDay stopDayInfo = pendingGeocode.get(code);
                pendingGeocode.remove(code);

                // A code that no longer maps to a stop is ignored.
                if (stopDayInfo == null) {
                    return;
                }

                stopDayInfo.setAddress(addressStr);
                notifyDataSetChanged();
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvStartTime;
        private final TextView tvEndTime;
        private final AnimTextView tvTime;
        private final TextView tvAddress;

        public ViewHolder(@LayoutRes int layout, ViewGroup parent) {
            super(inflater.inflate(layout, parent, false));
            tvStartTime = (TextView) itemView.findViewById(R.id.tv_start_time);
            tvEndTime = (TextView) itemView.findViewById(R.id.tv_end_time);
            tvTime = (AnimTextView) itemView.findViewById(R.id.tv_time);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
        }
    }

}
