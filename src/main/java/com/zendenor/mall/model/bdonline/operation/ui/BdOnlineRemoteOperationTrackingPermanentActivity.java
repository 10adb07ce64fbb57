/*
 * Lets the user choose one location-report interval on a slide bar. On start, it sends a
 * set-terminal-parameter message with that rate for the current terminal over the long connection,
 * then closes. Views are bound right after the layout is set. The slide bar listener keeps
 * locationInterval current, and trackingStart reads it. There is no stop message here; cancel only
 * closes the screen.
 */
package com.zendenor.mall.model.bdonline.operation.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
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

public class BdOnlineRemoteOperationTrackingPermanentActivity extends BaseActivity {

    @BindView(R.id.slide_bar_location_interval)
    SlideBar slideBarLocationInterval;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.btn_tracking_start)
    Button btnTrackingStart;
    @BindView(R.id.layout_tracking)
    LinearLayout layoutTracking;

    /**
     * Rate sent by trackingStart. It stays 2 until the user picks a position, because
     * setPosition(0) runs before the listener is attached.
     */
    int locationInterval = 2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_bd_online_remote_operation_tracking_permanent);
        // Binding must follow setContentView, since it searches the window's views. It must also
        // precede initWheelViewLocationInterval, which dereferences slideBarLocationInterval.
        ButterKnife.bind(this);
        setupToolbar();

        initWheelViewLocationInterval();
    }

    void setupToolbar(){
        ViewUtils.setVisibleOrGone(getToolbar(), false);
    }

    void initWheelViewLocationInterval(){
        slideBarLocationInterval.setAdapter(new TrackingLocationIntervalAdapter(this));
        slideBarLocationInterval.setPosition(0);
        slideBarLocationInterval.setOnGbSlideBarListener(new SlideBarListener() {
            @Override
            public void onPositionSelected(int position) {
                // Values come from TRACKING_LOCATION_TIME_VALUE and labels from
                // TRACKING_LOCATION_TIME through the adapter, so both arrays must share length and
                // order.
                locationInterval = FhtMallConfig.REMOTEOPERATION.TRACKING_LOCATION_TIME_VALUE[position];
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
     * 开始长期定位追踪
     */
    void trackingStart() {
        // Unlike the temporary trace, the interval is sent as an int and no duration is included.
        MessageBean msg = MessageBeanFactory.getSetTerminalParamLocationGetRate(DeviceHelper.INSTANCE.getTerminalID(), locationInterval);
        LogUtils.v( msg.toString() );
        MinaLongConnectManager.getInstance(this).write(msg);
    }

    /**
     * Only start sends a message. Both buttons close the activity.
     */
    @OnClick({R.id.btn_tracking_start, R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_tracking_start:
                trackingStart();
                finish();
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }
}
