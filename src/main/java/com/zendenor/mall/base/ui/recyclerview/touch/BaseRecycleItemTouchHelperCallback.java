/*
 * Routes ItemTouchHelper gestures to a BaseRecycleItemTouchHelperAdapter: a long press starts a
 * vertical drag, a horizontal swipe dismisses the item, and both pass the view holders' adapter
 * positions on. The callback keeps no list state; the adapter moves and removes the data.
 */
package com.zendenor.mall.base.ui.recyclerview.touch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 描述: ItemTouchHelper 回调：长按上下拖动、左右滑动删除，具体处理交给 {@link BaseRecycleItemTouchHelperAdapter}。
 */
public class BaseRecycleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final BaseRecycleItemTouchHelperAdapter adapter;

    public BaseRecycleItemTouchHelperCallback(BaseRecycleItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Dragging is limited to up and down; START and END follow layout direction.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        return adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    /**
     * The position can be RecyclerView.NO_POSITION (-1) while an update is pending; it is passed
     * on unchanged.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
