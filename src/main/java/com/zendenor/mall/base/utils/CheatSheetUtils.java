package com.zendenor.mall.base.utils;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * android ban sheet 功能 ,用于long_click 时候出现 objectname 的功能
 */
public class CheatSheetUtils {
    /**
     * There's a good chance we need less space than this ... At the very
     * least we need the size of a Toast (status bar + notification)
     */
    private static final int ESTIMATED_TOAST_HEIGHT_DIPS = 48;

    /**
     * A View holds one long-click listener, so each setup replaces any earlier one. The content
     * description is read on every long click, so later changes are picked up.
     */
    public static void setup(final View view) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return CheatSheetUtils.show(v, v.getContentDescription());
            }
        });
    }

    public static void setup(final View view, final int textResourceId) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The string is looked up on every long click, not when the listener is set.
                return CheatSheetUtils.show(v, v.getContext().getString(textResourceId));
            }
        });
    }

    public static void setup(final View view, final CharSequence contentDescription) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return CheatSheetUtils.show(v, contentDescription);
            }
        });
    }
    public static void remove(View view) {
        view.setOnLongClickListener(null);
    }

    private static boolean show(View view, CharSequence contentDescription) {
        if (TextUtils.isEmpty(contentDescription)) {
            // Returning false leaves the long click unconsumed, so the view's other long-click
            // handling can still run.
            return false;
        }

        final int[] screenPos = new int[2]; // origin is device display
        final Rect displayFrame = new Rect(); // includes decorations (e.g. status bar)
        view.getLocationOnScreen(screenPos);
        view.getWindowVisibleDisplayFrame(displayFrame);

        final Context context = view.getContext();
        final int viewWidth = view.getWidth();
        final int viewHeight = view.getHeight();
        // Toast gravity offsets are measured from the horizontal centre, hence subtracting half
        // the screen width. On a 1080 px screen a view centred at 950 gives an x offset of 410.
        final int viewCenterX = screenPos[0] + viewWidth / 2;
        final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        final int estimatedToastHeight = (int) (ESTIMATED_TOAST_HEIGHT_DIPS
                * context.getResources().getDisplayMetrics().density);

        Toast cheatSheet = Toast.makeText(context, contentDescription, Toast.LENGTH_SHORT);

        // With 48 dips at density 2.0 the estimate is 96 px. A view whose top is above y=96 gets
        // the toast below it, because there is no room above.
        boolean showBelow = screenPos[1] < estimatedToastHeight;
        if (showBelow) {
            // Show below
            // Offsets are after decorations (e.g. status bar) are factored in
            //noinspection SuspiciousNameCombination
            cheatSheet.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                    viewCenterX - screenWidth / 2,
                    screenPos[1] - displayFrame.top + viewHeight);
        } else {
            // Show above
            // Offsets are after decorations (e.g. status bar) are factored in
            cheatSheet.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                    viewCenterX - screenWidth / 2,
                    screenPos[1] - displayFrame.top - estimatedToastHeight);
        }
        cheatSheet.show();
        return true;
    }

}
