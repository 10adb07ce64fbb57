/*
 * Supplies a slide bar with one entry per label in FhtMallConfig.TRACK.TRACK_SPEED, each with its
 * own selector background and black text.
 */
package com.zendenor.mall.model.fht.watch.track.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;

import com.zendenor.mall.FhtMallConfig;
import com.zendenor.mall.R;
import com.zendenor.mall.base.support.slidebar.SlideBarAdapter;

public class WatchTrackSpeedAdapter implements SlideBarAdapter {

    protected String[] content;
    protected StateListDrawable[] mItems;

    public WatchTrackSpeedAdapter(Context context) {
        content = FhtMallConfig.TRACK.TRACK_SPEED;
        int numberOfLetters = content.length;
        mItems = new StateListDrawable[numberOfLetters];
        // Loads the selector once per label; if it is not a StateListDrawable, it is wrapped as
        // the default (empty state set) state of a new one, so getItem always returns a
        // StateListDrawable.
        for (int i = 0; i < numberOfLetters; i++) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.bg_btn_watch_tracking_tag_selector);
            if (drawable instanceof StateListDrawable) {
                mItems[i] = (StateListDrawable) drawable;
            } else {
                mItems[i] = new StateListDrawable();
                mItems[i].addState(new int[0], drawable);
            }
        }
    }

    @Override
    public int getCount() {
        // mItems has the same length as content, so getText and getItem accept the same index
        // range, 0 to count minus one.
        return mItems.length;
    }

    @Override
    public String getText(int atPos) {
        return content[atPos];
    }

    @Override
    public StateListDrawable getItem(int index) {
        return mItems[index];
    }

    @Override
    public int getTextColor(int index) {
        return Color.BLACK;
    }
}
