/*
 * Supplies the tracking-duration slide bar with one label and one background per entry of
 * TRACKING_TRACK_TIME. It builds its drawables the same way as the interval adapter. The label
 * array's length alone fixes the number of positions, and the activity maps each position to
 * TRACKING_TRACK_TIME_VALUE.
 */
package com.zendenor.mall.model.bdonline.operation.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.StateSet;

import com.zendenor.mall.FhtMallConfig;
import com.zendenor.mall.R;
import com.zendenor.mall.base.support.slidebar.SlideBarAdapter;

public class TrackingTimeAdapter implements SlideBarAdapter {

    protected String[] content = FhtMallConfig.REMOTEOPERATION.TRACKING_TRACK_TIME;
    protected StateListDrawable[] mItems;

    public TrackingTimeAdapter(Context context) {
        int length = content.length;
        mItems = new StateListDrawable[length];
        // Non-selector drawables are wrapped under the wildcard state so each item has the
        // StateListDrawable type getItem promises.
        for (int i = 0; i < length; i++) {
            Drawable d = ContextCompat.getDrawable(context, R.drawable.bg_btn_tracking_tag_selector);
            if (d instanceof StateListDrawable) {
                mItems[i] = (StateListDrawable) d;
            } else {
                mItems[i] = new StateListDrawable();
                mItems[i].addState(StateSet.WILD_CARD, d);
            }
        }
    }

    @Override
    public int getCount() {
        // Same as content.length. A position at or past it would overflow both arrays.
        return mItems.length;
    }

    @Override
    public String getText(int position) {
        return content[position];
    }

    @Override
    public StateListDrawable getItem(int position) {
        return mItems[position];
    }

    @Override
    public int getTextColor(int position) {
        // Text colour is fixed and does not track selection.
        return Color.BLACK;
    }
}
