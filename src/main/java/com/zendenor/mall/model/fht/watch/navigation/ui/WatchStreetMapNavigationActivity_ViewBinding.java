/*
 * Binds the street-map activity's labels, layouts and panorama view by resource id into its
 * fields. It wires the close icon to the activity's no-argument onClick, which hides the info
 * panel. The one-argument constructor uses the window's decor view as its root, so it must run
 * after setContentView. unbind clears everything once and throws on a second call.
 */
package com.zendenor.mall.model.fht.watch.navigation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanoramaView;

public class WatchStreetMapNavigationActivity_ViewBinding implements Unbinder {
    private WatchStreetMapNavigationActivity target;

    /**
     * The close icon, kept only so unbind can remove its listener.
     */
    private View ivClose;

    @UiThread
    public WatchStreetMapNavigationActivity_ViewBinding(WatchStreetMapNavigationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WatchStreetMapNavigationActivity_ViewBinding(final WatchStreetMapNavigationActivity target,
                                                        View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws during binding, with the field named in
        // the exception message.
        target.tvWatchLocation = Utils.findRequiredViewAsType(source, R.id.tv_watch_location,
                "field 'tvWatchLocation'", TextView.class);
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name,
                "field 'tvDeviceName'", TextView.class);
        target.tvGpsTime = Utils.findRequiredViewAsType(source, R.id.tv_gps_time,
                "field 'tvGpsTime'", TextView.class);
        target.tvWatchState = Utils.findRequiredViewAsType(source, R.id.tv_watch_state,
                "field 'tvWatchState'", TextView.class);
        target.tvWatchElectric = Utils.findRequiredViewAsType(source, R.id.tv_watch_electric,
                "field 'tvWatchElectric'", TextView.class);
        target.tvStreetMapUnknown = Utils.findRequiredViewAsType(source, R.id.tv_street_map_unknown,
                "field 'tvStreetMapUnknown'", TextView.class);
        target.layoutStreetMapView = Utils.findRequiredViewAsType(source, R.id.layout_street_map_view,
                "field 'layoutStreetMapView'", LinearLayout.class);
        target.layoutStreetMapUnknown = Utils.findRequiredViewAsType(source, R.id.layout_street_map_unknown,
                "field 'layoutStreetMapUnknown'", LinearLayout.class);
        target.mPanoramaView = Utils.findRequiredViewAsType(source, R.id.panorama_view,
                "field 'mPanoramaView'", StreetViewPanoramaView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        ivClose = view;
        // The clicked view is dropped because the activity's handler takes no argument. Repeated
        // taps are debounced until the main thread has run again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WatchStreetMapNavigationActivity target = this.target;
        // Clearing the target first makes a second unbind fail with an exception instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWatchLocation = null;
        target.tvDeviceName = null;
        target.tvGpsTime = null;
        target.tvWatchState = null;
        target.tvWatchElectric = null;
        target.tvStreetMapUnknown = null;
        target.layoutStreetMapView = null;
        target.layoutStreetMapUnknown = null;
        target.mPanoramaView = null;

        // Removing the listener stops the close icon from keeping a reference to the activity
        // after unbind.
        ivClose.setOnClickListener(null);
        ivClose = null;
    }
}
