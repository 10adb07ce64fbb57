/*
 * Shows the car displacement options in a refreshable list under a collapsing toolbar. onCreate
 * sets the layout, configures the toolbar and fills CarDisplacementAdapter with every displacement
 * from FhtCarDisplacementDbHelper. onDestroy unregisters that adapter from the default EventBus.
 * As the app bar scrolls, onOffsetChanged tracks whether it is expanded, collapsed or in between,
 * and shows the centred title only when the bar is not fully expanded.
 */
package com.zendenor.mall.model.fht.cars.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.BindView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.db.mgr.FhtCarDisplacementDbHelper;
import com.zendenor.mall.base.ui.BaseActivityCoordinator;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import org.greenrobot.eventbus.EventBus;

public class CarDisplacementActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener {

    /**
     * CarDisplacementActivity_ViewBinding assigns this field, and it must be bound before
     * showCarDisplacement uses it.
     */
    @BindView(R.id.rv_car_displacement)
    BaseRefreshRecyclerView rvCarDisplacement;

    CarDisplacementAdapter userCarDisplacementAdapter;
    /**
     * The last toolbar state seen. It starts null, so the first offset callback always sets the
     * title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because the toolbar setup and the list both use its views.
        setContentView(R.layout.activity_car_diaplacement);
        setupToolbar();
        showCarDisplacement();
    }

    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitle().setText(R.string.car_displacement_title);
        getTvTitleDesc().setText(R.string.car_displacement_hint_select);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_used_car_top_bg);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when fully expanded and goes negative as the bar collapses. With a
        // total scroll range of 300, an offset of -300 counts as collapsed and -120 as
        // intermediate. The state checks change the title only on transitions.
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                getToolbarCenterTitle().setText(getString(R.string.car_displacement_title));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.car_displacement_title));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
            }
        }
    }

    void showCarDisplacement() {
        rvCarDisplacement.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rvCarDisplacement.setRefreshing(false);
            }
        });
        // The adapter is attached before it is filled. Calling clear and then addAll replaces any
        // rows with every displacement the helper returns, queried on the main thread.
        userCarDisplacementAdapter = new CarDisplacementAdapter(this);
        rvCarDisplacement.getRefreshableView().setAdapter(userCarDisplacementAdapter);
        rvCarDisplacement.setRefreshing(false);

        userCarDisplacementAdapter.clear();
        userCarDisplacementAdapter.addAll(FhtCarDisplacementDbHelper.getInstance(this).queryAllCarDisplacement());
    }

    @Override
    protected void onDestroy() {
        // The null check covers onDestroy running before showCarDisplacement has created the
        // adapter.
        if (userCarDisplacementAdapter != null) {
            EventBus.getDefault().unregister(userCarDisplacementAdapter);
        }
        super.onDestroy();
    }
}
