/*
 * Connects BdOnlineTrackFragment's view fields to views found by resource id under a given root
 * view. Twelve of those views get click listeners that all call the fragment's onClick(View). Each
 * of those twelve views is also kept in a private field, so unbind can detach its listener later.
 * The constructor binds everything, and unbind undoes it exactly once. A second unbind throws.
 * Between the two calls the fragment may use its fields. After unbind they are null, and the
 * clickable views no longer hold listeners that reference the fragment.
 */
package com.zendenor.mall.model.bdonline.track.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.zendenor.mall.R;
import com.zendenor.mall.base.support.Fab;
import com.zendenor.mall.base.support.slidebar.SlideBar;
import com.ogaclejapan.arclayout.ArcLayout;

/**
 * Implements Butter Knife's Unbinder, so the fragment can keep this object and release all
 * bindings with a single call.
 */
public class BdOnlineTrackFragment_ViewBinding implements Unbinder {
	/**
	 * Set in the constructor and cleared first in unbind. A null value marks the bindings as
	 * already released.
	 */
	private BdOnlineTrackFragment target;

	/**
	 * Holds the start-play button so unbind can remove its listener. The next eleven fields do the
	 * same for the other clickable views, in the same order they are bound in the constructor.
	 */
	private View view2131821056;

	private View view2131821057;

	private View view2131821058;

	private View view2131821037;

	private View view2131821004;

	private View view2131821005;

	private View view2131821006;

	private View view2131821599;

	private View view2131821600;

	private View view2131821601;

	private View view2131821605;

	private View view2131821606;

	/**
	 * Must run on the main thread. Each required lookup throws if its id is missing from source or
	 * has the wrong type, and the quoted field text names the culprit in the error.
	 */
	@UiThread
	public BdOnlineTrackFragment_ViewBinding(final BdOnlineTrackFragment target,
			View source) {
		this.target = target;

		// Reused for each clickable view: it is first found as a plain View, then cast for the
		// field, and the same instance gets the listener.
		View view;
		target.toolbarCenterTitle = Utils.findRequiredViewAsType(source,
				R.id.toolbar_center_title, "field 'toolbarCenterTitle'",
				TextView.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,
				"field 'toolbar'", Toolbar.class);
		target.mapView = Utils.findRequiredViewAsType(source, R.id.map,
				"field 'mapView'", TextureMapView.class);
		target.layoutTrackReplay = Utils.findRequiredViewAsType(source,
				R.id.layout_track_replay, "field 'layoutTrackReplay'",
				LinearLayout.class);
		// Bound as a plain View with no type check, unlike the typed lookups around it.
		target.viewTrackReplay = Utils.findRequiredView(source,
				R.id.view_track_replay, "field 'viewTrackReplay'");
		target.ivReplayAnim = Utils.findRequiredViewAsType(source,
				R.id.iv_replay_anim, "field 'ivReplayAnim'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.btn_start_play_track,
				"field 'btnStartPlayTrack' and method 'onClick'");
		// castView fails with an error if the found view is not a Button, so a layout change in
		// the widget type shows up here at bind time.
		target.btnStartPlayTrack = Utils.castView(view,
				R.id.btn_start_play_track, "field 'btnStartPlayTrack'",
				Button.class);
		// Kept so unbind can remove this listener, since the listener below captures the fragment.
		view2131821056 = view;
		// Butter Knife's debouncing listener ignores a click that arrives right after another
		// accepted click. A fast double tap on any of these views reaches onClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// All twelve listeners call the same onClick. The fragment must tell the sources
				// apart by the id of the view it receives.
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_pause_play_track,
				"field 'btnPausePlayTrack' and method 'onClick'");
		target.btnPausePlayTrack = Utils.castView(view,
				R.id.btn_pause_play_track, "field 'btnPausePlayTrack'",
				Button.class);
		view2131821057 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_stop_play_track,
				"field 'btnStopPlayTrack' and method 'onClick'");
		target.btnStopPlayTrack = Utils.castView(view,
				R.id.btn_stop_play_track, "field 'btnStopPlayTrack'",
				Button.class);
		view2131821058 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.slideBarTrackPlaySpeed = Utils.findRequiredViewAsType(source,
				R.id.slide_bar_track_play_speed, "field 'slideBarTrackPlaySpeed'",
				SlideBar.class);
		target.layoutTrackControlPanel = Utils.findRequiredViewAsType(source,
				R.id.layout_track_control_panel, "field 'layoutTrackControlPanel'",
				LinearLayout.class);
		// The floating button is cast to the app's Fab type, so the layout must use that class for
		// this id.
		view = Utils.findRequiredView(source, R.id.fab_track_location,
				"field 'fabTrackLocation' and method 'onClick'");
		target.fabTrackLocation = Utils.castView(view, R.id.fab_track_location,
				"field 'fabTrackLocation'", Fab.class);
		view2131821037 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The start, end and all-points location buttons are bound the same way as the playback
		// buttons.
		view = Utils.findRequiredView(source, R.id.imb_location_starting_point,
				"field 'imbLocationStartingPoint' and method 'onClick'");
		target.imbLocationStartingPoint = Utils.castView(view,
				R.id.imb_location_starting_point, "field 'imbLocationStartingPoint'",
				ImageButton.class);
		view2131821004 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.imb_location_end_point,
				"field 'imbLocationEndPoint' and method 'onClick'");
		target.imbLocationEndPoint = Utils.castView(view, R.id.imb_location_end_point,
				"field 'imbLocationEndPoint'", ImageButton.class);
		view2131821005 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.imb_location_all_point,
				"field 'imbLocationAllPoint' and method 'onClick'");
		target.imbLocationAllPoint = Utils.castView(view, R.id.imb_location_all_point,
				"field 'imbLocationAllPoint'", ImageButton.class);
		view2131821006 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.arcLayout = Utils.findRequiredViewAsType(source, R.id.arc_layout,
				"field 'arcLayout'", ArcLayout.class);
		target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout,
				"field 'menuLayout'", FrameLayout.class);
		target.layoutTrackFabMenu = Utils.findRequiredViewAsType(source,
				R.id.layout_track_fab_menu, "field 'layoutTrackFabMenu'",
				FrameLayout.class);
		// These three map-mode entries are LinearLayouts made clickable by their listeners, not
		// buttons.
		view = Utils.findRequiredView(source, R.id.layout_map_mode_standard,
				"field 'layoutMapModeStandard' and method 'onClick'");
		target.layoutMapModeStandard = Utils.castView(view,
				R.id.layout_map_mode_standard, "field 'layoutMapModeStandard'",
				LinearLayout.class);
		view2131821599 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.layout_map_mode_night,
				"field 'layoutMapModeNight' and method 'onClick'");
		target.layoutMapModeNight = Utils.castView(view, R.id.layout_map_mode_night,
				"field 'layoutMapModeNight'", LinearLayout.class);
		view2131821600 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.layout_map_mode_satellite,
				"field 'layoutMapModeSatellite' and method 'onClick'");
		target.layoutMapModeSatellite = Utils.castView(view,
				R.id.layout_map_mode_satellite, "field 'layoutMapModeSatellite'",
				LinearLayout.class);
		view2131821601 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Zoom in and zoom out also go to the shared onClick.
		view = Utils.findRequiredView(source, R.id.zoom_in,
				"field 'zoomIn' and method 'onClick'");
		target.zoomIn = Utils.castView(view, R.id.zoom_in, "field 'zoomIn'",
				ImageButton.class);
		view2131821605 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.zoom_out,
				"field 'zoomOut' and method 'onClick'");
		target.zoomOut = Utils.castView(view, R.id.zoom_out, "field 'zoomOut'",
				ImageButton.class);
		view2131821606 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The compass image is bound last and gets no click listener.
		target.ivMapCompass = Utils.findRequiredViewAsType(source,
				R.id.iv_map_compass, "field 'ivMapCompass'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BdOnlineTrackFragment target = this.target;
		// A second unbind fails here instead of running on fields that are already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is cleared before the fields, so any unbind call that starts after this point
		// sees null and throws.
		this.target = null;

		// After this, fragment code that touches any bound field sees null. Such access must stop
		// once the fragment's view is torn down.
		target.toolbarCenterTitle = null;
		target.toolbar = null;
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

		// Detaching each listener drops the only reference from these views back to the fragment.
		// Each saved field is then cleared too.
		view2131821056.setOnClickListener(null);
		view2131821056 = null;
		view2131821057.setOnClickListener(null);
		view2131821057 = null;
		view2131821058.setOnClickListener(null);
		view2131821058 = null;
		view2131821037.setOnClickListener(null);
		view2131821037 = null;
		view2131821004.setOnClickListener(null);
		view2131821004 = null;
		view2131821005.setOnClickListener(null);
		view2131821005 = null;
		view2131821006.setOnClickListener(null);
		view2131821006 = null;
		view2131821599.setOnClickListener(null);
		view2131821599 = null;
		view2131821600.setOnClickListener(null);
		view2131821600 = null;
		view2131821601.setOnClickListener(null);
		view2131821601 = null;
		view2131821605.setOnClickListener(null);
		view2131821605 = null;
		view2131821606.setOnClickListener(null);
		view2131821606 = null;
	}
}
