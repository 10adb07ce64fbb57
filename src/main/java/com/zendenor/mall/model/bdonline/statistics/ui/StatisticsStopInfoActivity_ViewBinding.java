/*
 * Attaches StatisticsStopInfoActivity's three view fields by id and clears them on unbind. The
 * one-argument constructor searches the activity window's decor view. Each lookup throws when the
 * view is absent or has the wrong type, and a second unbind throws IllegalStateException.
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

public class StatisticsStopInfoActivity_ViewBinding implements Unbinder {
    private StatisticsStopInfoActivity target;

    @UiThread
    public StatisticsStopInfoActivity_ViewBinding(StatisticsStopInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StatisticsStopInfoActivity_ViewBinding(StatisticsStopInfoActivity target, View source) {
        this.target = target;

        target.tvStatisticsTime = Utils.findRequiredViewAsType(source, R.id.tv_statistics_time, "field 'tvStatisticsTime'", AppCompatTextView.class);
        target.tvStatisticsStopTime = Utils.findRequiredViewAsType(source, R.id.tv_statistics_stop_time, "field 'tvStatisticsStopTime'", AnimTextView.class);
        target.rvStatisticsInfo = Utils.findRequiredViewAsType(source, R.id.rv_statistics_info, "field 'rvStatisticsInfo'", BaseRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StatisticsStopInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that any later unbind call fails the check above.
        this.target = null;

        target.tvStatisticsTime = null;
        target.tvStatisticsStopTime = null;
        target.rvStatisticsInfo = null;
    }
}
