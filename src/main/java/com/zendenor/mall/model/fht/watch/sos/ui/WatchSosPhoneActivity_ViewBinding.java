/*
 * Binds the activity's annotated view fields and its click handler to views found under a root
 * view, and later undoes that binding. The constructor looks up each required view and casts it to
 * its field type. For the four clickable views it installs a debouncing listener that forwards to
 * the activity's onClick, and keeps each view in a field so unbind can remove the listener. unbind
 * may run only once: it clears the target, nulls every bound field and detaches the listeners.
 */
package com.zendenor.mall.model.fht.watch.sos.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class WatchSosPhoneActivity_ViewBinding implements Unbinder {
    private WatchSosPhoneActivity target;

    private View view2131820834;
    private View view2131820835;
    private View view2131820780;
    private View view2131820963;

    @UiThread
    public WatchSosPhoneActivity_ViewBinding(WatchSosPhoneActivity target) {
        // Binding from the activity uses its window's decor view as the root, so setContentView
        // must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WatchSosPhoneActivity_ViewBinding(final WatchSosPhoneActivity target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw when the ID is absent or the view has a different type;
        // the string names the field in that error's message.
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        // Kept so unbind can clear this view's listener.
        view2131820835 = view;
        // The debouncing listener drops rapid repeat clicks before they reach the activity's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_query_and_cancel, "field 'layoutQueryAndCancel' and method 'onClick'");
        target.layoutQueryAndCancel = Utils.castView(view, R.id.layout_query_and_cancel, "field 'layoutQueryAndCancel'", FrameLayout.class);
        view2131820834 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        view2131820780 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view2131820963 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layoutSubmitAndCancel = Utils.findRequiredViewAsType(source, R.id.layout_submit_and_cancel, "field 'layoutSubmitAndCancel'", LinearLayout.class);
        target.etSosPhoneOne = Utils.findRequiredViewAsType(source, R.id.et_sos_phone_one, "field 'etSosPhoneOne'", MaterialEditText.class);
        target.etSosPhoneTwo = Utils.findRequiredViewAsType(source, R.id.et_sos_phone_two, "field 'etSosPhoneTwo'", MaterialEditText.class);
        target.etSosPhoneThree = Utils.findRequiredViewAsType(source, R.id.et_sos_phone_three, "field 'etSosPhoneThree'", MaterialEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WatchSosPhoneActivity target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUserName = null;
        target.tvCancel = null;
        target.layoutQueryAndCancel = null;
        target.btnCancel = null;
        target.btnSubmit = null;
        target.layoutSubmitAndCancel = null;
        target.etSosPhoneOne = null;
        target.etSosPhoneTwo = null;
        target.etSosPhoneThree = null;

        // Removing the listeners drops the views' references to the listeners, which in turn refer
        // to the activity.
        view2131820835.setOnClickListener(null);
        view2131820835 = null;
        view2131820834.setOnClickListener(null);
        view2131820834 = null;
        view2131820780.setOnClickListener(null);
        view2131820780 = null;
        view2131820963.setOnClickListener(null);
        view2131820963 = null;
    }
}
