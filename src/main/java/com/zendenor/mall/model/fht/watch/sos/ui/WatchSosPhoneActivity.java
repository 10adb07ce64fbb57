/*
 * Lets the user view and set up to three SOS numbers for a child watch. On create, the cached
 * device info's SOS string fills the three fields; that string is a comma list of slot-label and
 * phone pairs. On submit, the fields are validated and joined into the same pair format in
 * stringBuffer, then sent to the watch over the long connection. Only when a matching watch-answer
 * event arrives is that same string posted to the server by updateWatchSosPhoneTask, whose success
 * updates the cached info and closes the screen. A separate event keeps the online flag current
 * for this terminal.
 */
package com.zendenor.mall.model.fht.watch.sos.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.zendenor.mall.model.fht.watch.sos.mgr.UpdateWatchSosPhoneTask;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 儿童手表 设置紧急号码 ui
 */
public class WatchSosPhoneActivity extends BaseActivity {
    /**
     * Holds the last validated SOS string and is shared by the send step, the watch-answer handler
     * and the server callback; it is null until the first valid submit.
     */
    StringBuilder stringBuffer;
    String deviceName;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.layout_query_and_cancel)
    FrameLayout layoutQueryAndCancel;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.layout_submit_and_cancel)
    LinearLayout layoutSubmitAndCancel;
    @BindView(R.id.et_sos_phone_one)
    MaterialEditText etSosPhoneOne;
    @BindView(R.id.et_sos_phone_two)
    MaterialEditText etSosPhoneTwo;
    @BindView(R.id.et_sos_phone_three)
    MaterialEditText etSosPhoneThree;
    DeviceWatchInfo deviceWatchInfo;
    /**
     * Read once in setupView; both event handlers compare incoming terminal IDs against it.
     */
    String terminalID;
    /**
     * Starts true, so sending is allowed until an online-state event for this terminal reports
     * otherwise.
     */
    boolean online = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_sos_phone);
        // setupView sets terminalID, which both event handlers dereference.
        setupView();
        initSosPhone();
    }

    void setupView() {
        getToolbar().setTitle("");
        getToolbar().setVisibility(View.GONE);
        terminalID = DeviceHelper.INSTANCE.getTerminalID();
    }

    void initSosPhone() {
        deviceWatchInfo = DeviceHelper.INSTANCE.getDeviceWatchInfo();
        // Without cached device info, the name and the phone fields stay empty.
        if (deviceWatchInfo == null)
            return;
        deviceName = DeviceHelper.INSTANCE.getDeviceNickName();
        tvUserName.setText(deviceName);

        String sosPhone = deviceWatchInfo.getSosPhone();
        if (TextUtils.isEmpty(sosPhone))
            return;
        String[] sosPhoneArr = sosPhone.split(",");
        if (sosPhoneArr.length == 0)
            return;
        // Each slot label is searched for and the item after it is used as that slot's phone.
        // Example: "1,A,3,B" gives four items; label "1" at index 0 fills field one with A, "2" is
        // absent so field two is skipped, and "3" at index 2 fills field three with B.
        List list = new ArrayList(Arrays.asList(sosPhoneArr));
        for (int i = 0; i < list.size(); i++) {
            String index = String.valueOf(i + 1);
            // indexOf finds the first match only; a label that is the last item has no phone after
            // it and is skipped.
            int in = list.indexOf(index) + 1;
            if (list.indexOf(index) == -1 || in >= list.size()) {
                continue;
            }
            // Labels above 3 match no case, so a longer list still fills at most three fields.
            switch (i + 1) {
                case 1:
                    etSosPhoneOne.setText(list.get(in).toString());
                    break;
                case 2:
                    etSosPhoneTwo.setText(list.get(in).toString());
                    break;
                case 3:
                    etSosPhoneThree.setText(list.get(in).toString());
                    break;
            }

        }
    }

    void submitSosPhone() {
        String etPhoneOne = etSosPhoneOne.getText().toString().trim();
        String etPhoneTwo = etSosPhoneTwo.getText().toString().trim();
        String etPhoneThree = etSosPhoneThree.getText().toString().trim();
        // Submission needs at least one field to pass mobile validation, and every non-empty
        // field must pass it too.
        if ((!ValidationUtils.validateMobile(etPhoneOne) && !ValidationUtils.validateMobile(etPhoneTwo)
                && !ValidationUtils.validateMobile(etPhoneThree))
                || (!TextUtils.isEmpty(etPhoneOne) && !ValidationUtils.validateMobile(etPhoneOne))
                || (!TextUtils.isEmpty(etPhoneTwo) && !ValidationUtils.validateMobile(etPhoneTwo))
                || (!TextUtils.isEmpty(etPhoneThree) && !ValidationUtils.validateMobile(etPhoneThree))) {
            Alerter.create(this)
                    .setTitle(getString(R.string.message_notification))
                    .setBackgroundColor(R.color.red)
                    .setText(getString(R.string.watch_home_sos_phone_input_error))
                    .show();
            return;
        }

        // Empty fields are left out of the duplicate checks, so two blank fields are allowed.
        if (!TextUtils.isEmpty(etPhoneOne) && (etPhoneOne.equals(etPhoneTwo) || etPhoneOne.equals(etPhoneThree))) {
            Alerter.create(this)
                    .setTitle(getString(R.string.message_notification))
                    .setBackgroundColor(R.color.red)
                    .setText(getString(R.string.watch_home_sos_phone_input_repetition_error))
                    .show();
            return;
        }
        if (!TextUtils.isEmpty(etPhoneTwo) && (etPhoneTwo.equals(etPhoneOne) || etPhoneTwo.equals(etPhoneThree))) {
            Alerter.create(this)
                    .setTitle(getString(R.string.message_notification))
                    .setBackgroundColor(R.color.red)
                    .setText(getString(R.string.watch_home_sos_phone_input_repetition_error))
                    .show();
            return;
        }
        if (!TextUtils.isEmpty(etPhoneThree) && (etPhoneThree.equals(etPhoneOne) || etPhoneThree.equals(etPhoneTwo))) {
            Alerter.create(this)
                    .setTitle(getString(R.string.message_notification))
                    .setBackgroundColor(R.color.red)
                    .setText(getString(R.string.watch_home_sos_phone_input_repetition_error))
                    .show();
            return;
        }

        // Each non-empty field appends its slot label and number, and a comma separates pairs only
        // when an earlier pair exists. Example: field one empty, two A, three B gives "2,A,3,B".
        stringBuffer = new StringBuilder();
        if (!TextUtils.isEmpty(etPhoneOne)) {
            stringBuffer.append("1").append(",").append(etPhoneOne);
        }
        if (!TextUtils.isEmpty(etPhoneTwo)) {
            if (!TextUtils.isEmpty(etPhoneOne))
                stringBuffer.append(",");
            stringBuffer.append("2").append(",").append(etPhoneTwo);
        }
        if (!TextUtils.isEmpty(etPhoneThree)) {
            // Field three gets a leading comma only when field one or field two was appended.
            if (TextUtils.isEmpty(etPhoneTwo) && TextUtils.isEmpty(etPhoneOne)) {
            } else
                stringBuffer.append(",");
            stringBuffer.append("3").append(",").append(etPhoneThree);
        }
        sendInstructions();
    }

    /**
     * While a send is pending, this swaps the submit/cancel bar for the waiting bar and disables
     * submit; passing false restores them.
     */
    private void showLoginProgressBar(boolean showProgress) {
        if (showProgress) {
            btnSubmit.setEnabled(false);
            layoutSubmitAndCancel.setVisibility(View.GONE);
            layoutQueryAndCancel.setVisibility(View.VISIBLE);
        } else {
            btnSubmit.setEnabled(true);
            layoutQueryAndCancel.setVisibility(View.GONE);
            layoutSubmitAndCancel.setVisibility(View.VISIBLE);
        }
    }

    void sendInstructions() {
        // The message goes only to the watch here; the server update waits for the watch's answer
        // event.
        if (online) {
            showLoginProgressBar(true);
            MessageBean messageBean = MessageBeanFactory.sendWatchInstructions(terminalID, stringBuffer.toString(), (byte) 5);
            MinaLongConnectManager.getInstance(this).write(messageBean);
        } else {
            Alerter.create(this)
                    .setTitle(getString(R.string.message_notification))
                    .setText(getString(R.string.watch_instructions_send_error))
                    .setBackgroundColor(R.color.red)
                    .show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWatchIsOnLinie(UpdateDeviceOnlineStateEvent event) {
        if (event == null)
            return;
        // Only SEND_IS_ONLINE actions change the flag; other actions are ignored.
        if (event.getAction() == UpdateDeviceOnlineStateEvent.Action.SEND_IS_ONLINE) {
            String messageTID = event.getTerminalID();
            // Events for any other terminal are ignored.
            if (!terminalID.equals(messageTID)) {
                return;
            }
            // The reported online state is applied to the online flag.
            online = event.isOnLine;
        } else
            return;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WatchAnswerInstructions(WatchAnswerMessageEvent event) {
        if (event == null)
            return;
        // A matching answer posts the same string to the server. The null check skips answers that
        // arrive before any submit has built stringBuffer.
        if (event.getAction() == WatchAnswerMessageEvent.Action.SEND_WATCH_ANSWER) {
            String messageTID = event.getTerminalID();
            if (!terminalID.equals(messageTID)) {
                return;
            } else if (stringBuffer != null) {
                Toast.makeText(this, getString(R.string.watch_instructions_send_success), Toast.LENGTH_SHORT).show();
                updateWatchSosPhoneTask.setSosPhone(stringBuffer.toString());
                updateWatchSosPhoneTask.execPostJson();

            }
        } else
            return;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_submit, R.id.tv_cancel, R.id.layout_query_and_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            // Cancelling the wait only restores the buttons. A message already written is not
            // withdrawn, and a later watch answer still triggers the server update.
            case R.id.tv_cancel:
            case R.id.layout_query_and_cancel:
                showLoginProgressBar(false);
                break;
            case R.id.btn_submit:
                submitSosPhone();
                break;
        }

    }

    /**
     * Server callbacks. Both paths hide the waiting bar; success also closes the screen, while an
     * error keeps it open and shows the message in an alert.
     */
    private UpdateWatchSosPhoneTask updateWatchSosPhoneTask = new UpdateWatchSosPhoneTask() {
        @Override
        public void onSuccess(Boolean updateSucess) {
            showLoginProgressBar(false);
            // The cached device info gets the new string only when the server accepted it; otherwise
            // the message shows the server's description.
            if (updateSucess && deviceWatchInfo != null && !TextUtils.isEmpty(stringBuffer))
                deviceWatchInfo.setSosPhone(stringBuffer.toString());
            // When the server rejects the update, the toast shows the response description instead
            // of the success text.
            String sucessMessage = updateSucess ? getString(R.string.watch_home_sos_phone_msg_add_success) : getResDesc();
            Toast.makeText(WatchSosPhoneActivity.this, sucessMessage, Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onError(String s) {
            showLoginProgressBar(false);
            Alerter.create(WatchSosPhoneActivity.this)
                    .setTitle(getString(R.string.message_notification))
                    .setText(s)
                    .setBackgroundColor(R.color.red)
                    .show();
        }
    };

}
