/*
 * Shows the remote-operation menu with three entries, and each entry opens its own screen: fence
 * settings, tracking, or permanent tracking. The layout and title come from the two overrides.
 * setupToolbar runs from onInitView, hands the toolbar to the host activity, and shows the title
 * in a centered text view rather than in the toolbar's own title.
 */
package com.zendenor.mall.model.bdonline.operation.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.BaseAppFragment;
import com.zendenor.mall.model.bdonline.navigation.ui.BdOnlineFragmentActivity;

public class BdOnlineRemoteOperationFragment extends BaseAppFragment {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.toolbar_center_title)
  TextView toolbarCenterTitle;
  @BindView(R.id.toolbar_progress)
  ProgressBar toolbarProgress;
  BdOnlineFragmentActivity activity;

  @Override
  protected int getLayoutResource() {
    return R.layout.activity_fragment_bd_online_remote_operation;
  }

  @Override
  protected String getFragmentTitle() {
    return getString(R.string.car_remote_operation_title);
  }

  @Override
  protected void onInitView() {
    setupToolbar();
  }

  @Override
  public void onAttach(Context context) {
    // The cast throws if the fragment is hosted by any activity other than
    // BdOnlineFragmentActivity.
    activity = (BdOnlineFragmentActivity) getActivity();
    super.onAttach(context);
  }

  void setupToolbar() {
    BdOnlineFragmentActivity activity = (BdOnlineFragmentActivity) getActivity();
    activity.setToolbar(toolbar);
    // The toolbar's own title is cleared so only the centered text shows the title.
    toolbar.setTitle(null);
    toolbarCenterTitle.setText(activity.getString(R.string.car_remote_operation_title));
    // A one-pixel drawable replaces the navigation icon, so in effect no icon is visible.
    toolbar.setNavigationIcon(R.drawable.one_px);
  }

  void tracking() {
    startActivity(new Intent(getActivity(), BdOnlineRemoteOperationTrackingActivity.class));
  }

  void trackingPermanent() {
    startActivity(new Intent(getActivity(), BdOnlineRemoteOperationTrackingPermanentActivity.class));
  }

  @OnClick({ R.id.layout_fence, R.id.layout_tracking, R.id.layout_tracking_permanent })
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.layout_fence:
        Intent intent = new Intent(getActivity(), BdOnlineRemoteOperationFenceActivity.class);
        startActivity(intent);
        break;
      case R.id.layout_tracking:
        tracking();
        break;
      case R.id.layout_tracking_permanent:
        trackingPermanent();
        break;
    }
  }
}
