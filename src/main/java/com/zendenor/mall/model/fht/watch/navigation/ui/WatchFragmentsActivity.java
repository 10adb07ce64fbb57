/*
 * Hosts the three watch tabs (home, map and "my") in one container. All three fragments are added
 * once in init, and switching tabs only hides and shows them, so each fragment keeps its state.
 * onCreate sets the layout and builds the tabs, then asks for location permissions. onTabSelect
 * maps a tab button to its fragment and keeps the button selection in step. A back-key release
 * sends the user to the home screen through AppManagerHelper, and a close LoginEvent finishes the
 * activity.
 */
package com.zendenor.mall.model.fht.watch.navigation.ui;

import android.Manifest;
import android.app.Service;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.ui.BaseFragment;
import com.zendenor.mall.base.ui.BaseFragmentActivity;
import com.zendenor.mall.model.bdonline.login.event.LoginEvent;
import com.zendenor.mall.model.fht.watch.ui.WatchHomeFragment;
import com.zendenor.mall.model.fht.watch.ui.WatchMyFragment;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WatchFragmentsActivity extends BaseFragmentActivity {

    /**
     * The selected state of these buttons marks the current tab; init selects btnWatchHome, and
     * onTabSelect moves the selection.
     */
    @BindView(R.id.btn_watch_home) Button btnWatchHome;
    @BindView(R.id.btn_watch_map)  Button btnWatchMap;
    @BindView(R.id.btn_watch_my)   Button btnWatchMy;

    @BindView(R.id.fragment_container) RelativeLayout fragmentContainer;

    private boolean hasBindCarDevice;

    /**
     * Created in init and used by onTabSelect; they must stay the same instances that were added
     * to the container, or hide and show would act on fragments the manager does not hold.
     */
    WatchHomeFragment watchHomeFragment;

    WatchNavigationFragments watchNavigationFragments;
    WatchMyFragment watchMyFragment;

    /**
     * Like terminalID, this stays null until setToolbar runs.
     */
    Vibrator vibrator;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init touches btnWatchHome and the container, so the layout is set first.
        setContentView(R.layout.activity_fragments_watch);

        init();

        // The request uses code 0 and is made after the tabs are committed.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS}
                , 0);

    }

    String terminalID;

    /**
     * Installs the given toolbar as the action bar with an empty title and an up arrow. It also
     * caches the terminal id as a string and the vibrator service.
     */
    public void setToolbar(Toolbar v) {
        setSupportActionBar(v);
        v.setTitle(null);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        terminalID = String.valueOf(DeviceHelper.INSTANCE.getTerminalID());
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
    }

    /**
     * Adds all three fragments, hides map and "my", and shows home. An exception is logged and
     * reported instead of being thrown out of onCreate.
     */
    private void init() {
        try {
            watchNavigationFragments = new WatchNavigationFragments();
            watchHomeFragment = new WatchHomeFragment();
            watchMyFragment = new WatchMyFragment();
            btnWatchHome.setSelected(true);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, watchNavigationFragments);
            transaction.add(R.id.fragment_container, watchHomeFragment);
            transaction.add(R.id.fragment_container, watchMyFragment);
            transaction.hide(watchNavigationFragments);
            transaction.hide(watchMyFragment);
            transaction.show(watchHomeFragment);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.toString());
            CrashReport.postCatchedException(e);
        }
    }


    /**
     * Hiding all three before showing the chosen one leaves exactly one visible, whatever was
     * shown before. For example, pressing btn_watch_map while "my" is visible hides home, map and
     * "my", then shows watchNavigationFragments.
     */
    public void onTabSelect(View v) {
        try {
            BaseFragment fragment = null;
            Button button = null;
            switch (v.getId()) {
                case R.id.btn_watch_home:
                    fragment = watchHomeFragment;
                    button = btnWatchHome;
                    break;
                case R.id.btn_watch_map:
                    fragment = watchNavigationFragments;
                    button = btnWatchMap;
                    break;
                case R.id.btn_watch_my:
                    fragment = watchMyFragment;
                    button = btnWatchMy;
                    break;
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(watchHomeFragment);
            transaction.hide(watchNavigationFragments);
            transaction.hide(watchMyFragment);
            transaction.show(fragment);
            transaction.commit();

            // Clears every button before selecting the chosen one, so only one tab looks active.
            btnWatchHome.setSelected(false);
            btnWatchMap.setSelected(false);
            btnWatchMy.setSelected(false);
            if (button != null) {
                button.setSelected(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }





    /**
     * 返回键抬起时返回主界面
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the release of the back key is consumed. The press passes to super, and the release
        // goes to closeWatchToHome instead of the usual back handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            AppManagerHelper.INSTANCE.closeWatchToHome(this);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 收到关闭事件时关闭当前界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(LoginEvent event) {
        // A null event or any action other than CLOSE_BD_ONLINE is ignored. Because the method is
        // subscribed with ThreadMode.MAIN, finish runs on the main thread.
        if (event == null || event.getAction() != LoginEvent.Action.CLOSE_BD_ONLINE) return;
        finish();
    }

}
