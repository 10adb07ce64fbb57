package com.zendenor.mall.base.support;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

/**
 * Card used as the clickable root of the order and policy list items; it keeps all CardView
 * defaults.
 */
public class CommonCardView extends CardView {

    public CommonCardView(Context context) {
        super(context);
    }

    public CommonCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
