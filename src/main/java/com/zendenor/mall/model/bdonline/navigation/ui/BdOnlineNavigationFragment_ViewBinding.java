/*
 * Binds the views of a navigation fragment's layout into the fragment's fields and routes clicks
 * from ten views to the fragment's single onClick(View), which must tell them apart by view id.
 * The constructor looks up each required id under the given source view. It also keeps every
 * clickable view in a private field so that unbind() can later detach its listener. unbind() may
 * run only once; afterwards the fragment's view fields are null and no bound view still calls back
 * into it.
 */
package com.zendenor.mall.model.bdonline.navigation.ui;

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

public class BdOnlineNavigationFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind() sets it to null, and that null is how a second unbind()
   * call is detected.
   */
  private BdOnlineNavigationFragment target;

  /**
   * These views are kept only so unbind() can remove their listeners; of them, only the
   * street-mode layout is also exposed as a field on the fragment.
   */
  private View viewLayoutMapStreet;
  private View viewZoomIn;
  private View viewZoomOut;
  private View viewLayoutMapStandard;
  private View viewLayoutMapNight;
  private View viewLayoutMapSatellite;
  private View viewTvNavigationTypeEmulator;
  private View viewTvNavigationTypeGps;
  private View viewTvNavigationTypeCancel;
  private View viewTvCarNamed;

  @UiThread
  public BdOnlineNavigationFragment_ViewBinding(final BdOnlineNavigationFragment target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType call fails with the quoted description if the id is absent under
    // source or the view is not of the requested class, so a layout change surfaces here rather
    // than as a later null.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.toolbarCenterTitle = Utils.findRequiredViewAsType(source,
        R.id.toolbar_center_title, "field 'toolbarCenterTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fabNavigationMenu = Utils.findRequiredViewAsType(source, R.id.fab_navigation_type, "field 'fabNavigationMenu'", Fab.class);
    // The street-mode layout is looked up once as a plain View for the listener and then cast for
    // the fragment field, so both refer to the same view.
    viewLayoutMapStreet = (View) Utils.findRequiredView(source, R.id.layout_map_mode_street, "field 'layoutMapStreet' and method 'onClick'");
    target.layoutMapStreet = (LinearLayout) Utils.castView(viewLayoutMapStreet, R.id.layout_map_mode_street, "field 'layoutMapStreet'", LinearLayout.class);
    // The debouncing listener drops a click that arrives before the main thread has finished
    // handling a previous one, so quick repeated taps do not reach onClick twice.
    viewLayoutMapStreet.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.overlayNavigationMenu = Utils.findRequiredViewAsType(source,
        R.id.overlay_navigation_type, "field 'overlayNavigationMenu'", DimOverlayFrameLayout.class);
    target.cvNavigationMenu = Utils.findRequiredViewAsType(source, R.id.card_view_navigation_type, "field 'cvNavigationMenu'", CardView.class);
    target.ivMapCompass = Utils.findRequiredViewAsType(source, R.id.iv_map_compass, "field 'ivMapCompass'", ImageView.class);
    // The remaining clickable views are not stored on the fragment; all of them feed the same
    // onClick(View), so zoom, map mode and navigation type choices are told apart only by the
    // clicked view's id.
    viewZoomIn = (View) Utils.findRequiredView(source, R.id.zoom_in, "method 'onClick'");
    viewZoomIn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewZoomOut = (View) Utils.findRequiredView(source, R.id.zoom_out, "method 'onClick'");
    viewZoomOut.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewLayoutMapStandard = (View) Utils.findRequiredView(source, R.id.layout_map_mode_standard, "method 'onClick'");
    viewLayoutMapStandard.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewLayoutMapNight = (View) Utils.findRequiredView(source, R.id.layout_map_mode_night, "method 'onClick'");
    viewLayoutMapNight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewLayoutMapSatellite = (View) Utils.findRequiredView(source, R.id.layout_map_mode_satellite, "method 'onClick'");
    viewLayoutMapSatellite.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewTvNavigationTypeEmulator = (View) Utils.findRequiredView(source, R.id.tv_navigation_type_emulator, "method 'onClick'");
    viewTvNavigationTypeEmulator.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewTvNavigationTypeGps = (View) Utils.findRequiredView(source, R.id.tv_navigation_type_gps, "method 'onClick'");
    viewTvNavigationTypeGps.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewTvNavigationTypeCancel = (View) Utils.findRequiredView(source, R.id.tv_navigation_type_cancel, "method 'onClick'");
    viewTvNavigationTypeCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewTvCarNamed = (View) Utils.findRequiredView(source, R.id.tv_car_named, "method 'onClick'");
    viewTvCarNamed.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * target is read and nulled before anything else, so a repeated call throws instead of running
   * again; the fragment's view fields are cleared next.
   */
  @Override
  @CallSuper
  public void unbind() {
    BdOnlineNavigationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.toolbarCenterTitle = null;
    target.toolbar = null;
    target.fabNavigationMenu = null;
    target.layoutMapStreet = null;
    target.overlayNavigationMenu = null;
    target.cvNavigationMenu = null;
    target.ivMapCompass = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so a view
    // that outlives the binding can no longer call into it.
    viewLayoutMapStreet.setOnClickListener(null);
    viewLayoutMapStreet = null;
    viewZoomIn.setOnClickListener(null);
    viewZoomIn = null;
    viewZoomOut.setOnClickListener(null);
    viewZoomOut = null;
    viewLayoutMapStandard.setOnClickListener(null);
    viewLayoutMapStandard = null;
    viewLayoutMapNight.setOnClickListener(null);
    viewLayoutMapNight = null;
    viewLayoutMapSatellite.setOnClickListener(null);
    viewLayoutMapSatellite = null;
    viewTvNavigationTypeEmulator.setOnClickListener(null);
    viewTvNavigationTypeEmulator = null;
    viewTvNavigationTypeGps.setOnClickListener(null);
    viewTvNavigationTypeGps = null;
    viewTvNavigationTypeCancel.setOnClickListener(null);
    viewTvNavigationTypeCancel = null;
    viewTvCarNamed.setOnClickListener(null);
    viewTvCarNamed = null;
  }
}
