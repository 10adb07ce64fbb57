/*
 * Feeds a ViewPager from two lists filled together by addFragment, so index i of each describes
 * the same page. getItem hands back the stored instance instead of creating one.
 */
package com.zendenor.mall.base.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 标签页 ViewPager 的适配器基类，按添加顺序保存每一页的 Fragment 与标题。
 */
public class BaseTabFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    private final List<String> titles = new ArrayList<>();

    public BaseTabFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * 添加一页，需在设置到 ViewPager 之前调用
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // Indexes outside 0..getCount()-1 throw IndexOutOfBoundsException from the list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
