/*
 * Assigns StatisticsInfoActivity's three view fields from views found by id, and sets them back to
 * null on unbind. The one-argument constructor searches the window's decor view.
 * Utils.findRequiredViewAsType throws when an id is missing or the view has another class, so the
 * layout must hold all three with matching types.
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

public class StatisticsInfoActivity_ViewBinding implements Unbinder {

    private StatisticsInfoActivity target;

    @UiThread
    public StatisticsInfoActivity_ViewBinding(StatisticsInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StatisticsInfoActivity_ViewBinding(StatisticsInfoActivity target, View source) {
        // Kept so that unbind can clear the same activity's fields later.
        this.target = target;

        /** 行程统计-右*/
        target.tvStatisticsTime = Utils.findRequiredViewAsType(source, R.id.tv_statistics_time, "field 'tvStatisticsTime'", AppCompatTextView.class);

        /** 行程统计-右-行程记录*/
        target.tvStatisticsMileage = Utils.findRequiredViewAsType(source, R.id.tv_statistics_mileage, "field 'tvStatisticsMileage'", AnimTextView.class);

        /** 行程统计-右-列表*/
        target.rvStatisticsInfo = Utils.findRequiredViewAsType(source, R.id.rv_statistics_info, "field 'rvStatisticsInfo'", BaseRefreshRecyclerView.class);
    }

    /**
     * target is nulled first, so a repeated unbind throws IllegalStateException instead of
     * clearing twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        StatisticsInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        /** 行程统计-右*/
        target.tvStatisticsTime = null;

        /** 行程统计-右-行程记录*/
        target.tvStatisticsMileage = null;

        /** 行程统计-右-列表*/
        target.rvStatisticsInfo = null;
    }
}
