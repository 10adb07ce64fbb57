/*
 * Shows the "my" page inside CameraHomeActivity and handles three row clicks. It binds its views,
 * then installs its toolbar through the host activity with a centered title. The feedback row
 * opens the feedback screen of the feedback SDK. The other two rows only show a toast.
 */
package com.zendenor.mall.model.fht.camera.ui.my;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.BaseAppFragment;
import com.zendenor.mall.model.fht.camera.ui.home.CameraHomeActivity;

public class MyFragment extends BaseAppFragment {

    @BindView(R.id.toolbar_center_title)
    TextView toolbarCenterTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The host activity, cast and stored by setupToolbar, and later used as the context for the
     * toasts.
     */
    CameraHomeActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields and click handlers onto the view that the base class returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected String getFragmentTitle() {
        return getString(R.string.home_tab_home_safe);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_camera_my;
    }

    @Override
    protected void onInitView() {
        setupToolbar();
    }

    void setupToolbar() {
        // The cast requires this page to be hosted by CameraHomeActivity; any other host throws
        // ClassCastException.
        activity = (CameraHomeActivity) getActivity();
        activity.setToolbar(toolbar);
        // The title is cleared after setToolbar so that only the centered text view shows one.
        toolbar.setTitle(null);
        toolbarCenterTitle.setText(activity.getString(R.string.camera_my_title));
        toolbar.setNavigationIcon(R.drawable.one_px);//隐藏导航键
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * All three rows route here. The two toast cases show a message and do nothing else in this
     * code.
     */
    @OnClick({R.id.layout_camera_my_feedback, R.id.layout_camera_my_decode, R.id.layout_camera_my_clear_cache})
    public void onViewClicked(View view) {
        switch  (view.getId()) {
            case R.id.layout_camera_my_feedback:
                //反馈与客服
                FeedbackAPI.openFeedbackActivity();
                break;
            case R.id.layout_camera_my_decode:
                //缓存解码成功
                Toast.makeText(activity, getString(R.string.camera_my_decode_success), Toast.LENGTH_SHORT).show();
                break;
            case R.id.layout_camera_my_clear_cache:
                //清除缓存成功
                Toast.makeText(activity, getString(R.string.camera_my_clear_cache_success), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
