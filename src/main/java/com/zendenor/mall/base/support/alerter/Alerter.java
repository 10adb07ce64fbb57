package com.zendenor.mall.base.support.alerter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendenor.mall.R;

import java.lang.ref.WeakReference;

/**
 * In-window banner alert: a title and a text on a coloured bar that slides down over the top of
 * the activity, hides itself after three seconds and can be tapped away earlier. Only one banner
 * is shown per activity; a new one replaces the old.
 * <b>
 * Alerter.create(activity).setTitle(title).setText(text).setBackgroundColor(R.color.red).show();
 * </b>
 */
public final class Alerter {

    private static final long DURATION = 3000;
    private static final long ANIMATION_DURATION = 300;
    /**
     * Tag of the banner view inside the decor view, used to find and replace a banner still shown.
     */
    private static final String ALERT_VIEW_TAG = "com.zendenor.mall.base.support.alerter.Alerter";

    private final WeakReference<Activity> activityWeakReference;
    private String title;
    private String text;
    /**
     * Colour resource id or colour value as given; null means the accent colour.
     */
    private Integer backgroundColor;

    private Alerter(Activity activity) {
        this.activityWeakReference = new WeakReference<>(activity);
    }

    public static Alerter create(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity cannot be null!");
        }
        return new Alerter(activity);
    }

    public Alerter setTitle(String title) {
        this.title = title;
        return this;
    }

    public Alerter setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * Takes a colour resource id such as R.color.red, or a colour value already resolved with
     * ContextCompat.getColor.
     */
    public Alerter setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    /**
     * May be called from any thread; the banner is added on the UI thread. Nothing happens once
     * the activity is finishing or gone.
     */
    public void show() {
        final Activity activity = activityWeakReference.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || activity.getWindow() == null) {
                    return;
                }
                showInDecorView(activity);
            }
        });
    }

    private void showInDecorView(Activity activity) {
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View previous = decorView.findViewWithTag(ALERT_VIEW_TAG);
        if (previous != null) {
            previous.animate().cancel();
            decorView.removeView(previous);
        }

        final LinearLayout alertView = createAlertView(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        decorView.addView(alertView, layoutParams);

        final Runnable hideRunnable = new Runnable() {
            @Override
            public void run() {
                hide(decorView, alertView);
            }
        };
        alertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertView.removeCallbacks(hideRunnable);
                hide(decorView, alertView);
            }
        });

        // Slides in from above its own height; the first layout is not done yet, so a large
        // offset is used until the real height is known.
        alertView.setTranslationY(-dp2px(activity, 200));
        alertView.post(new Runnable() {
            @Override
            public void run() {
                alertView.setTranslationY(-alertView.getHeight());
                alertView.animate().translationY(0).setDuration(ANIMATION_DURATION).start();
            }
        });
        alertView.postDelayed(hideRunnable, DURATION);
    }

    private static void hide(final ViewGroup decorView, final View alertView) {
        if (alertView.getParent() != decorView) {
            return;
        }
        alertView.animate().cancel();
        alertView.animate()
                .translationY(-alertView.getHeight())
                .setDuration(ANIMATION_DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        decorView.removeView(alertView);
                    }
                })
                .start();
    }

    private LinearLayout createAlertView(Activity activity) {
        LinearLayout alertView = new LinearLayout(activity);
        alertView.setTag(ALERT_VIEW_TAG);
        alertView.setOrientation(LinearLayout.VERTICAL);
        alertView.setClickable(true);
        int padding = dp2px(activity, 16);
        // The bar is drawn under the status bar, so its text starts below it.
        alertView.setPadding(padding, padding + getStatusBarHeight(activity), padding, padding);
        alertView.setBackgroundColor(resolveBackgroundColor(activity));

        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = new TextView(activity);
            tvTitle.setTextColor(Color.WHITE);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitle.setText(title);
            alertView.addView(tvTitle);
        }
        if (!TextUtils.isEmpty(text)) {
            TextView tvText = new TextView(activity);
            tvText.setTextColor(Color.WHITE);
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvText.setText(text);
            alertView.addView(tvText);
        }
        return alertView;
    }

    /**
     * A value naming a colour resource is resolved; any other value is taken as the colour itself.
     * Example: R.color.red gives the red of the resources, 0xFFFF0000 stays as it is.
     */
    private int resolveBackgroundColor(Activity activity) {
        if (backgroundColor == null) {
            return ContextCompat.getColor(activity, R.color.accent);
        }
        int value = backgroundColor;
        try {
            if ("color".equals(activity.getResources().getResourceTypeName(value))) {
                return ContextCompat.getColor(activity, value);
            }
        } catch (Resources.NotFoundException e) {
            // not a resource id: a colour value
        }
        return value;
    }

    private static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    private static int dp2px(Activity activity, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                activity.getResources().getDisplayMetrics());
    }
}
