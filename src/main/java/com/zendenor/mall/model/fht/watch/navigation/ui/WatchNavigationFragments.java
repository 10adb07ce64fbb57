/*
 * Nested container for the map tab. It holds an online navigation child and an emulator child in
 * the child fragment manager and shows the online one first. Two EventBus handlers switch which
 * child is visible, each committing a hide/show transaction 200 ms after the event. Both handlers
 * use the fragments created in init, so init must have run before any switch event arrives.
 */
package com.zendenor.mall.model.fht.watch.navigation.ui;

import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.BaseAppFragment;
import com.zendenor.mall.model.fht.watch.navigation.event.WatchNavigationFragmentsEvent;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WatchNavigationFragments extends BaseAppFragment {

    @BindView(R.id.fragment_container) RelativeLayout fragmentContainer;

    /**
     * Created in init and reused by both handlers; the handlers hide and show these exact
     * instances.
     */
    WatchOnlineNavigationFragment watchOnlineFragment;

    WatchNavigationEmulatorFragment watchNavigationEmulatorFragment;

    @Override
    protected String getFragmentTitle() {
        return getString(R.string.watch);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fragments_device_navigation;
    }

    @Override
    protected void onInitView() {
        init();
    }

    /**
     * 子 fragment 用 getChildFragmentManager 来初始化（父 fragment 作为容器），
     * 而对于 FragmentActivity 是用 getSupportFragmentManager()
     */
    private void init() {
        try {
            watchOnlineFragment = new WatchOnlineNavigationFragment();
            watchNavigationEmulatorFragment = new WatchNavigationEmulatorFragment();
            // Both children are added once, and the emulator is hidden so only the online view
            // appears at first.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, watchOnlineFragment);
            transaction.add(R.id.fragment_container, watchNavigationEmulatorFragment);

            transaction.hide(watchNavigationEmulatorFragment);
            transaction.show(watchOnlineFragment);

            transaction.commit();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.e(e.toString());
        }
    }

    /**
     * Handles only SHOW_WATCH_ONLINE_FRAGMENT. When the fragment is not attached it returns early,
     * because getChildFragmentManager cannot be used then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showWatchOnlineFragment(WatchNavigationFragmentsEvent event) {
        if (event == null || event.getAction() != WatchNavigationFragmentsEvent.Action.SHOW_WATCH_ONLINE_FRAGMENT) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        try {
            // The event arrives on the main thread, so this Handler posts to the main looper and
            // the switch runs there 200 ms later. The try covers only creating and posting; the
            // transaction in run executes later, outside it.
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e("SHOW_WATCH_ONLINE_FRAGMENT");
                    if (!isAdded()) {
                        return;
                    }
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.hide(watchNavigationEmulatorFragment);
                    transaction.show(watchOnlineFragment);
                    // The screen may be in the background by now, its state saved.
                    transaction.commitAllowingStateLoss();

                }
            }, 200);

        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.e(e.toString());
        }


    }

    /**
     * Makes the reverse switch, for SHOW_WATCH_ONLINE_NAVIGATION_EMULATOR_FRAGMENT, with the same
     * 200 ms delay. Each event posts its own runnable, so if both events arrive within 200 ms both
     * transactions run in posting order and the later one decides which child is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showWatchOnlineLocationRealEmulatorFragment(WatchNavigationFragmentsEvent event) {
        if (event == null || event.getAction() != WatchNavigationFragmentsEvent.Action.SHOW_WATCH_ONLINE_NAVIGATION_EMULATOR_FRAGMENT) {
            return;
        }
        try {
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.hide(watchOnlineFragment);
                    transaction.show(watchNavigationEmulatorFragment);
                    transaction.commitAllowingStateLoss();

                }
            }, 200);

        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.e(e.toString());
        }
    }
}
