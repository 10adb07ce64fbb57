/*
 * Binds three fields of WatchTrackLocationActivity from the source view and wires R.id.btn_close
 * to its no-argument onClick through a debouncing listener. The close view is kept only here, not
 * in the activity, so unbind can remove its listener. unbind clears the fields and the listener
 * and throws IllegalStateException if called a second time.
 */
package com.zendenor.mall.model.fht.watch.track.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class WatchTrackLocationActivity_ViewBinding implements Unbinder {
    private WatchTrackLocationActivity target;

    private View btnCloseView;

    @UiThread
    public WatchTrackLocationActivity_ViewBinding(WatchTrackLocationActivity target) {
        // Searches from the window's decor view, so the ids must belong to the activity's content
        // hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WatchTrackLocationActivity_ViewBinding(final WatchTrackLocationActivity target, View source) {
        this.target = target;

        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        target.tvTrackListSize = Utils.findRequiredViewAsType(source, R.id.tv_track_list_size, "field 'tvTrackListSize'", TextView.class);
        target.rvTrackList = Utils.findRequiredViewAsType(source, R.id.rv_track_list, "field 'rvTrackList'", BaseRefreshRecyclerView.class);
        // The description names only the method, because no activity field receives this view.
        View view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
        btnCloseView = view;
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
        WatchTrackLocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDeviceName = null;
        target.tvTrackListSize = null;
        target.rvTrackList = null;

        // The listener captures the activity, so it is removed before the view reference is
        // dropped.
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
    }
}
