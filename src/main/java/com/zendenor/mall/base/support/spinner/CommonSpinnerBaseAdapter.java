package com.zendenor.mall.base.support.spinner;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Base of the spinner drop-down adapters. The row at mSelectedIndex is the one shown in the
 * spinner itself, so subclasses leave it out of the list: getCount is one less than the data size
 * and getItem skips that row, while getItemInDataset reads the data by its own index. Each row is
 * a text view with the item's text.
 */
public abstract class CommonSpinnerBaseAdapter<T> extends BaseAdapter {

    private static final int ROW_PADDING_DP = 12;

    protected final Context mContext;
    /**
     * Data index of the selected item, which the drop-down list leaves out.
     */
    protected int mSelectedIndex;

    public CommonSpinnerBaseAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The item at a data index, counting the selected one.
     */
    public abstract T getItemInDataset(int position);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(mContext);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ROW_PADDING_DP,
                    mContext.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
        }
        textView.setText(String.valueOf(getItem(position)));
        return textView;
    }
}
