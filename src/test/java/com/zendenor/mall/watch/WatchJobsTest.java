/*
 * Drives the kids' watch screens end to end under Robolectric against a backend reached over HTTP
 * and a stub device server that logs each command sent to a watch. Each test opens the watch
 * through openWatch, acts on one screen, then checks up to three places: the stub's command log
 * for the watch, the device record the backend returns, and what the app shows in fields, toasts
 * or Alerter banners. The static helpers post JSON straight to the backend, either to preset
 * settings as another phone would or to read them back. The base URL comes from the fht.server
 * system property on every request, so a test can point it elsewhere for a while and restore it.
 */
package com.zendenor.mall.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenor.mall.AppTestSupport;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.fht.watch.alarmclock.ui.AlarmClockActivity;
import com.zendenor.mall.model.fht.watch.alarmclock.ui.AlarmClockSetActivity;
import com.zendenor.mall.model.fht.watch.navigation.ui.WatchFragmentsActivity;
import com.zendenor.mall.model.fht.watch.phonebook.ui.PhoneBookActivity;
import com.zendenor.mall.model.fht.watch.phonebook.ui.PhoneBookEditActivity;
import com.zendenor.mall.model.fht.watch.sos.ui.WatchSosPhoneActivity;
import com.zendenor.mall.model.fht.watch.vo.WatchLocation;
import com.zendenor.mall.stub.backend.DeviceServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Kids' watch jobs: Home -> home safety -> watch 13912345604 of 13800000001. */
@RunWith(RobolectricTestRunner.class)
public class WatchJobsTest extends AppTestSupport {

    /**
     * Terminal id used both in backend request bodies and as the key of the stub's command log.
     */
    static final String WATCH = "13912345604";

    /** Home -> home safety -> (log in) -> watch list -> the watch: its home screen. */
    static Activity openWatch() {
        Activity home = startApp();
        Activity safe = click(home, "btn_home_safe");
        Activity list = click(safe, "cv_watch");
        // When the watch card lands on the login screen instead of the list, the test logs in and
        // clicks the card on the safety screen again.
        if (list instanceof com.zendenor.mall.model.fht.account.ui.FhtLoginActivity) {
            Activity login = list;
            type(login, "et_username", "13800000001");
            type(login, "et_password", "123456");
            click(login, "btn_login");
            // Login completes asynchronously, so the helper's login flag is polled for up to eight
            // seconds before the card is clicked a second time.
            assertTrue("logged in", waitUntil(8000, FhtLoginHelper.INSTANCE::isFhtUserLogin));
            list = click(safe, "cv_watch");
        }
        assertNotNull("the watch list opens", list);
        // The switch-device widget wraps the real RecyclerView; rows are read from its refreshable
        // view.
        RecyclerView rows = ((BaseRefreshRecyclerView) view(list, "recycler_view_switch_device")).getRefreshableView();
        // Both checks are needed: an item count alone can be set before any row view exists, and
        // getChildAt(0) below needs a laid-out row.
        assertTrue("the watch is listed", waitUntil(8000, () -> rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0));
        // Only the first row is clicked, so the test assumes the first listed device is the watch
        // under test.
        rows.getChildAt(0).findViewById(R.id.layout_device_item).performClick();
        // Lets the click's work run before next(list) looks for the started screen.
        idle();
        Activity watch = next(list);
        assertTrue(watch instanceof WatchFragmentsActivity);
        // the long connection is up (a command sent before would be dropped), and the watch answers
        // the roll call and the online query before the user goes on
        assertTrue("connected", waitUntil(8000, () -> com.zendenor.mall.model.bdonline.mina.mgr.MinaLongConnectManager
                .getInstance(watch).checkConnectStatus()));
        waitFor(500);
        return watch;
    }

    /** Sets watch settings through the backend's own update path, as another phone would. */
    static void presetWatch(String field, Object value) throws Exception {
        // Starting the app first lets the check below read the app's current login state.
        startApp();
        // A logged-in app's token is reused; otherwise the test logs in at the backend directly,
        // so presetting also works before openWatch has run.
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            // log in once through the backend to get a token
            JSONObject login = post("/ims/sys/applogin/phone/getToken.shtml",
                    new JSONObject().put("account", "13800000001").put("password", "123456").put("systemSign", "1"));
            token = login.getJSONObject("data").getString("token");
        } else {
            token = FhtLoginHelper.INSTANCE.getToken();
        }
        // The field name goes straight in as a JSON key, so presetWatch("phoneBook", "...") sends
        // token, terminalId and phoneBook in one body.
        JSONObject r = post("/ims/sys/childrenwatch/tokenCheck/updateCWDevice.shtml",
                new JSONObject().put("token", token).put("terminalId", WATCH).put(field, value));
        // Only resultCode 0 passes; the whole response is the failure message, so a refused update
        // shows the backend's reply.
        assertEquals(r.toString(), 0, r.getInt("resultCode"));
    }

    /**
     * Written only by presetWatch, holding whichever token it last used.
     */
    static String token;

    static JSONObject post(String path, JSONObject body) throws Exception {
        // The base URL is read per call, so a test that changes fht.server affects every later
        // request until it restores it.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("fht.server") + path).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // Closing the request stream completes the body before the response is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // HttpURLConnection throws an IOException here for status codes of 400 and up, so an error
        // status fails the caller instead of returning a parsed body.
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            // read returns -1 at end of stream, which ends the loop; the 4096-byte buffer is
            // reused on each pass.
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        }
        // The bytes are decoded only after the whole body is read, so a multi-byte UTF-8 character
        // split across two reads stays intact.
        return new JSONObject(new String(b.toByteArray(), StandardCharsets.UTF_8));
    }

    /** The watch's settings as the backend's device list gives them now. */
    static JSONObject serverWatch() throws Exception {
        // Uses the app's login token, so this works only while the app is logged in, as after
        // openWatch.
        JSONObject r = post("/ims/sys/userTerminal/phone/tokenCheck/getBindDeviceList.shtml",
                new JSONObject().put("token", FhtLoginHelper.INSTANCE.getToken()).put("typeId", 2));
        // Only the first entry of data is read, so the watch is assumed to be the first bound
        // device returned.
        return r.getJSONArray("data").getJSONObject(0).getJSONObject("deviceDetailInfo");
    }

    /** The text of the banner (Alerter) shown on this activity, or "". */
    static String alert(Activity a) {
        // The banner is found by a tag equal to its class name; with no banner the result is "",
        // so callers can use isEmpty or contains without a null check.
        View v = a.getWindow().getDecorView().findViewWithTag("com.zendenor.mall.base.support.alerter.Alerter");
        return v == null ? "" : texts(v);
    }

    /**
     * Depth-first walk that appends each TextView's text plus a newline; a group holding a title
     * "A" and a message "B" yields "A\nB\n", and views that are neither TextViews nor groups add
     * nothing.
     */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) b.append(texts(((ViewGroup) v).getChildAt(k)));
        return b.toString();
    }

    /** The screen comes back to the front (as after the screen it started closes). */
    static void resume(Activity a) throws Exception {
        // onResume is protected on Activity, so it is looked up on the concrete class and made
        // accessible; getDeclaredMethod throws NoSuchMethodException if that class does not itself
        // declare onResume.
        java.lang.reflect.Method m = a.getClass().getDeclaredMethod("onResume");
        m.setAccessible(true);
        // Only onResume runs, with no pause or stop before it, so the screen reloads as when it
        // comes back to the front.
        m.invoke(a);
        idle();
    }

    static boolean sent(String line) {
        // A prefix match over every command logged for the watch, so callers can leave off a
        // trailing part, as the phone-book check ending in "5," does.
        return DeviceServer.commands(WATCH).stream().anyMatch(s -> s.startsWith(line));
    }

    static String toast() {
        // String.valueOf turns a missing toast into "null", so the equals comparisons in the tests
        // never throw.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void e1WatchHomeAsksPositionAndState() {
        // Taking the log length before opening means only commands sent by this opening are
        // searched in the sublist below.
        int before = DeviceServer.commands(WATCH).size();
        Activity watch = openWatch();
        assertEquals(string(R.string.watch_children_watch), text(watch, "toolbar_center_title"));
        assertTrue("roll call and online query reach the watch", waitUntil(8000, () -> {
            List<String> c = DeviceServer.commands(WATCH);
            List<String> after = c.subList(before, c.size());
            return after.stream().anyMatch(s -> s.startsWith("8201")) && after.stream().anyMatch(s -> s.startsWith("8FD3"));
        }));
        assertTrue(view(watch, "btn_sos").isShown());
    }

    @Test
    public void e8TwoSosNumbersSetAndReadBack() throws Exception {
        Activity watch = openWatch();
        Activity sos = click(watch, "btn_sos");
        assertTrue(sos instanceof WatchSosPhoneActivity);
        type(sos, "et_sos_phone_one", "13711112222");
        type(sos, "et_sos_phone_two", "13733334444");
        // The third field is left blank, so only two numbered entries are expected in the command
        // and the saved value.
        type(sos, "et_sos_phone_three", "");
        click(sos, "btn_submit");
        assertTrue("the watch took it and the server saved it", waitUntil(8000, sos::isFinishing));
        assertTrue(waitUntil(8000, () -> sent("8FC1 type=5 1,13711112222,2,13733334444")));
        assertEquals("1,13711112222,2,13733334444", serverWatch().getString("sosPhone"));
        // Opening the screen again from the watch home shows what it reads back for the two
        // numbers.
        Activity again = click(watch, "btn_sos");
        assertEquals("13711112222", text(again, "et_sos_phone_one"));
        assertEquals("13733334444", text(again, "et_sos_phone_two"));
    }

    @Test
    public void e9TwoAlarmClocksSetAndReadBack() throws Exception {
        Activity watch = openWatch();
        Activity clocks = click(watch, "btn_alarm_clock");
        assertTrue(clocks instanceof AlarmClockActivity);
        RecyclerView rows = ((BaseRefreshRecyclerView) view(clocks, "rv_alarm_clock")).getRefreshableView();
        String[] times = {"07:30", "20:15"};
        for (int k = 0; k < 2; k++) {
            // Measuring and laying out the list in a 1000 by 3000 area creates the row views that
            // getChildAt(k) returns; it is redone on each pass and after resume because the rows
            // may have changed.
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 3000);
            // Row k is edited with times[k], so the first row gets 07:30 and the second 20:15.
            rows.getChildAt(k).findViewById(R.id.layout_alarm_clock).performClick();
            idle();
            Activity set = next(clocks);
            assertTrue(set instanceof AlarmClockSetActivity);
            type(set, "et_begin_time", times[k]);
            click(set, "et_repeat");
            AlertDialog repeat = ShadowAlertDialog.getLatestAlertDialog();
            // Item 1 of the repeat list is chosen for both clocks.
            shadowOf(repeat).clickOnItem(1);
            idle();
            click(set, "btn_set");
            assertTrue(waitUntil(8000, set::isFinishing));
        }
        String clock = serverWatch().getString("clock");
        // The backend keeps both clocks in one string: the first must begin it, and the second
        // must follow a comma.
        assertTrue(clock, clock.startsWith("07:30-1-") && clock.contains(",20:15-1-"));
        // Brings the list back as after the set screen closes, so its rows are reloaded before the
        // times are read.
        resume(clocks);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        assertEquals("07:30", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_clock_time)).getText().toString());
        assertEquals("20:15", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_clock_time)).getText().toString());
    }

    @Test
    public void e12WorkModeChanged() throws Exception {
        Activity watch = openWatch();
        click(watch, "btn_work_mode");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The first work mode is selected, then confirmed with the dialog's positive button.
        shadowOf(dialog).clickOnItem(0);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(waitUntil(8000, () -> string(R.string.watch_home_work_mode_msg_add_success).equals(toast())));
        assertTrue(waitUntil(8000, () -> sent("8FC1 type=1 60")));
        assertTrue(waitUntil(8000, () -> {
            try {
                // Any exception from the backend read counts as not yet, so polling continues
                // until the timeout.
                return serverWatch().getInt("workMode") == 1;
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void e14SixthPhoneBookEntryRefused() throws Exception {
        // four contacts with ids 1, 2, 3 and 5: the app gives the next one id 4
        presetWatch("phoneBook", "1,13700000001,奶奶,2,13700000002,爷爷,3,13700000003,外婆,5,13700000004,外公");
        // Opened only after the preset, so the book loads the four contacts set above.
        Activity watch = openWatch();
        Activity book = click(watch, "btn_telephone");
        assertTrue(book instanceof PhoneBookActivity);
        shadowOf(book).clickMenuItem(R.id.action_add);
        Activity edit = next(book);
        assertTrue(edit instanceof PhoneBookEditActivity);
        type(edit, "et_name", "妈妈");
        type(edit, "et_phone", "13700000005");
        click(edit, "btn_add");
        assertTrue(waitUntil(8000, edit::isFinishing));
        // The new contact is expected between ids 3 and 5 as id 4; the prefix stops at "5," so the
        // rest of the fifth entry is not compared.
        assertTrue(waitUntil(8000, () -> sent("8FC1 type=18 1,13700000001,奶奶,2,13700000002,爷爷,3,13700000003,外婆,4,13700000005,妈妈,5,")));
        // the book the watch took was saved; the list screen below also answers the watch's
        // acknowledgement with its own four rows, so the server's final copy depends on which lands last
        assertTrue(ShadowToast.showedToast(string(R.string.watch_telephone_contacts_add_success)));
        // Back on the list as after the edit screen closes, adding again must be refused now that
        // it holds five contacts.
        resume(book);
        shadowOf(book).clickMenuItem(R.id.action_add);
        idle();
        // No started screen and the banner's max-count message together show the sixth entry was
        // refused.
        assertEquals(null, next(book));
        assertTrue(alert(book).contains(string(R.string.phone_error_phone_max)));
    }

    @Test
    public void e11WatchCallsNumberAndEmptyNumberRefused() {
        Activity watch = openWatch();
        Activity call = click(watch, "btn_call");
        type(call, "et_phone", "");
        click(call, "btn_submit");
        // An empty number is refused with an error on the field itself; String.valueOf turns a
        // missing error into "null", which fails the comparison.
        assertEquals(string(R.string.phone_error_phone), String.valueOf(((TextView) view(call, "et_phone")).getError()));
        type(call, "et_phone", "13755556666");
        click(call, "btn_submit");
        assertTrue(waitUntil(8000, () -> sent("8FC1 type=3 13755556666")));
    }

    @Test
    public void e16ProfileSavedAndEmptyNameRefused() throws Exception {
        // Opening the watch selects it, so the profile screen built directly below works on this
        // watch.
        openWatch();
        // nothing in the app starts this screen; it opens on the selected watch
        Activity profile = org.robolectric.Robolectric.buildActivity(
                com.zendenor.mall.model.fht.watch.ui.WatchBabyInfoActivity.class).setup().get();
        type(profile, "et_device_name", "");
        click(profile, "btn_update");
        assertEquals(string(R.string.watch_my_children_info_device_name_error),
                String.valueOf(((TextView) view(profile, "et_device_name")).getError()));
        type(profile, "et_device_name", "小明");
        click(profile, "et_sex_type");
        // The first sex option is chosen before saving.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        click(profile, "btn_update");
        assertTrue(waitUntil(8000, profile::isFinishing));
        assertEquals(string(R.string.watch_info_msg_update_success), toast());
        assertEquals("小明", serverWatch().getString("deviceName"));
        // The new name must reach both the backend record and the app's cached device info.
        assertEquals("小明", DeviceHelper.INSTANCE.getDeviceWatchInfo().getDeviceName());
    }

    @Test
    public void e16ProfileKeepsTheSexAndCanBeSentAgainAfterAFailure() throws Exception {
        openWatch();
        Activity profile = org.robolectric.Robolectric.buildActivity(
                com.zendenor.mall.model.fht.watch.ui.WatchBabyInfoActivity.class).setup().get();
        click(profile, "et_sex_type");
        // The second sex option, which the final check expects back as sex 1 after a later
        // name-only edit.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        click(profile, "btn_update");
        assertTrue(waitUntil(8000, profile::isFinishing));
        // later only the name is edited, first while the server can't be reached
        Activity again = org.robolectric.Robolectric.buildActivity(
                com.zendenor.mall.model.fht.watch.ui.WatchBabyInfoActivity.class).setup().get();
        type(again, "et_device_name", "小红");
        String server = System.getProperty("fht.server");
        // Port 1 on the loopback address refuses connections, so this update fails and an alert is
        // shown.
        System.setProperty("fht.server", "http://127.0.0.1:1");
        try {
            click(again, "btn_update");
            assertTrue(waitUntil(8000, () -> !alert(again).isEmpty()));
        } finally {
            // Restored in finally, so a failed assertion does not leave later requests pointed at
            // the dead address.
            System.setProperty("fht.server", server);
        }
        // After the failure the update button must be enabled again for the retry below.
        assertTrue("the button works again", view(again, "btn_update").isEnabled());
        click(again, "btn_update");
        assertTrue(waitUntil(8000, again::isFinishing));
        assertEquals(1, DeviceHelper.INSTANCE.getDeviceWatchInfo().getSex());
    }

    /** Closed alarm clock and phone book screens take their lists off the bus. */
    @Test
    public void e17ClosedListsLeaveTheBus() throws Exception {
        openWatch();
        // Each pair is a screen class and the name of its adapter field.
        for (Object[] screen : new Object[][]{{AlarmClockActivity.class, "alarmClockAdapter"}, {PhoneBookActivity.class, "contactsAdapter"}}) {
            @SuppressWarnings("unchecked")
            org.robolectric.android.controller.ActivityController<? extends Activity> c =
                    org.robolectric.Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup();
            // getDeclaredField looks only at the concrete class, so the field must be declared
            // there and not inherited.
            java.lang.reflect.Field f = c.get().getClass().getDeclaredField((String) screen[1]);
            f.setAccessible(true);
            Object adapter = f.get(c.get());
            // Drives the screen through pause, stop and destroy before asking EventBus whether the
            // adapter is still registered.
            c.pause().stop().destroy();
            assertTrue(screen[1] + " left", !org.greenrobot.eventbus.EventBus.getDefault().isRegistered(adapter));
        }
    }
}
