/*
 * Builds title-only custom tab views for a fragment pager, taking each title from the base adapter
 * by position and colouring it with the TabLayout's tab text colours.
 */
package com.zendenor.mall.base.ui;

import android.content.res.ColorStateList;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * 描述: 文字标签的 ViewPager 适配器，{@link #createTabView(int)} 生成 TabLayout 的自定义标签（只有标题）。
 */
public class BaseTabLayoutPagerTextAdapter extends BaseTabFragmentPagerAdapter {

    private final LayoutInflater inflater;

    private final TabLayout tabLayout;

    public BaseTabLayoutPagerTextAdapter(LayoutInflater inflater, FragmentManager fm, TabLayout tabLayout) {
        super(fm);
        this.inflater = inflater;
        this.tabLayout = tabLayout;
    }

    /**
     * 生成第 position 个标签的视图，文字颜色与 TabLayout 的标签文字颜色一致
     */
    public View createTabView(int position) {
        // Positions outside 0..getCount()-1 give null instead of an exception.
        if (position < 0 || position >= getCount()) {
            return null;
        }
        TextView tabView = new TextView(inflater.getContext());
        tabView.setText(getPageTitle(position));
        tabView.setGravity(Gravity.CENTER);
        tabView.setSingleLine(true);
        // 14sp here against 12sp for the title under an icon in the icon-and-text adapter.
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Skipped when no TabLayout was passed or it has no tab text colours.
        ColorStateList colors = tabLayout == null ? null : tabLayout.getTabTextColors();
        if (colors != null) {
            tabView.setTextColor(colors);
        }
        return tabView;
    }
}
