/*
 * Wires the light bulb time screen's views into CameraLightBulbTimeActivity's fields and forwards
 * clicks from four of them to its onClick. The constructor looks up five views by id under a
 * source view, casts each one to its field type and stores it on the target. Both time fields and
 * both buttons also get a click listener. unbind reverses this: it clears the target's fields,
 * removes the listeners, and throws if it runs a second time.
 */
package com.zendenor.mall.model.fht.camera.ui.set.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class CameraLightBulbTimeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CameraLightBulbTimeActivity target;

  /**
   * The clickable views are kept here as well as on the target, so unbind can still remove their
   * listeners after it has nulled the target's fields.
   */
  private View etEndTimeView;
  private View etBeginTimeView;
  private View btnCancelView;
  private View btnSetView;

  @UiThread
  public CameraLightBulbTimeActivity_ViewBinding(CameraLightBulbTimeActivity target) {
    // Searches from the window's decor view, so the layout must already be set or every required
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraLightBulbTimeActivity_ViewBinding(final CameraLightBulbTimeActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvUserName = Utils
        .findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'",
            TextView.class);
    // The description string appears only in the exception that findRequiredView throws when the
    // id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.et_end_time, "field 'etEndTime' and method 'onClick'");
    target.etEndTime = Utils
        .castView(view, R.id.et_end_time, "field 'etEndTime'", MaterialEditText.class);
    etEndTimeView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps reaches target.onClick
    // only once. All four views share that single handler, which must branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils
        .findRequiredView(source, R.id.et_begin_time, "field 'etBeginTime' and method 'onClick'");
    target.etBeginTime = Utils
        .castView(view, R.id.et_begin_time, "field 'etBeginTime'", MaterialEditText.class);
    etBeginTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils
        .castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set, "field 'btnSet' and method 'onClick'");
    target.btnSet = Utils
        .castView(view, R.id.btn_set, "field 'btnSet'", Button.class);
    btnSetView = view;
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
    CameraLightBulbTimeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields are touched, so a second call hits the check above
    // instead of nulling fields twice.
    this.target = null;

    target.tvUserName = null;
    target.etEndTime = null;
    target.etBeginTime = null;
    target.btnCancel = null;
    target.btnSet = null;

    // Each listener holds a reference to the activity, so detaching it lets the activity be
    // released while the views live on.
    etEndTimeView.setOnClickListener(null);
    etEndTimeView = null;
    etBeginTimeView.setOnClickListener(null);
    etBeginTimeView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSetView.setOnClickListener(null);
    btnSetView = null;
  }
}
