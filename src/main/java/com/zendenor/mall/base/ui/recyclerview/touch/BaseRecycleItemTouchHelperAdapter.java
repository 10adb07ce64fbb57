package com.zendenor.mall.base.ui.recyclerview.touch;

/**
 * 描述: 支持拖动与滑动删除的列表适配器接口，由 {@link BaseRecycleItemTouchHelperCallback} 回调。
 */
public interface BaseRecycleItemTouchHelperAdapter {

    /**
     * 列表项被拖动到新的位置
     *
     * @return true 表示已经移动
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * 列表项被滑出（删除）
     */
    void onItemDismiss(int position);
}
