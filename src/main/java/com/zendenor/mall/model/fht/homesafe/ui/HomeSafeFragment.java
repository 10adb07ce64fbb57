/*
 * Fragment version of the home-safe screen, hosted inside HomeFragmentsActivity. onCreateView
 * takes the root from the base class and binds views and clicks with ButterKnife. onInitView makes
 * the fragment's toolbar the host's toolbar and shows a centered title. Taps on cv_watch and
 * cv_video both go through deviceSwitch, which checks the login and opens DeviceSwitchActivity
 * with types 2 and 4. cv_new does nothing. onDestroyView unbinds before the base class tears down
 * the view.
 */
package com.zendenor.mall.model.fht.homesafe.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.ui.BaseAppFragment;
import com.zendenor.mall.model.fht.device.ui.DeviceSwitchActivity;
import com.zendenor.mall.model.home.HomeFragmentsActivity;

public class HomeSafeFragment extends BaseAppFragment {
    /**
     * Filled in by the generated binding and set to null again by unbind, so they are only valid
     * between onCreateView and onDestroyView.
     */
    @BindView(R.id.toolbar_center_title)
    TextView toolbarCenterTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Cached by setupToolbar; deviceSwitch uses it as the Intent context, so it relies on
     * setupToolbar having run first.
     */
    HomeFragmentsActivity activity;
    /**
     * Handle returned by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder unbinder;

    @Override
    protected String getFragmentTitle() {
        return getString(R.string.home_tab_home_safe);
    }

    @Override
    protected void onInitView() {
        setupToolbar();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    void setupToolbar() {
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        activity = (HomeFragmentsActivity) getActivity();
        activity.setToolbar(toolbar);
        // Clearing the built-in title leaves only the centered TextView showing the tab name.
        toolbar.setTitle(null);
        toolbarCenterTitle.setText(activity.getString(R.string.home_tab_home_safe));
        toolbar.setNavigationIcon(R.drawable.one_px);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding this root fills the @BindView fields and installs the @OnClick handlers.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    /**
     * 设备列表
     */
    void deviceSwitch(int type) {
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            AppManagerHelper.INSTANCE.reLoginFht();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_data_key_device_type", type);
        // Uses the cached host activity rather than getActivity() as the context.
        Intent intent = new Intent(activity, DeviceSwitchActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick({R.id.cv_watch, R.id.cv_video, R.id.cv_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_watch:
                deviceSwitch(2);
                break;
            case R.id.cv_video:
                // Unlike HomeSafeActivity, the cv_video card here opens the device list with type
                // 4 instead of the camera flow.
                deviceSwitch(4);
                break;
            case R.id.cv_new:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super clears the injected fields; a second call would throw
        // IllegalStateException.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fragment_home_safe;
    }

}
