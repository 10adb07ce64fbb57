/*
 * Lets the user pick a location-report interval and a tracking duration on two slide bars, then
 * sends a temporary trace message for the current terminal over the long connection and closes the
 * screen. The slide bar listeners write the chosen values into locationInterval and trackingTime,
 * and the click handler reads them when start is pressed. Stop sends the same kind of message with
 * both values zero. Every button ends with finish().
 */
package com.zendenor.mall.model.bdonline.operation.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.FhtMallConfig;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.support.slidebar.SlideBar;
import com.zendenor.mall.base.support.slidebar.SlideBarListener;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.base.utils.ViewUtils;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBean;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanFactory;
import com.zendenor.mall.model.bdonline.mina.mgr.MinaLongConnectManager;

public class BdOnlineRemoteOperationTrackingActivity extends BaseActivity {

    @BindView(R.id.slide_bar_location_interval)
    SlideBar slideBarLocationInterval;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.layout_tracking)
    LinearLayout layoutTracking;
    @BindView(R.id.slide_bar_tracking_time)
    SlideBar slideBarTrackingTime;

    /**
     * Interval sent by trackingStart, narrowed to short there. It stays 2 until the user picks a
     * position, because setPosition(0) runs before the listener is registered.
     */
    int locationInterval = 2;
    /**
     * Duration sent by trackingStart. It keeps its default of 5 until the second slide bar reports
     * a selection.
     */
    int trackingTime = 5;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_bd_online_remote_operation_tracking);
        setupToolbar();

        initWheelViewLocationInterval();
        initWheelViewTrackingTime();

    }

    void setupToolbar(){
        ViewUtils.setVisibleOrGone(getToolbar(), false);
    }

    void initWheelViewLocationInterval() {
        slideBarLocationInterval.setAdapter(new TrackingLocationIntervalAdapter(this));
        // The initial position is set while no listener is attached, so this call cannot change
        // locationInterval.
        slideBarLocationInterval.setPosition(0);
        slideBarLocationInterval.setOnGbSlideBarListener(new SlideBarListener() {
            @Override
            public void onPositionSelected(int position) {
                // The position indexes TRACKING_LOCATION_TIME_VALUE, while the adapter's labels
                // and count come from TRACKING_LOCATION_TIME. The two arrays must keep the same
                // length and order, or a label maps to the wrong value or out of bounds.
                locationInterval = FhtMallConfig.REMOTEOPERATION.TRACKING_LOCATION_TIME_VALUE[position];
            }
        });
    }

    void initWheelViewTrackingTime() {
        slideBarTrackingTime.setAdapter(new TrackingTimeAdapter(this));
        // As above, position 0 is applied before the listener exists, so trackingTime keeps its
        // default until the user moves the bar.
        slideBarTrackingTime.setPosition(0);
        slideBarTrackingTime.setOnGbSlideBarListener(new SlideBarListener() {
            @Override
            public void onPositionSelected(int position) {
                // The position indexes TRACKING_TRACK_TIME_VALUE, which must line up with the
                // TRACKING_TRACK_TIME labels shown by TrackingTimeAdapter.
                trackingTime = FhtMallConfig.REMOTEOPERATION.TRACKING_TRACK_TIME_VALUE[position];
            }
        });
    }

    private void showLoginProgressBar(boolean show) {
        if( show ){
            layoutTracking.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        }else{
            layoutTracking.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
        }
    }

    /**
     * 开始动态追踪定位
     */
    void trackingStart() {
        // The cast to short wraps any interval above 32767. The duration is passed as an int
        // unchanged.
        MessageBean msg = MessageBeanFactory.getLocationTempTrace(DeviceHelper.INSTANCE.getTerminalID(), (short) locationInterval, trackingTime);
        LogUtils.v( msg.toString() );
        MinaLongConnectManager.getInstance(this).write(msg);
    }

    /**
     * 停止动态追踪定位
     */
    void trackingStop() {
        // Stopping uses the same trace message with interval and duration both 0 rather than a
        // separate message type.
        MessageBean msg = MessageBeanFactory.getLocationTempTrace(DeviceHelper.INSTANCE.getTerminalID(), (short) 0, 0);
        LogUtils.v( msg.toString() );
        MinaLongConnectManager.getInstance(this).write(msg);
    }

    /**
     * Start and stop send their message before finish(), so the write is issued while the activity
     * is still alive. Close only finishes.
     */
    @OnClick({R.id.btn_close, R.id.btn_tracking_stop, R.id.btn_tracking_start})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_tracking_stop:
                trackingStop();
                finish();
                break;
            case R.id.btn_tracking_start:
                trackingStart();
                finish();
                break;
        }
    }
}
