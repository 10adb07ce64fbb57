/*
 * Binds RoadRescueActivity's views and click handlers from a root view, and releases them again.
 * The constructor looks up each view by resource id and stores eight of them in the activity's
 * fields. It also attaches a debouncing click listener to eight views, and every listener forwards
 * to the activity's single onViewClicked(View). Each clicked view is also kept in a private field
 * so that unbind can detach its listener. unbind may run only once after construction; it clears
 * the activity's fields and every listener.
 */
package com.zendenor.mall.model.fht.roadrescue.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zendenor.mall.R;

public class RoadRescueActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private RoadRescueActivity target;

  /**
   * Each view field below holds one clicked view only so that unbind can remove its listener;
   * views bound without a click handler get no such field.
   */
  private View view2131820796;

  private View view2131821324;

  private View view2131821325;

  private View view2131821326;

  private View view2131821322;

  private View view2131820902;

  private View view2131821321;

  private View view2131821320;

  @UiThread
  public RoadRescueActivity_ViewBinding(RoadRescueActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoadRescueActivity_ViewBinding(final RoadRescueActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or has another class; the quoted text
    // names the field in that error.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    // A view that is both a field and a click target is looked up once, cast for the field, kept
    // for unbind and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view2131820796 = view;
    // The debouncing listener ignores rapid repeated clicks; doClick passes the clicked view on,
    // so the one onViewClicked method can tell all eight click targets apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ra_area_name, "field 'tvRaAreaName' and method 'onViewClicked'");
    target.tvRaAreaName = Utils.castView(view, R.id.tv_ra_area_name, "field 'tvRaAreaName'", TextView.class);
    view2131821324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ra_name, "field 'tvRaName' and method 'onViewClicked'");
    target.tvRaName = Utils.castView(view, R.id.tv_ra_name, "field 'tvRaName'", TextView.class);
    view2131821325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location_center, "field 'tvLocationCenter' and method 'onViewClicked'");
    target.tvLocationCenter = Utils.castView(view, R.id.tv_location_center, "field 'tvLocationCenter'", TextView.class);
    view2131821326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are stored but get no click listener, so they need no view field for unbind.
    target.tvRoadRescuePhone = Utils.findRequiredViewAsType(source, R.id.tv_road_rescue_phone, "field 'tvRoadRescuePhone'", TextView.class);
    target.layoutRoadRescue = Utils.findRequiredViewAsType(source, R.id.layout_road_rescue, "field 'layoutRoadRescue'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_get_road_rescue_phone, "field 'layoutGetRoadRescuePhone' and method 'onViewClicked'");
    target.layoutGetRoadRescuePhone = Utils.castView(view, R.id.layout_get_road_rescue_phone, "field 'layoutGetRoadRescuePhone'", LinearLayout.class);
    view2131821322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three views only get a click listener and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.fab_user_avatar, "method 'onViewClicked'");
    view2131820902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_road_rescue, "method 'onViewClicked'");
    view2131821321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sos, "method 'onViewClicked'");
    view2131821320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadRescueActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call already
    // cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the activity's view fields lets the view tree be released even while the activity
    // object lives on.
    target.mapView = null;
    target.tvUserName = null;
    target.tvRaAreaName = null;
    target.tvRaName = null;
    target.tvLocationCenter = null;
    target.tvRoadRescuePhone = null;
    target.layoutRoadRescue = null;
    target.layoutGetRoadRescuePhone = null;

    // Removing each listener drops the reference to the activity that the view held through its
    // anonymous listener class.
    view2131820796.setOnClickListener(null);
    view2131820796 = null;
    view2131821324.setOnClickListener(null);
    view2131821324 = null;
    view2131821325.setOnClickListener(null);
    view2131821325 = null;
    view2131821326.setOnClickListener(null);
    view2131821326 = null;
    view2131821322.setOnClickListener(null);
    view2131821322 = null;
    view2131820902.setOnClickListener(null);
    view2131820902 = null;
    view2131821321.setOnClickListener(null);
    view2131821321 = null;
    view2131821320.setOnClickListener(null);
    view2131821320 = null;
  }
}
