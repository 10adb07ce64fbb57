/*
 * Assigns StatisticsDriverInfoActivity's three view fields from views found by id, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view.
 * Utils.findRequiredViewAsType throws if an id is absent or the view has another class, so the
 * layout must hold all three ids with matching types.
 */
package com.zendenor.mall.model.bdonline.statistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.AnimTextView;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class StatisticsDriverInfoActivity_ViewBinding implements Unbinder {

    private StatisticsDriverInfoActivity target;

    @UiThread
    public StatisticsDriverInfoActivity_ViewBinding(StatisticsDriverInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StatisticsDriverInfoActivity_ViewBinding(StatisticsDriverInfoActivity target, View source) {
        // The target is kept so unbind can later clear the same fields.
        this.target = target;

        /** 行程统计-右*/
        target.tvStatisticsTime = Utils.findRequiredViewAsType(source, R.id.tv_statistics_time, "field 'tvStatisticsTime'", AppCompatTextView.class);

        /** 行程统计-右-行程记录*/
        target.tvStatisticsDriverTime = Utils.findRequiredViewAsType(source, R.id.tv_statistics_driver_time, "field 'tvStatisticsDriverTime'", AnimTextView.class);

        /** 行程统计-右-列表*/
        target.rvStatisticsInfo = Utils.findRequiredViewAsType(source, R.id.rv_statistics_info, "field 'rvStatisticsInfo'", BaseRefreshRecyclerView.class);
    }

    /**
     * target is set to null before the fields are cleared, so a second call hits the null check
     * and throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        StatisticsDriverInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        /** 行程统计-右*/
        target.tvStatisticsTime = null;

        /** 行程统计-右-行程记录*/
        target.tvStatisticsDriverTime = null;

        /** 行程统计-右-列表*/
        target.rvStatisticsInfo = null;
    }
}
