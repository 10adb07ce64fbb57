/*
 * Screen that asks the bound watch to make itself found. On a tap it shows a waiting panel and
 * writes a find-watch message over the long-lived connection, unless an online-state event has
 * marked the watch offline, in which case it shows an alert instead. Two EventBus handlers run on
 * the main thread and share the online flag and terminalID with the send path. One keeps the flag
 * current; the other hides the waiting panel and shows a toast once the watch answers. Events for
 * other terminals are ignored.
 */
package com.zendenor.mall.model.fht.watch.finddevice.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBean;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanFactory;
import com.zendenor.mall.model.bdonline.mina.event.UpdateDeviceOnlineStateEvent;
import com.zendenor.mall.model.bdonline.mina.event.WatchAnswerMessageEvent;
import com.zendenor.mall.model.bdonline.mina.mgr.MinaLongConnectManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindDeviceActivity extends BaseActivity {

    @BindView(R.id.iv_clock)
    ImageView ivClock;
    @BindView(R.id.tv_device_instruction)
    TextView tvDeviceInstruction;
    @BindView(R.id.btn_find_device)
    Button btnFindDevice;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.layout_query_and_cancel)
    FrameLayout layoutQueryAndCancel;

    /**
     * Starts true so that a tap sends right away, before any online-state event has arrived; only
     * updateWatchIsOnLinie changes it.
     */
    boolean online = true;
    /**
     * Terminal this screen talks to, read once in setupToolbar; both event handlers compare
     * incoming IDs against it.
     */
    String terminalID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_find_device);
        // Binding must come before setupToolbar, which loads the animated clock into ivClock.
        ButterKnife.bind(this);
        setupToolbar();
    }

    private void setupToolbar() {
        Glide.with(this).load(R.drawable.gif_clock).asGif().into(ivClock);
        getToolbarCenterTitle().setText(R.string.watch_home_btn_find_device);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        terminalID = DeviceHelper.INSTANCE.getTerminalID();
    }

    private void showProgress(boolean show) {
        // Showing the panel hides and disables the find button, so a second request cannot be sent
        // while one is pending; hiding it reverses all three changes.
        if (show) {
            btnFindDevice.setEnabled(false);
            layoutQueryAndCancel.setVisibility(View.VISIBLE);
            btnFindDevice.setVisibility(View.GONE);
        } else {
            btnFindDevice.setEnabled(true);
            layoutQueryAndCancel.setVisibility(View.GONE);
            btnFindDevice.setVisibility(View.VISIBLE);
        }
    }

    void sendInstructions() {
        if (online) {
            showProgress(true);
            // The factory builds the message for this terminal from the given byte; the panel
            // stays up until a matching answer event or a cancel tap.
            MessageBean messageBean = MessageBeanFactory.getFindWatch(terminalID, (byte) 0x0F);
            MinaLongConnectManager.getInstance(this).write(messageBean);
        } else {
            Alerter.create(this).
                    setTitle(getString(R.string.message_notification)).
                    setText(getString(R.string.watch_instructions_send_error)).
                    setBackgroundColor(R.color.red).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWatchIsOnLinie(UpdateDeviceOnlineStateEvent event) {
        // Only SEND_IS_ONLINE events for this screen's terminal update the flag, which simply
        // follows event.isOnLine.
        if (event != null && event.getAction() == UpdateDeviceOnlineStateEvent.Action.SEND_IS_ONLINE) {
            String termianlID = event.getTerminalID();
            if (!terminalID.equals(termianlID)) {
                return;
            }
            boolean isOnLine = event.isOnLine;
            if (!isOnLine) {
                online = false;
            } else {
                online = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WatchAnswerInstructions(WatchAnswerMessageEvent event) {
        if (event != null && event.getAction() == WatchAnswerMessageEvent.Action.SEND_WATCH_ANSWER) {
            String termianlID = event.getTerminalID();
            if (!terminalID.equals(termianlID)) {
                return;
            }
            // A matching answer counts as success: the toast shows, then the find button comes
            // back.
            Toast.makeText(this, getString(R.string.watch_instructions_send_success), Toast.LENGTH_SHORT).show();
            showProgress(false);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.btn_find_device})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_find_device:
                sendInstructions();
                break;
            case R.id.layout_query_and_cancel:
            // Cancel only restores the button. The message already written is not withdrawn, and a
            // later answer still triggers the toast.
            case R.id.tv_cancel:
                showProgress(false);
                break;
        }
    }
}
