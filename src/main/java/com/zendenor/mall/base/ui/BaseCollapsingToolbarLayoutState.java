package com.zendenor.mall.base.ui;

/**
 * 描述: 带折叠功能的 ToolbarLayout 的状态
 *
 */
public enum BaseCollapsingToolbarLayoutState {

    EXPANDED,   // 展开

    COLLAPSED,  // 折叠

    /**
     * Spelling as declared; any rename changes the constant's name and breaks name-based lookups.
     */
    INTERNEDIATE;   // 中间折叠

}
