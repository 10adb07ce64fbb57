/*
 * Wires the track-location activity's views and its back-image click. The one-argument constructor
 * passes the activity's window decor view as the root. The two-argument constructor looks up three
 * required views and the back image from that root and assigns them to the activity's fields.
 * unbind() nulls the same fields and detaches the listener.
 */
package com.zendenor.mall.model.bdonline.track.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

/**
 * Binds the views and the back-image click of BdOnlineTrackLocationActivity; unbind() undoes
 * both and may run only once.
 */
public class BdOnlineTrackLocationActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind(), which nulls it; null marks the bindings as cleared.
     */
    private BdOnlineTrackLocationActivity target;

    /**
     * Kept so that unbind() can remove the click listener it set.
     */
    private View ivBack;

    @UiThread
    public BdOnlineTrackLocationActivity_ViewBinding(BdOnlineTrackLocationActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BdOnlineTrackLocationActivity_ViewBinding(final BdOnlineTrackLocationActivity target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the id is absent or the view has another
        // type, and the description string names the field in that error.
        target.tvVehicleNo = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_no, "field 'tvVehicleNo'", TextView.class);
        target.tvTrackListSize = Utils.findRequiredViewAsType(source, R.id.tv_track_list_size, "field 'tvTrackListSize'", TextView.class);
        target.rvTrackList = Utils.findRequiredViewAsType(source, R.id.rv_track_list, "field 'rvTrackList'", BaseRefreshRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBack = view;
        // A debouncing listener ignores a tap that follows another too quickly, so a fast double
        // tap calls onClick() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BdOnlineTrackLocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before the work means a second unbind() call fails the null check
        // above.
        this.target = null;

        target.tvVehicleNo = null;
        target.tvTrackListSize = null;
        target.rvTrackList = null;

        // Detaching the listener stops the image from holding a reference back to the cleared
        // activity.
        ivBack.setOnClickListener(null);
        ivBack = null;
    }
}
