/*
 * Adapts a List for a spinner, hiding the entry at the inherited selected index so the dropdown
 * shows only the other items.
 */
package com.zendenor.mall.base.support.spinner;

import android.content.Context;

import java.util.List;

/**
 * Spinner Text Adapter
 * Spinner 文本模式适配器，提供可变长度的排除功能。
 */
public class CommonSpinnerAdapter<T> extends CommonSpinnerBaseAdapter {

    private final List<T> mItems;

    public CommonSpinnerAdapter(Context context, List<T> items) {
        super(context);
        this.mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size() - 1;
    }

    @Override
    public T getItem(int position) {
        // With items A, B, C and mSelectedIndex 1, position 0 maps to A and position 1 maps to C.
        if (position >= mSelectedIndex) {
            return mItems.get(position + 1);
        } else {
            return mItems.get(position);
        }
    }

    @Override
    public T getItemInDataset(int position) {
        return mItems.get(position);
    }
}
