/*
 * Shows alarm records in a RecyclerView list, one row per AlarmInfo with its GPS time, speed,
 * stored address and, when enabled, alarm type. When a record has no address, binding sends a
 * reverse-geocode lookup for its repaired coordinates and stores the record in pendingGeocode
 * under a fresh request code. GeocodeTask reports back to this adapter. A success reply is moved
 * to the UI thread, finds the record by its code, writes the address into it and refreshes the
 * list. The context must be an Activity, because the reply is posted through it.
 */
package com.zendenor.mall.model.bdonline.statistics.ui;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.model.bdonline.statistics.mgr.StatisticsAlarmMgr;
import com.zendenor.mall.model.bdonline.statistics.vo.AlarmInfo;
import com.zendenor.mall.model.map.mgr.GeocodeListener;
import com.zendenor.mall.model.map.mgr.GeocodeTask;

/**
 * Lists alarm records and fills in missing addresses by reverse geocoding, passing a request
 * code mapped to the record so the reply can find its record.
 */
public class StatisticsAlarmInfoAdapter extends BaseRecyclerViewAdapter<AlarmInfo, StatisticsAlarmInfoAdapter.ViewHolder>
 implements GeocodeListener{

    /**
     * Created in the constructor with this adapter as its listener, so lookup results arrive in
     * onSuccessGeocodeGet or onErrorGeocodeGet.
     */
    GeocodeTask reGeocodeTask;

    /**
     * Maps each request code to the record it was sent for. An entry is added in onBindViewHolder
     * and removed when a success reply for that code is handled.
     */
    private final SparseArray<AlarmInfo> pendingGeocode = new SparseArray<>();
    /**
     * Starts at 0 and grows by one per lookup, so each pending code is distinct until the int
     * wraps.
     */
    private int nextGeocodeCode;

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Fixed at construction; decides for every row whether the alarm type view is shown or gone.
     */
    private           boolean  hasShowAlarmType;

    public StatisticsAlarmInfoAdapter(Context context,boolean hasShowAlarmType) {
        this.context = context;
        this.hasShowAlarmType=hasShowAlarmType;
        inflater = LayoutInflater.from(context);
        reGeocodeTask=new GeocodeTask(context);
        reGeocodeTask.setOnLocationGetListener(this);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.activity_statistics_alarm_info_adapter, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AlarmInfo info = get(position);
        String gpsTime = info.getGpstime();
        holder.tvStatisticsTime.setText(gpsTime);
        holder.tvSpeed.setText(info.getSpeed());

        String address = info.getAddress();
        if(TextUtils.isEmpty(address)) {//没有地址时逆地理编码
            // The request code maps to this record, so the reply lands on it even if the list changes.
            int requestCode = nextGeocodeCode++;
            pendingGeocode.put(requestCode, info);
            reGeocodeTask.search(new LatLonPoint(info.getLatitudeRepair(), info.getLongitudeRepair()), requestCode);
        }
        if(hasShowAlarmType){
            holder.tvAlarmType.setVisibility(View.VISIBLE);
            holder.tvAlarmType.setText(StatisticsAlarmMgr.queryStatisticsAlarmType(info.getFindIdList()));
        }else{
            holder.tvAlarmType.setVisibility(View.GONE);
        }
        // While a lookup is pending this sets empty text; the address appears only after the reply
        // stores it and the list rebinds.
        holder.tvLocation.setText(address);
    }

    @Override
    public void onErrorGeocodeGet(int code, String msg) {
        // Only logs the message; the row keeps its empty address.
        LogUtils.v(msg);

    }

    /**
     * The reply may come on another thread, so map access and the refresh run inside runOnUiThread
     * on the Activity cast from context.
     */
    @Override
    public void onSuccessGeocodeGet(final int code, final String addressStr) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.v(code + addressStr);
                final AlarmInfo info = pendingGeocode.get(code);
                // Removing the entry here means a second reply with the same code finds null
                // below.
                pendingGeocode.remove(code);
                // Skips replies whose code no longer maps to a record.
                if(info==null)return;
                info.setAddress(addressStr);
                // Refreshes the whole list; the rebind now sees a
                // non-empty address and sends no new lookup.
                StatisticsAlarmInfoAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * Inner, not static, because it uses the adapter's inflater.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvStatisticsTime;
        private final TextView tvSpeed;
        private final TextView tvLocation;
        private final TextView tvAlarmType;

        /**
         * Inflates with attach set to false because RecyclerView adds rows itself, then caches the
         * four text views for onBindViewHolder.
         */
        public ViewHolder(@LayoutRes int layoutId, ViewGroup parent) {
            super(inflater.inflate(layoutId, parent, false));
            tvStatisticsTime = (TextView) itemView.findViewById(R.id.tv_statistics_time);
            tvSpeed = (TextView) itemView.findViewById(R.id.tv_speed);
            tvLocation = (TextView) itemView.findViewById(R.id.tv_car_location);
            tvAlarmType = (TextView) itemView.findViewById(R.id.tv_alarm_type);
        }

    }

}
