/*
 * Shows the saved violation cars as rows in a RecyclerView, with the frame and engine numbers
 * partly masked, and lets the user swipe a row away or tap it to pick that car. A swipe deletes
 * the car from ViolationMgr's store and then updates the hosting ViolationCarListActivity through
 * showEmpty or showSize. A tap posts a SELECT_CAR ViolationEvent carrying the car, then closes the
 * list screen. ViolationQueryActivity.onEventSelectCar receives that event and fills its form. The
 * row ViewHolder reaches the adapter's inflater and context, so it is an inner class rather than a
 * static one.
 */
package com.zendenor.mall.model.fht.violation.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.recyclerview.touch.BaseRecycleItemTouchHelperAdapter;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.model.fht.violation.event.ViolationEvent;
import com.zendenor.mall.model.fht.violation.mgr.ViolationMgr;
import com.zendenor.mall.model.fht.violation.vo.ViolationCar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Also acts as the touch-helper callback target, so swipe and drag gestures on rows arrive at
 * onItemDismiss and onItemMove.
 */
public class ViolationCarListAdapter extends BaseRecyclerViewAdapter<ViolationCar, ViolationCarListAdapter.ViewHolder> implements BaseRecycleItemTouchHelperAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * The same object as context, kept with its concrete type so the adapter can call showEmpty
     * and showSize after a deletion.
     */
    private ViolationCarListActivity illegalCarListActivity;

    public ViolationCarListAdapter(Context context) {
        this.context = context;
        // The cast means the adapter can only be built with a ViolationCarListActivity; any other
        // Context throws ClassCastException here.
        illegalCarListActivity = (ViolationCarListActivity) context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.activity_violation_car_list_item, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        final ViolationCar car = get(i);
        // The holder keeps the bound car so that its click handler can send the exact car shown in
        // the row.
        holder.violationCar = car;
        holder.tvCarNum.setText(car.getCarNum());
        // Only the code "01" gets the big-car label; every other value, null included, falls back
        // to the small-car label.
        if ("01".equals(car.getCarType())) {
            holder.tvCarType.setText(context.getString(R.string.car_type_big_car));
        } else {
            holder.tvCarType.setText(context.getString(R.string.car_type_small_car));
        }
        String strFrame = car.getFrame();
        String strEngine = car.getEngine();
        // Keeps all but the last three characters and appends three asterisks, e.g. frame
        // "LSV1234567" is shown as "LSV1234***"; the engine number below is masked the same way.
        String after_frame_str = strFrame.substring(0, strFrame.length() - 3) + "***";
        String after_engine_str = strEngine.substring(0, strEngine.length() - 3) + "***";
        holder.tvCarFrame.setText(after_frame_str);
        holder.tvCarEngine.setText(after_engine_str);
        holder.tvDatetime.setText(car.getDateTime());
    }

    /**
     * Called when a row is swiped out; the row is removed only after the stored car is deleted.
     */
    @Override
    public void onItemDismiss(int position) {
        ViolationCar car = get(position);
        if (car == null) {
            return;
        }
        // Deletes by frame number; the row is removed and the alert shown only when the returned
        // list is empty, otherwise the adapter and screen stay as they were.
        List<ViolationCar> illegalCars = ViolationMgr.deleteIllegalCarByFrame(car.getFrame());
        if (illegalCars.size() == 0) {
            Alerter.create((Activity) context)
                    .setTitle(context.getString(R.string.message_notification))
                    .setText(context.getString(R.string.deleted_successfully))
                    .show();
            // The whole data set is refreshed after the removal, so every row rebinds against the
            // shortened list.
            remove(position);
            notifyDataSetChanged();
            // After the removal the activity shows either its empty state or the new count, e.g. 3
            // cars minus one gives showSize(2).
            if (getList() == null || size() == 0) {
                illegalCarListActivity.showEmpty();
            } else {
                illegalCarListActivity.showSize(size());
            }
        }
    }

    /**
     * Returning false tells the touch helper that no move took place, so rows cannot be reordered.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        return false;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tvCarNum;
        private final TextView tvCarType;
        private final TextView tvCarFrame;
        private final TextView tvCarEngine;
        private final TextView tvDatetime;
        /**
         * Set by onBindViewHolder; it stays null until the first bind, and onClick ignores taps
         * until then.
         */
        ViolationCar violationCar;
        private final RelativeLayout layoutCarInfo;

        public ViewHolder(@LayoutRes int res, ViewGroup parent) {
            super(inflater.inflate(res, parent, false));
            tvCarNum = (TextView) itemView.findViewById(R.id.tv_car_num);
            tvCarType = (TextView) itemView.findViewById(R.id.tv_car_type);
            tvCarFrame = (TextView) itemView.findViewById(R.id.tv_car_frame);
            tvCarEngine = (TextView) itemView.findViewById(R.id.tv_car_engine);
            tvDatetime = (TextView) itemView.findViewById(R.id.tv_datetime);
            layoutCarInfo = (RelativeLayout) itemView.findViewById(R.id.layout_car_info);
            // Only the car-info block inside the row listens for taps, not the whole item view.
            layoutCarInfo.setOnClickListener(this);
        }

        @Override
        public void onClick(final View v) {
            if (violationCar == null) {
                return;
            }
            if (v.getId() == R.id.layout_car_info) {
                // The event is posted and the list screen finished 200 ms after the tap, both on
                // the main thread's Handler; the listener in ViolationQueryActivity then loads
                // this car into the query form.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new ViolationEvent(ViolationEvent.Action.SELECT_CAR, violationCar));
                        ((Activity) context).finish();
                    }
                }, 200);
            }
        }
    }
}
