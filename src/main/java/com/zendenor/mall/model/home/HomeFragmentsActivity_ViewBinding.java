/*
 * Looks up the home screen's bottom-bar buttons, containers and arc menu in a view tree and stores
 * them in the HomeFragmentsActivity's fields. It also wires six image buttons to the activity's
 * single onViewClicked handler. The constructor does all lookups and listener setup at once, and
 * unbind reverses it by nulling the activity's fields and detaching every click listener. The
 * activity's view fields are valid only between construction and unbind, and unbind may be called
 * only once.
 */
package com.zendenor.mall.model.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.ogaclejapan.arclayout.ArcLayout;

public class HomeFragmentsActivity_ViewBinding implements Unbinder {
  private HomeFragmentsActivity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, because unbind clears the
   * activity's references first and still needs these to detach the listeners.
   */
  private View viewBtnMore;

  private View viewIbMenuCarAnnualInspection;

  private View viewIbMenuWashCar;

  private View viewIbMenuUsedCar;

  private View viewIbMenuViolation;

  private View viewIbMenuRoadRescue;

  @UiThread
  public HomeFragmentsActivity_ViewBinding(HomeFragmentsActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeFragmentsActivity_ViewBinding(final HomeFragmentsActivity target, View source) {
    this.target = target;

    View view;
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.btn_home, "field 'btnHome'", Button.class);
    target.btnInsuranceOrder = Utils.findRequiredViewAsType(source, R.id.btn_insurance_order, "field 'btnInsuranceOrder'", Button.class);
    target.btnInsureClaim = Utils.findRequiredViewAsType(source, R.id.btn_insure_claim, "field 'btnInsureClaim'", Button.class);
    target.btnMy = Utils.findRequiredViewAsType(source, R.id.btn_my, "field 'btnMy'", Button.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", RelativeLayout.class);
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottomRl'", RelativeLayout.class);
    // The button is found as a plain View first, so the same reference can be cast into the
    // activity field and also kept for listener removal; the description names both the field and
    // the handler for error messages.
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onViewClicked'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", ImageButton.class);
    viewBtnMore = view;
    // Debounced, so a burst of rapid taps delivers one click; all six menu buttons share
    // onViewClicked, which has to tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_menu_car_annual_inspection, "field 'ibMenuCarAnnualInspection' and method 'onViewClicked'");
    target.ibMenuCarAnnualInspection = Utils.castView(view, R.id.ib_menu_car_annual_inspection, "field 'ibMenuCarAnnualInspection'", ImageButton.class);
    viewIbMenuCarAnnualInspection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_menu_wash_car, "field 'ibMenuWashCar' and method 'onViewClicked'");
    target.ibMenuWashCar = Utils.castView(view, R.id.ib_menu_wash_car, "field 'ibMenuWashCar'", ImageButton.class);
    viewIbMenuWashCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_menu_used_car, "field 'ibMenuUsedCar' and method 'onViewClicked'");
    target.ibMenuUsedCar = Utils.castView(view, R.id.ib_menu_used_car, "field 'ibMenuUsedCar'", ImageButton.class);
    viewIbMenuUsedCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_menu_violation, "field 'ibMenuViolation' and method 'onViewClicked'");
    target.ibMenuViolation = Utils.castView(view, R.id.ib_menu_violation, "field 'ibMenuViolation'", ImageButton.class);
    viewIbMenuViolation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_menu_road_rescue, "field 'ibMenuRoadRescue' and method 'onViewClicked'");
    target.ibMenuRoadRescue = Utils.castView(view, R.id.ib_menu_road_rescue, "field 'ibMenuRoadRescue'", ImageButton.class);
    viewIbMenuRoadRescue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The arc layout and its frame are only stored, with no listener, so unbind just nulls them.
    target.arcLayout = Utils.findRequiredViewAsType(source, R.id.arc_layout, "field 'arcLayout'", ArcLayout.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentsActivity target = this.target;
    // A second unbind throws instead of running again, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnHome = null;
    target.btnInsuranceOrder = null;
    target.btnInsureClaim = null;
    target.btnMy = null;
    target.fragmentContainer = null;
    target.bottomRl = null;
    target.btnMore = null;
    target.ibMenuCarAnnualInspection = null;
    target.ibMenuWashCar = null;
    target.ibMenuUsedCar = null;
    target.ibMenuViolation = null;
    target.ibMenuRoadRescue = null;
    target.arcLayout = null;
    target.menuLayout = null;

    // Detaching the listeners drops the anonymous listeners' hold on the activity, so a view that
    // outlives the screen does not keep it reachable.
    viewBtnMore.setOnClickListener(null);
    viewBtnMore = null;
    viewIbMenuCarAnnualInspection.setOnClickListener(null);
    viewIbMenuCarAnnualInspection = null;
    viewIbMenuWashCar.setOnClickListener(null);
    viewIbMenuWashCar = null;
    viewIbMenuUsedCar.setOnClickListener(null);
    viewIbMenuUsedCar = null;
    viewIbMenuViolation.setOnClickListener(null);
    viewIbMenuViolation = null;
    viewIbMenuRoadRescue.setOnClickListener(null);
    viewIbMenuRoadRescue = null;
  }
}
