/*
 * Lets the user send a phone number to the bound watch as an instruction over the long-lived
 * connection, then waits for the watch's answer. The form is prefilled with the cached owner phone
 * when it passes validation. Two handlers marked with Subscribe run on the main thread: one tracks
 * whether this terminal is online, the other closes the screen when this terminal answers. Both
 * ignore events whose terminal ID differs from the cached one. A send shows the progress row until
 * the answer arrives or the user cancels it.
 */
package com.zendenor.mall.model.fht.watch.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.base.utils.ValidationUtils;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBean;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanFactory;
import com.zendenor.mall.model.bdonline.mina.event.UpdateDeviceOnlineStateEvent;
import com.zendenor.mall.model.bdonline.mina.event.WatchAnswerMessageEvent;
import com.zendenor.mall.model.bdonline.mina.mgr.MinaLongConnectManager;
import com.zendenor.mall.model.fht.device.vo.DeviceWatchInfo;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WatchCallPhoneActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    MaterialEditText etPhone;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.layout_query_and_cancel)
    FrameLayout layoutQueryAndCancel;

    String terminalID;
    DeviceWatchInfo deviceWatchInfo;
    /**
     * Last validated number, trimmed, that was sent.
     */
    String phoneStr;

    /**
     * Starts true, so a send is tried until an offline event for this terminal arrives.
     */
    boolean online = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_call_phone);
        setupToolbar();
        initData();
    }

    void setupToolbar() {
        getToolbar().setTitle("");
        getToolbar().setVisibility(View.GONE);
    }

    void initData() {
        deviceWatchInfo = DeviceHelper.INSTANCE.getDeviceWatchInfo();
        if (deviceWatchInfo == null) {
            return;
        }
        // Only a number that passes the mobile check is prefilled; otherwise the field stays
        // empty.
        if (ValidationUtils.validateMobile(deviceWatchInfo.getOwnerPhone())) {
            etPhone.setText(deviceWatchInfo.getOwnerPhone());
        }
        // terminalID is only set when watch info exists; while it is null the event handlers
        // ignore events that carry a terminal ID.
        terminalID = DeviceHelper.INSTANCE.getTerminalID();
    }

    /**
     * Expands the app bar first so the field is on screen when it takes focus and shows the error.
     */
    void positionViewAndShowErrorMsg(MaterialEditText met, String errMsg) {
        getLayoutAppbar().setExpanded(true);
        met.requestFocus();
        met.setError(errMsg);
    }

    void updateWatchWardPhone() {
        phoneStr = etPhone.getText().toString().trim();
        if (!ValidationUtils.validateMobile(phoneStr)) {
            positionViewAndShowErrorMsg(etPhone, getString(R.string.phone_error_phone));
            return;
        }
        sendInstructions(phoneStr);
    }

    private void showProgress(boolean show) {
        if (show) {
            btnSubmit.setEnabled(false);
            layoutQueryAndCancel.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.GONE);
        } else {
            btnSubmit.setEnabled(true);
            layoutQueryAndCancel.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sending needs the online flag; the message carries terminalID and the fixed byte 0x03, and
     * the progress row stays until an answer event or a cancel tap hides it.
     */
    void sendInstructions(String phone) {
        if (online) {
            //显示进度条
            showProgress(true);
            final MessageBean msg = MessageBeanFactory.sendWatchInstructions(terminalID, phone, (byte) 0x03);
            //发送指令
            MinaLongConnectManager.getInstance(this).write(msg);
        } else {
            // Offline: only a red banner shows; no progress appears and nothing is written.
            Alerter.create(this)
                    .setTitle(getString(R.string.message_notification)).setText(getString(R.string.watch_instructions_send_error)).setBackgroundColor(R.color.red).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWatchIsOnLinie(UpdateDeviceOnlineStateEvent event) {
        if (event == null) {
            return;
        }
        if (event.getAction() == UpdateDeviceOnlineStateEvent.Action.SEND_IS_ONLINE) {
            String terminalID = event.getTerminalID();
            if (!TextUtils.equals(this.terminalID, terminalID)) {
                // An event for a different terminal is ignored.
                return;
            }
            online = event.isOnLine;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WatchAnswerInstructions(WatchAnswerMessageEvent event) {
        if (event == null) {
            return;
        }
        // Actions other than SEND_WATCH_ANSWER fall through, leaving any progress in place.
        if (event.getAction() == WatchAnswerMessageEvent.Action.SEND_WATCH_ANSWER) {
            String terminalID = event.getTerminalID();
            if (!TextUtils.equals(this.terminalID, terminalID)) {
                return;
            }
            Toast.makeText(this, getString(R.string.watch_instructions_send_success), Toast.LENGTH_SHORT).show();
            //隐藏进度条
            showProgress(false);
            finish();
        }
    }

    @OnClick({R.id.btn_submit, R.id.iv_close, R.id.layout_query_and_cancel, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                updateWatchWardPhone();
                break;
            case R.id.iv_close:
                finish();
                break;
            // Cancel only hides the progress: the message already written is not recalled, and a
            // later answer for this terminal still shows the toast and closes the screen.
            case R.id.layout_query_and_cancel:
            case R.id.tv_cancel:
                showProgress(false);
                break;
        }
    }
}
