package com.zendenor.mall.base.support;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.gordonwong.materialsheetfab.AnimatedFab;
import com.zendenor.mall.base.ui.BaseFloatingActionButton;

/**
 * Floating action button that MaterialSheetFab can morph into its sheet. The sheet animation
 * moves the button itself, so show and hide only switch the visibility.
 */
public class Fab extends BaseFloatingActionButton implements AnimatedFab {

    public Fab(Context context) {
        super(context);
    }

    public Fab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void show() {
        show(0, 0);
    }

    /**
     * The translation is where MaterialSheetFab wants the button; it is not used because the
     * button is never moved around the screen.
     */
    @Override
    public void show(float translationX, float translationY) {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(View.INVISIBLE);
    }
}
