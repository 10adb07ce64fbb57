/*
 * Shows a help screen about uploading images with the toolbar hidden, and closes itself when the
 * close icon is tapped.
 */
package com.zendenor.mall.model.fht.userdcar.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.base.utils.ViewUtils;

public class UsedCarUploadImageHelpActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_car_upload_image_help);
        // Binding comes after setContentView because it looks up iv_close in the inflated layout.
        ButterKnife.bind(this);
        setupToolbar();
    }

    void setupToolbar() {
        ViewUtils.setVisibleOrGone(getToolbar(), false);
    }

    @OnClick(R.id.iv_close)
    public void onClick() {
        finish();
    }

}
