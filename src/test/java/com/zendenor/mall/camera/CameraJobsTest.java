/*
 * Robolectric tests that drive the app's camera screens as a user would: start the app, register a
 * fresh backend user by SMS code, log in, open the camera home, bind cameras found by LAN scan or
 * Wi-Fi quick config, then check each screen and SimCameraCloud's records. Shared static state
 * ties the tests together. PHONES hands out unique numbers, and cameraHomes collects every camera
 * home opened so settle can stop its device tab's refresh timer after each test. loggedOut runs
 * before each test: it closes earlier screens, discards the starts that causes, and clears the
 * FunSupport singleton. The helpers at the end build on the inherited
 * click/type/view/next/idle/waitUntil helpers and chain into longer flows such as cameraWith.
 */
package com.zendenor.mall.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;
import android.widget.Spinner;

import com.lib.funsdk.support.FunPath;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.SimCameraCloud;
import com.zendenor.mall.R;
import com.zendenor.mall.model.fht.camera.ui.binding.CameraAccountBindingActivity;
import com.zendenor.mall.model.fht.camera.ui.device.DeviceAdapter;
import com.zendenor.mall.model.fht.camera.ui.device.DeviceWatchHomeActivity;
import com.zendenor.mall.model.fht.camera.ui.set.ui.CameraLightBulbActivity;
import com.zendenor.mall.model.fht.camera.ui.set.ui.CameraLightBulbTimeActivity;
import com.zendenor.mall.model.fht.camera.ui.set.ui.CameraModifyActivity;
import com.zendenor.mall.model.fht.device.ui.DeviceSwitchActivity;
import com.zendenor.mall.model.fht.device.vo.Device;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import java.io.File;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenor.mall.AppTestSupport;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.model.fht.account.ui.FhtLoginActivity;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.fht.camera.ui.CameraMyActivity;
import com.zendenor.mall.model.fht.camera.ui.binding.CameraDeviceBindingActivity;
import com.zendenor.mall.model.fht.camera.ui.binding.CameraDeviceScanActivity;
import com.zendenor.mall.model.fht.camera.ui.binding.CameraRouterBindingActivity;
import com.zendenor.mall.model.fht.camera.ui.binding.CameraStepActivity;
import com.zendenor.mall.model.fht.camera.ui.home.CameraHomeActivity;
import com.zendenor.mall.model.fht.camera.ui.device.DeviceFragment;
import com.zendenor.mall.model.fht.homesafe.ui.HomeSafeActivity;
import com.zendenor.mall.stub.backend.BackendServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

/** Home security cameras on the simulated camera cloud and the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest extends AppTestSupport {

    /**
     * Seed is 13700000000 plus (milliseconds mod 100000) times 100; e.g. a clock ending in 12345
     * gives 13701234500, so the first incrementAndGet yields 13701234501. newUser and
     * bindsCameraCloudAccount both draw from this one counter, so no two calls in a run get the
     * same value.
     */
    private static final AtomicLong PHONES = new AtomicLong(13700000000L + (System.currentTimeMillis() % 100000) * 100);

    /** Each test starts logged out with no screen of an earlier test open (the helpers are static). */
    @org.junit.Before
    public void loggedOut() throws Exception {
        // Called with a null argument; any activity this starts is dropped by the loop below, so
        // the first next() of a test sees only its own starts.
        AppManagerHelper.INSTANCE.appExit(null);
        // appExit brings the home screen back: that start belongs to no step of the test
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
        // The vendor SDK's singleton outlives the test's activities (Robolectric never destroys them).
        java.lang.reflect.Field sdk = FunSupport.class.getDeclaredField("instance");
        // The field is private, so access must be forced before writing it.
        sdk.setAccessible(true);
        // A null receiver works only because the field is static; clearing it detaches the next
        // test from the previous test's SDK object.
        sdk.set(null, null);
    }

    /** Camera homes of this test: their device tab's refresh timer would run on into the next test. */
    private static final java.util.List<Activity> cameraHomes = new java.util.ArrayList<>();

    /**
     * Runs what the last click left queued (ButterKnife re-enables clicks by a posted runnable), and
     * stops the device tabs' timers as their onDestroyView would: a refresh fired in the next test
     * carries no login there, and its "login timed out" answer would log that test's user out.
     */
    @org.junit.After
    public void settle() throws Exception {
        // Runs queued work first, while the activities still exist, so a posted click re-enable or
        // refresh runs in this test and not the next one.
        idle();
        // The fragment's private refresh executor, read by reflection for every camera home
        // registered in this test.
        java.lang.reflect.Field timer = DeviceFragment.class.getDeclaredField("timer");
        timer.setAccessible(true);
        for (Activity camera : cameraHomes) {
            // devices throws an AssertionError when a home has no device tab, which would fail
            // this cleanup step.
            Object refresh = timer.get(devices(camera));
            // A null field means no timer was ever started for that tab; shutdownNow also drops
            // any refresh still queued.
            if (refresh != null) ((java.util.concurrent.ExecutorService) refresh).shutdownNow();
        }
        // Emptied so the next test never touches activities of this one.
        cameraHomes.clear();
    }

    @Test
    public void homeSafetyOpensCameraHomeAfterLogin() throws Exception {
        // click returns the activity the clicked view started, so each step checks which screen
        // opened.
        Activity safe = click(startApp(), "btn_home_safe");
        assertTrue(String.valueOf(safe), safe instanceof HomeSafeActivity);
        // Logged out, the video card leads to the login screen rather than the camera home.
        Activity login = click(safe, "cv_video");
        assertTrue(String.valueOf(login), login instanceof FhtLoginActivity);
        logIn(login, newUser());
        // The watch card opens the device switch screen carrying a device type extra, which the
        // next line checks.
        Activity watch = click(safe, "cv_watch");
        assertTrue(String.valueOf(watch), watch instanceof DeviceSwitchActivity);
        assertEquals(2, watch.getIntent().getIntExtra("bundle_data_key_device_type", 0));
        // The same card as before now opens the camera home, because the user is logged in.
        Activity camera = click(safe, "cv_video");
        assertTrue(String.valueOf(camera), camera instanceof CameraHomeActivity);
        // Registered so settle stops this home's refresh timer.
        cameraHomes.add(camera);
        // a new user has no camera yet
        assertTrue(waitUntil(8000, () -> view(camera, "layout_empty_message").isShown()));
    }

    @Test
    public void addsTwoCamerasByLanScanAndWifiSetup() throws Exception {
        Activity camera = cameraHome();
        // Fetched once; the assertions below read its adapter again after each refresh.
        RecyclerView list = deviceList(camera);
        // 1: a camera already on the LAN
        Activity step = addFrom(camera);
        // The router entry leads to the LAN scan path, used for the first camera.
        Activity scan = click(step, "tv_add_router");
        assertTrue(String.valueOf(scan), scan instanceof CameraDeviceScanActivity);
        bindFirstFound(scan, "客厅");
        // 2: a new camera joins through the Wi-Fi quick config
        wifi("HomeNet");
        step = addFrom(camera);
        Activity my = click(step, "tv_add_my");
        Activity router = click(my, "btn_step");
        assertTrue(String.valueOf(router), router instanceof CameraRouterBindingActivity);
        assertEquals("HomeNet", text(router, "et_router_name"));
        type(router, "et_router_pwd", "wifi-pass");
        // Starts the quick config; the next screen opens asynchronously, so the test waits for a
        // started activity before taking it.
        click(router, "btn_ok");
        assertTrue(waitUntil(8000, () -> shadowOf(router).peekNextStartedActivity() != null));
        // The screen after quick config lists the cameras found, the same way as the LAN scan
        // screen.
        bindFirstFound(next(router), "卧室");

        // A manual pull-down reload, so both new bindings are fetched without waiting for the
        // timer.
        devices(camera).onRefresh();
        assertTrue(waitUntil(8000, () -> list.getAdapter().getItemCount() == 2));
        // Rows follow binding order: the LAN camera first, the quick-config camera second.
        assertEquals("客厅", name(camera, list, 0));
        assertEquals("卧室", name(camera, list, 1));
        // both answer the status request: online
        assertTrue(waitUntil(8000, () -> ((Device) ((DeviceAdapter) list.getAdapter()).get(1)).getCameraStatus() > 0));
    }

    @Test
    public void bindsCameraCloudAccount() throws Exception {
        Activity safe = click(startApp(), "btn_home_safe");
        logIn(click(safe, "cv_video"), newUser());
        Activity bind = Robolectric.buildActivity(CameraAccountBindingActivity.class).setup().get();
        // The counter value mod 100000000 keeps the name short; e.g. 13701234502 gives
        // "cam1234502".
        String name = "cam" + PHONES.incrementAndGet() % 100000000;
        type(bind, "et_name", name);
        type(bind, "et_phone", "13912345699");
        // The SMS code request reports success through the alert banner, which alert() reads.
        click(bind, "btn_get_sms_code");
        assertTrue(waitUntil(8000, () -> String.valueOf(alert(bind)).contains(string(R.string.phone_msg_get_phone_code_success))));
        type(bind, "et_sms_code", "123456");
        // the password is required
        click(bind, "btn_binding");
        assertEquals(string(R.string.camera_pwd_error), String.valueOf(((EditText) view(bind, "et_pwd")).getError()));
        type(bind, "et_pwd", "secret1");
        // Mismatched passwords put the error on the confirm field instead.
        type(bind, "et_pwd_again", "secret2");
        click(bind, "btn_binding");
        assertEquals(string(R.string.password_error_input_again), String.valueOf(((EditText) view(bind, "et_pwd_again")).getError()));
        type(bind, "et_pwd_again", "secret1");
        // click may return null when the next screen starts only after the server answers; the
        // block below then waits for that start.
        Activity step = click(bind, "btn_binding");
        if (step == null) {
            assertTrue("bound: " + alert(bind), waitUntil(8000, () -> shadowOf(bind).peekNextStartedActivity() != null));
            step = next(bind);
        }
        assertTrue(String.valueOf(step), step instanceof CameraStepActivity);
        // The name must match in both the app's login helper and the camera cloud's current user.
        assertEquals(name, FhtLoginHelper.INSTANCE.getCameraAccount().getVideoUserName());
        assertEquals(name, SimCameraCloud.currentUser());
    }

    @Test
    public void deviceBindingNeedsNicknameAndAdminPassword() throws Exception {
        Activity camera = cameraHome();
        Activity scan = click(addFrom(camera), "tv_add_router");
        RecyclerView found = ((BaseRefreshRecyclerView) view(scan, "rv_device_list")).getRefreshableView();
        assertTrue(waitUntil(8000, () -> found.getAdapter().getItemCount() > 0));
        // Tapping the row's device layout opens the binding form for that scanned camera.
        row(found, 0).findViewById(id(scan, "layout_device")).performClick();
        idle();
        Activity bind = next(scan);
        // Pressed with everything empty; the nickname hint is the first complaint, so the nickname
        // is checked before the password.
        click(bind, "btn_binding");
        assertTrue(alert(bind).contains(string(R.string.device_binding_add_name_hint)));
        type(bind, "et_nick", "门口");
        click(bind, "btn_binding");
        // With a nickname but no admin password, the password hint shows instead.
        assertTrue(alert(bind).contains(string(R.string.device_binding_add_pwd_admin_hint)));
    }

    @Test
    public void wifiSetupNeedsNetworkNameAndPassword() throws Exception {
        Activity camera = cameraHome();
        wifi("HomeNet");
        Activity router = click(click(addFrom(camera), "tv_add_my"), "btn_step");
        // The network name stays prefilled from wifi(); only the password is cleared.
        type(router, "et_router_pwd", "");
        click(router, "btn_ok");
        assertTrue(alert(router).contains(string(R.string.device_opt_set_wifi_empty)));
        // The OK button still showing is taken as the sign that the screen did not move on to
        // quick config.
        assertTrue("no quick config started", view(router, "btn_ok").isShown());
    }

    @Test
    public void liveViewOpensFromOnlineCamera() throws Exception {
        Activity camera = cameraWith("客厅");
        tapOnlineCamera(camera);
        Activity live = next(camera);
        assertTrue(String.valueOf(live), live instanceof CameraMyActivity);
        // The device extra carries the terminal id of the first scanned camera, the one bound as
        // 客厅.
        assertEquals("SIMCAM0000000001", ((Device) live.getIntent().getParcelableExtra("bundle_data_key_device_info")).getTerminalId());
        // the stand-in plays no media: the player's error shows, and a snapshot needs playing video
        assertTrue(waitUntil(8000, () -> String.valueOf(alert(live)).contains(string(R.string.camera_my_media_play_error))));
        // A capture while no video plays is refused with its own banner message.
        click(live, "btn_camera_capture");
        assertTrue(alert(live).contains(string(R.string.camera_my_light_capture_failure_need_playing)));
        // missing device: data error
        Activity bad = Robolectric.buildActivity(CameraMyActivity.class).setup().get();
        assertTrue(bad.isFinishing());
        assertEquals(string(R.string.data_error), ShadowToast.getTextOfLatestToast());
    }

    /** Push-to-talk stops when the touch is cancelled, and talk ends when the live view closes. */
    @Test
    public void talkEndsWithTheTouchOrTheScreen() throws Exception {
        Activity camera = cameraWith("客厅");
        tapOnlineCamera(camera);
        org.robolectric.android.controller.ActivityController<CameraMyActivity> live =
                Robolectric.buildActivity(CameraMyActivity.class, shadowOf(camera).getNextStartedActivity()).setup();
        View talk = view(live.get(), "btn_camera_talk");
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state; only the
        // action matters here.
        talk.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Talk state is read from the last log line under the TalkManager tag.
        assertTrue(lastTalk().contains("sending=true"));
        talk.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_CANCEL, 0, 0, 0));
        assertTrue(lastTalk().contains("sending=false"));
        // A second press that is never released, so only closing the screen can end the talk.
        talk.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        live.pause().stop().destroy();
        // Closing the screen must stop both sending and the talk session.
        assertTrue(lastTalk().contains("talk=false sending=false"));
    }

    /** Waits until the first listed camera is online and taps it, which starts its live view. */
    static void tapOnlineCamera(Activity camera) {
        RecyclerView list = deviceList(camera);
        // Waits for a positive status on the first row before tapping, since the test expects the
        // tap to open the live view only for an online camera.
        assertTrue(waitUntil(8000, () -> ((Device) ((DeviceAdapter) list.getAdapter()).get(0)).getCameraStatus() > 0));
        // The row's image is the element that opens the live view.
        row(list, 0).findViewById(id(camera, "img_device")).performClick();
        idle();
    }

    static String lastTalk() {
        // Reads Robolectric's captured log entries for that tag.
        java.util.List<org.robolectric.shadows.ShadowLog.LogItem> logs = org.robolectric.shadows.ShadowLog.getLogsForTag("TalkManager");
        // Returns the newest message, or "" when nothing was logged, so the contains checks fail
        // plainly rather than throw.
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void lightScheduleIsSavedOnTheCamera() throws Exception {
        // The binding flow ends on the live view, whose options menu holds the light bulb entry.
        Activity live = bindFirstFound(click(addFrom(cameraHome()), "tv_add_router"), "客厅");
        shadowOf(live).clickMenuItem(R.id.action_light_bulb);
        idle();
        Activity light = next(live);
        assertTrue(String.valueOf(light), light instanceof CameraLightBulbActivity);
        Spinner mode = (Spinner) view(light, "acs_switch");
        // The selection index is used as given; the timing row is opened only after it is applied.
        mode.setSelection(3);
        mode.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        mode.layout(0, 0, 300, 60); // the spinner reports its new selection when laid out
        idle();
        Activity time = click(light, "layout_timing");
        assertTrue(String.valueOf(time), time instanceof CameraLightBulbTimeActivity);
        type(time, "et_begin_time", "19:30");
        // An empty end time is refused with the select-end-time message on the end field.
        type(time, "et_end_time", "");
        click(time, "btn_set");
        assertEquals(string(R.string.time_msg_select_end_time), String.valueOf(((EditText) view(time, "et_end_time")).getError()));
        // An end before the begin time (06:00 after 19:30) gets the other error.
        type(time, "et_end_time", "06:00");
        click(time, "btn_set");
        assertEquals(string(R.string.time_error_select_end_time), String.valueOf(((EditText) view(time, "et_end_time")).getError()));
        type(time, "et_end_time", "23:15");
        click(time, "btn_set");
        // A valid range closes the time screen and shows as begin--end on the light screen.
        assertTrue(time.isFinishing());
        assertEquals("19:30--23:15", text(light, "tv_time"));
        // The success toast appears only after the camera answers, hence the wait.
        assertTrue(waitUntil(8000, () -> "设置成功".equals(ShadowToast.getTextOfLatestToast())));
        // read back from the camera
        JSONObject period = new JSONObject(SimCameraCloud.getConfig("SIMCAM0000000001", "Camera.WhiteLight"))
                .getJSONObject("Camera.WhiteLight").getJSONObject("WorkPeriod");
        assertEquals(19, period.getInt("SHour"));
        assertEquals(30, period.getInt("SMinute"));
        assertEquals(23, period.getInt("EHour"));
        assertEquals(15, period.getInt("EMinute"));
    }

    @Test
    public void renamesCamera() throws Exception {
        Activity camera = cameraWith("客厅");
        RecyclerView list = deviceList(camera);
        // The row's settings layout opens the camera modify screen.
        row(list, 0).findViewById(id(camera, "layout_setting")).performClick();
        idle();
        Activity modify = next(camera);
        assertTrue(String.valueOf(modify), modify instanceof CameraModifyActivity);
        // The nickname row opens the edit screen, where the new name is typed and sent.
        Activity edit = click(modify, "layout_device_nick");
        type(edit, "et_device_name", "书房");
        click(edit, "btn_edit");
        // The modify screen updates only after the server accepts the name, so the test waits.
        assertTrue(waitUntil(8000, () -> "书房".equals(text(modify, "tv_device_nick"))));
        // Reloading the list checks that the new name was stored and not just shown locally.
        devices(camera).onRefresh();
        assertTrue(waitUntil(8000, () -> "书房".equals(name(camera, list, 0))));
    }

    @Test
    public void deletesCamera() throws Exception {
        Activity camera = cameraWith("客厅", "卧室");
        RecyclerView list = deviceList(camera);
        ((DeviceAdapter) list.getAdapter()).onItemDismiss(0); // swipe
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The row is gone right after confirming, before the server answer is checked below.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(waitUntil(8000, () -> String.valueOf(alert(camera)).contains(string(R.string.device_binding_unbind_successfully))));
        // The cloud account keeps one device, so the unbinding reached it.
        assertEquals(1, SimCameraCloud.accountDevices(SimCameraCloud.currentUser()).size());
        devices(camera).onRefresh();
        // After a reload the remaining row is the second camera.
        assertTrue(waitUntil(8000, () -> list.getAdapter().getItemCount() == 1 && "卧室".equals(name(camera, list, 0))));
    }

    @Test
    public void alarmSwitchesAnswerLocally() throws Exception {
        Activity camera = cameraWith("客厅");
        // The row's watch-home layout opens the alarm settings screen.
        row(deviceList(camera), 0).findViewById(id(camera, "layout_watch_home")).performClick();
        idle();
        Activity alarm = next(camera);
        assertTrue(String.valueOf(alarm), alarm instanceof DeviceWatchHomeActivity);
        ((SwitchCompat) view(alarm, "swh_switch_alarm")).toggle();
        idle();
        ((SwitchCompat) view(alarm, "swh_switch_alarm")).toggle();
        idle();
        assertEquals(string(R.string.camera_watch_home_switch_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void albumListsFilesInItsFolders() throws Exception {
        Activity camera = cameraHome();
        // Three files are created: two in the photo folder, one in the video folder;
        // createNewFile's result is ignored, as a file left from before serves too.
        new File(FunPath.PATH_PHOTO, "snap1.jpg").createNewFile();
        // A text file in the photo folder must not be listed, which is why the photo count below
        // is one.
        new File(FunPath.PATH_PHOTO, "notes.txt").createNewFile();
        new File(FunPath.PATH_VIDEO, "rec1.mp4").createNewFile();
        ((CameraHomeActivity) camera).onHomeTabSelect(view(camera, "btn_pic"));
        idle();
        assertTrue(view(camera, "viewpager").isShown());
        BGASortableNinePhotoLayout photos = (BGASortableNinePhotoLayout) view(camera, "layout_nine_photo_add");
        // The photo grid fills asynchronously; its data holds file paths, checked by suffix.
        assertTrue(waitUntil(8000, () -> photos.getData().size() == 1));
        assertTrue(photos.getData().get(0).endsWith("snap1.jpg"));
        RecyclerView videos = ((BaseRefreshRecyclerView) view(camera, "rv_video_list")).getRefreshableView();
        // The video list may have no adapter until loaded, so the wait checks for null first.
        assertTrue(waitUntil(8000, () -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 1));
    }

    @Test
    public void myTabShowsItsToasts() throws Exception {
        Activity camera = cameraHome();
        ((CameraHomeActivity) camera).onHomeTabSelect(view(camera, "btn_my"));
        idle();
        // Both actions report success only through toasts, read after each click.
        view(camera, "layout_camera_my_decode").performClick();
        idle();
        assertEquals(string(R.string.camera_my_decode_success), ShadowToast.getTextOfLatestToast());
        view(camera, "layout_camera_my_clear_cache").performClick();
        idle();
        assertEquals(string(R.string.camera_my_clear_cache_success), ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ helpers

    static Activity cameraHome() throws Exception {
        // Same route as the login test: the video card first leads to login, and after logging in
        // the same card opens the camera home.
        Activity safe = click(startApp(), "btn_home_safe");
        logIn(click(safe, "cv_video"), newUser());
        Activity camera = click(safe, "cv_video");
        assertTrue(String.valueOf(camera), camera instanceof CameraHomeActivity);
        // Registered so settle stops this home's device refresh timer.
        cameraHomes.add(camera);
        return camera;
    }

    /** The device tab; onRefresh is the list's pull-down. */
    static DeviceFragment devices(Activity camera) {
        // Returns the first DeviceFragment among the activity's fragments; none means the home has
        // no device tab.
        for (android.support.v4.app.Fragment f : ((CameraHomeActivity) camera).getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceFragment) return (DeviceFragment) f;
        }
        throw new AssertionError("no device tab");
    }

    /** Camera home of a new user with these cameras of the LAN bound by the scan path, listed. */
    static Activity cameraWith(String... nicks) throws Exception {
        Activity camera = cameraHome();
        // Each nickname goes through its own add → scan → bind flow, taking the first camera the
        // scan lists.
        for (String nick : nicks) bindFirstFound(click(addFrom(camera), "tv_add_router"), nick);
        // Reloads the list so all bindings show before the count is checked.
        devices(camera).onRefresh();
        RecyclerView list = deviceList(camera);
        assertTrue(waitUntil(8000, () -> list.getAdapter().getItemCount() == nicks.length));
        awaitAnswers(); // a second load (the tab's first timed refresh) must not refill the list later
        return camera;
    }

    static String name(Activity camera, RecyclerView list, int i) {
        // The row is laid out first by row(), so its name view exists.
        return ((TextView) row(list, i).findViewById(id(camera, "tv_device_name"))).getText().toString();
    }

    static RecyclerView deviceList(Activity camera) {
        return ((BaseRefreshRecyclerView) view(camera, "rv_device_list")).getRefreshableView();
    }

    static View row(RecyclerView list, int i) {
        // A 480 by 4000 pixel layout makes the list create view holders for the rows in view;
        // without it findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // A position beyond the laid-out rows gives a null holder and so a NullPointerException
        // here.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static int id(Activity a, String name) {
        // Resolves an id by its resource name; an unknown name yields 0, and a lookup with 0 finds
        // no view.
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    static Activity addFrom(Activity camera) {
        // The add entry must be in the device tab's toolbar menu; the click below then goes
        // through the activity's menu handling.
        android.support.v7.widget.Toolbar bar = (android.support.v7.widget.Toolbar) devices(camera).getView().findViewById(id(camera, "toolbar"));
        assertNotNull("the device tab's toolbar offers add", bar.getMenu().findItem(id(camera, "action_add")));
        shadowOf(camera).clickMenuItem(id(camera, "action_add"));
        idle();
        // The add action opens the step screen, which offers the scan and quick-config routes.
        Activity step = next(camera);
        assertTrue(String.valueOf(step), step instanceof CameraStepActivity);
        return step;
    }

    /** Picks the first camera the LAN scan lists and binds it under this nickname; ends on live view. */
    static Activity bindFirstFound(Activity scan, String nick) {
        RecyclerView found = ((BaseRefreshRecyclerView) view(scan, "rv_device_list")).getRefreshableView();
        // Waits for the scan to list at least one camera before tapping the first row.
        assertTrue(waitUntil(8000, () -> found.getAdapter().getItemCount() > 0));
        row(found, 0).findViewById(id(scan, "layout_device")).performClick();
        idle();
        Activity bind = next(scan);
        assertTrue(String.valueOf(bind), bind instanceof CameraDeviceBindingActivity);
        type(bind, "et_nick", nick);
        // The device password typed for every camera bound by this helper.
        type(bind, "et_device_pwd", "admin123");
        // click returns null when the live view starts only after the binding answer, hence the
        // wait below.
        Activity live = click(bind, "btn_binding");
        if (live == null) {
            assertTrue("bound: " + alert(bind), waitUntil(8000, () -> shadowOf(bind).peekNextStartedActivity() != null));
            live = next(bind);
        }
        assertTrue(String.valueOf(live), live instanceof CameraMyActivity);
        return live;
    }

    /** The phone is on this Wi-Fi network (WPA2), with location access. */
    static void wifi(String ssid) {
        Application app = RuntimeEnvironment.getApplication();
        // Location is granted along with the Wi-Fi state below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wm.setWifiEnabled(true);
        // A connection info with the given SSID and a fixed MAC, set as the manager's current
        // connection.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setMacAddress("02:00:00:00:00:aa");
        shadowOf(wm).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0101A8C0; // 192.168.1.1
        dhcp.ipAddress = 0x2001A8C0;
        // Netmask in the same byte order as the gateway above.
        dhcp.netmask = 0x00FFFFFF;
        shadowOf(wm).setDhcpInfo(dhcp);
        // One scan result with the same SSID and MAC as the connection, a WPA2-PSK capability
        // string, signal −40 dBm and 2412 MHz.
        ScanResult net = ShadowScanResult.newInstance(ssid, "02:00:00:00:00:aa", "[WPA2-PSK-CCMP][ESS]", -40, 2412);
        shadowOf(wm).setScanResults(java.util.Collections.singletonList(net));
    }

    /** A new backend user, registered with an SMS code as the register screen does. */
    static String newUser() throws Exception {
        // A number never used before in this run, from the shared counter.
        String phone = String.valueOf(PHONES.incrementAndGet());
        // The code endpoint's JSON answer carries the SMS code as a quoted digit string, which the
        // pattern below pulls out.
        String sms = post("/console/user/phone/sendSMSCode", "{\"mobilePhone\":\"" + phone + "\",\"smsType\":\"1\"}");
        Matcher m = Pattern.compile("\"code\"\\s*:\\s*\"(\\d+)\"").matcher(sms);
        // On no match the failure message is the full response body.
        assertTrue(sms, m.find());
        // Registers with password 123456, the one logIn types; the register response is not
        // checked.
        post("/console/user/phone/register", "{\"mobilePhone\":\"" + phone + "\",\"smsType\":\"1\",\"code\":\""
                + m.group(1) + "\",\"password\":\"123456\",\"userName\":\"\"}");
        return phone;
    }

    static void logIn(Activity login, String phone) {
        type(login, "et_username", phone);
        type(login, "et_password", "123456");
        click(login, "btn_login");
        // Waits up to 8 seconds for the login helper to report a logged-in user.
        assertTrue("logged in", waitUntil(8000, FhtLoginHelper.INSTANCE::isFhtUserLogin));
        // Lets the login screen's follow-up work run before the caller clicks on.
        idle();
    }

    private static String post(String path, String json) throws Exception {
        // Plain HTTP to the backend server's base URL plus the given path.
        HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // Writing the body and closing the stream sends the POST.
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException for an error status, which fails the caller.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes next() return the whole body; an empty body gives "".
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }

    /** The text of the banner Alerter shows on this activity, or null. */
    static String alert(Activity on) {
        // Runs pending work first so a banner posted by the last action is in the window.
        idle();
        // The banner is found by a tag equal to the alerter's class name.
        View banner = on.getWindow().getDecorView().findViewWithTag("com.zendenor.mall.base.support.alerter.Alerter");
        if (banner == null) return null;
        StringBuilder sb = new StringBuilder();
        ViewGroup g = (ViewGroup) banner;
        // Only direct TextView children are read, joined with newlines.
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i) instanceof TextView) sb.append(((TextView) g.getChildAt(i)).getText()).append('\n');
        }
        return sb.toString();
    }
}
