/*
 * Wraps any ListAdapter for a spinner and hides the wrapped adapter's item at the inherited
 * selected index, reporting one fewer item and mapping positions around the gap.
 */
package com.zendenor.mall.base.support.spinner;

import android.content.Context;
import android.widget.ListAdapter;

/**
 * Spinner Adapter 包装器，提供可变长度的排除功能。
 **/
public class CommonSpinnerAdapterWrapper extends CommonSpinnerBaseAdapter {
    private final ListAdapter mBaseAdapter;  // 内部 Adapter

    /**
     * Creates a new CommonSpinnerAdapterWrapper.
     *
     * @param context     The parent context
     * @param baseAdapter 内部 Adapter
     */
    public CommonSpinnerAdapterWrapper(Context context, ListAdapter baseAdapter) {
        super(context);
        this.mBaseAdapter = baseAdapter;
    }

    @Override
    public int getCount() {
        return mBaseAdapter.getCount() - 1;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or after the hidden index read one slot further on: with index 0, position
        // 0 returns the wrapped item 1.
        if (position >= mSelectedIndex) {
            return mBaseAdapter.getItem(position + 1);
        } else {
            return mBaseAdapter.getItem(position);
        }
    }

    @Override
    public Object getItemInDataset(int position) {
        return mBaseAdapter.getItem(position);
    }
}
