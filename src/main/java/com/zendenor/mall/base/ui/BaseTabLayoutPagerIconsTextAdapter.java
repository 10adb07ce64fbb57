/*
 * Builds custom TabLayout tab views for a fragment pager, each an optional icon above the page
 * title. addFragment passes the page to the base adapter and records its icon id at the same
 * index, and createTabView reads the title and icon back by position. The overridden two-argument
 * addFragment records 0, so the icon list stays in step with the pages whichever addFragment is
 * used.
 */
package com.zendenor.mall.base.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.DrawableRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 图标 + 文字标签的 ViewPager 适配器，{@link #createTabView(int)} 生成上图下文的自定义标签。
 */
public class BaseTabLayoutPagerIconsTextAdapter extends BaseTabFragmentPagerAdapter {

    private final LayoutInflater inflater;

    private final TabLayout tabLayout;

    /**
     * Icon resource ids indexed like the pages; 0 marks a page without an icon.
     */
    private final List<Integer> icons = new ArrayList<>();

    public BaseTabLayoutPagerIconsTextAdapter(LayoutInflater inflater, FragmentManager fm, TabLayout tabLayout) {
        super(fm);
        this.inflater = inflater;
        this.tabLayout = tabLayout;
    }

    /**
     * 添加一页及其标签图标，需在设置到 ViewPager 之前调用
     */
    public void addFragment(Fragment fragment, String title, @DrawableRes int iconResId) {
        // Calls the base two-argument method directly, not this class's override, so it does not
        // loop back through addFragment(fragment, title).
        super.addFragment(fragment, title);
        icons.add(iconResId);
    }

    /**
     * 添加一页，标签不带图标
     */
    @Override
    public void addFragment(Fragment fragment, String title) {
        addFragment(fragment, title, 0);
    }

    /**
     * 生成第 position 个标签的视图：图标在上，标题在下
     */
    public View createTabView(int position) {
        // Positions outside 0..getCount()-1 give null, e.g. position 3 when three pages were
        // added.
        if (position < 0 || position >= getCount()) {
            return null;
        }
        // The tab is built in code with the inflater's context; nothing is inflated.
        Context context = inflater.getContext();

        LinearLayout tabView = new LinearLayout(context);
        tabView.setOrientation(LinearLayout.VERTICAL);
        tabView.setGravity(Gravity.CENTER);

        // Pages added without an icon show only their title.
        if (icons.get(position) != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(icons.get(position));
            tabView.addView(icon, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        TextView title = new TextView(context);
        title.setText(getPageTitle(position));
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // With no TabLayout, or no tab text colours, the title keeps its default colour.
        ColorStateList colors = tabLayout == null ? null : tabLayout.getTabTextColors();
        if (colors != null) {
            title.setTextColor(colors);
        }
        tabView.addView(title, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return tabView;
    }
}
