/*
 * Shows an insurance owner info screen built only from the base class's collapsing toolbar.
 * onCreate sets the layout, binds views with ButterKnife, then fills the toolbar with the title,
 * description, background image and a back arrow that finishes the activity. onOffsetChanged
 * tracks whether the app bar is expanded, collapsed or in between. It shows the centre toolbar
 * title only once the large title starts scrolling away.
 */
package com.zendenor.mall.model.insurance.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.BaseActivityCoordinator;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;

public class InsuranceOnLineActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener {


    /**
     * Last state applied by onOffsetChanged. It is null at first, so the first event always sets
     * the centre title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_online);
        ButterKnife.bind(this);
        setupToolbar();
    }

    /**
     * 设置toolbar
     */
    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        // Registers this activity so onOffsetChanged receives every app bar scroll offset.
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitle().setText(R.string.insurance_owner_info_title);
        getTvTitleDesc().setText(R.string.insurance_title_msg);

        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // Each branch changes the text only when the state changes. Offset 0 is fully expanded,
        // and an absolute offset at or beyond the total scroll range is collapsed, for example
        // -240 with a range of 240.
        if (offset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                getToolbarCenterTitle().setText(getString(R.string.insurance_owner_info_title));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.insurance_owner_info_title));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
            }
        }
    }

}
