/*
 * Connects ScanActivity's view fields to views found by id in a layout, and sends clicks on the
 * tv_scan, tv_photo, tv_light and tv_close views to onViewClicked. unbind reverses both steps. The
 * constructor that takes only the activity searches the activity window's decor view. unbind may
 * run only once, because a second call finds target null and throws.
 */
package com.zendenor.mall.model.scan.ui;

import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.qr.utils.ScanCodeView;

public final class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  /**
   * Each numbered view field keeps a clicked view so that unbind can remove its listener.
   * view2131821330 holds tv_scan, view2131821331 tv_photo, view2131821332 tv_light and
   * view2131821333 tv_close.
   */
  private View view2131821330;

  private View view2131821331;

  private View view2131821332;

  private View view2131821333;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or has the wrong type, naming the field
    // in the message. A mismatched layout therefore fails as soon as binding runs.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
    target.ivScanLine = Utils.findRequiredViewAsType(source, R.id.iv_scan_line, "field 'ivScanLine'", ImageView.class);
    target.layoutCaptureCrop = Utils.findRequiredViewAsType(source, R.id.layout_capture_crop, "field 'layoutCaptureCrop'", RelativeLayout.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
    target.ivScanCode = Utils.findRequiredViewAsType(source, R.id.iv_scan_code, "field 'ivScanCode'", ScanCodeView.class);
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
    view2131821330 = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has just handled,
    // so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo, "method 'onViewClicked'");
    view2131821331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_light, "method 'onViewClicked'");
    view2131821332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    view2131821333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled and every listener is removed, so the views and the
    // activity no longer reference each other.
    target.surfaceView = null;
    target.ivScanLine = null;
    target.layoutCaptureCrop = null;
    target.layoutRoot = null;
    target.ivScanCode = null;

    view2131821330.setOnClickListener(null);
    view2131821330 = null;
    view2131821331.setOnClickListener(null);
    view2131821331 = null;
    view2131821332.setOnClickListener(null);
    view2131821332 = null;
    view2131821333.setOnClickListener(null);
    view2131821333 = null;
  }
}
