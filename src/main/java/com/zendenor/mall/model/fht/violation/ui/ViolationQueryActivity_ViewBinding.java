/*
 * Connects the views of ViolationQueryActivity's layout to the activity's fields and forwards user
 * input to its methods. The two car-type radio buttons pass their checked state to selectCarSmall
 * and selectCarBig. The query button, the top button and the province row all call the single
 * onClick, so the activity must tell them apart by view id. Every view that gets a listener is
 * also held in a private field, so unbind can detach the listeners and then drop the references.
 */
package com.zendenor.mall.model.fht.violation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.input.CodeInput;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;

public class ViolationQueryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared and blocks a second
   * unbind.
   */
  private ViolationQueryActivity target;

  /**
   * Holds the small-car radio button only so unbind can remove its listener; the next four fields
   * play the same role for their views.
   */
  private View view2131821446;

  private View view2131821447;

  private View view2131821051;

  private View view2131820725;

  private View view2131821179;

  @UiThread
  public ViolationQueryActivity_ViewBinding(ViolationQueryActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViolationQueryActivity_ViewBinding(final ViolationQueryActivity target, View source) {
    this.target = target;

    View view;
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.inputCarNum = Utils.findRequiredViewAsType(source, R.id.input_car_num, "field 'inputCarNum'", CodeInput.class);
    // Looked up once and then cast, because the same view feeds both the field and the listener;
    // the description names both for the failure message.
    view = Utils.findRequiredView(source, R.id.rg_car_type_small, "field 'rgCarTypeSmall' and method 'selectCarSmall'");
    target.rgCarTypeSmall = Utils.castView(view, R.id.rg_car_type_small, "field 'rgCarTypeSmall'", RadioButton.class);
    view2131821446 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(
        CompoundButton p0,
        boolean p1) {
        target.selectCarSmall(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rg_car_type_big, "field 'rgCarTypeBig' and method 'selectCarBig'");
    target.rgCarTypeBig = Utils.castView(view, R.id.rg_car_type_big, "field 'rgCarTypeBig'", RadioButton.class);
    view2131821447 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(
        CompoundButton p0,
        boolean p1) {
        target.selectCarBig(p1);
      }
    });
    target.rgCarType = Utils.findRequiredViewAsType(source, R.id.rg_car_type, "field 'rgCarType'", RadioGroup.class);
    target.etEngineNo = Utils.findRequiredViewAsType(source, R.id.et_engine_no, "field 'etEngineNo'", MaterialEditText.class);
    target.etFrameNo = Utils.findRequiredViewAsType(source, R.id.et_frame_no, "field 'etFrameNo'", MaterialEditText.class);
    target.cbSaveCar = Utils.findRequiredViewAsType(source, R.id.cb_save_car, "field 'cbSaveCar'", AppCompatCheckBox.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'onClick'");
    target.btnQuery = Utils.castView(view, R.id.btn_query, "field 'btnQuery'", Button.class);
    view2131821051 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, which guards against a double tap sending two queries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No field is bound here, only the shared click handler.
    view = Utils.findRequiredView(source, R.id.fab_top, "method 'onClick'");
    view2131820725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select_province, "method 'onClick'");
    view2131821179 = view;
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
    ViolationQueryActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity stop holding views once it is unbound.
    target.tvProvince = null;
    target.inputCarNum = null;
    target.rgCarTypeSmall = null;
    target.rgCarTypeBig = null;
    target.rgCarType = null;
    target.etEngineNo = null;
    target.etFrameNo = null;
    target.cbSaveCar = null;
    target.progress = null;
    target.btnQuery = null;

    ((CompoundButton) view2131821446).setOnCheckedChangeListener(null);
    view2131821446 = null;
    ((CompoundButton) view2131821447).setOnCheckedChangeListener(null);
    view2131821447 = null;
    view2131821051.setOnClickListener(null);
    view2131821051 = null;
    view2131820725.setOnClickListener(null);
    view2131820725 = null;
    view2131821179.setOnClickListener(null);
    view2131821179 = null;
  }
}
