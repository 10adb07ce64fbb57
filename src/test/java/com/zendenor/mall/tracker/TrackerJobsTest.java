/*
 * Robolectric tests of the tracker flows, each starting from the home screen and running against
 * the backend and device server from the stub backend package. deviceList logs in only when needed
 * and returns the device list. openTracker then picks TRACKER and waits until the device server
 * records command "8201" sent after the pick. DeviceServer's command history is shared by all
 * tests and keeps growing, so checks compare against the size taken before an action. Map and
 * fragment state is read through the field() reflection helper. Positions and alarms are pushed
 * with DeviceServer.send* and observed by polling with waitUntil.
 */
package com.zendenor.mall.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.zxing.Result;
import com.zendenor.mall.AppTestSupport;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.bdonline.navigation.ui.BdOnlineFragmentActivity;
import com.zendenor.mall.model.bdonline.navigation.ui.BdOnlineNavigationFragment;
import com.zendenor.mall.model.fht.device.ui.DeviceBindingActivity;
import com.zendenor.mall.model.fht.device.ui.DeviceSwitchActivity;
import com.zendenor.mall.model.scan.ui.ScanActivity;
import com.zendenor.mall.stub.backend.DeviceServer;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The BeiDou tracker from Home -> car safety, against the stand-in backend and device server. */
@RunWith(RobolectricTestRunner.class)
public class TrackerJobsTest extends AppTestSupport {

    /**
     * bindByScannedCodeAndSwitchDevices expects the list to hold one device at first and binds
     * OTHER_TRACKER as the second.
     */
    static final String TRACKER = "13912345601";
    static final String OTHER_TRACKER = "13912345602";

    // ------------------------------------------------------------------ helpers

    /** Home -> car safety -> BeiDou: the login screen first, then the device list of user 1. */
    static Activity deviceList() {
        Activity carSafe = click(startApp(), "btn_car_safe");
        // When the user is logged out this click opens the login screen; its result is used only
        // in that case.
        Activity login = click(carSafe, "cv_bd");
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            assertNotNull("not logged in: the login screen opens", login);
            type(login, "et_username", "13800000001");
            type(login, "et_password", "123456");
            click(login, "btn_login");
            assertTrue(waitUntil(8000, () -> FhtLoginHelper.INSTANCE.isFhtUserLogin()));
        }
        // The card is clicked again on the same screen, now logged in, and this time the device
        // list opens.
        Activity list = click(carSafe, "cv_bd");
        assertTrue(list instanceof DeviceSwitchActivity);
        return list;
    }

    static RecyclerView recycler(Activity on, String idName) {
        // The id names a BaseRefreshRecyclerView wrapper; getRefreshableView returns the
        // RecyclerView inside it.
        RecyclerView rv = ((BaseRefreshRecyclerView) view(on, idName)).getRefreshableView();
        return rv;
    }

    static int count(RecyclerView rv) {
        // Returns 0 until an adapter is set, so polling before the data arrives does not throw.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Taps the row of the device list showing this terminal id and returns the screen it opens. */
    static Activity pick(Activity list, String terminalId) {
        RecyclerView rv = recycler(list, "recycler_view_switch_device");
        // Exact 1080x1920 specs create and attach the rows; only rows that fit within that height
        // become children to search.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView id = row.findViewById(R.id.tv_device_terminal_id);
            // contains, not equals, so the row text may carry more than the bare id.
            if (id.getText().toString().contains(terminalId)) {
                row.findViewById(R.id.layout_device_item).performClick();
                // Runs the click's posted work, so the activity it starts is recorded before
                // next(list) reads it.
                idle();
                return next(list);
            }
        }
        throw new AssertionError("no row for " + terminalId);
    }

    /** The tracker's screen, connected to the device server (login, online query and roll call sent). */
    static BdOnlineFragmentActivity openTracker() {
        Activity list = deviceList();
        assertTrue(waitUntil(8000, () -> count(recycler(list, "recycler_view_switch_device")) > 0));
        // The size before the pick is the baseline; only commands added after it count.
        int before = DeviceServer.commands(TRACKER).size(); // the server keeps earlier tests' commands
        Activity bd = pick(list, TRACKER);
        assertTrue(bd instanceof BdOnlineFragmentActivity);
        assertTrue("connected", waitUntil(8000, () -> {
            java.util.List<String> sent = DeviceServer.commands(TRACKER);
            // Math.min keeps subList in range if the history is ever shorter than the baseline.
            return sent.subList(Math.min(before, sent.size()), sent.size()).contains("8201");
        }));
        return (BdOnlineFragmentActivity) bd;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity on, Class<T> cls) {
        // Breadth-first over the top-level fragments and their children, returning the first
        // instance of cls. Nulls and fragments that are not added are skipped when expanding.
        java.util.ArrayDeque<Fragment> todo = new java.util.ArrayDeque<>(on.getSupportFragmentManager().getFragments());
        while (!todo.isEmpty()) {
            Fragment f = todo.poll();
            if (cls.isInstance(f)) return (T) f;
            if (f != null && f.isAdded()) todo.addAll(f.getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object of, String name) {
        try {
            // getDeclaredField looks only at the runtime class, not its superclasses, so the field
            // must be declared there. Reflection errors become an AssertionError carrying the
            // cause.
            Field f = of.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(of);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the Alerter banner on top of this screen, or "". */
    static String alert(Activity on) {
        // The banner is found by this tag string; "" when absent makes contains checks fail
        // instead of throwing.
        View v = on.getWindow().getDecorView().findViewWithTag("com.zendenor.mall.base.support.alerter.Alerter");
        return v == null ? "" : texts(v);
    }

    static String texts(View v) {
        // Depth-first concatenation of every TextView's text (buttons and edit fields included),
        // one per line; other leaf views add nothing.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    static CharSequence error(Activity on, String idName) {
        // The error set on the field, or null; callers wrap it in String.valueOf, so null compares
        // as "null".
        return ((TextView) view(on, idName)).getError();
    }

    static boolean near(LatLng p, double lat, double lon) {
        // Within 0.01 degrees on each axis; a null position is never near.
        return p != null && Math.abs(p.latitude - lat) < 0.01 && Math.abs(p.longitude - lon) < 0.01;
    }


    /** A second tracker bound by a scanned code, then switched between from the arc menu. */
    @Test
    public void bindByScannedCodeAndSwitchDevices() {
        Activity list = deviceList();
        RecyclerView rv = recycler(list, "recycler_view_switch_device");
        // Exactly one device must be listed before binding.
        assertTrue(waitUntil(8000, () -> count(rv) == 1));

        Activity binding = click(list, "btn_add_device");
        assertTrue(binding instanceof DeviceBindingActivity);
        ScanActivity scan = (ScanActivity) click(binding, "iv_scan_qr");
        // A decoded QR result is fed straight to the scan screen, without the camera; the confirm
        // dialog must quote the code.
        scan.scanResult(new Result(OTHER_TRACKER, null, null, null), new Bundle());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(org.robolectric.Shadows.shadowOf(dialog).getMessage().toString().contains(OTHER_TRACKER));
        // Accepting the dialog copies the code into et_device, checked after idle.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(OTHER_TRACKER, text(binding, "et_device"));

        type(binding, "et_device_name", "家里的凯美瑞");
        type(binding, "et_device_pwd", "654321"); // the admin's password; the SIM stays with the admin
        click(binding, "btn_submit");
        // Closing the binding screen marks success, and the new device becomes the current one.
        assertTrue("bound and closed", waitUntil(8000, binding::isFinishing));
        assertEquals(OTHER_TRACKER, DeviceHelper.INSTANCE.getTerminalID());

        ((DeviceSwitchActivity) list).onRefresh(); // pulled down (it reloads on resume as well)
        assertTrue(waitUntil(8000, () -> count(rv) == 2));

        // Picking a row also makes that device current, as the next assertion checks.
        Activity second = pick(list, OTHER_TRACKER);
        assertTrue(second instanceof BdOnlineFragmentActivity);
        assertEquals(OTHER_TRACKER, DeviceHelper.INSTANCE.getTerminalID());
        // The arc menu's switch button reopens the list, which must load both devices before the
        // first is picked again.
        Activity again = click(second, "ib_menu_switch_device");
        assertTrue(again instanceof DeviceSwitchActivity);
        assertTrue(waitUntil(8000, () -> count(recycler(again, "recycler_view_switch_device")) == 2));
        Activity first = pick(again, TRACKER);
        assertTrue(first instanceof BdOnlineFragmentActivity);
        assertEquals(TRACKER, DeviceHelper.INSTANCE.getTerminalID());
    }

    /** An empty code, then a code nobody registered. */
    @Test
    public void bindingNeedsAKnownCode() {
        Activity binding = click(deviceList(), "btn_add_device");
        click(binding, "btn_submit");
        // Checked right after the click, without waiting, so the empty code is refused on the
        // field itself.
        assertEquals(string(R.string.device_binding_add_hint), String.valueOf(error(binding, "et_device")));

        type(binding, "et_device", "19900000000");
        type(binding, "et_device_name", "无此设备");
        click(binding, "btn_submit");
        // The refusal may appear anywhere in the screen's text or in the banner; either passes.
        assertTrue(waitUntil(8000, () -> texts(binding.getWindow().getDecorView()).contains("设备号不存在")
                || alert(binding).contains("设备号不存在")));
    }


    /** The map shows the position the device server sends, and the car moves with the next GPS or base-station fix. */
    @Test
    public void mapFollowsTheDevicePositions() {
        BdOnlineFragmentActivity bd = openTracker();
        BdOnlineNavigationFragment map = fragment(bd, BdOnlineNavigationFragment.class);
        // The first position proves the map shows the car; the second proves the marker moves.
        assertTrue(reported(map, 39.95, 116.35));
        assertTrue("the car moves", reported(map, 39.99, 116.48));
        // A base-station fix at a third point must move the marker as well.
        DeviceServer.sendBaseStation(TRACKER, 39.9705, 116.3302, 450);
        assertTrue("a base-station fix moves it too", waitUntil(8000, () -> carAt(map, 39.9705, 116.3302)));
    }

    /** The device reports its position every few seconds, as a tracker does, until the map shows it. */
    static boolean reported(BdOnlineNavigationFragment map, double lat, double lon) {
        // At most 8 rounds of sending and waiting 1500 ms, about 12 s in all. Resending means a
        // report that arrives before the map is ready does not end the test.
        for (int i = 0; i < 8; i++) {
            DeviceServer.sendPosition(TRACKER, lat, lon, 40, 90);
            if (waitUntil(1500, () -> carAt(map, lat, lon))) return true;
        }
        return false;
    }

    static boolean carAt(BdOnlineNavigationFragment map, double lat, double lon) {
        AMap aMap = field(map, "aMap");
        Marker car = field(map, "markerCar");
        // The marker counts only while the map still shows it on screen and it lies within 0.01
        // degrees of the point.
        return aMap != null && car != null && aMap.getMapScreenMarkers().contains(car) && near(car.getPosition(), lat, lon);
    }


    /** An alarm (emergency bit) from the device server pops up on the tracker's screen. */
    @Test
    public void deviceAlarmPopsUp() {
        BdOnlineFragmentActivity bd = openTracker();
        // A position report goes out 300 ms before the alarm is sent.
        DeviceServer.sendPosition(TRACKER, 39.95, 116.35, 0, 0);
        waitFor(300);
        DeviceServer.sendAlarm(TRACKER, 1);
        assertTrue("the emergency alarm is shown", waitUntil(8000, () -> alert(bd).contains("紧急报警")));
    }


    /** Extra items of a GB position carry a length byte: a braking signal after an unknown item is an alarm. */
    @Test
    public void brakeSignalAfterAnUnknownItem() {
        // The buffer is filled exactly. Four ints and three shorts give 22 bytes, and the 6 bytes
        // below make the 28. Then come a 3-byte item and a 6-byte item, 37 bytes in all. Each
        // extra item is an id byte, a length byte and that many bytes (1, then 4), so checkAlarm
        // must skip the first item by its length to reach the second.
        java.nio.ByteBuffer body = java.nio.ByteBuffer.allocate(28 + 3 + 6);
        body.putInt(0).putInt(2).putInt(39950000).putInt(116350000).putShort((short) 50).putShort((short) 0).putShort((short) 0);
        body.put(new byte[]{0x26, 0x12, 0x19, 0x10, 0x00, 0x00});
        body.put(new byte[]{0x30, 1, 0x10}).put(new byte[]{0x25, 4, 0, 0, 0, 0x10});
        assertTrue(new com.zendenor.mall.model.bdonline.mina.bean.MessageDeviceLocation((short) 0x0200, TRACKER,
                body.array(), (short) 1, 0).checkAlarm());
    }

    /** The map asks for the emulated navigation and the app goes to the background at once: the switch still happens. */
    @Test
    public void navigationSwitchWhileLeaving() {
        BdOnlineFragmentActivity bd = openTracker();
        // The emulator tab is clicked and state is saved straight away; 400 ms later the emulator
        // fragment must be visible.
        fragment(bd, BdOnlineNavigationFragment.class).getView().findViewById(R.id.tv_navigation_type_emulator).performClick();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(bd, new Bundle());
        waitFor(400);
        assertTrue(fragment(bd, com.zendenor.mall.model.bdonline.navigation.ui.BdEmulatorNavigationFragment.class).isVisible());
    }


    /** A fence added on the map, listed, then deleted by swiping it away. */
    @Test
    public void fenceAddedListedDeleted() {
        BdOnlineFragmentActivity bd = openTracker();
        click(bd, "btn_remote_operation");
        com.zendenor.mall.model.bdonline.operation.ui.BdOnlineRemoteOperationFenceActivity fence =
                (com.zendenor.mall.model.bdonline.operation.ui.BdOnlineRemoteOperationFenceActivity) click(bd, "layout_fence");
        assertNotNull(fence);
        RecyclerView rv = recycler(fence, "rv_fence_list");
        // Gives the fence list a second to load before a fence is added.
        waitFor(1000);
        click(fence, "fab_add_fence");
        click(fence, "btn_set");
        // Pressing set before any point is chosen on the map shows the add hint.
        assertTrue(alert(fence).contains(string(R.string.car_remote_operation_fence_msg_add_hint)));

        // onMapClick is called directly to choose the centre.
        fence.onMapClick(new LatLng(39.91, 116.40));
        type(fence, "et_fence_name", "公司");
        type(fence, "et_fence_center_radius", "1500");
        // A typed radius must be mirrored as the seek bar's progress.
        assertEquals(1500, ((org.adw.library.widgets.discreteseekbar.DiscreteSeekBar) view(fence, "seek_bar_radius")).getProgress());
        click(fence, "btn_set");
        assertTrue("listed", waitUntil(8000, () -> count(rv) == 1));

        ((com.zendenor.mall.model.bdonline.operation.ui.BdOnlineRemoteOperationFenceAdapter) rv.getAdapter()).onItemDismiss(0);
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("deleted", waitUntil(8000, () -> count(rv) == 0));
    }


    /** Statistics for a chosen week (this one, today included), computed from the stored positions. */
    @Test
    public void weekStatisticsFromStoredData() {
        BdOnlineFragmentActivity bd = openTracker();
        Activity stats = click(bd, "ib_menu_statistics");
        assertNotNull(stats);
        // The menu item with id Menu.FIRST opens the query screen, which next(stats) returns.
        org.robolectric.Shadows.shadowOf(stats).clickMenuItem(android.view.Menu.FIRST);
        Activity query = next(stats);
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA);
        long now = System.currentTimeMillis();
        // Six days back through today gives seven days, formatted as yyyy-MM-dd.
        type(query, "et_begin_time", day.format(new java.util.Date(now - 6 * 86400000L)));
        type(query, "et_end_time", day.format(new java.util.Date(now)));
        click(query, "btn_query");
        // The query screen closes right after the click.
        assertTrue(query.isFinishing());
        assertTrue("the week's kilometres", waitUntil(8000, () -> {
            // Keeps only the digits, so "56 km" gives 56; a decimal point would be dropped and its
            // digits run together.
            String km = text(stats, "tv_statistics_mileage").replaceAll("[^0-9]", "");
            return !km.isEmpty() && Integer.parseInt(km) > 0;
        }));
        // Sums the Y values of the first data set's bars, truncated to int; for bars of 10.5 and
        // 20.7 the mileage must read 31.
        float barsTotal = 0;
        for (com.github.mikephil.charting.data.BarEntry bar : ((com.github.mikephil.charting.charts.BarChart)
                view(stats, "chart_week")).getData().getDataSetByIndex(0).getValues()) {
            barsTotal += bar.getY();
        }
        String total = String.valueOf((int) barsTotal);
        assertTrue("the bars are the days' kilometres", waitUntil(3000,
                () -> text(stats, "tv_statistics_mileage").replaceAll("[^0-9]", "").equals(total)));
    }


    /** Today's track downloaded through the query screen and replayed on the map. */
    @Test
    public void trackReplayed() {
        BdOnlineFragmentActivity bd = openTracker();
        click(bd, "btn_track");
        com.zendenor.mall.model.bdonline.track.ui.BdOnlineTrackFragment track =
                fragment(bd, com.zendenor.mall.model.bdonline.track.ui.BdOnlineTrackFragment.class);
        // The download item is selected by id through a RoboMenuItem passed straight to the
        // fragment.
        track.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.download_track));
        Activity query = next(bd);
        assertNotNull(query);
        type(query, "et_begin_date", new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date()));
        // A begin time after the end time must raise the end-time error.
        type(query, "et_begin_time", "23:59:59");
        type(query, "et_end_time", "00:00:00");
        click(query, "btn_query");
        assertTrue(alert(query).contains(string(R.string.time_error_select_end_time)));
        type(query, "et_begin_time", "00:00:00");
        type(query, "et_end_time", "23:59:59");
        click(query, "btn_query");
        // Valid times but no location type yet give the location-type message.
        assertTrue(alert(query).contains(string(R.string.location_msg_select_location_type)));
        click(query, "et_location_type");
        // The first entry of the type dialog is chosen.
        org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // A speed of 300 is refused as too fast; 120 below is accepted.
        type(query, "et_speed", "300");
        click(query, "btn_query");
        assertTrue(alert(query).contains(string(R.string.track_error_speed_fast)));
        type(query, "et_speed", "120");
        click(query, "btn_query");
        assertTrue(waitUntil(8000, query::isFinishing));
        assertTrue("the route is drawn", waitUntil(8000, () -> {
            AMap aMap = field(track, "aMap");
            // The route counts as drawn when the map has a polyline and more than 5 points were
            // loaded.
            return !aMap.getPolylines().isEmpty() && ((List<?>) field(track, "latLngList")).size() > 5;
        }));
        // The marker's starting position is kept, so movement shows up as inequality with it.
        Marker car = field(track, "carMarker");
        LatLng start = car.getPosition();
        assertTrue("the car marker moves along it", waitUntil(8000, () -> !start.equals(car.getPosition())));
        // Playback is stopped before the all-points list is opened; its back icon must finish it.
        click(bd, "btn_stop_play_track");
        track.getView().findViewById(R.id.imb_location_all_point).performClick();
        idle();
        Activity points = next(bd);
        click(points, "iv_back");
        assertTrue("the point list closes", points.isFinishing());
    }


    /** Car status shows the last fix and today's alarms counted by kind. */
    @Test
    public void carStatusShowsDynamicsAndTodaysAlarms() {
        BdOnlineFragmentActivity bd = openTracker();
        click(bd, "btn_car_status");
        // The speed text holds a digit once the last fix has loaded.
        assertTrue(waitUntil(8000, () -> text(bd, "tv_car_speed").matches(".*\\d.*")));
        assertTrue("over-speed and vibration alarms of today's route", waitUntil(8000,
                () -> text(bd, "tv_over_speed").contains("1") && text(bd, "tv_vibration").contains("1")));
    }


    /** Temporary tracking started and stopped, and the permanent reporting interval set. */
    @Test
    public void trackingCommandsReachTheDevice() {
        BdOnlineFragmentActivity bd = openTracker();
        click(bd, "btn_remote_operation");
        Activity tracking = click(bd, "layout_tracking");
        click(tracking, "btn_tracking_start");
        // Start must send an 8202 command whose interval is not 0s; stop must send the exact
        // zero-interval, zero-duration command.
        assertTrue(waitUntil(8000, () -> DeviceServer.commands(TRACKER).stream().anyMatch(c -> c.startsWith("8202 interval=") && !c.contains("interval=0s"))));
        click(tracking, "btn_tracking_stop");
        assertTrue(waitUntil(8000, () -> DeviceServer.commands(TRACKER).contains("8202 interval=0s duration=0s")));

        Activity permanent = click(bd, "layout_tracking_permanent");
        click(permanent, "btn_tracking_start");
        // The permanent screen's start must send an 8103 command whose text begins with this
        // parameter.
        assertTrue(waitUntil(8000, () -> DeviceServer.commands(TRACKER).stream().anyMatch(c -> c.startsWith("8103 param=0x29"))));
    }


    /** The four tyres' pressures from the arc menu. */
    @Test
    public void tyrePressures() {
        BdOnlineFragmentActivity bd = openTracker();
        // Waits a second after opening before the tyre screen is opened.
        waitFor(1000);
        Activity tyres = click(bd, "ib_menu_car_pressure");
        assertNotNull(tyres);
        // The first tyre must show 2.4 from the server's data.
        assertTrue(waitUntil(8000, () -> text(tyres, "tv_one_pressure").contains("2.4")));
    }


    /** The settings rename the device and refuse an empty SIM. */
    @Test
    public void settingsRenameDevice() {
        BdOnlineFragmentActivity bd = openTracker();
        Activity settings = click(bd, "ib_menu_system_setting");
        Activity modify = click(settings, "layout_device_nick");
        assertNotNull(modify);
        type(modify, "et_device_name", "新名字");
        click(modify, "btn_edit");
        // The new name must appear on the settings screen after the edit.
        assertTrue(waitUntil(8000, () -> text(settings, "tv_device_nick").equals("新名字")));

        Activity sim = click(settings, "layout_device_sim");
        type(sim, "et_device_sim", "");
        click(sim, "btn_edit");
        // Checked right after the click, without waiting: an empty SIM is refused on the field.
        assertEquals(string(R.string.device_binding_add_sim_hint), String.valueOf(error(sim, "et_device_sim")));
    }

    /** Unbinding from the settings closes the tracker and the device is gone from the list. */
    @Test
    public void unbindFromSettings() {
        BdOnlineFragmentActivity bd = openTracker();
        Activity settings = click(bd, "ib_menu_system_setting");
        click(settings, "layout_device_unbind");
        // Confirming the unbind must finish both the settings screen and the tracker.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitUntil(8000, () -> settings.isFinishing() && bd.isFinishing()));
        // The list reached from the tracker's switch button must show its empty-message layout.
        Activity list = click(bd, "ib_menu_switch_device");
        assertTrue(waitUntil(8000, () -> view(list, "layout_empty_message").getVisibility() == View.VISIBLE));
    }


    /** Emulated navigation to the car's last fix, then GPS navigation on its own screen. */
    @Test
    public void navigateToTheCar() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Location permissions and a last-known GPS fix are set before the tracker opens, so the
        // app's location lookup can find them.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.Location phone = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        phone.setLatitude(39.90);
        phone.setLongitude(116.39);
        phone.setTime(System.currentTimeMillis());
        org.robolectric.Shadows.shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, phone);
        BdOnlineFragmentActivity bd = openTracker();
        com.zendenor.mall.model.bdonline.navigation.ui.BdEmulatorNavigationFragment emulator =
                fragment(bd, com.zendenor.mall.model.bdonline.navigation.ui.BdEmulatorNavigationFragment.class);
        BdOnlineNavigationFragment map = fragment(bd, BdOnlineNavigationFragment.class);
        map.getView().findViewById(R.id.tv_navigation_type_emulator).performClick();
        idle();
        assertTrue(emulator.isVisible());
        // without the phone's own fix yet the app asks for a start point on the map
        assertTrue(waitUntil(8000, () -> com.amap.api.navi.AMapNavi.getInstance(bd).getNaviPath() != null
                || alert(bd).contains(string(R.string.navigation_error_location_fail))));
        // A start point is chosen on the map directly, after which a route to the car must exist.
        emulator.onMapClick(new LatLng(39.90, 116.39));
        assertTrue("a route to the car", waitUntil(8000,
                () -> com.amap.api.navi.AMapNavi.getInstance(bd).getNaviPath() != null));
        assertTrue("the phone's fix arrives", waitUntil(8000,
                () -> com.zendenor.mall.base.helper.LocationHelper.INSTANCE.getLastLocation() != null));

        // The GPS tab opens its own activity, which must compute its own route.
        map.getView().findViewById(R.id.tv_navigation_type_gps).performClick();
        idle();
        Activity gps = next(bd);
        assertTrue(gps instanceof com.zendenor.mall.model.bdonline.navigation.ui.BdGpsNavigationActivity);
        assertTrue(waitUntil(8000, () -> com.amap.api.navi.AMapNavi.getInstance(gps).getNaviPath() != null));
    }

    /** Street view at the car asks the device server for a fresh fix. */
    @Test
    public void streetViewAtTheCar() {
        BdOnlineFragmentActivity bd = openTracker();
        // Baseline for the street-view check; only commands sent after opening count.
        int before = DeviceServer.commands(TRACKER).size();
        Activity street = click(bd, "layout_map_mode_street");
        assertTrue(street instanceof com.zendenor.mall.model.bdonline.navigation.ui.BdStreetMapNavigationActivity);
        assertTrue(waitUntil(8000, () -> DeviceServer.commands(TRACKER).subList(before, DeviceServer.commands(TRACKER).size()).contains("8201")));
    }


    /** Parking minutes of the chosen week, and today's alarms on the alarm tab. */
    @Test
    public void parkingAndAlarmStatistics() {
        BdOnlineFragmentActivity bd = openTracker();
        Activity stats = click(bd, "ib_menu_statistics");
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) view(stats, "view_pager");
        // Page 2 is selected, and the menu query below applies to it; page 3 is used later for
        // alarms.
        pager.setCurrentItem(2);
        org.robolectric.Shadows.shadowOf(stats).clickMenuItem(android.view.Menu.FIRST);
        Activity query = next(stats);
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA);
        long now = System.currentTimeMillis();
        type(query, "et_begin_time", day.format(new java.util.Date(now - 6 * 86400000L)));
        type(query, "et_end_time", day.format(new java.util.Date(now)));
        click(query, "btn_query");
        // The pager's findViewById reaches views inside its attached pages.
        TextView stop = (TextView) pager.findViewById(R.id.tv_statistics_stop_time);
        // The text must contain a non-zero digit.
        assertTrue("parked minutes", waitUntil(8000, () -> stop.getText().toString().matches(".*[1-9].*")));

        pager.setCurrentItem(3);
        org.robolectric.Shadows.shadowOf(stats).clickMenuItem(android.view.Menu.FIRST);
        Activity alarmQuery = next(stats);
        assertTrue(alarmQuery instanceof com.zendenor.mall.model.bdonline.statistics.ui.StatisticsAlarmQueryActivity);
        type(alarmQuery, "et_begin_date", day.format(new java.util.Date(now)));
        // This alarm query takes times as HH:mm, without seconds.
        type(alarmQuery, "et_begin_time", "00:00");
        type(alarmQuery, "et_end_time", "23:59");
        click(alarmQuery, "btn_query");
        TextView count = (TextView) pager.findViewById(R.id.tv_statistics_alarm_count);
        assertTrue("today's alarms", waitUntil(8000, () -> count.getText().toString().matches(".*[1-9].*")));
    }
}
