package com.zendenor.mall.base.support;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ogaclejapan.arclayout.ArcLayout;

/**
 * The arc menu of the map screens, where the centre button is a {@link Fab}; it behaves exactly
 * like {@link ArcImageButtonMenu}.
 */
public class ArcMenu extends ArcImageButtonMenu {

    public ArcMenu(Activity activity, ArcLayout arcLayout, FrameLayout menuLayout, Fab fab) {
        super(activity, arcLayout, menuLayout, fab);
    }
}
