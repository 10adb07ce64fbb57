/*
 * Process-wide singleton that sets up Bugly crash reporting and in-app upgrades, and attaches the
 * logged-in user's details to crash reports. init must run first. It fills the static Beta upgrade
 * settings, then marks the device as a development device in debug builds and starts Bugly in
 * debug mode there. crashReportPutFHTUserData can be called after a login to tag later reports
 * with that user.
 */
package com.zendenor.mall.plugin;

import android.content.Context;
import android.os.Environment;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.utils.AppUtils;
import com.zendenor.mall.base.utils.DateUtils;
import com.zendenor.mall.model.fht.account.vo.FhtUserInfo;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Bugly 统计、闪退分析、应用升级平台
 *
 */

public class BugLyPlugin {

    private static final String APP_ID = "YOUR_BUGLY_APP_ID";

    private static final long APP_REPORT_DELAY = 5000; // 自动化上报延迟时间
    private static final long APP_UPGRADE_CHECK_PERIOD = 3000; // 自动检查升级的周期，单位为毫秒
    private static final long APP_UPGRADE_INIT_DELAY = 1000; // 升级信息初始化的延迟时间，单位为毫秒

    private static BugLyPlugin bugLyPlugin = new BugLyPlugin();

    private BugLyPlugin() {
    }

    public static BugLyPlugin getInstance() {
        return bugLyPlugin;
    }

    public void init(Context context) {
        // The Beta fields are assigned before Bugly.init so they are already set when Bugly
        // starts.
        setBugLyUpgradeConfiguration();
        CrashReport.setIsDevelopmentDevice(context, AppUtils.isDebug());
        Bugly.init(context, APP_ID, AppUtils.isDebug());
    }

    // 上报登录成功的飞合通行人员信息
    public void crashReportPutFHTUserData(Context context) {
        // Nothing is recorded unless a user is logged in and user info is available.
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) return;
        FhtUserInfo fhtUserInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();
        if (fhtUserInfo == null) return;
        // 初始化信息
        CrashReport.putUserData(context, "LoginAccount", "登陆账号: " + fhtUserInfo.getUserCode());
        CrashReport.putUserData(context, "UserName", "登陆姓名: " + fhtUserInfo.getUserName());
        // UserPhone is filled from getUserCode, the same value as LoginAccount.
        CrashReport.putUserData(context, "UserPhone", "手机号码: " + fhtUserInfo.getUserCode());
        // The time recorded is when this method runs, not when the login happened.
        CrashReport.putUserData(context, "LoginTime", "登陆时间: " + DateUtils.gainCurrentDate("yyyy-MM-dd HH:mm:ss"));
        CrashReport.putUserData(context, "UserCity", "所在城市: " + fhtUserInfo.getCity());

        // Reports are also keyed by the user code as the Bugly user id.
        CrashReport.setUserId( fhtUserInfo.getUserCode());
    }

    // 设置 BugLy Upgrade 更新配置
    private static void setBugLyUpgradeConfiguration() {
        // 设置自动初始化
        Beta.autoInit = true;
        // 设置开启自动检查更新
        Beta.autoCheckUpgrade = true;
        // 设置定时检查更新的时间间隔
        Beta.upgradeCheckPeriod = APP_UPGRADE_CHECK_PERIOD;
        // 设置升级初始化的延时时间，毫秒为单位
        Beta.initDelay = APP_UPGRADE_INIT_DELAY;
        // 设置通知栏大图标，可为Resource资源id或drawable
        Beta.largeIconId = R.mipmap.ic_launcher;
        // 设置通知栏小图标，可为Resource资源id或drawable
        Beta.smallIconId = R.mipmap.ic_launcher;
        // 设置更新弹窗默认展示的banner，可为Resource资源id或drawable
        Beta.defaultBannerId = R.drawable.ic_upgrade_default_banner;
        // 设置下载过程中的SavePath
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // 允许wifi下自动下载
        Beta.autoDownloadOnWifi = true;
        // 设置sd卡非正常弹窗策略
        // true开启sd卡准备好之后补弹，false关闭补弹
        Beta.showInterruptedStrategy = true;
        // 设置通知栏首次下载时是否弹框提示
        Beta.enableNotification = true;
        // 显示安装包信息
        Beta.canShowApkInfo = true;
    }
}
