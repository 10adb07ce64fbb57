package com.zendenor.mall.base.support;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.ogaclejapan.arclayout.ArcLayout;

/**
 * Arc "more" menu: menuLayout is the overlay holding arcLayout, whose children are the menu items
 * already placed on the arc. showMenu makes the overlay visible and flies every item out from the
 * centre button to its place; hideMenu flies them back and hides the overlay. The menu starts
 * hidden. Item clicks are not handled here: the screen binds its own click listeners to the item
 * views and calls hideMenu itself. When the centre button sits inside menuLayout, only arcLayout is
 * shown and hidden, so the button stays reachable.
 */
public class ArcImageButtonMenu {

    private static final long SHOW_DURATION = 400;
    private static final long HIDE_DURATION = 300;

    protected final ArcLayout arcLayout;
    protected final FrameLayout menuLayout;
    protected final View centerButton;
    /**
     * The view made visible and invisible: menuLayout, or arcLayout when menuLayout holds the
     * centre button.
     */
    private final View menuView;

    /**
     * True from showMenu until hideMenu; an animation in progress counts as its end state.
     */
    private boolean menuShowing;

    /**
     * @param activity     the screen showing the menu
     * @param menuLayout   the overlay holding arcLayout
     * @param centerButton the button the items fly out of and back into
     */
    public ArcImageButtonMenu(Activity activity, ArcLayout arcLayout, FrameLayout menuLayout, ImageButton centerButton) {
        this.arcLayout = arcLayout;
        this.menuLayout = menuLayout;
        this.centerButton = centerButton;
        this.menuView = isDescendant(centerButton, menuLayout) ? arcLayout : menuLayout;
        menuView.setVisibility(View.INVISIBLE);
    }

    private static boolean isDescendant(View view, View ancestor) {
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent == ancestor) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    public void showMenu() {
        if (menuShowing) {
            return;
        }
        menuShowing = true;
        menuView.setVisibility(View.VISIBLE);
        // The item positions are only known after layout, so the fly-out starts right before the
        // next frame is drawn.
        menuLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                menuLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                if (menuShowing) {
                    for (int i = 0, size = arcLayout.getChildCount(); i < size; i++) {
                        animateItemIn(arcLayout.getChildAt(i));
                    }
                }
                return true;
            }
        });
        menuLayout.invalidate();
    }

    public void hideMenu() {
        if (!menuShowing) {
            return;
        }
        menuShowing = false;
        int size = arcLayout.getChildCount();
        if (size == 0) {
            menuView.setVisibility(View.INVISIBLE);
            return;
        }
        for (int i = 0; i < size; i++) {
            final boolean last = i == size - 1;
            animateItemOut(arcLayout.getChildAt(i), new Runnable() {
                @Override
                public void run() {
                    // A showMenu during the fly-back keeps the overlay visible.
                    if (last && !menuShowing) {
                        menuView.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    private void animateItemIn(View item) {
        item.animate().cancel();
        float[] offset = getOffsetToCenterButton(item);
        item.setTranslationX(offset[0]);
        item.setTranslationY(offset[1]);
        item.setScaleX(0f);
        item.setScaleY(0f);
        item.setAlpha(0f);
        item.animate()
                .translationX(0f)
                .translationY(0f)
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setDuration(SHOW_DURATION)
                .setInterpolator(new OvershootInterpolator())
                .start();
    }

    private void animateItemOut(View item, Runnable endAction) {
        item.animate().cancel();
        float[] offset = getOffsetToCenterButton(item);
        item.animate()
                .translationX(offset[0])
                .translationY(offset[1])
                .scaleX(0f)
                .scaleY(0f)
                .alpha(0f)
                .setDuration(HIDE_DURATION)
                .setInterpolator(new AccelerateInterpolator())
                .withEndAction(endAction)
                .start();
    }

    /**
     * Distance {x, y} from the item's laid-out centre to the centre button's centre. Window
     * locations include a view's translation and scale, so the item's are cleared while it is
     * measured and put back afterwards.
     */
    private float[] getOffsetToCenterButton(View item) {
        float translationX = item.getTranslationX();
        float translationY = item.getTranslationY();
        float scaleX = item.getScaleX();
        float scaleY = item.getScaleY();
        item.setTranslationX(0f);
        item.setTranslationY(0f);
        item.setScaleX(1f);
        item.setScaleY(1f);

        int[] itemLocation = new int[2];
        int[] buttonLocation = new int[2];
        item.getLocationInWindow(itemLocation);
        centerButton.getLocationInWindow(buttonLocation);
        float offsetX = buttonLocation[0] + centerButton.getWidth() / 2f - (itemLocation[0] + item.getWidth() / 2f);
        float offsetY = buttonLocation[1] + centerButton.getHeight() / 2f - (itemLocation[1] + item.getHeight() / 2f);

        item.setTranslationX(translationX);
        item.setTranslationY(translationY);
        item.setScaleX(scaleX);
        item.setScaleY(scaleY);
        return new float[]{offsetX, offsetY};
    }
}
