/*
 * Stand-in for ExpandableLayout (net.cachapa.expandablelayout) class ExpandableLinearLayout: a
 * LinearLayout whose height animates between nothing (collapsed, the start state, where it is
 * GONE) and its full content height (expanded).
 */
package net.cachapa.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout {

    private static final long DURATION_MS = 300;

    /** 0 collapsed, 1 expanded. */
    private float expansion;

    private boolean expanded;

    private ValueAnimator animator;

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    public void toggle() {
        setExpanded(!expanded);
    }

    private void setExpanded(boolean expand) {
        if (expand == expanded) {
            return;
        }
        expanded = expand;
        if (animator != null) {
            animator.cancel();
        }
        if (expand) {
            setVisibility(VISIBLE);
        }
        animator = ValueAnimator.ofFloat(expansion, expand ? 1f : 0f);
        animator.setDuration(DURATION_MS);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                expansion = (Float) animation.getAnimatedValue();
                if (expansion == 0f && !expanded) {
                    setVisibility(View.GONE);
                }
                requestLayout();
            }
        });
        animator.start();
    }
}
