/*
 * Launch screen that either shows one welcome slide and, after 3.5 seconds, tries an automatic
 * login, or shows four intro slides the user pages through. The branch is chosen by a stored
 * first-start flag, and toHome sets that flag to true, so once this screen has been left, later
 * launches take the welcome-slide branch. Every exit goes through toHome: skip, done and all three
 * login callbacks. toHome opens the home activity and finishes this one. The timer field is only
 * set in the welcome branch and is cancelled in onDestroy.
 */
package com.zendenor.mall.model.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DataSyncHelper;
import com.zendenor.mall.base.utils.SharedUtils;
import com.zendenor.mall.model.fht.account.mgr.FhtLoginTask;
import com.zendenor.mall.model.fht.account.vo.FhtUserInfo;
import com.zendenor.mall.model.home.HomeFragmentsActivity;
import com.github.paolorotolo.appintro.AppIntro2;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 应用引导页
 * <li>第一次打开软件激活闪屏*
 *
 */
public class AppIntroActivity extends AppIntro2 {

    /**
     * Success, error and empty results all lead to toHome, so a failed automatic login never keeps
     * the user on this screen.
     */
    private FhtLoginTask fhtLoginTask = new FhtLoginTask() {
        @Override
        public void onSuccess(FhtUserInfo fhtUserInfo) {
            toHome();
        }

        @Override
        public void onError(String er) {
            toHome();
        }

        @Override
        public void onEmpty(String em) {
            toHome();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // When the launcher brings an already running task to the front, this activity closes
            // at once instead of replaying the intro over it; an exception while reading the
            // intent is reported to Bugly and startup continues.
            if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                finish();
                return;
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        DataSyncHelper.INSTANCE.sync(10);
        // A true flag gives the single welcome slide with the progress and done buttons hidden,
        // since leaving it is driven by the timer; false gives the four paged slides.
        if (SharedUtils.getAppIsFirstStartFlag(getApplicationContext())) {
            setProgressButtonEnabled(false);
            doneButton.setVisibility(View.GONE);
            addSlide(AppIntroFragment.newInstance(R.layout.fragment_app_intro_welcome_page));
            delayStartWelcomeTask();
        } else {
            skipButtonEnabled = false;
            addSlide(AppIntroFragment.newInstance(R.layout.fragment_app_intro_one_page));
            addSlide(AppIntroFragment.newInstance(R.layout.fragment_app_intro_two_page));
            addSlide(AppIntroFragment.newInstance(R.layout.fragment_app_intro_three_page));
            addSlide(AppIntroFragment.newInstance(R.layout.fragment_app_intro_four_page));
        }
        // Skip ends up disabled in both branches.
        setButtonState(skipButton, false);
        setFadeAnimation();
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        toHome();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        toHome();
    }

    @Override
    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }

    private Timer timer;

    // 延迟启动欢迎页任务
    private void delayStartWelcomeTask() {
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread after the delay, not on the main thread.
                autoLogin();
            }
        };
        // Timer(false) makes a non-daemon thread; it is cancelled in onDestroy, so the task does
        // not fire once the screen is gone.
        timer = new Timer(false);
        // The welcome slide stays up for 3500 ms before autoLogin runs.
        timer.schedule(task, 3500);
    }

    private void autoLogin() {
        final String loginName = SharedUtils.getLoginPhoneNum(this);
        final String ecodePaw = SharedUtils.getLoginPassword(this);
        LogUtils.e(loginName);
        // Both the stored phone number and password must be non-empty to attempt a login; if
        // either is missing the user goes straight home.
        if (!TextUtils.isEmpty(loginName) && !TextUtils.isEmpty(ecodePaw)) {
            fhtLoginTask.setContext(this);
            fhtLoginTask.setPassWord(ecodePaw);
            fhtLoginTask.setUserName(loginName);
            fhtLoginTask.execPostJson();
        } else {
            toHome();
        }
    }

    private void toHome() {
        // Setting the flag here is what makes later launches take the welcome branch of onCreate.
        SharedUtils.putAppIsFirstStartFlag(getApplicationContext(), true);
        Intent intent = new Intent(this, HomeFragmentsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        // timer is null when the four-slide branch ran or when onCreate finished the activity
        // early.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
