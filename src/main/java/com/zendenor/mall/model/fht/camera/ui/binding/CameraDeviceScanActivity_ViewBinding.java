/*
 * Finds the scan screen's views under a root view and stores them in the activity's fields. It
 * also sends clicks on the cancel and scan buttons to the activity's one onViewClicked handler.
 * The one-argument constructor uses the window's decor view as that root. unbind undoes the work
 * by clearing those fields and both listeners, and it may run only once.
 */
package com.zendenor.mall.model.fht.camera.ui.binding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.RadarScanView;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class CameraDeviceScanActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private CameraDeviceScanActivity target;

  /**
   * The two button views are kept here as well, so unbind can still detach their listeners after
   * the activity's own fields are cleared.
   */
  private View btnCancelView;
  private View btnScanView;

  @UiThread
  public CameraDeviceScanActivity_ViewBinding(CameraDeviceScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraDeviceScanActivity_ViewBinding(final CameraDeviceScanActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing from the layout or the
    // view has another type. The layout and the field types must therefore agree.
    target.radar = Utils.findRequiredViewAsType(source, R.id.radar, "field 'radar'", RadarScanView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'rvDeviceList'", BaseRefreshRecyclerView.class);
    target.layoutDeviceList = Utils.findRequiredViewAsType(source, R.id.layout_device_list, "field 'layoutDeviceList'", LinearLayout.class);
    View view;
    // Lookup and cast are separate steps because the same view also gets a listener. Both buttons
    // share onViewClicked, so the activity must tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick, which
    // passes the clicked view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onViewClicked'");
    target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", Button.class);
    btnScanView = view;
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
    CameraDeviceScanActivity target = this.target;
    // A second call throws rather than doing nothing, because target is already null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radar = null;
    target.tvTime = null;
    target.tvMsg = null;
    target.rvDeviceList = null;
    target.layoutDeviceList = null;
    target.btnCancel = null;
    target.btnScan = null;

    // Removing the listeners stops the views from holding on to the activity through the anonymous
    // listener objects.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnScanView.setOnClickListener(null);
    btnScanView = null;
  }
}
