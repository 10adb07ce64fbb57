/*
 * Wires the two cards of CarSafeActivity to its onViewClicked method and undoes that wiring on
 * unbind. The constructor looks up each card in the given root view, keeps it in a field and
 * attaches a ButterKnife debouncing listener. unbind then clears those listeners and fields, and
 * may run only once.
 */
package com.zendenor.mall.model.bdonline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

/**
 * 汽车安全 ViewBinding
 */
public class CarSafeActivity_ViewBinding implements Unbinder {
    private CarSafeActivity target;
    private View cvBd;
    private View cvCarMirror;

    @UiThread
    public CarSafeActivity_ViewBinding(CarSafeActivity target) {
        // Uses the window's decor view as the search root, so both card ids must exist somewhere
        // in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarSafeActivity_ViewBinding(final CarSafeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing, and the text passed here names the method
        // that needed the view.
        view = Utils.findRequiredView(source, R.id.cv_bd, "method 'onViewClicked'");
        cvBd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_car_mirror, "method 'onViewClicked'");
        cvCarMirror = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        cvBd.setOnClickListener(null);
        cvBd = null;
        cvCarMirror.setOnClickListener(null);
        cvCarMirror = null;
    }
}
