package com.zendenor.mall.model.bdonline.statistics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.ui.BaseActivityElevationNo;
import com.zendenor.mall.base.ui.BaseTabLayoutPagerTextAdapter;

/**
 * 设备统计: hosts the mileage, driving, parking and alarm statistics tabs of the current tracker.
 * The toolbar's date action opens the query screen for the tab on show; the chosen range comes back
 * to the fragments as a StatisticsEvent.
 */
public class StatisticsActivity extends BaseActivityElevationNo {

    static final int TAB_WEEK = 0;
    static final int TAB_DRIVER = 1;
    static final int TAB_STOP = 2;
    static final int TAB_ALARM = 3;

    /**
     * Id of the date action, added to the options menu in code.
     */
    static final int MENU_ITEM_QUERY = Menu.FIRST;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_program_home);
        setupToolbar();
        initViewPage();
    }

    void setupToolbar() {
        ViewCompat.setElevation(getLayoutAppbar(), 0);
        String licenseNo = DeviceHelper.INSTANCE.getBdDeviceLicenseNo();
        getToolbarCenterTitle().setText(TextUtils.isEmpty(licenseNo) ? getString(R.string.statistics_info_title) : licenseNo);
        getRootLayout().setBackgroundResource(R.drawable.mod_activity_statistics_bg);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The tab order here is the order the TAB_* positions name.
     */
    void initViewPage() {
        BaseTabLayoutPagerTextAdapter adapter = new BaseTabLayoutPagerTextAdapter(
                getLayoutInflater(),
                getSupportFragmentManager(),
                tabLayout);

        adapter.addFragment(new StatisticsWeekFragment(), getString(R.string.statistics_title));
        adapter.addFragment(new StatisticsDriveFragment(), getString(R.string.statistics_drive_title));
        adapter.addFragment(new StatisticsStopFragment(), getString(R.string.statistics_stop_title));
        adapter.addFragment(new StatisticsAlarmFragment(), getString(R.string.statistics_alarm_tile));

        // All four pages stay alive, so each stays subscribed: one date pick updates the week,
        // driving and parking tabs together.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        for (int index = 0; index < tabLayout.getTabCount(); index++) {
            TabLayout.Tab currentTab = tabLayout.getTabAt(index);
            View tabView = adapter.createTabView(index);
            if (tabView == null || currentTab == null) continue;
            currentTab.setCustomView(tabView);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add(Menu.NONE, MENU_ITEM_QUERY, Menu.NONE, getString(R.string.date_select))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ITEM_QUERY) {
            query();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The alarm tab picks one day with a start and end time; the other tabs pick a day range, and
     * the query screen learns from "statistics_fragment" which tab asked.
     */
    void query() {
        int position = viewPager.getCurrentItem();
        if (position == TAB_ALARM) {
            startActivity(new Intent(this, StatisticsAlarmQueryActivity.class));
            return;
        }

        String fragment;
        switch (position) {
            case TAB_DRIVER:
                fragment = "fragment_driver";
                break;
            case TAB_STOP:
                fragment = "fragment_stop";
                break;
            case TAB_WEEK:
            default:
                fragment = "fragment_week";
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putString("statistics_fragment", fragment);
        Intent intent = new Intent(this, StatisticsQueryActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
