/*
 * Shows a static instruction screen with the toolbar hidden and an OK button that closes it.
 */
package com.zendenor.mall.model.fht.camera.ui.binding;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.BaseActivity;

/**
 * 执行引导
 */
public class CameraNetInstructionsActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_net_instrucions);
        setupToolbar();
    }

    /**
     * Clears the title and hides the toolbar, so only the layout's own content shows.
     */
    void setupToolbar() {
        getToolbar().setTitle("");
        getToolbar().setVisibility(View.GONE);
    }


    /**
     * Called by the view binding when btn_ok is clicked.
     */
    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        finish();
    }

}
