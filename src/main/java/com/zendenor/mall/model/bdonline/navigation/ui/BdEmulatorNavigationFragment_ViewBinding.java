/*
 * Binds the map view, toolbar parts, floating button and arc menu of
 * BdEmulatorNavigationFragment to its fields. It routes clicks on nine views (the floating
 * button, two zoom buttons, three location buttons and three map-mode layouts) to the single
 * target.onClick. The clickable views are kept in private fields, so unbind can detach their
 * listeners as well as null the target's fields. Every lookup is required, so a layout without one
 * of these ids makes construction throw.
 */
package com.zendenor.mall.model.bdonline.navigation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.zendenor.mall.R;
import com.zendenor.mall.base.support.Fab;
import com.ogaclejapan.arclayout.ArcLayout;

public class BdEmulatorNavigationFragment_ViewBinding implements Unbinder {
  private BdEmulatorNavigationFragment target;

  /**
   * Kept only for unbind; apart from fabNavigation, the target has no field for these views.
   */
  private View fabNavigationView;
  private View zoomInView;
  private View zoomOutView;
  private View imbLocationStartingPointView;
  private View imbLocationEndPointView;
  private View imbLocationAllPointView;
  private View layoutMapModeStandardView;
  private View layoutMapModeNightView;
  private View layoutMapModeSatelliteView;

  @UiThread
  public BdEmulatorNavigationFragment_ViewBinding(final BdEmulatorNavigationFragment target,
      View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", TextureMapView.class);
    target.toolbarCenterTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_center_title, "field 'toolbarCenterTitle'", TextView.class);
    target.toolbarProgress = Utils.findRequiredViewAsType(source, R.id.toolbar_progress, "field 'toolbarProgress'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A single lookup serves both the field and the click handler: castView types the found view
    // as Fab, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.fab_navigation, "field 'fabNavigation' and method 'onClick'");
    target.fabNavigation = Utils.castView(view, R.id.fab_navigation, "field 'fabNavigation'", Fab.class);
    fabNavigationView = view;
    // The debouncing listener suppresses rapid repeat clicks. Every listener calls the same
    // target.onClick, which has to tell the views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.arcLayout = Utils.findRequiredViewAsType(source, R.id.arc_layout, "field 'arcLayout'", ArcLayout.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", FrameLayout.class);
    // The zoom and location buttons get only a listener and no field on the target.
    view = Utils.findRequiredView(source, R.id.zoom_in, "method 'onClick'");
    zoomInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zoom_out, "method 'onClick'");
    zoomOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imb_location_starting_point, "method 'onClick'");
    imbLocationStartingPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imb_location_end_point, "method 'onClick'");
    imbLocationEndPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imb_location_all_point, "method 'onClick'");
    imbLocationAllPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three map-mode layouts also report to onClick, one per map style.
    view = Utils.findRequiredView(source, R.id.layout_map_mode_standard, "method 'onClick'");
    layoutMapModeStandardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_map_mode_night, "method 'onClick'");
    layoutMapModeNightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_map_mode_satellite, "method 'onClick'");
    layoutMapModeSatelliteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The anonymous listeners capture target, so they are removed as well as the fields being
   * cleared. Otherwise the views would keep the fragment reachable after unbind. A second call
   * throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    BdEmulatorNavigationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.toolbarCenterTitle = null;
    target.toolbarProgress = null;
    target.toolbar = null;
    target.fabNavigation = null;
    target.arcLayout = null;
    target.menuLayout = null;

    fabNavigationView.setOnClickListener(null);
    fabNavigationView = null;
    zoomInView.setOnClickListener(null);
    zoomInView = null;
    zoomOutView.setOnClickListener(null);
    zoomOutView = null;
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
  }
}
