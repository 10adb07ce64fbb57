/*
 * Album page with two tabs, images and videos, shown in a ViewPager that is linked to a TabLayout
 * with custom tab views. onInitView sets up the toolbar, which also loads the tab animation, and
 * then builds the pager and tabs. Selecting a tab brings its view to full opacity and animates it,
 * while the tab being left is dimmed to 0.7. The selected position lives in mCurrentTab, is saved
 * in onSaveInstanceState and is re-selected from onActivityCreated.
 */
package com.zendenor.mall.model.fht.camera.ui.pic;

import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.BaseAppFragment;
import com.zendenor.mall.base.ui.BaseTabLayoutPagerTextAdapter;
import com.zendenor.mall.model.fht.camera.ui.home.CameraHomeActivity;

public class PhotoAlbumFragment extends BaseAppFragment implements TabLayout.OnTabSelectedListener {
    /**
     * Bundle key under which the selected tab index is saved.
     */
    public static final String CURRENT_TAB = "current_tab";
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Loaded in setupToolbar, which runs before initViewPage registers the listener that plays
     * this animation.
     */
    Animation mTabAnimation;
    @BindView(R.id.toolbar_center_title)
    TextView toolbarCenterTitle;
    @BindView(R.id.toolbar_progress)
    ProgressBar toolbarProgress;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Index of the selected tab: 0 is images and 1 is videos, following the order in which the
     * pages are added.
     */
    int mCurrentTab;
    CameraHomeActivity activity;

    @Override
    protected String getFragmentTitle() {
        return getString(R.string.camera_pic_title);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        currentTable(savedInstanceState);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * Re-selects the saved tab. It does nothing when there is no saved state, when the index is 0
     * (the tab that setupWithViewPager already selects), or when no tab exists at that index.
     * Selecting the tab triggers onTabSelected, which moves the pager.
     */
    void currentTable(Bundle savedInstanceState) {
        if (null == savedInstanceState)
            return;
        mCurrentTab = savedInstanceState.getInt(CURRENT_TAB);
        if (mCurrentTab == 0)
            return;
        final TabLayout.Tab tab = tabLayout.getTabAt(mCurrentTab);
        if (tab == null)
            return;
        tab.select();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_camera_photo_album;
    }

    @Override
    protected void onInitView() {
        setupToolbar();
        initViewPage();
    }

    void setupToolbar() {
        activity = (CameraHomeActivity) getActivity();
        activity.setToolbar(toolbar);
        toolbar.setTitle("");
        toolbarCenterTitle.setText(getString(R.string.camera_pic_title));
        toolbar.setNavigationIcon(R.drawable.one_px);//隐藏导航键
        // 从底部滑入。
        mTabAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.base_tab_layout_fade_in_from_bottom);

    }

    /**
     * Converts 72 dp into pixels for this display (for example, 144 px at density 2.0) and uses it
     * as the tab bar height. The cast requires the tab layout's parent to be an AppBarLayout.
     */
    private void setupTabLayout() {
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                (float) 72.0, getResources().getDisplayMetrics());
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) tabLayout.getLayoutParams();
        layoutParams.height = height;
        tabLayout.setLayoutParams(layoutParams);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    void initViewPage() {
        // The pager uses the child fragment manager, so its pages live in this fragment.
        BaseTabLayoutPagerTextAdapter adapter = new BaseTabLayoutPagerTextAdapter(getLayoutInflater(), getChildFragmentManager(), tabLayout);
        // Pages are added in order, so position 0 is images and position 1 is videos, matching
        // mCurrentTab.
        adapter.addFragment(new PhotoAlbumImageFragment(), getString(R.string.camera_photo_album_image_title));
        adapter.addFragment(new PhotoAlbumVideoFragment(), getString(R.string.camera_photo_album_video_title));

        // A limit of 2 with only two pages keeps both pages alive, so switching tabs does not
        // recreate them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, so the custom tab views must be set
        // after this call.
        tabLayout.setupWithViewPager(mViewPager);
        // 加载自定义的tab样式。
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View customView = adapter.createTabView(i);
            // Tabs without a custom view keep the default look and get no alpha treatment.
            if (customView == null || tab == null)
                continue;
            tab.setCustomView(customView);
            // Only the first tab starts at full opacity, because the pager opens on page 0.
            setAlpha(customView, i == 0);
        }
        // The listener is added after the initial styling, so the selection made during setup
        // plays no animation.
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            setAlpha(customView, true);
            customView.startAnimation(mTabAnimation);
        }
        mCurrentTab = tab.getPosition();
        if (mViewPager.getCurrentItem() != mCurrentTab) {
            mViewPager.setCurrentItem(mCurrentTab);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (null == customView) {
            return;
        }
        setAlpha(customView, false);

        Animation animation = customView.getAnimation();
        if (null == animation) {
            return;
        }
        animation.cancel();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Before API 11 views have no setAlpha. There, a zero-length alpha animation held with
     * fillAfter produces the same 1.0 or 0.7 look; newer versions set the alpha directly.
     */
    private void setAlpha(View view, boolean selected) {
        if (Build.VERSION.SDK_INT < 11) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(selected ? 1.0f : 0.7f, selected ? 1.0f : 0.7f);
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            view.startAnimation(alphaAnimation);
        } else {
            view.setAlpha(selected ? 1.0f : 0.7f);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the selected index so that currentTable can restore it.
        outState.putInt(CURRENT_TAB, mCurrentTab);
    }
}
