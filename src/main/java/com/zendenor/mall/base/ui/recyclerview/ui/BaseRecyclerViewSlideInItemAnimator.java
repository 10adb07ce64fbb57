/*
 * Makes added RecyclerView items slide in from the left during the default add animation, leaving
 * other animations to DefaultItemAnimator. animateAdd shifts the view one width left,
 * onAddStarting animates it back to 0 and records the animator by view holder, and onAddFinished
 * ends and drops that animator and resets the shift.
 */
package com.zendenor.mall.base.ui.recyclerview.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述: 列表项动画：新增的项从左侧滑入（同时淡入），其余动画与 DefaultItemAnimator 相同。
 */
public class BaseRecyclerViewSlideInItemAnimator extends DefaultItemAnimator {

    /**
     * 正在执行的滑入动画，按 ViewHolder 记录，结束新增动画时一并结束
     */
    private final Map<RecyclerView.ViewHolder, Animator> slideAnimations = new HashMap<>();

    public BaseRecyclerViewSlideInItemAnimator() {
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // super ends any running animation of this holder first, which resets its translation.
        boolean result = super.animateAdd(holder);
        View view = holder.itemView;
        view.setTranslationX(-slideDistance(view));
        return result;
    }

    @Override
    public void onAddStarting(RecyclerView.ViewHolder item) {
        View view = item.itemView;
        // Starts from the view's current shift, normally the negative width set in animateAdd, and
        // runs for the add duration.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.getTranslationX(), 0f);
        animator.setDuration(getAddDuration());
        slideAnimations.put(item, animator);
        animator.start();
    }

    @Override
    public void onAddFinished(RecyclerView.ViewHolder item) {
        Animator animator = slideAnimations.remove(item);
        if (animator != null) {
            animator.end();
        }
        item.itemView.setTranslationX(0f);
    }

    private float slideDistance(View view) {
        int width = view.getWidth();
        if (width == 0) {
            // An unmeasured view has width 0; the screen width still starts it off-screen, e.g.
            // 1080 on a 1080-pixel-wide display.
            width = view.getResources().getDisplayMetrics().widthPixels;
        }
        return width;
    }
}
