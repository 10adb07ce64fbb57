/*
 * Looks up the fence screen's views under a root view, stores them in the activity's fields, and
 * attaches click and text-change listeners that forward to the activity's onClick and
 * onTextChanged. The two-argument constructor does all of this work. The one-argument form only
 * supplies the activity's window decor view as the root. Each view that gets a listener is also
 * kept in a field of this object, so that unbind can detach exactly those listeners later. unbind
 * may run only once, and afterwards the activity's view fields are null.
 */
package com.zendenor.mall.model.fht.watch.fence.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.BaseFloatingActionButton;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class WatchFenceActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private WatchFenceActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view. Each of the other View
   * fields below serves the same purpose for its own view.
   */
  private View view2131821018;

  private View view2131821586;

  private View view2131821590;

  private View view2131821025;

  private View view2131821605;

  private View view2131821606;

  /**
   * The watcher added to the radius field is held here because removeTextChangedListener needs the
   * same instance that was added.
   */
  private TextWatcher view2131821028TextWatcher;

  private View view2131821028;

  private View view2131820781;

  private View view2131820800;

  private View view2131821601;

  private View view2131821599;

  private View view2131821600;

  @UiThread
  public WatchFenceActivity_ViewBinding(WatchFenceActivity target) {
    // The decor view is the search root, so every required id must exist somewhere in the
    // activity's whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchFenceActivity_ViewBinding(final WatchFenceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another class, and the
    // quoted text names the field in that error.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    // A view bound to both a field and a handler is looked up once and then cast, so the same View
    // fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.flip_layout, "field 'viewAnimator' and method 'onClick'");
    target.viewAnimator = Utils.castView(view, R.id.flip_layout, "field 'viewAnimator'", ViewAnimator.class);
    view2131821018 = view;
    // DebouncingOnClickListener ignores a click that arrives before its re-enable step has run on
    // the main thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here goes to the same onClick, which must tell them apart by the id
        // of p0.
        target.onClick(p0);
      }
    });
    target.rvFenceList = Utils.findRequiredViewAsType(source, R.id.rv_fence_list, "field 'rvFenceList'", BaseRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    view2131821586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    view2131821590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is attached here, so this view needs no field of its own for unbind.
    target.layoutFenceHint = Utils.findRequiredViewAsType(source, R.id.layout_fence_hint, "field 'layoutFenceHint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fab_add_fence, "field 'fabAddFence' and method 'onClick'");
    target.fabAddFence = Utils.castView(view, R.id.fab_add_fence, "field 'fabAddFence'", BaseFloatingActionButton.class);
    view2131821025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zoom_in, "field 'zoomIn' and method 'onClick'");
    target.zoomIn = Utils.castView(view, R.id.zoom_in, "field 'zoomIn'", ImageButton.class);
    view2131821605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zoom_out, "field 'zoomOut' and method 'onClick'");
    target.zoomOut = Utils.castView(view, R.id.zoom_out, "field 'zoomOut'", ImageButton.class);
    view2131821606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etFenceName = Utils.findRequiredViewAsType(source, R.id.et_fence_name, "field 'etFenceName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_fence_center_radius, "field 'etFenceCenterRadius' and method 'onTextChanged'");
    target.etFenceCenterRadius = Utils.castView(view, R.id.et_fence_center_radius, "field 'etFenceCenterRadius'", EditText.class);
    view2131821028 = view;
    // Only onTextChanged is forwarded, and the before and after callbacks stay empty, so the
    // activity sees each edit of the radius text once, with TextWatcher's start, before and count
    // values.
    view2131821028TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131821028TextWatcher);
    target.seekBarRadius = Utils.findRequiredViewAsType(source, R.id.seek_bar_radius, "field 'seekBarRadius'", DiscreteSeekBar.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.layoutScanAndSet = Utils.findRequiredViewAsType(source, R.id.layout_scan_and_set, "field 'layoutScanAndSet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onClick'");
    target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", Button.class);
    view2131820781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set, "field 'btnSet' and method 'onClick'");
    target.btnSet = Utils.castView(view, R.id.btn_set, "field 'btnSet'", Button.class);
    view2131820800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivMapCompass = Utils.findRequiredViewAsType(source, R.id.iv_map_compass, "field 'ivMapCompass'", ImageView.class);
    // The three map-mode layouts have a handler but no activity field, so they are stored only
    // here, for unbind.
    view = Utils.findRequiredView(source, R.id.layout_map_mode_satellite, "method 'onClick'");
    view2131821601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_map_mode_standard, "method 'onClick'");
    view2131821599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_map_mode_night, "method 'onClick'");
    view2131821600 = view;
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
    // The target is read and cleared first, so a second call finds null and throws instead of
    // touching released views.
    WatchFenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the view tree, so no stale view is
    // used after unbind.
    target.mapView = null;
    target.viewAnimator = null;
    target.rvFenceList = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;
    target.layoutFenceHint = null;
    target.fabAddFence = null;
    target.zoomIn = null;
    target.zoomOut = null;
    target.etFenceName = null;
    target.etFenceCenterRadius = null;
    target.seekBarRadius = null;
    target.progress = null;
    target.layoutScanAndSet = null;
    target.btnScan = null;
    target.btnSet = null;
    target.ivMapCompass = null;

    // Each listener is detached before its field is dropped, because the anonymous listeners hold
    // the activity, and a listener left on a view would keep the activity reachable from it.
    view2131821018.setOnClickListener(null);
    view2131821018 = null;
    view2131821586.setOnClickListener(null);
    view2131821586 = null;
    view2131821590.setOnClickListener(null);
    view2131821590 = null;
    view2131821025.setOnClickListener(null);
    view2131821025 = null;
    view2131821605.setOnClickListener(null);
    view2131821605 = null;
    view2131821606.setOnClickListener(null);
    view2131821606 = null;
    ((TextView) view2131821028).removeTextChangedListener(view2131821028TextWatcher);
    // The watcher is nulled only after it has been removed from the radius field, since the
    // removal needs this exact instance.
    view2131821028TextWatcher = null;
    view2131821028 = null;
    view2131820781.setOnClickListener(null);
    view2131820781 = null;
    view2131820800.setOnClickListener(null);
    view2131820800 = null;
    view2131821601.setOnClickListener(null);
    view2131821601 = null;
    view2131821599.setOnClickListener(null);
    view2131821599 = null;
    view2131821600.setOnClickListener(null);
    view2131821600 = null;
  }
}
