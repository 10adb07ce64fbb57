/*
 * Keeps a view laid over the top of a vertical RecyclerView in line with the list's first item.
 * attachTo checks the layout manager and then installs an item decoration that leaves the header's
 * height free above position 0, together with a scroll listener. On each scroll, followFirstItem
 * sets the header's translationY from the first item's decorated top, and onLayout refreshes the
 * decorations when the header's height changes. Both paths do nothing until attachTo has stored
 * the list.
 */
package com.zendenor.mall.base.ui;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 描述: 列表头部视图。
 * <p>
 * 头部在布局中叠放在 RecyclerView 的顶部。{@link #attachTo(RecyclerView)} 之后：
 * <li> 列表第一项上方留出与头部等高的空白（ItemDecoration）
 * <li> 列表滚动时头部跟随第一项一起移动；第一项滚出屏幕后头部隐藏
 * <li> 列表为空时头部停在原位
 */
public class BaseRecyclerViewHeader extends RelativeLayout {

    /**
     * Set once by attachTo; calling attachTo again with the same list returns early, so the
     * decoration and listener are added only once for it.
     */
    private RecyclerView recyclerView;

    /**
     * Starts at -1 so the first layout after attaching always counts as a height change.
     */
    private int lastHeight = -1;

    public BaseRecyclerViewHeader(Context context) {
        super(context);
    }

    public BaseRecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRecyclerViewHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 绑定到列表，必须在列表设置好 LayoutManager（纵向 LinearLayoutManager）之后调用
     */
    public void attachTo(RecyclerView recycler) {
        if (recycler == null) {
            throw new IllegalArgumentException("RecyclerView must not be null");
        }
        RecyclerView.LayoutManager layoutManager = recycler.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) layoutManager).getOrientation() != LinearLayoutManager.VERTICAL) {
            throw new IllegalStateException("BaseRecyclerViewHeader needs a vertical LinearLayoutManager");
        }
        // A second decoration would reserve the header height twice above the first item.
        if (recyclerView == recycler) {
            return;
        }
        recyclerView = recycler;
        recycler.addItemDecoration(new HeaderItemDecoration());
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Also called with 0, 0 after each layout pass, so data changes move the header too.
                followFirstItem();
            }
        });
        // Places the header now rather than waiting for the first scroll callback.
        followFirstItem();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int height = getHeight();
        if (recyclerView != null && height != lastHeight) {
            lastHeight = height;
            // The space above the first item must match the new height; the decorations are
            // refreshed after this layout pass ends.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.invalidateItemDecorations();
                }
            });
        }
    }

    /**
     * 头部跟随第一项的位置移动
     */
    private void followFirstItem() {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // With no items the header stays at its resting place and shows.
        if (adapter == null || adapter.getItemCount() == 0) {
            setTranslationY(0);
            setVisibility(VISIBLE);
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // findViewByPosition returns null when position 0 is not laid out.
        View first = layoutManager == null ? null : layoutManager.findViewByPosition(0);
        if (first == null) {
            // The first item has scrolled out of sight, and the header with it.
            setVisibility(INVISIBLE);
            return;
        }
        setVisibility(VISIBLE);
        // The decorated top includes the reserved gap, so the header's top meets the gap's top:
        // with list padding 16, at rest the top is 16 and translation 0; scrolled up 30 px it is
        // -14 and translation -30.
        setTranslationY(layoutManager.getDecoratedTop(first) - recyclerView.getPaddingTop());
    }

    /**
     * 第一项上方留出头部的高度
     */
    private class HeaderItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == 0) {
                // Uses the header's current height, which is 0 until the header has been laid out.
                outRect.set(0, getHeight(), 0, 0);
            } else {
                outRect.setEmpty();
            }
        }
    }
}
