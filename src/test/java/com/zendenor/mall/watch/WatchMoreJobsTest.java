/*
 * Continues the watch tests with screens that show maps, tracks, health data, device commands and
 * settings, reusing WatchJobsTest's openWatch, command-log check, backend reader, toast and banner
 * helpers. Map checks read AMap objects straight from the views (markers, polylines, the
 * navigation path), while new positions and online-state changes are pushed to the app from the
 * stub device server. Tests that flip the watch's state put it back in a finally block, and a
 * one-second pause after each test lets pushed frames finish arriving before the next test starts.
 */
package com.zendenor.mall.watch;

import static com.zendenor.mall.watch.WatchJobsTest.WATCH;
import static com.zendenor.mall.watch.WatchJobsTest.alert;
import static com.zendenor.mall.watch.WatchJobsTest.openWatch;
import static com.zendenor.mall.watch.WatchJobsTest.sent;
import static com.zendenor.mall.watch.WatchJobsTest.serverWatch;
import static com.zendenor.mall.watch.WatchJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.zendenor.mall.AppTestSupport;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.fht.device.ui.DeviceModifyActivity;
import com.zendenor.mall.model.fht.device.ui.DeviceSwitchActivity;
import com.zendenor.mall.model.fht.watch.fence.ui.WatchFenceActivity;
import com.zendenor.mall.model.fht.watch.fence.ui.WatchFenceAdapter;
import com.zendenor.mall.model.fht.watch.finddevice.ui.FindDeviceActivity;
import com.zendenor.mall.model.fht.watch.navigation.ui.WatchNavigationGpsActivity;
import com.zendenor.mall.model.fht.watch.navigation.ui.WatchOnlineNavigationFragment;
import com.zendenor.mall.model.fht.watch.navigation.ui.WatchStreetMapNavigationActivity;
import com.zendenor.mall.model.fht.watch.track.ui.WatchTrackActivity;
import com.zendenor.mall.model.fht.watch.track.ui.WatchTrackQueryActivity;
import com.zendenor.mall.model.fht.watch.ui.WatchHealthyActivity;
import com.zendenor.mall.model.fht.watch.ui.WatchVoiceInfoActivity;
import com.zendenor.mall.model.fht.watch.vo.WatchLocation;
import com.zendenor.mall.stub.backend.DeviceServer;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** More kids' watch jobs on watch 13912345604 of 13800000001 (path as in WatchJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class WatchMoreJobsTest extends AppTestSupport {

    /** The map tab's live-position fragment of the watch screen. */
    static WatchOnlineNavigationFragment mapTab(Activity watch) {
        // The live-position fragment sits inside a child fragment manager of a top-level fragment,
        // so both levels are searched; reaching the end without a match fails the test.
        click(watch, "btn_watch_map");
        for (Fragment f : ((AppCompatActivity) watch).getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof WatchOnlineNavigationFragment) return (WatchOnlineNavigationFragment) c;
            }
        }
        throw new AssertionError("no map tab");
    }

    static Marker watchMarker(AMap map) {
        List<Marker> markers = map.getMapScreenMarkers();
        // Searching from the end means the last-added marker holding a WatchLocation wins; markers
        // with other objects are skipped, and null means none is drawn yet, which the tests poll
        // on.
        for (int k = markers.size() - 1; k >= 0; k--) {
            if (markers.get(k).getObject() instanceof WatchLocation) return markers.get(k);
        }
        return null;
    }

    /** Lets the frames the watch pushed reach every open connection before the test's EventBus is dropped. */
    @After
    public void settle() {
        // A fixed one-second wait after every test.
        waitFor(1000);
    }

    @Test
    public void e2PositionShownAndFollowed() {
        Activity watch = openWatch();
        WatchOnlineNavigationFragment tab = mapTab(watch);
        AMap map = ((MapView) tab.getView().findViewById(R.id.map)).getMap();
        assertTrue("the last position is drawn", waitUntil(8000, () -> watchMarker(map) != null));
        WatchLocation first = (WatchLocation) watchMarker(map).getObject();
        // The marker carries the location it was drawn from, and its position must match that
        // location's latitude within 1e-9.
        assertEquals(first.getLatitude(), watchMarker(map).getPosition().latitude, 1e-9);
        assertTrue("its info window names the watch", texts(tab.getView().findViewById(R.id.map)).contains(DeviceHelper.INSTANCE.getDeviceNickName()));
        // the watch reports a new position: the marker moves there
        DeviceServer.sendPosition(WATCH, first.getLatitude() + 0.002, first.getLongitude(), 0, 0);
        // The position moved by 0.002 degrees and the check waits for more than 0.001, half that
        // step: from 39.900 the marker must pass 39.901.
        assertTrue(waitUntil(8000, () -> watchMarker(map).getPosition().latitude > first.getLatitude() + 0.001));
        // After the move the track line holds at least the old and the new point.
        assertTrue(map.getPolylines().get(0).getPoints().size() >= 2);
    }

    @Test
    public void e3GpsNavigationRoutesToTheWatch() {
        // A GPS fix for the phone at 39.95, 116.30, with location permissions granted, set before
        // the watch is opened so the navigation screen finds a last known position.
        Location phone = new Location(LocationManager.GPS_PROVIDER);
        phone.setLatitude(39.95);
        phone.setLongitude(116.30);
        phone.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, phone);
        Activity watch = openWatch();
        WatchOnlineNavigationFragment tab = mapTab(watch);
        tab.getView().findViewById(R.id.tv_navigation_type_gps).performClick();
        idle();
        Activity gps = next(watch);
        assertTrue(gps instanceof WatchNavigationGpsActivity);
        assertTrue("a route to the watch is planned", waitUntil(8000, () -> AMapNavi.getInstance(gps).getNaviPath() != null));
        // The latest toast is the failure message, so a screen that closed itself shows why.
        assertTrue(String.valueOf(toast()), !gps.isFinishing());
        // The planned path is expected to hold exactly two coordinates.
        assertEquals(2, AMapNavi.getInstance(gps).getNaviPath().getCoordList().size());
    }

    @Test
    public void e4StreetViewAtTheWatch() {
        Activity watch = openWatch();
        WatchOnlineNavigationFragment tab = mapTab(watch);
        tab.getView().findViewById(R.id.layout_map_mode_street).performClick();
        idle();
        Activity street = next(watch);
        assertTrue(street instanceof WatchStreetMapNavigationActivity);
        // Waits until the screen shows a time for the watch's position.
        assertTrue(waitUntil(8000, () -> !text(street, "tv_gps_time").isEmpty()));
        assertEquals(DeviceHelper.INSTANCE.getDeviceNickName(), text(street, "tv_device_name"));
    }

    @Test
    public void e5TrackDownloadedAndReplayed() {
        Activity watch = openWatch();
        Activity track = click(watch, "btn_track");
        assertTrue(track instanceof WatchTrackActivity);
        shadowOf(track).clickMenuItem(R.id.download_track);
        Activity query = next(track);
        assertTrue(query instanceof WatchTrackQueryActivity);
        // the form starts at yesterday 00:00 and ends now
        click(query, "btn_query");
        // The query result is drawn on the map of the track screen underneath the query form.
        AMap map = ((TextureMapView) view(track, "map")).getMap();
        assertTrue("the track is drawn", waitUntil(8000, () -> !map.getPolylines().isEmpty()));
        assertTrue(map.getPolylines().get(0).getPoints().size() >= 5);
        assertTrue("the replay runs to its end",
                waitUntil(20000, () -> alert(track).contains(string(R.string.track_msg_play_finished))));
    }

    @Test
    public void e6HealthDataShown() {
        Activity watch = openWatch();
        Activity health = click(watch, "btn_heart");
        assertTrue(health instanceof WatchHealthyActivity);
        // Polls until the heart-rate text reads exactly 92.
        assertTrue(waitUntil(8000, () -> "92".equals(text(health, "tv_watch_healthy_heart_rate"))));
    }

    @Test
    public void e7WatchRingsAndOfflineWatchIsNotAsked() {
        Activity watch = openWatch();
        Activity find = click(watch, "btn_find_device");
        assertTrue(find instanceof FindDeviceActivity);
        click(find, "btn_find_device");
        // the watch's answer ends the wait
        assertTrue(waitUntil(15000, () -> view(find, "btn_find_device").getVisibility() == View.VISIBLE));
        assertTrue(waitUntil(8000, () -> sent("8FC1 type=15")));
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(string(R.string.watch_instructions_send_success)));
        try {
            // The stub reports the watch offline, and the pause lets that state reach the app
            // before the next click.
            DeviceServer.sendOnlineState(WATCH, false);
            waitFor(500);
            int before = DeviceServer.commands(WATCH).size();
            click(find, "btn_find_device");
            assertTrue(alert(find).contains(string(R.string.watch_instructions_send_error)));
            // An unchanged log length shows no command was sent to the offline watch.
            assertEquals(before, DeviceServer.commands(WATCH).size());
        } finally {
            // Set back online even when an assertion fails, so later tests start with an online
            // watch.
            DeviceServer.sendOnlineState(WATCH, true);
        }
    }

    @Test
    public void e10VoiceMonitoringNumberSetAndBadNumberRefused() throws Exception {
        Activity watch = openWatch();
        Activity voice = click(watch, "btn_voice_monitoring");
        assertTrue(voice instanceof WatchVoiceInfoActivity);
        type(voice, "et_phone", "");
        click(voice, "btn_submit");
        // An empty number is refused on the field before anything is sent.
        assertEquals(string(R.string.phone_error_phone), String.valueOf(((TextView) view(voice, "et_phone")).getError()));
        type(voice, "et_phone", "13766667777");
        click(voice, "btn_submit");
        assertTrue(waitUntil(8000, () -> sent("8FC1 type=4 13766667777")));
        assertTrue(waitUntil(8000, () -> {
            try {
                return "13766667777".equals(serverWatch().getString("wardPhone"));
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void e13FenceAddedAndDeleted() throws Exception {
        Activity watch = openWatch();
        WatchFenceActivity fence = (WatchFenceActivity) click(watch, "btn_fence");
        BaseRefreshRecyclerView list = (BaseRefreshRecyclerView) view(fence, "rv_fence_list");
        WatchFenceAdapter rows = (WatchFenceAdapter) list.getRefreshableView().getAdapter();
        int before = rows.getItemCount();
        click(fence, "fab_add_fence");
        // Calling onMapClick directly picks the fence center without a tap on the map.
        fence.onMapClick(new LatLng(39.9860, 116.3120));
        type(fence, "et_fence_name", "学校");
        // A 100 radius is refused with the radius message; the 500 below is accepted.
        type(fence, "et_fence_center_radius", "100");
        click(fence, "btn_set");
        assertTrue(alert(fence).contains(string(R.string.car_remote_operation_fence_msg_center_radius_empty)));
        type(fence, "et_fence_center_radius", "500");
        click(fence, "btn_set");
        assertTrue(waitUntil(8000, () -> rows.getItemCount() == before + 1));
        assertTrue(alert(fence).contains(string(R.string.car_remote_operation_fence_msg_add_success)));
        // The new fence is appended at index before, the old item count.
        assertEquals("学校", rows.get(before).getName());
        // swiping the row away asks, then deletes it on the server
        rows.onItemDismiss(before);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the dialog deletes the fence.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitUntil(8000, () -> rows.getItemCount() == before));
        JSONObject body = new JSONObject().put("token", com.zendenor.mall.base.helper.FhtLoginHelper.INSTANCE.getToken())
                .put("terminalId", WATCH);
        assertTrue(waitUntil(8000, () -> {
            try {
                // Reads the fence list from the backend directly until none named 学校 remains;
                // exceptions count as not yet.
                return !WatchJobsTest.post("/ims/sys/gpsphone/tokenCheck/downCircleArea.shtml", body).toString().contains("学校");
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void e15SettingsReminderNicknameAndSwitchWatch() throws Exception {
        Activity watch = openWatch();
        click(watch, "btn_watch_my");
        // The switch is looked up on the watch screen after its my tab is opened.
        android.widget.CompoundButton sos = (android.widget.CompoundButton) view(watch, "swh_sos_remind");
        sos.performClick();
        idle();
        // The expected value follows the state the click left, so the test holds whichever way the
        // reminder started: going from off to on expects "8FC1 type=8 1" and sosRemind 1.
        int on = sos.isChecked() ? 1 : 0;
        assertTrue(waitUntil(8000, () -> sent("8FC1 type=8 " + on)));
        assertTrue(waitUntil(8000, () -> {
            try {
                return serverWatch().getInt("sosRemind") == on;
            } catch (Exception e) {
                return false;
            }
        }));
        Activity modify = click(watch, "layout_device_nick");
        assertTrue(modify instanceof DeviceModifyActivity);
        type(modify, "et_device_name", "宝贝手表");
        click(modify, "btn_edit");
        assertTrue(waitUntil(8000, modify::isFinishing));
        // The watch screen must show the new nickname once the edit screen has closed.
        assertEquals("宝贝手表", text(watch, "tv_device_nick"));
        assertTrue(click(watch, "layout_device_manage") instanceof DeviceSwitchActivity);
    }

    static String texts(View v) {
        // Uses WatchJobsTest's tree walk of TextView texts.
        return WatchJobsTest.texts(v);
    }
}
