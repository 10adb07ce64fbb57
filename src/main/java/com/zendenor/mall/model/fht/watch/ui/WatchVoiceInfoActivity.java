/*
 * Lets the user set the guardian phone number used by a watch's voice prompts, first by sending it
 * to the watch as an instruction and then, once that watch answers, by uploading it and caching it
 * locally. A submit click goes through updateWatchWardPhone, which validates the number, and then
 * sendInstructions, which writes a message on the long connection and switches the screen to its
 * progress state. The two main-thread event handlers act only on events for the terminal ID loaded
 * in initData: one keeps the online flag current, and the other starts the upload task when the
 * watch answers. phoneStr carries the submitted number from the click to the answer and then to
 * the task's success callback.
 */
package com.zendenor.mall.model.fht.watch.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.zendenor.mall.model.fht.watch.mgr.UpdateWatchWardPhoneTask;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WatchVoiceInfoActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    MaterialEditText etPhone;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.layout_query_and_cancel)
    FrameLayout layoutQueryAndCancel;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    DeviceWatchInfo deviceWatchInfo;
    /**
     * phoneStr is set on every submit and read again when the watch answers and when the upload
     * succeeds, so a second submit in between changes which number is uploaded and cached.
     */
    String terminalID,phoneStr;
    /**
     * Starts true, so instructions can be sent until an online-state event for this terminal
     * reports otherwise.
     */
    boolean online = true;

    /**
     * Runs the upload after the watch has answered; onSuccess always restores the submit button,
     * but the cached watch info takes phoneStr only when the result is true.
     */
    private UpdateWatchWardPhoneTask updateWatchWardPhoneTask = new UpdateWatchWardPhoneTask() {
        @Override
        public void onSuccess(Boolean bean) {
            showProgress(false);
            if (bean) {
                deviceWatchInfo.setWardPhone(phoneStr);
                DeviceHelper.INSTANCE.updateDeviceWatchInfo(deviceWatchInfo);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_voice_info);
        setupToolbar();
        // initData writes into etPhone, so the views must already be bound when it runs.
        initData();
    }

    void setupToolbar() {
        getToolbar().setTitle("");
        getToolbar().setVisibility(View.GONE);
    }

    void initData() {
        //获取手表信息
        deviceWatchInfo = DeviceHelper.INSTANCE.getDeviceWatchInfo();
        // With no cached watch info, terminalID stays null, and both event handlers then drop
        // every event.
        if (deviceWatchInfo == null) {
            return;
        }
        //初始化语音提示监护人号码
        if (ValidationUtils.validateMobile(deviceWatchInfo.getWardPhone())) {
            etPhone.setText(deviceWatchInfo.getWardPhone());
        }
        terminalID = DeviceHelper.INSTANCE.getTerminalID();
    }

    @OnClick({R.id.layout_query_and_cancel, R.id.tv_cancel, R.id.iv_close, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel only hides the progress state; the instruction already written is not
            // withdrawn, so a later answer from the watch still starts the upload.
            case R.id.layout_query_and_cancel:
            case R.id.tv_cancel:
                showProgress(false);
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_submit:
                updateWatchWardPhone();
                break;
        }
    }

    void positionViewAndShowErrorMsg(MaterialEditText textView, String msg) {
        // Expands the app bar first so the field can be seen before it takes focus and shows the
        // error.
        getLayoutAppbar().setExpanded(true);
        textView.requestFocus();
        textView.setError(msg);
    }

    void updateWatchWardPhone() {
        // Spaces around the number are trimmed before validation, and this trimmed text is what
        // gets sent and stored.
        phoneStr = etPhone.getText().toString().trim();
        //验证监护人号码格式
        if (!ValidationUtils.validateMobile(phoneStr)) {
            positionViewAndShowErrorMsg(etPhone, getString(R.string.phone_error_phone));
            return;
        }
        // 设置手表语音监护人
        sendInstructions(phoneStr);
    }


    /**
     * Toggles between two states: the submit button is enabled and shown, or the submit button is
     * hidden and the progress/cancel layout is shown.
     */
    private void showProgress(final boolean show) {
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

    void sendInstructions(String monitorPhone) {
        // When offline, only an alert is shown and the button state stays as it was.
        if (online) {
            showProgress(true);
            MessageBean m = MessageBeanFactory.sendWatchInstructions(terminalID, monitorPhone, (byte) 4);
            MinaLongConnectManager.getInstance(this).write(m);
        } else {
            Alerter.create(this)
                    .setTitle(getString(R.string.message_notification))
                    .setText(getString(R.string.watch_instructions_send_error))
                    .setBackgroundColor(R.color.red)
                    .show();
        }
    }


    /**
     * 手表离线或在线信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWatchIsOnLinie(UpdateDeviceOnlineStateEvent event) {
        // Only SEND_IS_ONLINE events change the flag, and only when the event's terminal ID equals
        // the one loaded in initData.
        if (event != null && event.getAction() == UpdateDeviceOnlineStateEvent.Action.SEND_IS_ONLINE) {
            String terminalID = event.getTerminalID();
            // 判断是否是哪部手表的信息
            if (this.terminalID == null || !this.terminalID.equals(terminalID)) {
                return;
            } else {
                online = event.isOnLine;
            }
        }
    }

    /**
     * 手表回应消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WatchAnswerInstructions(WatchAnswerMessageEvent event) {
        // A matching answer shows the success toast and uploads whatever phoneStr holds at that
        // moment.
        if (event != null && event.getAction() == WatchAnswerMessageEvent.Action.SEND_WATCH_ANSWER) {
            String terminalID = event.getTerminalID();
            // 判断是否是哪部手表的信息
            if (this.terminalID == null || !this.terminalID.equals(terminalID)) {
                return;
            } else {
                Toast.makeText(this, getString(R.string.watch_instructions_send_success), Toast.LENGTH_SHORT).show();
                updateWatchWardPhoneTask.setWardPhone(phoneStr);
                updateWatchWardPhoneTask.execPostJson();
            }
        }
    }
}
