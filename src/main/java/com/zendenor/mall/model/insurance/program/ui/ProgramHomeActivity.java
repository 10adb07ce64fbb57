/*
 * Hosts three program tabs in a ViewPager and loads the program data they share. refresh runs once
 * after the first layout pass and again from the toolbar's refresh item. It first posts a REFRESH
 * ProgramEvent so the tabs show loading, then starts ProgramTask, and every outcome of that task
 * posts a DATA event carrying a ProgramAll or null. Tab selection keeps the pager and the tab
 * styling in step, and a saved tab index is reselected on recreation. A PaySuccessEvent with the
 * close action finishes the activity.
 */
package com.zendenor.mall.model.insurance.program.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.BindView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivityElevationNo;
import com.zendenor.mall.base.ui.BaseTabLayoutPagerTextAdapter;
import com.zendenor.mall.model.insurance.mgr.PaySuccessEvent;
import com.zendenor.mall.model.insurance.program.mgr.ProgramEvent;
import com.zendenor.mall.model.insurance.program.mgr.ProgramTask;
import com.zendenor.mall.model.insurance.program.vo.ProgramAll;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProgramHomeActivity
        extends BaseActivityElevationNo
        implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Bundle key read by currentTable to restore the selected tab.
     */
    final String CURRENT_TAB = "current_tab";

    Animation mTabAnimation;
    /**
     * Position of the last selected tab, updated in onTabSelected.
     */
    int mCurrentTab;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_insurance_program_home);
        setupToolbar();
        initViewPage();
        // Must run after initViewPage, because it selects a tab that only exists once the pager is
        // set up.
        currentTable(savedInstanceState);
        // The tabs subscribe when the pager first lays them out; the request waits for that.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    /**
     * REFRESH is posted before the request starts, so subscribers enter the loading state before
     * this request's DATA event can arrive.
     */
    void refresh() {
        EventBus.getDefault().post(new ProgramEvent(ProgramEvent.Action.REFRESH));
        insuranceProgramTask.execPostJson();
    }

    void setupToolbar() {
        ViewCompat.setElevation(getLayoutAppbar(), 0.0f);
        getToolbarCenterTitle().setText(getString(R.string.program_home));
        getToolbar().setBackgroundColor(ContextCompat.getColor(this, R.color.primary));
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Loaded once and reused for each tab selection.
        mTabAnimation = AnimationUtils.loadAnimation(this, R.anim.base_tab_layout_fade_in_from_bottom);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.toolbar_menu_refresh, menu);
        return true;
    }

    void showMsg(String msg) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    private ProgramTask insuranceProgramTask = new ProgramTask() {
        @Override
        public void onSuccess(ProgramAll programAll) {
            // DATA is posted even when the result code is non-zero, so tabs still leave their
            // loading state; the message is shown in addition.
            EventBus.getDefault().post(new ProgramEvent(ProgramEvent.Action.DATA, programAll));
            if (getResCode() != 0) {
                showMsg(getResDesc());
            }
        }

        @Override
        public void onError(String resDesc) {
            super.onError(resDesc);
            showMsg(resDesc);

            // A null payload makes the first-choice tab show its empty message.
            EventBus.getDefault().post(new ProgramEvent(ProgramEvent.Action.DATA, null));
        }

        @Override
        public void onEmpty(String msg) {
            super.onEmpty(msg);

            // An empty result reaches the tabs the same way as an error, but this override shows
            // no message.
            EventBus.getDefault().post(new ProgramEvent(ProgramEvent.Action.DATA, null));
        }
    };

    void currentTable(Bundle savedInstanceState) {
        // Nothing to restore on a fresh start. Index 0 is skipped because setupWithViewPager
        // already selects the first tab.
        if (savedInstanceState == null) return;
        mCurrentTab = savedInstanceState.getInt(CURRENT_TAB);
        if (mCurrentTab == 0) return;

        TabLayout.Tab tab = tabLayout.getTabAt(mCurrentTab);
        if (tab == null) return;

        tab.select();
    }

    void initViewPage() {


        BaseTabLayoutPagerTextAdapter adapter = new BaseTabLayoutPagerTextAdapter(
                getLayoutInflater(),
                getSupportFragmentManager(),
                tabLayout);

        adapter.addFragment(new ProgramRecommendFragment(), getString(R.string.program_recommend));
        adapter.addFragment(new ProgramFirstChoiceFragment(),getString(R.string.program_first_choice));
        adapter.addFragment(new ProgramOptionalFragment(), getString(R.string.program_diy));

        // A limit of 3 with three pages keeps every tab's fragment alive, so none is destroyed
        // when the user switches pages.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // setupWithViewPager creates the tabs, so custom views are attached only afterwards; the
        // first tab starts fully opaque and the others dimmed.
        for (int index = 0; index < tabLayout.getTabCount(); index++) {
            TabLayout.Tab currentTab = tabLayout.getTabAt(index);
            View tabView = adapter.createTabView(index);
            if (tabView == null || currentTab == null) continue;
            currentTab.setCustomView(tabView);
            setAlpha(tabView, index == 0);
        }

        // Registered after setup, so the initial selection made during setup does not reach
        // onTabSelected.
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView == null) return;

        setAlpha(customView, true);
        customView.startAnimation(mTabAnimation);

        mCurrentTab = tab.getPosition();
        // Skips setCurrentItem when the pager already shows this page, as when the selection came
        // from a swipe.
        if (mCurrentTab == viewPager.getCurrentItem()) return;

        viewPager.setCurrentItem(mCurrentTab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView == null) return;

        setAlpha(customView, false);
        // Stops a fade-in that may still be running from when this tab was selected.
        Animation animation = customView.getAnimation();
        if (animation == null) return;
        animation.cancel();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @SuppressLint("ObsoleteSdkInt")
    private void setAlpha(View tabView, boolean selected) {
        // Selected tabs get full opacity and others 0.7. Start and end values are equal, so the
        // animation path only pins the alpha.
        float top = selected ? 1 : 0.7f;
        float buttom = selected ? 1 : 0.7f;
        // Before Honeycomb View.setAlpha does not exist, so a zero-length AlphaAnimation that
        // keeps its end state is used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(top, buttom);
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            tabView.startAnimation(alphaAnimation);
        } else {
            tabView.setAlpha(top);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The refresh item reruns the same sequence as the first load.
        if (id == R.id.action_refresh) {
            refresh();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(PaySuccessEvent event) {
        if (event == null) return;

        // Only the close action ends this screen; other PaySuccessEvent actions are ignored.
        if (event.getAction() == PaySuccessEvent.Action.PAY_SUCCESS_CLOSE_ACTIVITY) {
            finish();

        }
    }
}
