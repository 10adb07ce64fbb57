/*
 * Binds CarPressureActivity's views by id and wires the four tyre layouts' clicks to
 * onViewClicked, then undoes this in unbind. The constructor looks up each required view in the
 * source view (the window's decor view by default) and assigns it into the target's
 * package-visible fields. It keeps the four clickable layouts so their listeners can be removed
 * later. unbind may be called only once; a second call throws IllegalStateException.
 */
package com.zendenor.mall.model.bdonline.tirepressure.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

public class CarPressureActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private CarPressureActivity target;

    /**
     * Kept separately from the target's fields because unbind nulls those fields first yet still
     * has to remove these listeners.
     */
    private View layoutTwoTyreClickView;
    private View layoutOneTyreClickView;
    private View layoutFourTyreClickView;
    private View layoutThreeTyreClickView;

    @UiThread
    public CarPressureActivity_ViewBinding(CarPressureActivity target) {
        // Uses the decor view as the source, so the content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarPressureActivity_ViewBinding(final CarPressureActivity target, View source) {
        this.target = target;

        target.tvTwoPressure = Utils.findRequiredViewAsType(source, R.id.tv_two_pressure, "field 'tvTwoPressure'", TextView.class);
        target.tvTwoTemperature = Utils.findRequiredViewAsType(source, R.id.tv_two_temperature, "field 'tvTwoTemperature'", TextView.class);
        // Throws if the id is missing from the layout. The description string names both the field
        // and the click method that need it.
        View view = Utils.findRequiredView(source, R.id.layout_two_tyre, "field 'layoutTwoTyre' and method 'onViewClicked'");
        // Fails if the view found is not a LinearLayout.
        target.layoutTwoTyre = Utils.castView(view, R.id.layout_two_tyre, "field 'layoutTwoTyre'", LinearLayout.class);
        layoutTwoTyreClickView = view;
        // ButterKnife's debouncing listener drops a click that arrives before it has re-enabled
        // after the previous one, so a quick double tap opens the info screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The card is bound as a field only and gets no click listener.
        target.cvCar = Utils.findRequiredViewAsType(source, R.id.cv_car, "field 'cvCar'", CardView.class);
        target.tvOnePressure = Utils.findRequiredViewAsType(source, R.id.tv_one_pressure, "field 'tvOnePressure'", TextView.class);
        target.tvOneTemperature = Utils.findRequiredViewAsType(source, R.id.tv_one_temperature, "field 'tvOneTemperature'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_one_tyre, "field 'layoutOneTyre' and method 'onViewClicked'");
        target.layoutOneTyre = Utils.castView(view, R.id.layout_one_tyre, "field 'layoutOneTyre'", LinearLayout.class);
        layoutOneTyreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFourPressure = Utils.findRequiredViewAsType(source, R.id.tv_four_pressure, "field 'tvFourPressure'", TextView.class);
        target.tvFourTemperature = Utils.findRequiredViewAsType(source, R.id.tv_four_temperature, "field 'tvFourTemperature'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_four_tyre, "field 'layoutFourTyre' and method 'onViewClicked'");
        target.layoutFourTyre = Utils.castView(view, R.id.layout_four_tyre, "field 'layoutFourTyre'", LinearLayout.class);
        layoutFourTyreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvThreePressure = Utils.findRequiredViewAsType(source, R.id.tv_three_pressure, "field 'tvThreePressure'", TextView.class);
        target.tvThreeTemperature = Utils.findRequiredViewAsType(source, R.id.tv_three_temperature, "field 'tvThreeTemperature'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_three_tyre, "field 'layoutThreeTyre' and method 'onViewClicked'");
        target.layoutThreeTyre = Utils.castView(view, R.id.layout_three_tyre, "field 'layoutThreeTyre'", LinearLayout.class);
        layoutThreeTyreClickView = view;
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
        CarPressureActivity target = this.target;
        // Guards against a second unbind, whose target would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTwoPressure = null;
        target.tvTwoTemperature = null;
        target.layoutTwoTyre = null;
        target.cvCar = null;
        target.tvOnePressure = null;
        target.tvOneTemperature = null;
        target.layoutOneTyre = null;
        target.tvFourPressure = null;
        target.tvFourTemperature = null;
        target.layoutFourTyre = null;
        target.tvThreePressure = null;
        target.tvThreeTemperature = null;
        target.layoutThreeTyre = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture the target activity.
        layoutTwoTyreClickView.setOnClickListener(null);
        layoutTwoTyreClickView = null;
        layoutOneTyreClickView.setOnClickListener(null);
        layoutOneTyreClickView = null;
        layoutFourTyreClickView.setOnClickListener(null);
        layoutFourTyreClickView = null;
        layoutThreeTyreClickView.setOnClickListener(null);
        layoutThreeTyreClickView = null;
    }
}
