/*
 * Shows a watch's latest health reading as a background wave animation, a heart-rate number and
 * two ring views for systolic and diastolic pressure. On create, a single-thread scheduler starts
 * polling through getLastHealthyDataTask, and the refresh menu item posts the same request on
 * demand. A successful reply stores new target pressures and starts one worker thread per ring.
 * Each worker steps the shown value toward its target and posts every step to the view. A failed
 * reply shows an alert and stops the polling. The target fields are shared between the reply
 * callback and the workers, while each current value changes only under its ring's lock.
 */
package com.zendenor.mall.model.fht.watch.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.support.CompletedView;
import com.zendenor.mall.base.support.WaveView;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivityElevationNo;
import com.zendenor.mall.model.fht.watch.mgr.GetLastHealthyDataTask;
import com.zendenor.mall.model.fht.watch.vo.WatchHealthy;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class WatchHealthyActivity extends BaseActivityElevationNo {


    @BindView(R.id.wave_view)
    WaveView hateWaveView;

    @BindView(R.id.tv_watch_healthy_heart_rate)
    TextView tvWatchHealthyHeartRate;
    @BindView(R.id.cv_systolic)
    CompletedView cvSystolic;//收缩压
    @BindView(R.id.cv_diastolic)
    CompletedView cvDiastolic;//舒张压

    /**
     * Target systolic value from the latest reading; volatile so a worker that is already looping
     * sees a newer target on its next check and turns toward it.
     */
    private volatile int mSystolicProgress = 0;
    /**
     * Value last shown on the systolic ring; read and written only inside mSystolicLock, so two
     * workers never step it at the same time.
     */
    private int mCurrentSystolicProgress = 0;

    private volatile int mDiastolicProgress = 0;
    private int mCurrentDiastolicProgress = 0;

    /**
     * One lock per ring, so a worker for one ring never waits on the other ring's worker.
     */
    private final Object mSystolicLock = new Object();
    private final Object mDiastolicLock = new Object();
    /**
     * Polling scheduler; null until getLastWatchHealthy runs, and shut down by onDestroy or by any
     * failed reply.
     */
    ScheduledExecutorService timer;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_watch_healthy);
        setupToolbar();
        hateWaveView();
        getLastWatchHealthy();
    }

    void setupToolbar() {
        ViewCompat.setElevation(this.getLayoutAppbar(), 0);
        this.getToolbarCenterTitle().setText(this.getString(R.string.watch_healthy_title));
        this.getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        this.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WatchHealthyActivity.this.finish();
            }
        });

        this.getRootLayout().setBackgroundColor(ContextCompat.getColor(this, R.color.watch_healthy_bg_color));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_refresh) {
            // Requests a reading at once, independent of the scheduler, so this still works after
            // a failure has shut polling down.
            getLastHealthyDataTask.execPostJson();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.toolbar_menu_refresh, menu);
        return true;
    }

    void hateWaveView() {
        hateWaveView.setDuration(9000);
        hateWaveView.setStyle(Paint.Style.FILL);
        hateWaveView.setColor(ContextCompat.getColor(WatchHealthyActivity.this, R.color.watch_healthy_wave_view_bg_color));
        hateWaveView.setInterpolator(new LinearOutSlowInInterpolator());
        hateWaveView.start();
    }


    void getLastWatchHealthy() {
        timer = Executors.newSingleThreadScheduledExecutor();
        // The first poll comes after 1 s, then one every 23 s measured from each start, so polls
        // land at about 1 s, 24 s and 47 s; the 2 s sleep inside each run is well inside the
        // period, so runs never overlap on the single thread.
        timer.scheduleAtFixedRate(new TimerTask(2000), 1000, 23000, TimeUnit.MILLISECONDS);
    }

    /**
     * Posts one health-data request per scheduled run, then holds the scheduler thread for
     * sleepTime ms.
     */
    private class TimerTask implements Runnable {
        private final int sleepTime;

        TimerTask(int sleepTime) {
            this.sleepTime = sleepTime;
        }

        @Override
        public void run() {
            try {
                LogUtils.i("定时獲取健康数据");

                getLastHealthyDataTask.execPostJson();

                Thread.sleep(sleepTime);


            } catch (InterruptedException e) {
                // Interruption ends only this run; the task returns normally, so the next
                // scheduled run still fires unless the scheduler was shut down.
                e.printStackTrace(System.err);
            }
        }
    }


    void showMsg(String msg) {
        Alerter.create(WatchHealthyActivity.this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .show();
    }


    void showWatchHealthyData(WatchHealthy watchHealthy) {
        // Targets only; the animation threads move the current values toward them one step at a
        // time.
        mSystolicProgress = watchHealthy.getHighPressure();
        mDiastolicProgress = watchHealthy.getLowPressure();
        int heartRate = watchHealthy.getHeartRate();
        // A heart rate of 0 or below leaves the previous number on screen, while the pressures are
        // applied whatever their value.
        if (heartRate > 0) tvWatchHealthyHeartRate.setText(String.valueOf(heartRate));

        // Each call starts new threads; they take turns, moving the rings up or down to the new
        // reading.
        new Thread(new SystolicRunnable()).start();
        new Thread(new DiastolicRunnable()).start();
    }

    /**
     * Moves the systolic ring by 1 every 50 ms toward the reading, so a reading of 120 takes
     * about 6 seconds to reach from zero.
     */
    class SystolicRunnable implements Runnable {

        @Override
        public void run() {
            synchronized (mSystolicLock) {
                while (mCurrentSystolicProgress != mSystolicProgress) {
                    mCurrentSystolicProgress += mCurrentSystolicProgress < mSystolicProgress ? 1 : -1;
                    // Copied into a final local because the posted runnable runs later on the UI
                    // thread, by which time the field may have moved on.
                    final int progress = mCurrentSystolicProgress;
                    cvSystolic.post(new Runnable() {
                        @Override
                        public void run() {
                            cvSystolic.setProgress(progress);
                        }
                    });

                    try {
                        Thread.sleep(50);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Moves the diastolic ring by 1 every 30 ms toward the reading, so a reading of 80 takes
     * about 2.4 seconds from zero.
     */
    class DiastolicRunnable implements Runnable {

        @Override
        public void run() {
            synchronized (mDiastolicLock) {
                while (mCurrentDiastolicProgress != mDiastolicProgress) {
                    // Steps by exactly 1, so going from 60 to 80 the loop runs 20 times and ends
                    // when current equals target; if the target drops below current mid-run, the
                    // direction reverses.
                    mCurrentDiastolicProgress += mCurrentDiastolicProgress < mDiastolicProgress ? 1 : -1;
                    final int progress = mCurrentDiastolicProgress;
                    cvDiastolic.post(new Runnable() {
                        @Override
                        public void run() {
                            cvDiastolic.setProgress(progress);
                        }
                    });

                    try {
                        Thread.sleep(30);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The wave is not stopped at once; its stop is posted on the wave view to run 10 s after
        // destruction.
        hateWaveView.postDelayed(new Runnable() {
            @Override
            public void run() {
                hateWaveView.stop();
            }
        }, 10000);

        // shutdown cancels the periodic task, so no further requests are scheduled once the screen
        // is gone; animation threads are not stopped here.
        if (timer != null) timer.shutdown();
    }


    //auto get health data
    private GetLastHealthyDataTask getLastHealthyDataTask = new GetLastHealthyDataTask() {
        @Override
        public void onSuccess(WatchHealthy watchHealthy) {
            // Only a zero result code with a non-null body updates the screen. Otherwise the
            // server's description is shown for a non-zero code, or a generic error for a null
            // body, and polling stops so the request is not repeated every 23 s.
            if (getResCode() == 0 && watchHealthy != null) {
                showWatchHealthyData(watchHealthy);
            } else {
                showMsg(getResCode() != 0 ? getResDesc() : getString(R.string.watch_healthy_get_data_error));
                if (timer != null) timer.shutdown();
            }
        }

        @Override
        public void onEmpty(String message) {
            showMsg(getString(R.string.watch_healthy_get_data_error));
            // Empty and error replies also end polling, which leaves the refresh item as the only
            // way to ask again.
            if (timer != null) timer.shutdown();
        }

        @Override
        public void onError(String message) {
            showMsg(message);
            if (timer != null) timer.shutdown();
        }
    };

}
