/*
 * Shows the instructions layout with the base activity's toolbar emptied and hidden, and closes
 * itself when the OK button is tapped. CameraStepInstructionsActivity_ViewBinding routes that tap
 * to onViewClicked.
 */
package com.zendenor.mall.model.fht.camera.ui.binding;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.BaseActivity;

public class CameraStepInstructionsActivity extends BaseActivity {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_step_instrucions);

        setupToolbar();

    }

    void setupToolbar(){
        getToolbar().setTitle("");
        getToolbar().setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        finish();
    }

}
