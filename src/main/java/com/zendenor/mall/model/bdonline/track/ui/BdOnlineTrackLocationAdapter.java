/*
 * Shows track points in a list and reverse-geocodes any point whose address is empty. Binding such
 * a row sends a request under a new integer code and records code to track in pendingGeocode. A
 * success callback later looks the code up on the main thread, stores the address on that track
 * and refreshes the list. Tapping a row waits 200 ms, finishes the host activity and posts a
 * TrackEvent carrying the row's track. The context must be an Activity, because both paths cast
 * it.
 */
package com.zendenor.mall.model.bdonline.track.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.model.bdonline.track.event.TrackEvent;
import com.zendenor.mall.model.bdonline.track.vo.Track;
import com.zendenor.mall.model.map.mgr.GeocodeListener;
import com.zendenor.mall.model.map.mgr.GeocodeTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists track points and fills in missing addresses by reverse geocoding, using a request code
 * mapped to each track point.
 */
public class BdOnlineTrackLocationAdapter
        extends BaseRecyclerViewAdapter<Track, BdOnlineTrackLocationAdapter.ViewHolder> implements GeocodeListener {

    private final Context context;
    private final LayoutInflater inflater;
    private GeocodeTask reGeocodeTask;
    /**
     * Request code to track still waiting for an address; a success removes its entry, while an
     * error leaves it in place.
     */
    private final SparseArray<Track> pendingGeocode = new SparseArray<>();
    /**
     * Only ever incremented, so each request made by this adapter gets a fresh code.
     */
    private int nextGeocodeCode;
    /**
     * Code of the last geocode result applied; -1 means none yet, so the first result for request
     * code 0 is not skipped.
     */
    private int codeTag = -1;

    public BdOnlineTrackLocationAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        reGeocodeTask = new GeocodeTask(context);
        // Geocode results come back to onSuccessGeocodeGet and onErrorGeocodeGet on this adapter.
        reGeocodeTask.setOnLocationGetListener(this);
    }

    @Override
    public BdOnlineTrackLocationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BdOnlineTrackLocationAdapter.ViewHolder(
                R.layout.activity_fragment_bd_online_track_location_list_item, parent);
    }

    @Override
    public void onBindViewHolder(BdOnlineTrackLocationAdapter.ViewHolder holder, int position) {
        Track e = get(position);
        holder.track = e;
        holder.tvLocationTime.setText(e.getgPSTime());
        holder.tvDirection.setText(e.getDirection());
        String carAlarm = e.getAlarm();
        if (!TextUtils.isEmpty(carAlarm)) {
            holder.tvCarAlarm.setVisibility(View.VISIBLE);
            holder.tvCarAlarm.setText(carAlarm);
        } else {
            holder.tvCarAlarm.setVisibility(View.GONE);
        }

        String carSpeed = e.getSpeed();
        // A null or empty speed is shown as "0".
        carSpeed = TextUtils.isEmpty(carSpeed) ? "0" : carSpeed;
        holder.tvSpeed.setText(carSpeed);

        String adds = e.getAddress();
        // The address is set only when a result arrives, so two binds of the same row before then
        // send requests under codes 0 and 1, both mapping to that track.
        if (TextUtils.isEmpty(adds)) {
            // Resolve the address in the background; the request code maps to this track point
            int requestCode = nextGeocodeCode++;
            pendingGeocode.put(requestCode, e);
            reGeocodeTask.search(new LatLonPoint(e.getLatitude(), e.getLongitude()), requestCode);
        }
        // The row shows an empty address until the result triggers a rebind.
        holder.tvLocation.setText(adds);
    }

    @Override
    public void onSuccessGeocodeGet(final int code, final String addressStr) {
        // A repeat result for the same request code as the previous one is dropped, though only a
        // back-to-back repeat is caught.
        if (codeTag == code) {
            return;
        }
        codeTag = code;
        // new Handler() attaches to the calling thread's looper, so this callback must arrive on a
        // looper thread. runOnUiThread then moves the map lookup and list update onto the main
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((Activity) context)
                        .runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.e(code + addressStr);
                                // The code may map to no track; a null track aborts the update.
                                Track e = pendingGeocode.get(code);
                                // Removing the entry stops the map from keeping the track after
                                // its address is applied.
                                pendingGeocode.remove(code);
                                if(e == null){
                                    return;
                                }
                                e.setAddress(addressStr);
                                // Rebinds every row, and this track now has an address, so no new
                                // request is sent for it.
                                notifyDataSetChanged();
                            }
                        });
            }
        }, 100);
    }

    /**
     * An error keeps the pending entry, and the row stays blank until a later bind sends a new
     * request.
     */
    @Override
    public void onErrorGeocodeGet(int code, String errMessage) {

    }

    /**
     * Non-static so it can use the adapter's inflater and context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Field initializers run after super() returns, so itemView is already inflated when these
         * lookups run.
         */
        private final TextView tvLocation = (TextView) itemView.findViewById(R.id.tv_car_location);
        private final TextView tvLocationTime = (TextView) itemView.findViewById(R.id.tv_satellite_time);
        private final TextView tvDirection =(TextView) itemView.findViewById(R.id.tv_car_direction);
        private final TextView tvCarAlarm = (TextView) itemView.findViewById(R.id.tv_car_alarm);
        private final TextView tvSpeed = (TextView) itemView.findViewById(R.id.tv_car_speed);
        private final RelativeLayout layoutTrack = (RelativeLayout) itemView.findViewById(R.id.layout_track);
        /**
         * Set by onBindViewHolder; it is null before the first bind, so clicks on an unbound row
         * do nothing.
         */
        Track track;

        public ViewHolder(@LayoutRes int itemLayoutId, ViewGroup parent) {
            super(inflater.inflate(itemLayoutId, parent, false));
            layoutTrack.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (track == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.layout_track:
                    // The Runnable reads the holder's track field when it runs, so a rebind inside
                    // the 200 ms delay posts the newer track.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((Activity)context).finish();
                            EventBus.getDefault().post(new TrackEvent(TrackEvent.Action.SHOW_TRACK_LOCATION,track));
                        }
                    },200);
                    break;
            }
        }

    }

}
