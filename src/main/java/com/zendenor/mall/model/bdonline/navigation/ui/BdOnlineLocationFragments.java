/*
 * Holds the location tab's two child fragments, a real-time navigation view and a demo navigation
 * view, in one container, and shows the real-time one first. Two EventBus subscribers take the
 * same event type. Each acts only on its own action and, after 200 ms, hides the other child and
 * shows its own. Setup runs from onInitView through init.
 */
package com.zendenor.mall.model.bdonline.navigation.ui;

import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.BaseAppFragment;
import com.zendenor.mall.model.bdonline.navigation.event.BdOnlineLocationFragmentsEvent;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BdOnlineLocationFragments extends BaseAppFragment {

    @BindView(R.id.fragment_container)
    RelativeLayout fragmentContainer;

    /**
     * Created in init and reused; the event handlers only hide and show these instances.
     */
    BdOnlineNavigationFragment bdOnlineLocationRealTimeFragment; //北斗在线实时定位
    BdEmulatorNavigationFragment bdOnlineLocationNavigationEmulatorFragment; //演示导航


    @Override
    protected String getFragmentTitle() {
        return getString(R.string.home_btn_bd_online);
    }

    @Override
    protected void onInitView() {
        init();
    }

    /**
     * Uses the child fragment manager so both views belong to this fragment; failures are reported
     * and logged rather than thrown.
     */
    private void init() {
        try {
            bdOnlineLocationRealTimeFragment = new BdOnlineNavigationFragment();
            bdOnlineLocationNavigationEmulatorFragment = new BdEmulatorNavigationFragment();
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, bdOnlineLocationRealTimeFragment);//位置
            fragmentTransaction.add(R.id.fragment_container, bdOnlineLocationNavigationEmulatorFragment);
            // Both children share the container, so the demo view is hidden and the real-time view
            // starts out visible.
            fragmentTransaction.hide(bdOnlineLocationNavigationEmulatorFragment);
            fragmentTransaction.show(bdOnlineLocationRealTimeFragment);
            fragmentTransaction.commit();
        } catch (Exception ex) {
            CrashReport.postCatchedException(ex);
            ex.printStackTrace();
            LogUtils.e(ex.toString());
        }
    }

    //导航界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showBdOnlineLocationRealTimeFragment(BdOnlineLocationFragmentsEvent event) {
        // Both subscribers receive every event of this type, so each one returns unless the action
        // is its own.
        if (null == event) return;
        if (BdOnlineLocationFragmentsEvent.Action.SHOW_BD_ONLINE_LOCATION_REAL_TIME_FRAGMENT == event.getAction()) {
            try {
                // The Handler is created on the main thread that the subscriber runs on, so the
                // switch runs there as well, 200 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("SHOW_WATCH_ONLINE_FRAGMENT");
                        // The screen may have been left within the delay: a detached fragment
                        // switches nothing, and one whose state is saved still switches.
                        if (!isAdded()) {
                            return;
                        }
                        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                        fragmentTransaction.hide(bdOnlineLocationNavigationEmulatorFragment);
                        fragmentTransaction.show(bdOnlineLocationRealTimeFragment);
                        // commitAllowingStateLoss lets the switch go through even after state has
                        // been saved, but the switch is then not kept in that saved state.
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }, 200);
            } catch (Exception ex) {
                CrashReport.postCatchedException(ex);
                ex.printStackTrace();
                LogUtils.e(ex.toString());
            }
        }
    }

    //演示界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showBdOnlineLocationRealEmulatorFragment(BdOnlineLocationFragmentsEvent event) {
        // Mirrors the real-time handler with the same delay and checks, with the two children
        // swapped.
        if (null == event) return;
        if (BdOnlineLocationFragmentsEvent.Action.SHOW_BD_ONLINE_LOCATION_NAVIGATION_EMULATOR_FRAGMENT == event.getAction()) {
            try {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Same guard as the real-time switch: a fragment that is no longer added
                        // switches nothing.
                        if (!isAdded()) {
                            return;
                        }
                        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                        fragmentTransaction.hide(bdOnlineLocationRealTimeFragment);
                        fragmentTransaction.show(bdOnlineLocationNavigationEmulatorFragment);
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }, 200);
            } catch (Exception ex) {
                CrashReport.postCatchedException(ex);
                ex.printStackTrace();
                LogUtils.e(ex.toString());
            }
        }
    }

    /**
     * This layout must contain fragment_container, which init and the view binding both use.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fragments_device_navigation;
    }
}
