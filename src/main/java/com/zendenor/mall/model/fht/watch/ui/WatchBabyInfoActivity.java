/*
 * Shows the signed-in user's name and lets them edit the cached watch's device name and sex, then
 * submits both through an update task. The cached watch info fills the form once at creation, and
 * the sex field opens a picker instead of taking typed text. The task callbacks swap the buttons
 * for a spinner while the request runs. On success they write the submitted values back into the
 * cache and close the screen; on failure the form stays open for another try.
 */
package com.zendenor.mall.model.fht.watch.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.support.dialog.AlertDialogWrapper;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.model.fht.device.vo.DeviceWatchInfo;
import com.zendenor.mall.model.fht.watch.mgr.UpdateWatchUserInfoTask;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;

public class WatchBabyInfoActivity extends BaseActivity {

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.layout_query_and_cancel)
    LinearLayout layoutQueryAndCancel;
    @BindView(R.id.progress)
    AVLoadingIndicatorView mProgress;
    @BindView(R.id.et_device_name)
    MaterialEditText etDeviceName;
    @BindView(R.id.et_sex_type)
    MaterialEditText etSexType;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    //孩子设备绑定信息
    DeviceWatchInfo deviceWatchInfo;
    /**
     * Trimmed name from the last submit, kept here because onSuccess copies it into the cache
     * after the request returns.
     */
    String deviceName;
    /**
     * Index into R.array.watch_sex: the cached watch's sex, or the one chosen in the dialog.
     */
    int sex;
    /**
     * Callbacks for the single update task; subMitBabyInfo fills its name and sex before each run,
     * so the task carries only the latest values.
     */
    private UpdateWatchUserInfoTask updateWatchUserInfoTask = new UpdateWatchUserInfoTask() {
        @Override
        public void onStart() {
            showProgressBar(true);
        }

        @Override
        public void onSuccess(Boolean rc) {
            showProgressBar(false);
            // A false result shows getResDesc() and leaves the screen open, so the user can retry;
            // only true reaches the cache update and finish.
            Toast.makeText(WatchBabyInfoActivity.this, rc ? getString(R.string.watch_info_msg_update_success) : getResDesc(), Toast.LENGTH_SHORT).show();
            if (rc) {
                if (deviceWatchInfo != null) {
                    // Writes back the values that were sent: sex may have changed in the picker
                    // since initBabyInfo, and deviceName holds the trimmed text.
                    deviceWatchInfo.setSex(sex);
                    deviceWatchInfo.setDeviceName(deviceName);
                    //更新手表设备信息
                    DeviceHelper.INSTANCE.updateDeviceWatchInfo(deviceWatchInfo);
                }
                finish();
            }
        }

        @Override
        public void onError(String errMsg) {
            showProgressBar(false);
            // Errors show a red banner with the given message and keep the form, with the buttons
            // enabled again, for a retry.
            Alerter.create(WatchBabyInfoActivity.this)
                    .setTitle(getString(R.string.message_notification)).setText(errMsg)
                    .setBackgroundColor(R.color.red).show();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_baby_info);
        setupToolbar();
        initBabyInfo();
    }

    /**
     * Hides the shared toolbar, since the layout draws its own header with the user name.
     */
    void setupToolbar() {
        getToolbar().setTitle("");
        getToolbar().setVisibility(View.GONE);
        tvUserName.setText(FhtLoginHelper.INSTANCE.getUserName());
    }

    /**
     * With no cached watch info the fields stay empty, and a later success updates no cache.
     */
    void initBabyInfo() {
        deviceWatchInfo = DeviceHelper.INSTANCE.getDeviceWatchInfo();
        if (deviceWatchInfo == null) {
            return;
        }
        etDeviceName.setText(deviceWatchInfo.getDeviceName());
        sex = deviceWatchInfo.getSex();
        // Sex 0 shows the first label and any other value shows the second, while the sex field
        // keeps the raw cached number.
        etSexType.setText(deviceWatchInfo.getSex() == 0 ? "男" : "女");
    }

    /**
     * The dialog's items and the labels come from the same R.array.watch_sex, so which is both the
     * shown label's index and the value sent; picking the second item sets sex to 1.
     */
    void setBabySex() {
        final String[] watchSex = getResources().getStringArray(R.array.watch_sex);
        AlertDialogWrapper.showItemsDialog(getString(R.string.watch_my_children_info_sex), R.array.watch_sex, getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sex = which;
                etSexType.setText(watchSex[which]);
            }
        });
    }

    /**
     * The login check runs before validation, so a signed-out user is sent to log in without
     * seeing a field error.
     */
    void subMitBabyInfo() {
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            AppManagerHelper.INSTANCE.reLoginFht();
            return;
        }
        deviceName = etDeviceName.getText().toString().trim();
        // Trimming first means input of only spaces counts as empty and sends nothing.
        if (TextUtils.isEmpty(deviceName)) {
            etDeviceName.setError(getString(R.string.watch_my_children_info_device_name_error));
            return;
        }
        updateWatchUserInfoTask.setDeviceName(deviceName);
        // Sex goes out as a decimal string, so index 1 is sent as "1".
        updateWatchUserInfoTask.setSex(String.valueOf(sex));
        updateWatchUserInfoTask.execPostJson();
    }

    /**
     * Disabling update and hiding the query/cancel row while the spinner shows keeps a second
     * submit from starting during a pending request.
     */
    private void showProgressBar(boolean show) {
        if (show) {
            btnUpdate.setEnabled(false);
            layoutQueryAndCancel.setVisibility(View.GONE);
            mProgress.setVisibility(View.VISIBLE);
        } else {
            btnUpdate.setEnabled(true);
            layoutQueryAndCancel.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_update, R.id.btn_cancel, R.id.et_sex_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_sex_type:
                setBabySex();
                break;
            case R.id.btn_update:
                subMitBabyInfo();
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }
}
