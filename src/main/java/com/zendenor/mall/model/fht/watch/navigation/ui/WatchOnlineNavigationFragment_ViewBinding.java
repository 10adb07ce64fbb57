/*
 * Binds the navigation fragment's views and click handlers from a given root view, and releases
 * them again on unbind. The constructor looks up each required view by resource id and writes
 * typed references straight into the fragment's fields. Clicks on the zoom, map-mode,
 * navigation-type and car-name controls all go through a debouncing listener to the fragment's
 * single onClick(View), which must tell the controls apart by the view passed in. Views that only
 * carry a click handler are also kept in this binder's own fields so unbind can detach their
 * listeners. unbind may be called at most once, after construction.
 */
package com.zendenor.mall.model.fht.watch.navigation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zendenor.mall.R;
import com.zendenor.mall.base.support.Fab;
import com.gordonwong.materialsheetfab.DimOverlayFrameLayout;

public class WatchOnlineNavigationFragment_ViewBinding implements Unbinder {
    /**
     * Fragment receiving the bindings. unbind sets it to null, and a null value is how a second
     * unbind call is detected.
     */
    private WatchOnlineNavigationFragment target;

    /**
     * Click targets held only so unbind can clear their listeners; each is non-null from
     * construction until unbind.
     */
    private View layoutMapModeStreet;
    private View zoomIn;
    private View zoomOut;
    private View layoutMapModeStandard;
    private View layoutMapModeNight;
    private View layoutMapModeSatellite;
    private View tvNavigationTypeEmulator;
    private View tvNavigationTypeGps;
    private View tvNavigationTypeCancel;
    private View tvCarNamed;

    @UiThread
    public WatchOnlineNavigationFragment_ViewBinding(final WatchOnlineNavigationFragment target,
                                                     View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, and the quoted
        // description names the field in the exception message. A layout that drops one of these
        // ids therefore fails here during binding, rather than later through a null field.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'",
                MapView.class);
        target.toolbarCenterTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_center_title,
                "field 'toolbarCenterTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
                Toolbar.class);
        target.fabNavigationMenu = Utils.findRequiredViewAsType(source, R.id.fab_navigation_type,
                "field 'fabNavigationMenu'", Fab.class);
        View view;
        // The street-mode layout is both a fragment field and a click target. It is found once,
        // cast to LinearLayout, and also stored locally so its listener can be removed.
        view = Utils.findRequiredView(source, R.id.layout_map_mode_street, "field 'layoutMapStreet' and method 'onClick'");
        target.layoutMapStreet = Utils.castView(view, R.id.layout_map_mode_street, "field 'layoutMapStreet'", LinearLayout.class);
        layoutMapModeStreet = view;
        // Every click target calls the same target.onClick(View) with the clicked view. The
        // debouncing listener drops further clicks on any such listener until the main thread has
        // run once more.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.overlayNavigationMenu = Utils.findRequiredViewAsType(source, R.id.overlay_navigation_type,
                "field 'overlayNavigationMenu'", DimOverlayFrameLayout.class);
        target.cvNavigationMenu = Utils.findRequiredViewAsType(source, R.id.card_view_navigation_type,
                "field 'cvNavigationMenu'", CardView.class);
        target.ivMapCompass = Utils.findRequiredViewAsType(source, R.id.iv_map_compass,
                "field 'ivMapCompass'", ImageView.class);
        // Zoom and the controls after it carry only a click handler, so they are never written
        // into the fragment.
        view = Utils.findRequiredView(source, R.id.zoom_in, "method 'onClick'");
        zoomIn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zoom_out, "method 'onClick'");
        zoomOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_map_mode_standard, "method 'onClick'");
        layoutMapModeStandard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_map_mode_night, "method 'onClick'");
        layoutMapModeNight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_map_mode_satellite, "method 'onClick'");
        layoutMapModeSatellite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_navigation_type_emulator, "method 'onClick'");
        tvNavigationTypeEmulator = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_navigation_type_gps, "method 'onClick'");
        tvNavigationTypeGps = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_navigation_type_cancel, "method 'onClick'");
        tvNavigationTypeCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_car_named, "method 'onClick'");
        tvCarNamed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and cleared first, so a repeated unbind throws IllegalStateException
        // instead of nulling fields a second time.
        WatchOnlineNavigationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the views be released while the fragment object
        // lives on. Any fragment code that reads these fields after unbind gets null.
        target.mapView = null;
        target.toolbarCenterTitle = null;
        target.toolbar = null;
        target.fabNavigationMenu = null;
        target.layoutMapStreet = null;
        target.overlayNavigationMenu = null;
        target.cvNavigationMenu = null;
        target.ivMapCompass = null;

        // Each listener is removed before its reference is dropped, so the view no longer holds an
        // anonymous listener that captures the fragment.
        layoutMapModeStreet.setOnClickListener(null);
        layoutMapModeStreet = null;
        zoomIn.setOnClickListener(null);
        zoomIn = null;
        zoomOut.setOnClickListener(null);
        zoomOut = null;
        layoutMapModeStandard.setOnClickListener(null);
        layoutMapModeStandard = null;
        layoutMapModeNight.setOnClickListener(null);
        layoutMapModeNight = null;
        layoutMapModeSatellite.setOnClickListener(null);
        layoutMapModeSatellite = null;
        tvNavigationTypeEmulator.setOnClickListener(null);
        tvNavigationTypeEmulator = null;
        tvNavigationTypeGps.setOnClickListener(null);
        tvNavigationTypeGps = null;
        tvNavigationTypeCancel.setOnClickListener(null);
        tvNavigationTypeCancel = null;
        tvCarNamed.setOnClickListener(null);
        tvCarNamed = null;
    }
}
