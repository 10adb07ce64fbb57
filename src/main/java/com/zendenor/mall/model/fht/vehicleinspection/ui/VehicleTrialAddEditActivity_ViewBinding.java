/*
 * Binds the activity's view fields to views found by id under a root view, and sends clicks on the
 * trial area field and the release button to the activity's onClick. Lookups use the required-view
 * helpers, which throw when a view is missing or has another type. unbind reverses all of it and
 * may run only once.
 */
package com.zendenor.mall.model.fht.vehicleinspection.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class VehicleTrialAddEditActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which is how a second unbind is detected.
     */
    private VehicleTrialAddEditActivity target;

    /**
     * Kept so that unbind can remove the click listener from the trial area view.
     */
    private View view2131821431;
    /**
     * Kept so that unbind can remove the click listener from the release button.
     */
    private View view2131821385;

    @UiThread
    public VehicleTrialAddEditActivity_ViewBinding(VehicleTrialAddEditActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VehicleTrialAddEditActivity_ViewBinding(final VehicleTrialAddEditActivity target,
                                                   View source) {
        this.target = target;

        View view;
        target.etSurname = Utils.findRequiredViewAsType(source, R.id.et_surname, "field " +
                "'etSurname'", MaterialEditText.class);
        target.acsSex = Utils.findRequiredViewAsType(source, R.id.acs_sex, "field 'acsSex'", AppCompatSpinner.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'",
                MaterialEditText.class);
        // The view is found and then cast in two steps because the same view also needs a click
        // listener.
        view = Utils.findRequiredView(source, R.id.et_trial_area, "field 'etTrialArea' and method 'onClick'");
        target.etTrialArea = Utils.castView(view, R.id.et_trial_area, "field 'etTrialArea'", MaterialEditText.class);
        view2131821431 = view;
        // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a
        // double tap does not open the picker or submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.acsCarType = Utils.findRequiredViewAsType(source, R.id.acs_car_type, "field " +
                "'acsCarType'", AppCompatSpinner.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'",
                TextView.class);
        target.etDetailedDescription = Utils.findRequiredViewAsType(source, R.id
                .et_detailed_description, "field 'etDetailedDescription'", EditText.class);
        target.acsHasOpenInfo = Utils.findRequiredViewAsType(source, R.id.acs_has_open_info, "field " +
                "'acsHasOpenInfo'", AppCompatSpinner.class);
        view = Utils.findRequiredView(source, R.id.btn_immediate_release, "field " +
                "'btnImmediateRelease' and method 'onClick'");
        target.btnImmediateRelease = Utils.castView(view, R.id.btn_immediate_release, "field " +
                "'btnImmediateRelease'", Button.class);
        view2131821385 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'",
                ProgressBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VehicleTrialAddEditActivity target = this.target;
        // A second call throws here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSurname = null;
        target.acsSex = null;
        target.etPhone = null;
        target.etTrialArea = null;
        target.acsCarType = null;
        target.tvName = null;
        target.etDetailedDescription = null;
        target.acsHasOpenInfo = null;
        target.btnImmediateRelease = null;
        target.loading = null;

        // Listeners are removed so the views no longer call back into the released activity.
        view2131821431.setOnClickListener(null);
        view2131821431 = null;
        view2131821385.setOnClickListener(null);
        view2131821385 = null;
    }
}
