/*
 * Lists watch track points, showing each one's battery value, GPS time and address. When a point
 * has no address, a single shared GeocodeTask is asked to look it up from the point's latitude and
 * longitude, with the row position as the tag. The result comes back through onSuccessGeocodeGet,
 * which writes the address into that item and redraws the list. Tapping a row closes the host
 * screen and posts a SHOW_TRACK_LOCATION event carrying that point. The context must be an
 * Activity, because both the geocode callback and the click handler cast it to one.
 */
package com.zendenor.mall.model.fht.watch.track.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.model.fht.watch.track.event.WatchTrackEvent;
import com.zendenor.mall.model.fht.watch.track.vo.WatchTrack;
import com.zendenor.mall.model.map.mgr.GeocodeListener;
import com.zendenor.mall.model.map.mgr.GeocodeTask;

import org.greenrobot.eventbus.EventBus;

public class WatchTrackLocationAdapter
        extends BaseRecyclerViewAdapter<WatchTrack, com.zendenor.mall.model.fht.watch.track.ui.WatchTrackLocationAdapter.ViewHolder>
        implements GeocodeListener {
    private final LayoutInflater inflater;
    private final Context context;
    private GeocodeTask reGeocodeTask;
    /**
     * Position whose geocode result was applied last. It starts at -1, so the first result, with a
     * tag of 0 or more, is always accepted.
     */
    private int codeTag = -1;


    public WatchTrackLocationAdapter(Context ctx) {
        this.context = ctx;
        inflater = LayoutInflater.from(ctx);
        // The adapter registers itself as the listener, so every lookup started in
        // onBindViewHolder reports back to this object.
        this.reGeocodeTask = new GeocodeTask(context);
        reGeocodeTask.setOnLocationGetListener(this);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.activity_watch_track_location_list_item, parent);
    }

    @Override
    public void onBindViewHolder(com.zendenor.mall.model.fht.watch.track.ui.WatchTrackLocationAdapter.ViewHolder holder, int position) {
        WatchTrack entity = get(position);
        holder.track = entity;
        holder.tvElectric.setText(String.valueOf(entity.getElectric()));
        holder.tvGpsTime.setText(entity.getGpstime());
        String address = entity.getAddress();
        holder.tvLocation.setText(address);
        // An empty address starts a lookup on every bind until a result arrives. The position is
        // the tag, so the callback can find the item again. Once the address is stored, later
        // rebinds no longer search.
        if (TextUtils.isEmpty(address)) {
            this.reGeocodeTask.search(new LatLonPoint(entity.getLatitude(), entity.getLongitude()), position);
        }
        holder.tvLocation.setText(address);
    }

    @Override
    public void onSuccessGeocodeGet(final int codeTag, final String addressStr) {

        // A result with the same tag as the last one applied is dropped. For tags 3, 3, 5 the
        // second 3 is ignored; for 3, 5, 3 all three are applied.
        if (this.codeTag == codeTag) return;
        this.codeTag = codeTag;

        // The update waits 100 ms and then runs through runOnUiThread, because the item change and
        // notifyDataSetChanged must happen on the UI thread. The runnable uses the position passed
        // in as the parameter, not the field.
        new Handler().postDelayed((new Runnable() {
            @Override
            public void run() {
                ((Activity) context).runOnUiThread((new Runnable() {
                    public void run() {
                        LogUtils.e(codeTag + addressStr);
                        WatchTrack track = get(codeTag);
                        // If get has no item for that position, nothing is changed or redrawn.
                        if (track == null) return;
                        track.setAddress(addressStr);
                        WatchTrackLocationAdapter.this.notifyDataSetChanged();
                    }
                }));
            }
        }), 100);

    }


    @Override
    public void onErrorGeocodeGet(int codeTag, String errorMsg) {

    }


    /**
     * Holds one row's views. track is set on every bind, so a click always acts on the point
     * currently shown in the row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        private final TextView tvLocation;
        private final TextView tvGpsTime;
        private final TextView tvElectric;
        private final LinearLayout layoutTrack;
        WatchTrack track;
        public ViewHolder(@LayoutRes int layoutId, ViewGroup parent) {
            super(inflater.inflate(layoutId, parent, false));
            tvLocation = (TextView) itemView.findViewById(R.id.tv_watch_location);
            tvGpsTime = (TextView) itemView.findViewById(R.id.tv_gps_time);
            tvElectric = (TextView) itemView.findViewById(R.id.tv_watch_electric);
            layoutTrack = (LinearLayout) itemView.findViewById(R.id.layout_track);
            layoutTrack.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // A holder that has not been bound yet has no track, so its clicks do nothing.
            if (track == null) return ;
            switch (v.getId()) {
                case R.id.layout_track: {
                    // After 200 ms the screen is finished and then the event carries the tapped
                    // track to whichever subscriber is listening.
                    new Handler().postDelayed((new Runnable() {
                        @Override
                        public void run() {
                            ((Activity) context).finish();
                            EventBus.getDefault().post(new WatchTrackEvent(WatchTrackEvent.Action.SHOW_TRACK_LOCATION, track));
                        }
                    }), 200);
                }
                break;
            }
        }
    }
}
