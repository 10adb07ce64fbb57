/*
 * Supplies a slide bar with one labelled background per track-speed option. The constructor reads
 * the labels from FhtMallConfig.TRACK.TRACK_SPEED and builds a drawable array of the same length,
 * so the count, text and item lookups share one index range.
 */
package com.zendenor.mall.model.bdonline.track.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;

import com.zendenor.mall.FhtMallConfig;
import com.zendenor.mall.R;
import com.zendenor.mall.base.support.slidebar.SlideBarAdapter;

public class BdOnlineTrackSpeedAdapter implements SlideBarAdapter {


    protected String[] content;

    /**
     * Parallel to content: entry i is the background for label i.
     */
    protected StateListDrawable[] mItems;

    public BdOnlineTrackSpeedAdapter(final Context context) {
        content = FhtMallConfig.TRACK.TRACK_SPEED;
        mItems = new StateListDrawable[content.length];
        for (int i = 0; i < content.length; i++) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.bg_btn_tracking_tag_selector);

            if (drawable instanceof StateListDrawable) {
                mItems[i] = (StateListDrawable) drawable;
            } else {
                // Wrap a plain drawable so every item is a StateListDrawable
                mItems[i] = new StateListDrawable();
                // An empty state set matches every state, so the plain drawable shows whatever
                // state the item is in.
                mItems[i].addState(new int[] {}, drawable);
            }
        }
    }

    @Override
    public int getCount() {
        // Equals content.length, so valid positions run from 0 to count minus one for getText and
        // getItem.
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
        return Color.BLACK;
    }



}
