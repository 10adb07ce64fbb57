package com.zendenor.mall.base.support;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendenor.mall.R;

import java.util.List;

/**
 * Tab row of drop-down filter menus with the open menu's panel below it.
 * <p>
 * The tab row holds the tabs with a divider between each two, so the tab for title i is child
 * 2 * i of the row: with three titles the tabs are children 0, 2 and 4. setTabTextByTabIndex takes
 * that child index. Tapping a tab opens its panel (closing any other), tapping the open tab again
 * closes it; the default-menu listener is told the title index of each tab a tap opens, after
 * its panel is shown. setTabText writes to the tab whose panel is open, so it must come before closeMenu.
 */
public class DropDownMenu extends LinearLayout {

    /**
     * Told the title index (0, 1, 2, ...) of each tab whose panel a tap opens.
     */
    public interface OnDefaultMenuSelectListener {
        void onSelectDefaultMenu(int index);
    }

    private static final int TAB_HEIGHT_DP = 44;
    private static final int TAB_TEXT_SIZE_SP = 14;
    private static final int DIVIDER_MARGIN_DP = 12;
    private static final int TAB_TEXT_COLOR = 0xFF333333;
    private static final int DIVIDER_COLOR = 0xFFDDDDDD;

    private final LinearLayout tabMenuView;
    private final FrameLayout popupMenuViews;
    private final ColorStateList tabTextColors;

    /**
     * Child index in tabMenuView of the tab whose panel is open; -1 while all are closed.
     */
    private int currentTabPosition = -1;
    private OnDefaultMenuSelectListener onDefaultMenuSelectListener;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        tabTextColors = new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{ContextCompat.getColor(context, R.color.primary), TAB_TEXT_COLOR});

        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        addView(tabMenuView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(TAB_HEIGHT_DP)));

        View underLine = new View(context);
        underLine.setBackgroundColor(DIVIDER_COLOR);
        addView(underLine, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        popupMenuViews = new FrameLayout(context);
        popupMenuViews.setVisibility(GONE);
        addView(popupMenuViews, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * One tab per title and one panel per view, in the same order; both lists must have the same
     * size. An earlier menu set is replaced.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews) {
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("tabTexts.size() should be equal popupViews.size()");
        }
        closeMenu();
        tabMenuView.removeAllViews();
        popupMenuViews.removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts.get(i), i < tabTexts.size() - 1);
            View popupView = popupViews.get(i);
            if (popupView.getParent() instanceof ViewGroup) {
                ((ViewGroup) popupView.getParent()).removeView(popupView);
            }
            popupView.setVisibility(GONE);
            popupMenuViews.addView(popupView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void addTab(String tabText, boolean withDivider) {
        final TextView tab = new TextView(getContext());
        tab.setSingleLine();
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_TEXT_SIZE_SP);
        tab.setTextColor(tabTextColors);
        tab.setText(tabText);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(tab);
            }
        });
        tabMenuView.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));

        if (withDivider) {
            View divider = new View(getContext());
            divider.setBackgroundColor(DIVIDER_COLOR);
            LayoutParams dividerParams = new LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
            dividerParams.topMargin = dp2px(DIVIDER_MARGIN_DP);
            dividerParams.bottomMargin = dp2px(DIVIDER_MARGIN_DP);
            tabMenuView.addView(divider, dividerParams);
        }
    }

    private void switchMenu(View target) {
        for (int i = 0; i < tabMenuView.getChildCount(); i = i + 2) {
            View tab = tabMenuView.getChildAt(i);
            if (tab != target) {
                continue;
            }
            if (currentTabPosition == i) {
                closeMenu();
            } else {
                if (currentTabPosition != -1) {
                    tabMenuView.getChildAt(currentTabPosition).setSelected(false);
                }
                for (int j = 0; j < popupMenuViews.getChildCount(); j++) {
                    popupMenuViews.getChildAt(j).setVisibility(j == i / 2 ? VISIBLE : GONE);
                }
                popupMenuViews.setVisibility(VISIBLE);
                tab.setSelected(true);
                currentTabPosition = i;
                if (onDefaultMenuSelectListener != null) {
                    onDefaultMenuSelectListener.onSelectDefaultMenu(i / 2);
                }
            }
            return;
        }
    }

    public void closeMenu() {
        if (currentTabPosition == -1) {
            return;
        }
        tabMenuView.getChildAt(currentTabPosition).setSelected(false);
        for (int j = 0; j < popupMenuViews.getChildCount(); j++) {
            popupMenuViews.getChildAt(j).setVisibility(GONE);
        }
        popupMenuViews.setVisibility(GONE);
        currentTabPosition = -1;
    }

    public boolean isShowing() {
        return currentTabPosition != -1;
    }

    /**
     * Text of the tab whose panel is open; ignored while all panels are closed.
     */
    public void setTabText(String text) {
        if (currentTabPosition != -1) {
            ((TextView) tabMenuView.getChildAt(currentTabPosition)).setText(text);
        }
    }

    /**
     * tabIndex is the child index in the tab row (0, 2, 4, ...), not the title index.
     */
    public void setTabTextByTabIndex(int tabIndex, String text) {
        View tab = tabMenuView.getChildAt(tabIndex);
        if (tab instanceof TextView) {
            ((TextView) tab).setText(text);
        }
    }

    public void addMenuSelectListener(OnDefaultMenuSelectListener listener) {
        this.onDefaultMenuSelectListener = listener;
    }

    private int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                getResources().getDisplayMetrics());
    }
}
