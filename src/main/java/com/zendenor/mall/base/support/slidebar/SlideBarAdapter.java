package com.zendenor.mall.base.support.slidebar;

import android.graphics.drawable.StateListDrawable;

/**
 * Supplies the positions of a {@link SlideBar}: their number, and for each position a label, the
 * label's colour and a drawable whose selected state marks the chosen position.
 */
public interface SlideBarAdapter {

    int getCount();

    String getText(int position);

    StateListDrawable getItem(int position);

    int getTextColor(int position);
}
