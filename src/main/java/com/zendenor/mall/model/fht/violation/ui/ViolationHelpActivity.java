/*
 * Shows a static help screen with the toolbar hidden; a close icon, bound through ButterKnife.bind
 * in onCreate, finishes the activity.
 */
package com.zendenor.mall.model.fht.violation.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.base.utils.ViewUtils;

public class ViolationHelpActivity extends BaseActivity {

    // ==============================================================
    // Override methods
    // ==============================================================
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_violation_help);
        // Binding must follow setContentView so that the iv_close view exists when the @OnClick
        // handler is attached.
        ButterKnife.bind(this);

        setupToolbar();
    }

    // ==============================================================
    // Methods
    // ==============================================================
    void setupToolbar() {
        // This screen draws its own close button, so the inherited toolbar is hidden.
        ViewUtils.setVisibleOrGone(getToolbar(), false);
    }

    @OnClick(R.id.iv_close)
    public void onClick() {
        finish();
    }
}
