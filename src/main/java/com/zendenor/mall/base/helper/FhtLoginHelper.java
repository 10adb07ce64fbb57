/*
 * Holds the logged-in user's session state: the ID, token, user name, full user info and camera
 * account. initCommonData stores a user and then triggers the mall URL sync, crash-report tagging
 * and a switch-account event, while initLoginHelper wipes everything. The session counts as logged
 * in only when user info is set and the token is non-empty. DeviceHelper and WebLoginHelper gate
 * their data on that check.
 */
package com.zendenor.mall.base.helper;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.FhtMallApplication;
import com.zendenor.mall.model.bdonline.login.event.LoginEvent;
import com.zendenor.mall.model.fht.account.vo.FhtUserInfo;
import com.zendenor.mall.model.fht.camera.vo.CameraAccount;
import com.zendenor.mall.plugin.BugLyPlugin;

import org.greenrobot.eventbus.EventBus;

public enum FhtLoginHelper {

    INSTANCE;

    private String userName;

    private String token;

    /**
     * -1 marks no user. getUserId also returns -1 whenever the token is empty, whatever is stored
     * here.
     */
    private int userId = -1;

    private FhtUserInfo fhtUserInfo;

    private CameraAccount cameraAccount;

    /**
     * 初始化数据
     */
    public void initCommonData(FhtUserInfo fhtUserInfo, CameraAccount cameraAccount) {
        // Stores the account before the sync, crash-report and event steps, so any of them reading
        // this helper see the new user. A null fhtUserInfo leaves the old state in place, but the
        // later steps still run.
        FhtLoginHelper.INSTANCE.setFhtUserInfoLoginHelper(fhtUserInfo, cameraAccount);
        //同步烽火台商城URl
        DataSyncHelper.INSTANCE.sync(10);
        //异常推送添加用户登录信息
        BugLyPlugin.getInstance().crashReportPutFHTUserData(FhtMallApplication.getAppContext());
        //切换到个人用户，已打开的定位界面按新账号刷新
        EventBus.getDefault().post(new LoginEvent(LoginEvent.Action.SWITCH_ACCOUNT_PERSONAL_USER));
    }

    public void initLoginHelper() {
        this.userName = "";
        this.token = "";
        this.userId = -1;
        this.fhtUserInfo = null;
        this.cameraAccount = null;
    }

    public void setFhtUserInfoLoginHelper(FhtUserInfo fhtUserInfo, CameraAccount cameraAccount) {
        if (fhtUserInfo == null) {
            return;
        }

        this.userId = fhtUserInfo.getId();
        this.token = fhtUserInfo.getToken();
        this.userName = fhtUserInfo.getUserName();

        this.fhtUserInfo = fhtUserInfo;
        this.cameraAccount = cameraAccount;
    }

    public String getToken() {
        return TextUtils.isEmpty(token) ? null : token;
    }

    public int getUserId() {
        return TextUtils.isEmpty(token) ? -1 : userId;
    }

    public boolean isFhtUserLogin() {
        // Both conditions matter, so setToken or setFhtUserInfo alone cannot make this true.
        boolean isLogin = !(fhtUserInfo == null || TextUtils.isEmpty(token));
        if (!isLogin) LogUtils.v("烽火台用户未登录");
        return isLogin;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public FhtUserInfo getFhtUserInfo() {
        return fhtUserInfo;
    }

    public void setFhtUserInfo(FhtUserInfo fhtUserInfo) {
        this.fhtUserInfo = fhtUserInfo;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public CameraAccount getCameraAccount() {
        return cameraAccount;
    }

    public void setCameraAccount(CameraAccount cameraAccount) {
        this.cameraAccount = cameraAccount;
    }
}
