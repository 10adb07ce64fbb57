/*
 * Connects the fence activity's fields and handlers to the views in its layout through Butter
 * Knife. The constructor finds each required view by id and stores it in the activity's fields. It
 * sends clicks on eleven views to the activity's onClick, and edits in the radius field to its
 * onTextChanged. The views that carry listeners are also kept here, so that unbind can detach
 * those listeners later. Construction must come after the layout is set, and unbind may run only
 * once, because a second call throws.
 */
package com.zendenor.mall.model.bdonline.operation.ui;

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

/**
 * Holds the bound activity until unbind; a null target marks the bindings as already cleared.
 */
public class BdOnlineRemoteOperationFenceActivity_ViewBinding implements Unbinder {
  private BdOnlineRemoteOperationFenceActivity target;

  /**
   * Each field ending in View keeps a view that had a listener attached, only so that unbind can
   * remove that listener; the activity's own fields are cleared separately.
   */
  private View flipLayoutView;

  private View layoutEmptyMessageView;

  private View layoutErrorMessageView;

  private View fabAddFenceView;

  private View zoomInView;

  private View zoomOutView;

  /**
   * The same watcher instance is kept so unbind can remove it, because removeTextChangedListener
   * matches by instance and a new watcher would not detach the one that was added.
   */
  private TextWatcher etFenceCenterRadiusTextWatcher;

  private View etFenceCenterRadiusView;

  private View btnScanView;

  private View btnSetView;

  private View layoutMapModeSatelliteView;

  private View layoutMapModeStandardView;

  private View layoutMapModeNightView;

  @UiThread
  public BdOnlineRemoteOperationFenceActivity_ViewBinding(
      BdOnlineRemoteOperationFenceActivity target) {
    // Uses the window's decor view as the root to search, so every id is looked up in the
    // activity's whole view tree; the content view must already be set or the required lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BdOnlineRemoteOperationFenceActivity_ViewBinding(
      final BdOnlineRemoteOperationFenceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    // The flip layout is both a field and a click source, so it is found once, then cast into the
    // field, and the plain reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.flip_layout, "field 'viewAnimator' and method 'onClick'");
    target.viewAnimator = Utils.castView(view, R.id.flip_layout, "field 'viewAnimator'", ViewAnimator.class);
    flipLayoutView = view;
    // The debouncing listener lets only one click through per quick burst, so a double tap does
    // not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvFenceList = Utils.findRequiredViewAsType(source, R.id.rv_fence_list, "field 'rvFenceList'", BaseRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    layoutEmptyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    layoutErrorMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutFenceHint = Utils.findRequiredViewAsType(source, R.id.layout_fence_hint, "field 'layoutFenceHint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fab_add_fence, "field 'fabAddFence' and method 'onClick'");
    target.fabAddFence = Utils.castView(view, R.id.fab_add_fence, "field 'fabAddFence'", BaseFloatingActionButton.class);
    fabAddFenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zoom_in, "field 'zoomIn' and method 'onClick'");
    target.zoomIn = Utils.castView(view, R.id.zoom_in, "field 'zoomIn'", ImageButton.class);
    zoomInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zoom_out, "field 'zoomOut' and method 'onClick'");
    target.zoomOut = Utils.castView(view, R.id.zoom_out, "field 'zoomOut'", ImageButton.class);
    zoomOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etFenceName = Utils.findRequiredViewAsType(source, R.id.et_fence_name, "field 'etFenceName'", EditText.class);
    // The radius field is bound for both a field and text changes, so it is looked up once and
    // used for both.
    view = Utils.findRequiredView(source, R.id.et_fence_center_radius, "field 'etFenceCenterRadius' and method 'onTextChanged'");
    target.etFenceCenterRadius = Utils.castView(view, R.id.et_fence_center_radius, "field 'etFenceCenterRadius'", EditText.class);
    etFenceCenterRadiusView = view;
    // Only onTextChanged is forwarded, with the text, start, count replaced and count added;
    // typing 5 after "10" arrives as start 2, replaced 0, added 1, while the before and after
    // hooks do nothing.
    etFenceCenterRadiusTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etFenceCenterRadiusTextWatcher);
    target.seekBarRadius = Utils.findRequiredViewAsType(source, R.id.seek_bar_radius, "field 'seekBarRadius'", DiscreteSeekBar.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.layoutScanAndSet = Utils.findRequiredViewAsType(source, R.id.layout_scan_and_set, "field 'layoutScanAndSet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onClick'");
    target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", Button.class);
    btnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set, "field 'btnSet' and method 'onClick'");
    target.btnSet = Utils.castView(view, R.id.btn_set, "field 'btnSet'", Button.class);
    btnSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivMapCompass = Utils.findRequiredViewAsType(source, R.id.iv_map_compass, "field 'ivMapCompass'", ImageView.class);
    // The three map-mode layouts have no field in the activity and are bound only for clicks,
    // which all go to the same onClick, so the activity must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.layout_map_mode_satellite, "method 'onClick'");
    layoutMapModeSatelliteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and nulled before anything else, so a second call finds null and throws
    // instead of touching released views.
    BdOnlineRemoteOperationFenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the bound views once the screen no
    // longer needs them.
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

    // Each listener is detached before its view reference is dropped, since the listener holds the
    // activity through target.
    flipLayoutView.setOnClickListener(null);
    flipLayoutView = null;
    layoutEmptyMessageView.setOnClickListener(null);
    layoutEmptyMessageView = null;
    layoutErrorMessageView.setOnClickListener(null);
    layoutErrorMessageView = null;
    fabAddFenceView.setOnClickListener(null);
    fabAddFenceView = null;
    zoomInView.setOnClickListener(null);
    zoomInView = null;
    zoomOutView.setOnClickListener(null);
    zoomOutView = null;
    ((TextView) etFenceCenterRadiusView).removeTextChangedListener(etFenceCenterRadiusTextWatcher);
    // The watcher is removed on the line above before its reference is cleared, as removal needs
    // that same instance.
    etFenceCenterRadiusTextWatcher = null;
    etFenceCenterRadiusView = null;
    btnScanView.setOnClickListener(null);
    btnScanView = null;
    btnSetView.setOnClickListener(null);
    btnSetView = null;
    layoutMapModeSatelliteView.setOnClickListener(null);
    layoutMapModeSatelliteView = null;
    layoutMapModeStandardView.setOnClickListener(null);
    layoutMapModeStandardView = null;
    layoutMapModeNightView.setOnClickListener(null);
    layoutMapModeNightView = null;
  }
}
