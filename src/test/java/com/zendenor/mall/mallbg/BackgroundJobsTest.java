/*
 * Robolectric tests of the app's start-up and background work: the EventBus index, the data syncs
 * and the screens or managers that read their results, the long connection to the stub device
 * server, session expiry and the crash-report and upgrade SDK calls. Syncs and reconnects run as
 * started services that only execute when runStartedServices() is called, and its return value
 * counts them, so tests trigger work, then drain the services, then read the stored result. The
 * long-connection tests share openTracker, which logs in, opens the first listed device and waits
 * until both the server and MinaLongConnectManager report the connection.
 */
package com.zendenor.mall.mallbg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.helper.LocationHelper;
import com.zendenor.mall.model.bdonline.mina.mgr.MinaLongConnectManager;
import com.zendenor.mall.model.bdonline.navigation.ui.BdOnlineFragmentActivity;
import com.zendenor.mall.model.fht.account.ui.FhtLoginActivity;
import com.zendenor.mall.model.fht.mall.ui.FhtMallHomeActivity;
import com.zendenor.mall.model.fht.washcar.ui.WashCarListActivity;
import com.zendenor.mall.stub.backend.DeviceServer;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;

import cn.brarano.fhtcx.MyEventBusIndex;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start-up, the syncs and the screens that read them, the long connection, re-login, Bugly. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest extends MallbgSupport {

    /** The default bus is built with the app's index and every indexed handler resolves. */
    @Test
    @SuppressWarnings("unchecked")
    public void eventBusUsesTheIndexAndEachEntryResolves() throws Exception {
        startApp();
        // Reads EventBus's private fields by reflection to reach the subscriber indexes the
        // default bus was built with.
        Object finder = field(EventBus.getDefault(), "subscriberMethodFinder");
        List<SubscriberInfoIndex> indexes = (List<SubscriberInfoIndex>) field(finder, "subscriberInfoIndexes");
        // Exactly one index, and it must be the app's generated one.
        assertEquals(1, indexes.size());
        assertTrue(indexes.get(0) instanceof MyEventBusIndex);
        java.util.Map<Class<?>, SubscriberInfo> index = (java.util.Map<Class<?>, SubscriberInfo>) staticField(MyEventBusIndex.class, "SUBSCRIBER_INDEX");
        // More than 80 subscriber classes are expected in the index.
        assertTrue(index.size() > 80);
        for (SubscriberInfo info : index.values()) {
            // Every indexed subscriber must resolve at least one handler method; the failure
            // message names the class.
            assertTrue(info.getSubscriberClass().getName(), info.getSubscriberMethods().length > 0);
        }
    }

    /** Logged out, the mall-URL sync stores the server's no-login address, which the mall page opens. */
    @Test
    public void mallUrlSyncFeedsTheMallPage() throws Exception {
        FhtLoginHelper.INSTANCE.initLoginHelper();
        startApp();
        runStartedServices();
        // Asks for one sync by its number, then drains it so the stored URL exists before the mall
        // page is built.
        com.zendenor.mall.base.helper.DataSyncHelper.INSTANCE.sync(10);
        runStartedServices();
        FhtMallHomeActivity mall = Robolectric.buildActivity(FhtMallHomeActivity.class).setup().get();
        // The failure message shows the URL the page actually opened.
        assertTrue(mall.getUrl(), mall.getUrl().endsWith("/manager/sys/duiba/mall.shtml?type=ttc"));
    }

    /** The home shell's sort and type syncs fill the wash-car list's drop-down menus. */
    @Test
    public void sortAndTypeSyncsFillTheMenus() throws Exception {
        startApp();
        // Start-up alone must queue at least two services, the sort and type syncs.
        assertTrue(runStartedServices() >= 2);
        WashCarListActivity wash = Robolectric.buildActivity(WashCarListActivity.class).setup().get();
        idle();
        // Each drop-down fragment holds its list under the shared refresh-view id.
        RecyclerView sort = (RecyclerView) wash.findViewById(R.id.fragment_fht_list_sort).findViewById(R.id.base_refresh_view_id);
        RecyclerView type = (RecyclerView) wash.findViewById(R.id.fragment_fht_list_type).findViewById(R.id.base_refresh_view_id);
        // Exactly four sort entries; the type list needs at least three.
        assertEquals(4, sort.getAdapter().getItemCount());
        assertTrue(type.getAdapter().getItemCount() >= 3);
        assertTrue(hasText(sort, "人气最高"));
        assertTrue(hasText(type, "维修保养"));
    }

    /** The province and alarm-type syncs store what the violation and statistics screens look up. */
    @Test
    public void provinceAndAlarmTypeSyncsStoreForTheirReaders() throws Exception {
        loginFrom(startApp(), "btn_local_specialty");
        // Drains the services queued by start-up and login, so the count below covers only the two
        // syncs asked for.
        runStartedServices();
        com.zendenor.mall.base.helper.DataSyncHelper.INSTANCE.sync(7);
        com.zendenor.mall.base.helper.DataSyncHelper.INSTANCE.sync(6);
        assertEquals(2, runStartedServices());
        // Looks up a province by its plate prefix and an alarm type by its code, both filled by
        // those syncs.
        assertEquals("北京", com.zendenor.mall.model.fht.violation.mgr.ViolationMgr.queryProvinceInfoBylsPrefix("京").getProvince());
        assertEquals("超速报警", com.zendenor.mall.model.bdonline.statistics.mgr.StatisticsAlarmMgr.queryStatisticsAlarmType("1"));
    }

    /** Opening the tracker connects and logs in to the device server; its alarm reaches the pop-up. */
    @Test
    public void longConnectionDeliversAnAlarmToThePopUp() throws Exception {
        Activity bd = openTracker();
        // A position is sent before the alarm for the same device number.
        DeviceServer.sendPosition("13912345601", 39.9087, 116.3975, 0, 0);
        DeviceServer.sendAlarm("13912345601", 1);
        // Waits for any view text starting with the notification string, i.e. the alarm pop-up.
        assertTrue(waitUntil(8000, () -> findTextStartingWith(bd.getWindow().getDecorView(), bd.getString(R.string.message_notification)) != null));
    }

    /** When the device server drops the connection, the reconnect polling logs in again. */
    @Test
    public void droppedConnectionIsFollowedByANewLogin() throws Exception {
        openTracker();
        // The property holds "host:port", so the part after the colon is the port.
        int port = Integer.parseInt(System.getProperty("fht.socket").split(":")[1]);
        DeviceServer.stop();
        // Waits until the manager notices the drop before the server is restarted on the same
        // port.
        assertTrue(waitUntil(8000, () -> !MinaLongConnectManager.getInstance(RuntimeEnvironment.getApplication()).checkConnectStatus()));
        DeviceServer.start(port);
        android.app.AlarmManager alarms = (android.app.AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.ALARM_SERVICE);
        assertTrue("the polling alarm is set", waitUntil(8000, () -> shadowOf(alarms).peekNextScheduledAlarm() != null));
        // Fires the polling alarm's PendingIntent by hand, as Robolectric only records scheduled
        // alarms.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        // Keeps draining started services, as the reconnect runs in one, until the server sees a
        // client again; the lambda cannot throw checked exceptions, so they are rethrown as
        // AssertionError.
        assertTrue(waitUntil(20000, () -> {
            try {
                runStartedServices();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return DeviceServer.clientCount() > 0;
        }));
    }

    /** A request answered with code 6 returns the user to the login screen. */
    @Test
    public void expiredSessionLeadsToLogin() {
        Activity home = startApp();
        click(home, "btn_my");
        loginFrom(home, "layout_my_integral");
        // Replaces the token so the next request is answered as an expired session.
        FhtLoginHelper.INSTANCE.setToken("expired");
        Activity points = click(home, "layout_my_integral");
        // The helper must have logged the user out before the started login screen is checked.
        assertTrue(waitUntil(8000, () -> !FhtLoginHelper.INSTANCE.isFhtUserLogin()));
        idle();
        Intent login = shadowOf(points).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(FhtLoginActivity.class.getName(), login.getComponent().getClassName());
    }

    /** Starting location, crash reporting and the upgrade check don't crash. */
    @Test
    public void locationCrashReportAndUpgradeCheckRun() {
        startApp();
        // Nothing is asserted; the test passes if none of these calls throws.
        CrashReport.postCatchedException(new RuntimeException("test"));
        Beta.checkUpgrade();
        LocationHelper.INSTANCE.startLocate();
        LocationHelper.INSTANCE.requestLocation();
    }

    private Activity openTracker() throws Exception {
        Activity home = startApp();
        loginFrom(home, "btn_local_specialty");
        Activity carSafe = click(home, "btn_car_safe");
        Activity devices = click(carSafe, "cv_bd");
        RecyclerView list = (RecyclerView) view(devices, "base_refresh_view_id");
        assertTrue(waitUntil(8000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        // Measuring and laying out at 1080x1920 makes the RecyclerView create view holders;
        // without it findViewHolderForAdapterPosition(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_device_item).performClick();
        Activity bd = next(devices);
        assertTrue(bd instanceof BdOnlineFragmentActivity);
        // Both sides must agree the connection is up: the server counts a client and the manager
        // reports connected.
        assertTrue(waitUntil(8000, () -> DeviceServer.clientCount() > 0
                && MinaLongConnectManager.getInstance(RuntimeEnvironment.getApplication()).checkConnectStatus()));
        return bd;
    }

    private static boolean hasText(RecyclerView list, String text) {
        // Same layout step as openTracker, so the rows exist before they are searched.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return findTextStartingWith(list, text) != null;
    }

    private static TextView findTextStartingWith(View v, String text) {
        // Depth-first, pre-order: the first TextView whose text starts with the prefix wins, or
        // null when none does.
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findTextStartingWith(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own runtime class, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static Object staticField(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        // get(null) is used because the field is static.
        return f.get(null);
    }
}
