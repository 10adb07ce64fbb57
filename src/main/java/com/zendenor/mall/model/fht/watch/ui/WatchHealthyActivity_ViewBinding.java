/*
 * Wires the four views WatchHealthyActivity uses into its fields and clears them again. The
 * one-argument constructor looks the views up under the activity's window decor view. Each lookup
 * throws when the id is missing or the view has another type. unbind may run only once, because it
 * drops the activity reference first and a second call throws IllegalStateException.
 */
package com.zendenor.mall.model.fht.watch.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.CompletedView;
import com.zendenor.mall.base.support.WaveView;

public class WatchHealthyActivity_ViewBinding implements Unbinder {
  private WatchHealthyActivity target;

  @UiThread
  public WatchHealthyActivity_ViewBinding(WatchHealthyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchHealthyActivity_ViewBinding(WatchHealthyActivity target, View source) {
    this.target = target;

    target.hateWaveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'hateWaveView'", WaveView.class);
    target.tvWatchHealthyHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_watch_healthy_heart_rate, "field 'tvWatchHealthyHeartRate'", TextView.class);
    target.cvSystolic = Utils.findRequiredViewAsType(source, R.id.cv_systolic, "field 'cvSystolic'", CompletedView.class);
    target.cvDiastolic = Utils.findRequiredViewAsType(source, R.id.cv_diastolic, "field 'cvDiastolic'", CompletedView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchHealthyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails the check above.
    this.target = null;

    target.hateWaveView = null;
    target.tvWatchHealthyHeartRate = null;
    target.cvSystolic = null;
    target.cvDiastolic = null;
  }
}
