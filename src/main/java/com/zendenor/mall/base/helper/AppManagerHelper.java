package com.zendenor.mall.base.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.FhtMallApplication;
import com.zendenor.mall.R;
import com.zendenor.mall.base.utils.SharedUtils;
import com.zendenor.mall.model.bdonline.login.event.LoginEvent;
import com.zendenor.mall.model.fht.account.ui.FhtLoginActivity;
import com.zendenor.mall.model.home.HomeFragmentsActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 界面栈管理与登录校验
 * <li> addActivity / finishActivity：基类 Activity 创建、销毁时登记与移除
 * <li> fhtLoginVerification：需要登录的入口，未登录时打开登录界面
 * <li> reLoginFht：登录失效（接口返回码 6）时提示并回到登录界面
 * <li> appExit：退出登录，关闭首页以外的全部界面并回到首页
 * <li> closeWatchToHome：从手表模块回到首页
 */
public enum AppManagerHelper {

    INSTANCE;

    /**
     * 界面栈，最后加入的在末尾
     */
    private final List<Activity> activityStack = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 登记界面，已经登记过的不重复加入
     */
    public synchronized void addActivity(Activity activity) {
        if (activity == null || activityStack.contains(activity)) {
            return;
        }
        activityStack.add(activity);
    }

    /**
     * 从界面栈中移除；界面还未结束时将其关闭
     */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        synchronized (this) {
            activityStack.remove(activity);
        }
        // Called from onDestroy too, where the activity is already destroyed and must not be
        // finished again (a configuration change would otherwise close it for good).
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    /**
     * 关闭界面栈中除首页以外的全部界面
     */
    private void finishAllActivityExceptHome() {
        List<Activity> activities = new ArrayList<>();
        synchronized (this) {
            for (Activity activity : activityStack) {
                if (!(activity instanceof HomeFragmentsActivity)) {
                    activities.add(activity);
                }
            }
            activityStack.removeAll(activities);
        }
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 需要登录的入口：已登录时打开目标界面，未登录时打开登录界面
     *
     * @param context 发起跳转的界面
     * @param target  登录后才能打开的界面
     */
    public void fhtLoginVerification(Context context, Class<?> target) {
        if (context == null || target == null) {
            return;
        }
        if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            startActivity(context, new Intent(context, target));
        } else {
            startLogin(context);
        }
    }

    /**
     * 只做登录校验：未登录时打开登录界面，已登录时不做任何事
     */
    public void fhtLoginVerification() {
        if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            return;
        }
        startLogin(currentContext());
    }

    /**
     * 登录失效（接口返回码 6）或需要登录时：清除当前登录状态并回到登录界面；
     * 原来处于登录状态时先提示登录超时。
     * <p>
     * 账号和保存的密码保留，登录界面会自动填入手机号。
     */
    public void reLoginFht() {
        final boolean sessionExpired = FhtLoginHelper.INSTANCE.isFhtUserLogin();
        LogUtils.v("烽火台用户需要重新登录");
        // Without this the login screen would see the stale session as logged in and close itself.
        FhtLoginHelper.INSTANCE.initLoginHelper();
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Context context = currentContext();
                if (context == null) {
                    return;
                }
                // A guest sent here to log in has no session that could have timed out.
                if (sessionExpired) {
                    Toast.makeText(context.getApplicationContext(),
                            context.getString(R.string.app_login_msg_time_out), Toast.LENGTH_SHORT).show();
                }
                startLogin(context);
            }
        });
    }

    /**
     * 退出登录：清除登录状态和保存的密码，关闭首页以外的全部界面，回到首页当前的页签（按未登录刷新）
     */
    public void appExit(Activity activity) {
        FhtLoginHelper.INSTANCE.initLoginHelper();
        Context context = activity != null ? activity : FhtMallApplication.getAppContext();
        if (context == null) {
            return;
        }
        SharedUtils.resetLoginInfo(context);
        // 个人用户已退出：仍打开的定位界面随之关闭
        EventBus.getDefault().post(new LoginEvent(LoginEvent.Action.SWITCH_ACCOUNT_COMPANY_USER));
        finishAllActivityExceptHome();
        // SINGLE_TOP brings the existing home screen back on the tab it shows; its pause and resume
        // refresh that tab for the logged-out user.
        Intent intent = new Intent(context, HomeFragmentsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(context, intent);
    }

    /**
     * 关闭手表模块的界面，回到首页
     */
    public void closeWatchToHome(Activity activity) {
        if (activity == null) {
            return;
        }
        // CLEAR_TOP closes every screen opened above the home screen, the watch screens included.
        Intent intent = new Intent(activity, HomeFragmentsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    private void startLogin(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FhtLoginActivity.class);
        // One login screen at a time, even when several requests report an expired login.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(context, intent);
    }

    private void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 栈顶仍在运行的界面；没有时用 Application 的 Context
     */
    public synchronized Context currentContext() {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return FhtMallApplication.getAppContext();
    }

    private void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
