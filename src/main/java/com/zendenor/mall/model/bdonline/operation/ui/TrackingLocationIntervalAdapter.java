/*
 * Supplies the location-interval slide bar with one label and one background drawable per entry of
 * TRACKING_LOCATION_TIME. The constructor loads the same selector resource once for each entry.
 * The count follows the label array, so that array's length sets how many positions the bar has.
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

public class TrackingLocationIntervalAdapter implements SlideBarAdapter {

    protected String[] content = FhtMallConfig.REMOTEOPERATION.TRACKING_LOCATION_TIME;
    protected StateListDrawable[] mItems;

    public TrackingLocationIntervalAdapter(Context context) {
        int length = content.length;
        mItems = new StateListDrawable[length];
        // A drawable that is not already a StateListDrawable is wrapped as the wildcard state, so
        // getItem can always return a StateListDrawable. getDrawable is called on every pass.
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
        // Equals content.length, since mItems was sized from it. Valid positions run 0 to count-1
        // and index both arrays.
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
        // Every position uses the same colour, whatever its selection state.
        return Color.BLACK;
    }
}
