/*
 * Connects WatchTrackActivity's fields to views under a source view and routes twelve of them to
 * the activity's onClick(View) through debouncing listeners. The constructor finds each required
 * view, casts it into the activity field, and for clickable views also keeps the plain View here
 * so unbind can detach its listener later. unbind clears all activity fields and listeners and may
 * run only once; a second call throws IllegalStateException. A missing id or wrong view type makes
 * the ButterKnife Utils lookups throw during construction.
 */
package com.zendenor.mall.model.fht.watch.track.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.zendenor.mall.R;
import com.zendenor.mall.base.support.Fab;
import com.zendenor.mall.base.support.slidebar.SlideBar;
import com.ogaclejapan.arclayout.ArcLayout;

public class WatchTrackActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private WatchTrackActivity target;

    /**
     * Kept only so unbind can remove the click listener; the activity holds the same view under
     * its cast type.
     */
    private View btnStartPlayTrackView;
    private View btnPausePlayTrackView;
    private View btnStopPlayTrackView;
    private View fabTrackLocationView;
    private View imbLocationStartingPointView;
    private View imbLocationEndPointView;
    private View imbLocationAllPointView;
    private View layoutMapModeStandardView;
    private View layoutMapModeNightView;
    private View layoutMapModeSatelliteView;
    private View zoomInView;
    private View zoomOutView;

    /**
     * Searches from the window's decor view, so every id below must be in the activity's content
     * hierarchy.
     */
    @UiThread
    public WatchTrackActivity_ViewBinding(WatchTrackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in order, so a failure part way leaves the earlier activity fields set and the
     * later ones untouched.
     */
    @UiThread
    public WatchTrackActivity_ViewBinding(final WatchTrackActivity target, View source) {
        this.target = target;

        // The string names the field only for the error message raised when the view is missing or
        // of the wrong type.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", TextureMapView.class);
        target.layoutTrackReplay = Utils.findRequiredViewAsType(source, R.id.layout_track_replay, "field 'layoutTrackReplay'", LinearLayout.class);
        // Bound as a plain View, with no cast.
        target.viewTrackReplay = Utils.findRequiredView(source, R.id.view_track_replay, "field 'viewTrackReplay'");
        target.ivReplayAnim = Utils.findRequiredViewAsType(source, R.id.iv_replay_anim, "field 'ivReplayAnim'", ImageView.class);
        // One local variable is reused for each clickable view: find it, cast it into the activity
        // field, remember it here, then attach the listener.
        View view = Utils.findRequiredView(source, R.id.btn_start_play_track, "field 'btnStartPlayTrack' and method 'onClick'");
        target.btnStartPlayTrack = Utils.castView(view, R.id.btn_start_play_track, "field 'btnStartPlayTrack'", Button.class);
        btnStartPlayTrackView = view;
        // Every listener forwards to the same target.onClick(View), which gets the clicked view to
        // tell the buttons apart; the debouncing base class drops taps that come too close to the
        // previous one, even when they land on different buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pause_play_track, "field 'btnPausePlayTrack' and method 'onClick'");
        target.btnPausePlayTrack = Utils.castView(view, R.id.btn_pause_play_track, "field 'btnPausePlayTrack'", Button.class);
        btnPausePlayTrackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_stop_play_track, "field 'btnStopPlayTrack' and method 'onClick'");
        target.btnStopPlayTrack = Utils.castView(view, R.id.btn_stop_play_track, "field 'btnStopPlayTrack'", Button.class);
        btnStopPlayTrackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The speed slide bar and the control panel get no listener here.
        target.slideBarTrackPlaySpeed = Utils.findRequiredViewAsType(source, R.id.slide_bar_track_play_speed, "field 'slideBarTrackPlaySpeed'", SlideBar.class);
        target.layoutTrackControlPanel = Utils.findRequiredViewAsType(source, R.id.layout_track_control_panel, "field 'layoutTrackControlPanel'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.fab_track_location, "field 'fabTrackLocation' and method 'onClick'");
        target.fabTrackLocation = Utils.castView(view, R.id.fab_track_location, "field 'fabTrackLocation'", Fab.class);
        fabTrackLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imb_location_starting_point, "field 'imbLocationStartingPoint' and method 'onClick'");
        target.imbLocationStartingPoint = Utils.castView(view, R.id.imb_location_starting_point, "field 'imbLocationStartingPoint'", ImageButton.class);
        imbLocationStartingPointView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imb_location_end_point, "field 'imbLocationEndPoint' and method 'onClick'");
        target.imbLocationEndPoint = Utils.castView(view, R.id.imb_location_end_point, "field 'imbLocationEndPoint'", ImageButton.class);
        imbLocationEndPointView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imb_location_all_point, "field 'imbLocationAllPoint' and method 'onClick'");
        target.imbLocationAllPoint = Utils.castView(view, R.id.imb_location_all_point, "field 'imbLocationAllPoint'", ImageButton.class);
        imbLocationAllPointView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These three layouts are bound without listeners.
        target.arcLayout = Utils.findRequiredViewAsType(source, R.id.arc_layout, "field 'arcLayout'", ArcLayout.class);
        target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", FrameLayout.class);
        target.layoutTrackFabMenu = Utils.findRequiredViewAsType(source, R.id.layout_track_fab_menu, "field 'layoutTrackFabMenu'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_map_mode_standard, "field 'layoutMapModeStandard' and method 'onClick'");
        target.layoutMapModeStandard = Utils.castView(view, R.id.layout_map_mode_standard, "field 'layoutMapModeStandard'", LinearLayout.class);
        layoutMapModeStandardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_map_mode_night, "field 'layoutMapModeNight' and method 'onClick'");
        target.layoutMapModeNight = Utils.castView(view, R.id.layout_map_mode_night, "field 'layoutMapModeNight'", LinearLayout.class);
        layoutMapModeNightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_map_mode_satellite, "field 'layoutMapModeSatellite' and method 'onClick'");
        target.layoutMapModeSatellite = Utils.castView(view, R.id.layout_map_mode_satellite, "field 'layoutMapModeSatellite'", LinearLayout.class);
        layoutMapModeSatelliteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.zoom_in, "field 'zoomIn' and method 'onClick'");
        target.zoomIn = Utils.castView(view, R.id.zoom_in, "field 'zoomIn'", ImageButton.class);
        zoomInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.zoom_out, "field 'zoomOut' and method 'onClick'");
        target.zoomOut = Utils.castView(view, R.id.zoom_out, "field 'zoomOut'", ImageButton.class);
        zoomOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound last and without a listener.
        target.ivMapCompass = Utils.findRequiredViewAsType(source, R.id.iv_map_compass, "field 'ivMapCompass'", ImageView.class);
    }

    /**
     * Clears every activity field and listener so that the views and the activity are not kept
     * referenced after teardown.
     */
    @Override
    @CallSuper
    public void unbind() {
        WatchTrackActivity target = this.target;
        // Fails fast on a second call, since the field is cleared before any view work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is reset here; a binding added above needs a matching
        // line here.
        target.mapView = null;
        target.layoutTrackReplay = null;
        target.viewTrackReplay = null;
        target.ivReplayAnim = null;
        target.btnStartPlayTrack = null;
        target.btnPausePlayTrack = null;
        target.btnStopPlayTrack = null;
        target.slideBarTrackPlaySpeed = null;
        target.layoutTrackControlPanel = null;
        target.fabTrackLocation = null;
        target.imbLocationStartingPoint = null;
        target.imbLocationEndPoint = null;
        target.imbLocationAllPoint = null;
        target.arcLayout = null;
        target.menuLayout = null;
        target.layoutTrackFabMenu = null;
        target.layoutMapModeStandard = null;
        target.layoutMapModeNight = null;
        target.layoutMapModeSatellite = null;
        target.zoomIn = null;
        target.zoomOut = null;
        target.ivMapCompass = null;

        // Listeners are removed from the views themselves as well, since each anonymous listener
        // captures the final target and would keep the activity reachable through the view.
        btnStartPlayTrackView.setOnClickListener(null);
        btnStartPlayTrackView = null;
        btnPausePlayTrackView.setOnClickListener(null);
        btnPausePlayTrackView = null;
        btnStopPlayTrackView.setOnClickListener(null);
        btnStopPlayTrackView = null;
        fabTrackLocationView.setOnClickListener(null);
        fabTrackLocationView = null;
        imbLocationStartingPointView.setOnClickListener(null);
        imbLocationStartingPointView = null;
        imbLocationEndPointView.setOnClickListener(null);
        imbLocationEndPointView = null;
        imbLocationAllPointView.setOnClickListener(null);
        imbLocationAllPointView = null;
        layoutMapModeStandardView.setOnClickListener(null);
        layoutMapModeStandardView = null;
        layoutMapModeNightView.setOnClickListener(null);
        layoutMapModeNightView = null;
        layoutMapModeSatelliteView.setOnClickListener(null);
        layoutMapModeSatelliteView = null;
        zoomInView.setOnClickListener(null);
        zoomInView = null;
        zoomOutView.setOnClickListener(null);
        zoomOutView = null;
    }
}
