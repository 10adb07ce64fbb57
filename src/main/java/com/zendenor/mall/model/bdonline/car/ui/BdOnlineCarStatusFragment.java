package com.zendenor.mall.model.bdonline.car.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.BaseAppFragment;
import com.zendenor.mall.base.ui.BaseTabFragmentPagerAdapter;
import com.zendenor.mall.base.ui.BaseTabLayoutPagerIconsTextAdapter;
import com.zendenor.mall.model.bdonline.navigation.ui.BdOnlineFragmentActivity;

/**
 * Hosts two tabs, dynamics info and alarm info, in a ViewPager linked to a TabLayout. Each tab has
 * a custom icon-and-text view whose alpha marks the selection: 1 for the selected tab and 0.7 for
 * the others.
 */
public class BdOnlineCarStatusFragment extends BaseAppFragment implements TabLayout.OnTabSelectedListener {
    public static final String CURRENT_TAB = "current_tab";
    @BindView(R.id.toolbar_center_title) TextView toolbarCenterTitle;
    @BindView(R.id.toolbar_progress) ProgressBar toolbarProgress;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.viewpager) ViewPager mViewPager;
    @BindView(R.id.tabs) TabLayout tabLayout;

    BaseTabFragmentPagerAdapter mTabAdapter;
    Animation mTabAnimation;
    // Restored from the saved state bundle on configuration changes
    int mCurrentTab;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fragment_bd_online_car_status;
    }

    @Override
    protected String getFragmentTitle() {
        return getString(R.string.car_state_title);
    }

    /**
     * Called when the activity has finished loading; occurs after call to
     * {@link #onViewCreated}.
     *
     * @param savedInstanceState saved state, or null when starting fresh
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // If we are returning from a configuration change:
        if (savedInstanceState != null) {
            // Restore value of members from saved state
            mCurrentTab = savedInstanceState.getInt(CURRENT_TAB);

            // Tab 0 is already selected after initViewPage, so only a nonzero saved index needs an
            // explicit select. A missing key also reads as 0. A null tab means the saved index is
            // beyond the tab count, and it is ignored.
            if (mCurrentTab != 0) {
                // Set the selected tab
                TabLayout.Tab tab = tabLayout.getTabAt(mCurrentTab);
                if (tab != null) {
                    // Selecting here fires onTabSelected, which moves the pager and runs the
                    // pop-up animation.
                    tab.select();
                }
            }
        }
    }

    @Override
    protected void onInitView() {
        // Order matters. setupToolbar loads mTabAnimation before initViewPage adds the listener
        // that uses it, and the tab height is set before the tabs are built.
        setupTabLayout();
        setupToolbar();
        initViewPage();
    }

    void setupToolbar() {
        // This cast throws ClassCastException if the fragment is attached to any other activity.
        BdOnlineFragmentActivity fatherActivity = (BdOnlineFragmentActivity) getActivity();
        fatherActivity.setToolbar(toolbar);
        // hide toolbar main title
        toolbar.setTitle("");
        toolbarCenterTitle.setText(getString(R.string.car_state_title));

        // A one-pixel navigation icon keeps a navigation slot in the toolbar while showing nothing
        // visible.
        toolbar.setNavigationIcon(R.drawable.one_px);

        mTabAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.base_tab_layout_fade_in_from_bottom);
    }

    private void setupTabLayout() {

        // Fixes the tab strip at 72dp so icon and text fit. For example, on a density of 3.0 this
        // gives 216px, truncated to int.
        float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72f, getResources().getDisplayMetrics());
        int px = (int) pixels;

        // This cast requires tabLayout to be a direct child of an AppBarLayout in the layout.
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) tabLayout.getLayoutParams();
        layoutParams.height = px;
        tabLayout.setLayoutParams(layoutParams);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

    }

    void initViewPage() {
        BaseTabLayoutPagerIconsTextAdapter fragmentPagerAdapter = setupAdapter();
        // we must first set the adapter
        mViewPager.setAdapter(fragmentPagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so any custom views set before
        // this call would be lost.
        tabLayout.setupWithViewPager(mViewPager);

        /**
         * Custom tab views are set here, after the tabs have been created from the pager.
         */
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View customTabView = fragmentPagerAdapter.createTabView(i);
            if (customTabView != null && tab != null) {
                tab.setCustomView(customTabView);

                // Tab 0 starts fully opaque because the pager opens on item 0. No listener is
                // attached yet, so onTabSelected does not set this.
                if (i == 0) {
                    setAlpha(customTabView, true);
                } else {
                    setAlpha(customTabView, false);
                }
            }
        }

        // The listener is attached last so that building the tabs above does not trigger select or
        // unselect callbacks.
        tabLayout.setOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            setAlpha(view, true);
            // pop up animation from res/anim/base_tab_layout_fade_in_from_bottom.xml
            view.startAnimation(mTabAnimation);
        }
        mCurrentTab = tab.getPosition();

        // Every time user select a tab, we must also set view page's current item
        if(mViewPager.getCurrentItem() != mCurrentTab){
            mViewPager.setCurrentItem(mCurrentTab);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            setAlpha(view, false);
            // Cancels any unfinished pop-up animation so the tab does not keep animating after it
            // is deselected.
            Animation animation = view.getAnimation();
            if (animation != null) {
                animation.cancel();
            }
        }

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private BaseTabLayoutPagerIconsTextAdapter setupAdapter() {
        // Tabs appear in the order fragments are added. Position 0 is the dynamics info and
        // position 1 the alarm info, and mCurrentTab uses these indices.
        BaseTabLayoutPagerIconsTextAdapter adapter = new BaseTabLayoutPagerIconsTextAdapter(getActivity().getLayoutInflater(), getChildFragmentManager(), tabLayout);
        // car status
        adapter.addFragment(new BdOnlineCarStatusDynamicsInfoFragment(),
                getString(R.string.car_dynamics_info_title), R.drawable.ic_car_dynamic_info_white);
        // car alarm info
        adapter.addFragment(new BdOnlineCarStatusAlarmInfoFragment(),
                getString(R.string.car_alarm_info_title), R.drawable.ic_car_alarm_white);

        return adapter;
    }

    /**
     * Dims unselected tabs to 0.7 and shows the selected tab at 1.
     */
    private void setAlpha(View tabView, boolean selected) {
        /*
         * Below lines are particularly added to have backward compatibility with devices having API 10 or less
         */
        if (Build.VERSION.SDK_INT < 11) {
            if (!selected) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.7F, 0.7F);
                alphaAnimation.setDuration(0); // Make animation instant
                alphaAnimation.setFillAfter(true); // Tell it to persist after the animation ends
                tabView.startAnimation(alphaAnimation);
            } else {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1F, 1F);
                alphaAnimation.setDuration(0); // Make animation instant
                alphaAnimation.setFillAfter(true); // Tell it to persist after the animation ends
                tabView.startAnimation(alphaAnimation);
            }
        } else {
            if (!selected) {
                tabView.setAlpha(0.7F);
            } else {
                tabView.setAlpha(1F);
            }
        }
    }
}
