/*
 * Hosts the device, photo album and "my" pages in one container and switches between them with
 * three bottom buttons. onCreate inflates the layout and calls init, which adds all three pages
 * once and hides all but the device page. onHomeTabSelect then only changes which page is visible,
 * so the page instances are reused rather than recreated. Each page calls setToolbar to install
 * its own toolbar as the action bar. A back key press finishes the activity directly.
 */
package com.zendenor.mall.model.fht.camera.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.BaseAppFragment;
import com.zendenor.mall.base.ui.BaseFragmentActivity;
import com.zendenor.mall.model.fht.camera.ui.device.DeviceFragment;
import com.zendenor.mall.model.fht.camera.ui.my.MyFragment;
import com.zendenor.mall.model.fht.camera.ui.pic.PhotoAlbumFragment;
import com.tencent.bugly.crashreport.CrashReport;

public class CameraHomeActivity extends BaseFragmentActivity {
    @BindView(R.id.btn_device)
    Button btnDevice;
    @BindView(R.id.btn_pic)
    Button btnPic;
    @BindView(R.id.btn_my)
    Button btnMy;
    @BindView(R.id.fragment_container)
    RelativeLayout fragmentContainer;

    //fragment
    DeviceFragment deviceFragment;
    /**
     * The three pages are created in init and reused by every onHomeTabSelect call; they are null
     * until init has run.
     */
    PhotoAlbumFragment picFragment;
    MyFragment myFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_home);
        init();
    }

    /**
     * Called by each page while it sets up its views. Any error while installing the toolbar is
     * logged and sent to the crash reporter instead of being thrown, so one page's toolbar failure
     * does not stop the activity.
     */
    public void setToolbar(Toolbar toolbar) {
        try {
            setSupportActionBar(toolbar);
            // The default title is cleared because the pages show their title in their own view.
            toolbar.setTitle(null);
            if (getSupportActionBar() != null)
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            LogUtils.v(e.toString());
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Adds all three pages in one transaction and shows only the device page, matching the device
     * button being marked selected. If anything fails, the error is logged and reported, and the
     * container may be left without pages.
     */
    private void init() {
        try {
            deviceFragment = new DeviceFragment();
            picFragment = new PhotoAlbumFragment();
            myFragment = new MyFragment();
            btnDevice.setSelected(true);
            FragmentTransaction fragment = getSupportFragmentManager().beginTransaction();
            fragment.add(R.id.fragment_container, deviceFragment);
            fragment.add(R.id.fragment_container, picFragment);
            fragment.add(R.id.fragment_container, myFragment);
            fragment.hide(picFragment);
            fragment.hide(myFragment);
            fragment.show(deviceFragment);
            fragment.commit();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.toString());
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Maps the clicked view's id to its button and page. Only the three button ids select a page.
     * It then hides every page and shows the chosen one in a single transaction, and finally moves
     * the selected state to that button.
     */
    public void onHomeTabSelect(View view) {
        try {
            Button btn_select = null;
            BaseAppFragment fragment_select = null;
            switch (view.getId()) {
                case R.id.btn_device:
                    btn_select = btnDevice;
                    fragment_select = deviceFragment;
                    break;
                case R.id.btn_pic:
                    btn_select = btnPic;
                    fragment_select = picFragment;
                    break;
                case R.id.btn_my:
                    btn_select = btnMy;
                    fragment_select = myFragment;
                    break;
            }
            FragmentTransaction fragment = getSupportFragmentManager().beginTransaction();
            // Hiding all three, including the one about to be shown, means the currently visible
            // page never has to be tracked.
            fragment.hide(deviceFragment);
            fragment.hide(picFragment);
            fragment.hide(myFragment);
            fragment.show(fragment_select);
            fragment.commit();
            // All buttons are cleared first so that exactly one ends up marked selected.
            btnDevice.setSelected(false);
            btnPic.setSelected(false);
            btnMy.setSelected(false);
            if (btn_select != null)
                btn_select.setSelected(true);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    /**
     * On back key release the activity finishes and the event is not passed on. The back press
     * itself still goes through super to onKeyDown, which also finishes.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);//根据系统默认
    }

    /**
     * Consumes the back press and finishes the activity; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);//根据系统默认
    }

}
