/*
 * Hosts the four bottom tabs and the arc shortcut menu. onCreate sets the layout and calls init,
 * which adds all four fragments to one container in a single transaction and shows only the home
 * fragment. onHomeTabSelect later hides all four, shows the chosen one and moves the selected
 * state to its button. The home fragment calls setToolbar to install its toolbar as the action
 * bar. Back never closes this screen: key down shows a toast and key up sends the user to the
 * launcher.
 */
package com.zendenor.mall.model.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DataSyncHelper;
import com.zendenor.mall.base.support.ArcImageButtonMenu;
import com.zendenor.mall.base.ui.BaseAppFragment;
import com.zendenor.mall.base.ui.BaseFragmentActivity;
import com.zendenor.mall.model.fht.claim.ui.ClaimFragment;
import com.zendenor.mall.model.fht.my.ui.UserFragment;
import com.zendenor.mall.model.fht.roadrescue.ui.RoadRescueActivity;
import com.zendenor.mall.model.fht.userdcar.ui.UsedCarListActivity;
import com.zendenor.mall.model.fht.vehicleinspection.ui.VehicleInspectionHomeActivity;
import com.zendenor.mall.model.fht.violation.ui.ViolationQueryActivity;
import com.zendenor.mall.model.fht.washcar.ui.WashCarListActivity;
import com.zendenor.mall.model.insurance.policy.ui.PolicyFragment;
import com.ogaclejapan.arclayout.ArcLayout;
import com.tencent.bugly.crashreport.CrashReport;

public class HomeFragmentsActivity extends BaseFragmentActivity {

    @BindView(R.id.btn_home)
    Button btnHome;
    @BindView(R.id.btn_insurance_order)
    Button btnInsuranceOrder;
    @BindView(R.id.btn_insure_claim)
    Button btnInsureClaim;
    @BindView(R.id.btn_my)
    Button btnMy;
    @BindView(R.id.ib_menu_wash_car)
    ImageButton ibMenuWashCar;
    @BindView(R.id.ib_menu_car_annual_inspection)
    ImageButton ibMenuCarAnnualInspection;
    @BindView(R.id.ib_menu_used_car)
    ImageButton ibMenuUsedCar;
    @BindView(R.id.ib_menu_violation)
    ImageButton ibMenuViolation;
    @BindView(R.id.ib_menu_road_rescue)
    ImageButton ibMenuRoadRescue;
    @BindView(R.id.menu_layout)
    FrameLayout menuLayout;
    @BindView(R.id.arc_layout)
    ArcLayout arcLayout;
    @BindView(R.id.btn_more)
    ImageButton btnMore;
    @BindView(R.id.fragment_container)
    RelativeLayout fragmentContainer;
    @BindView(R.id.bottom_rl)
    RelativeLayout bottomRl;

    /**
     * Each fragment is created once in init and kept for the activity's life. Switching tabs only
     * hides and shows these instances.
     */
    HomeFragment fhtInsuranceHomeFragment;
    PolicyFragment insuranceOrderFragment;
    ClaimFragment claimFragment;
    UserFragment insuranceUserFragment;

    /**
     * Built in init from the arc layout, the menu layout and the more button. onMoreClick and
     * onViewClicked show and hide it.
     */
    ArcImageButtonMenu arcMenu;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_home);
        // init dereferences the bound views, so they must already be set when it runs after
        // setContentView.
        init();

        DataSyncHelper.INSTANCE.sync(8);
        DataSyncHelper.INSTANCE.sync(9);
    }


    /**
     * Called from HomeFragment.setupToolbar. Enabling the up button opens the navigation slot that
     * the fragment fills with a one-pixel icon. Any error is logged and reported instead of being
     * thrown back to the fragment.
     */
    public void setToolbar(Toolbar toolbar) {
        try {

            setSupportActionBar(toolbar);
            toolbar.setTitle(null);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            }
        } catch (Exception e) {
            LogUtils.v(e.toString());
            CrashReport.postCatchedException(e);
        }
    }


    private void init() {
        try {
            arcMenu = new ArcImageButtonMenu(this, arcLayout, menuLayout, btnMore);
            // After recreation the fragment manager has already restored the four fragments, so
            // those instances are reused instead of adding new ones.
            fhtInsuranceHomeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("tab_home");
            boolean restored = fhtInsuranceHomeFragment != null;
            if (restored) {
                insuranceOrderFragment = (PolicyFragment) getSupportFragmentManager().findFragmentByTag("tab_order");
                claimFragment = (ClaimFragment) getSupportFragmentManager().findFragmentByTag("tab_claim");
                insuranceUserFragment = (UserFragment) getSupportFragmentManager().findFragmentByTag("tab_user");
            } else {
                fhtInsuranceHomeFragment = new HomeFragment();
                insuranceOrderFragment = new PolicyFragment();
                claimFragment = new ClaimFragment();
                insuranceUserFragment = new UserFragment();
            }
            // The home button is marked selected to match the fragment shown below.
            btnHome.setSelected(true);


            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();


            // All four fragments share one container and stay added. Hidden fragments keep their
            // views, so switching tabs does not rebuild them.
            if (!restored) {
                transaction.add(R.id.fragment_container, fhtInsuranceHomeFragment, "tab_home");
                transaction.add(R.id.fragment_container, insuranceOrderFragment, "tab_order");
                transaction.add(R.id.fragment_container, claimFragment, "tab_claim");
                transaction.add(R.id.fragment_container, insuranceUserFragment, "tab_user");
            }

            transaction.hide(insuranceOrderFragment);
            transaction.hide(claimFragment);
            transaction.hide(insuranceUserFragment);

            transaction.show(fhtInsuranceHomeFragment);

            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.toString());
            CrashReport.postCatchedException(e);
        }
    }


    public void onHomeTabSelect(View view) {
        try {
            BaseAppFragment fragment = null;
            Button button = null;
            switch (view.getId()) {
                case R.id.btn_home:
                    // Each tab button id maps to one fragment and to the button that should show
                    // as selected.
                    fragment = fhtInsuranceHomeFragment;
                    button = btnHome;
                    break;
                case R.id.btn_insurance_order:
                    fragment = insuranceOrderFragment;
                    button = btnInsuranceOrder;
                    break;
                case R.id.btn_insure_claim:
                    fragment = claimFragment;
                    button = btnInsureClaim;
                    break;
                case R.id.btn_my:
                    fragment = insuranceUserFragment;
                    button = btnMy;
                    break;
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            // All four are hidden, including the current one, so the code never has to track which
            // tab is visible. show then leaves the chosen fragment as the only visible one.
            transaction.hide(fhtInsuranceHomeFragment);
            transaction.hide(insuranceOrderFragment);
            transaction.hide(claimFragment);
            transaction.hide(insuranceUserFragment);

            transaction.show(fragment);

            transaction.commit();
            // Every tab's selected state is cleared before the chosen button is marked, so exactly
            // one tab appears selected.
            btnHome.setSelected(false);
            btnInsuranceOrder.setSelected(false);
            btnInsureClaim.setSelected(false);
            btnMy.setSelected(false);
            if (button != null) {
                button.setSelected(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        // Only the key-up half of Back is intercepted here. It starts the launcher's home screen
        // in a new task and leaves this activity in the background. The key-down half still
        // reaches onKeyDown through super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startMain.addCategory(Intent.CATEGORY_HOME);
            //开始跳转任务(这里是转到主页界面)
            startActivity(startMain);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back's key down is consumed here and shows the exit hint. Returning true keeps
                // the default Back handling from acting on it.
                Toast.makeText(this, getString(R.string.app_exit_to_launcher), Toast.LENGTH_SHORT).show();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


    private void onMoreClick(View v) {
        // The button's selected flag tracks whether the menu is open. When selected, a click hides
        // the menu and clears the flag; otherwise it shows the menu and sets the flag.
        if (v.isSelected()) {
            arcMenu.hideMenu();
        } else {
            arcMenu.showMenu();
        }
        v.setSelected(!v.isSelected());
    }

    @OnClick({R.id.ib_menu_wash_car, R.id.ib_menu_car_annual_inspection, R.id.ib_menu_used_car, R.id.ib_menu_violation, R.id.ib_menu_road_rescue, R.id.btn_more})
    public void onViewClicked(View view) {
        // btn_more toggles the menu. Each shortcut closes the menu first and then starts its
        // screen.
        switch (view.getId()) {
            case R.id.ib_menu_wash_car:
                arcMenu.hideMenu();
                startActivity(new Intent(this, WashCarListActivity.class));
                break;
            case R.id.ib_menu_car_annual_inspection:
                arcMenu.hideMenu();
                startActivity(new Intent(this, VehicleInspectionHomeActivity.class));
                break;
            case R.id.ib_menu_used_car:
                arcMenu.hideMenu();
                startActivity(new Intent(this, UsedCarListActivity.class));
                break;
            case R.id.ib_menu_violation:
                arcMenu.hideMenu();
                startActivity(new Intent(this, ViolationQueryActivity.class));
                break;
            case R.id.ib_menu_road_rescue:
                arcMenu.hideMenu();
                startActivity(new Intent(this, RoadRescueActivity.class));
                break;
            case R.id.btn_more:
                onMoreClick(view);
                break;
        }
    }
}
