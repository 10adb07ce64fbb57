/*
 * Robolectric tests of the car services opened from the home screen's arc menu: car wash shops,
 * vehicle inspection and trial requests, and road rescue. Before each test the app gets location,
 * phone, camera and storage permissions, a last known GPS fix in Beijing, and a fresh login helper
 * state. arcMenu starts the app, runs the type-list sync service by hand, opens the menu and
 * clicks an entry; guarded entries start the login screen, which logIn fills with a fixed backend
 * account. Inspection and trial counts are read from the home screen's pie chart, and the
 * lifecycle tests reread them through a freshly built home after each change. ExaminedForm fills
 * the request forms and answers the city and car-model pickers by posting their EventBus events.
 */
package com.zendenor.mall.carservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.github.mikephil.charting.charts.PieChart;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.zendenor.mall.AppTestSupport;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.model.fht.account.ui.FhtLoginActivity;
import com.zendenor.mall.model.fht.roadrescue.ui.RoadRescueActivity;
import com.zendenor.mall.model.fht.vehicleinspection.ui.VehicleExaminedAddEditActivity;
import com.zendenor.mall.model.fht.vehicleinspection.ui.VehicleExaminedMyActivity;
import com.zendenor.mall.model.fht.vehicleinspection.ui.VehicleExaminedMyListAdapter;
import com.zendenor.mall.model.fht.vehicleinspection.ui.VehicleInspectionHomeActivity;
import com.zendenor.mall.model.fht.vehicleinspection.ui.VehicleInspectionInfoActivity;
import com.zendenor.mall.model.fht.vehicleinspection.ui.VehicleTrialAddEditActivity;
import com.zendenor.mall.model.fht.vehicleinspection.ui.VehicleTrialMyActivity;
import com.zendenor.mall.model.fht.vehicleinspection.ui.VehicleTrialMyListAdapter;
import com.zendenor.mall.model.fht.washcar.ui.WashCarListActivity;
import com.zendenor.mall.model.fht.washcar.ui.WashCarMyActivity;
import com.zendenor.mall.model.fht.washcar.ui.WashCarNavigationActivity;
import com.zendenor.mall.model.fht.washcar.ui.WashCarStoreInfoActivity;

import com.zendenor.mall.base.db.mgr.FhtAddressDbHelper;
import com.zendenor.mall.model.fht.address.mgr.AddressEvent;
import com.zendenor.mall.model.fht.address.ui.CityActivity;
import com.zendenor.mall.model.fht.address.vo.Address;
import com.zendenor.mall.model.fht.cars.event.CarBrandSeriesModelEvent;
import com.zendenor.mall.model.fht.cars.vo.CarBrandSeriesModel;
import com.zendenor.mall.model.fht.cars.vo.CarBrands;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.zendenor.mall.model.fht.dropdownmenu.vo.FhtListType;
import com.zendenor.mall.model.fht.vehicleinspection.vo.VehicleExamined;
import com.zendenor.mall.model.fht.vehicleinspection.vo.VehicleTrial;
import com.zendenor.mall.model.scan.ui.ScanActivity;
import com.zendenor.mall.model.service.FhtListTypeSyncService;
import com.zendenor.mall.model.webview.WebViewActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import android.os.Bundle;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Wash shops, vehicle inspection and trial requests, road rescue, from the home arc menu. */
@RunWith(RobolectricTestRunner.class)
public class CarServiceJobsTest extends AppTestSupport {

    /** A fix in Beijing (Chaoyang, Jianguo road) that the AMap stand-in reads from the LocationManager. */
    @Before
    public void locateInBeijing() {
        // Granted for every test; the call, scan and location flows below run with all of them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The fix is stored as the GPS provider's last known location; the navigation test checks
        // the route starts at this latitude.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9092);
        fix.setLongitude(116.4600);
        fix.setAccuracy(20);
        // Stamped with the current time so it reads as a recent fix.
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        FhtLoginHelper.INSTANCE.initLoginHelper();
    }

    // ------------------------------------------------------------------ helpers

    private static Activity arcMenu(String item) {
        Activity home = startApp();
        // Runs the type sync before the menu opens, so the shop type list is filled in time for
        // the type filter test.
        runTypeSync();
        // The more button opens the arc menu whose item views are then clicked by id name.
        view(home, "btn_more").performClick();
        idle();
        Activity screen = click(home, item);
        assertNotNull(item + " opens a screen", screen);
        return screen;
    }

    /** Runs the type-list sync the home shell started (Robolectric only records started services). */
    private static void runTypeSync() {
        Intent started;
        // Drains every started service; an intent for another service is consumed and skipped.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (!FhtListTypeSyncService.class.getName().equals(started.getComponent().getClassName())) continue;
            // Creates the service with the recorded intent, then calls its protected
            // onHandleIntent by reflection, so the sync runs on the test thread before the test
            // goes on.
            FhtListTypeSyncService service = org.robolectric.Robolectric.buildService(FhtListTypeSyncService.class, started).create().get();
            try {
                java.lang.reflect.Method handle = FhtListTypeSyncService.class.getDeclaredMethod("onHandleIntent", Intent.class);
                handle.setAccessible(true);
                handle.invoke(service, started);
            } catch (ReflectiveOperationException e) {
                // Reflection failures, including an exception thrown inside the handler and
                // wrapped by invoke, fail the test.
                throw new AssertionError(e);
            }
        }
    }

    /** The login screen a guarded entry opened (from the activity or the application), filled and sent. */
    private static void logIn(Activity from, String phone) {
        // The activity's record is checked first, then the application's; getNextStartedActivity
        // consumes the intent, so it is taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the login screen opens", intent);
        assertEquals(FhtLoginActivity.class.getName(), intent.getComponent().getClassName());
        // The login screen is built from that intent, filled and sent.
        Activity login = org.robolectric.Robolectric.buildActivity(FhtLoginActivity.class, intent).setup().get();
        type(login, "et_username", phone);
        type(login, "et_password", "123456");
        view(login, "btn_login").performClick();
        // Waits up to 8 seconds for the login helper to report the user as logged in.
        assertTrue("logged in", waitUntil(8000, () -> FhtLoginHelper.INSTANCE.isFhtUserLogin()));
    }

    private static RecyclerView.Adapter<?> list(Activity on, String idName) {
        View v = view(on, idName);
        // Accepts either a plain RecyclerView or the refresh wrapper, whose inner list holds the
        // adapter; any other view fails the cast.
        RecyclerView rv = v instanceof RecyclerView ? (RecyclerView) v
                : ((com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView) v).getRefreshableView();
        return rv.getAdapter();
    }

    private static RecyclerView recycler(Activity on, String idName) {
        View v = view(on, idName);
        // Same unwrapping as list(), returning the RecyclerView itself.
        return v instanceof RecyclerView ? (RecyclerView) v
                : ((com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView) v).getRefreshableView();
    }

    /** Lays the list out and clicks the row at this position (its view with this id). */
    private static Activity clickRow(Activity on, String listId, int position, String rowId) {
        RecyclerView rv = recycler(on, listId);
        // Laid out 1080 pixels wide and 4000 tall so view holders exist for the rows in view.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        // Fails with the row number when that row has no view holder.
        assertNotNull("row " + position, holder);
        int id = on.getResources().getIdentifier(rowId, "id", on.getPackageName());
        // The id may name the row's root view or a view inside it.
        View target = holder.itemView.getId() == id ? holder.itemView : holder.itemView.findViewById(id);
        target.performClick();
        idle();
        // Returns the activity the click started.
        return next(on);
    }

    /** The texts of the in-window alert banner, if one is shown. */
    private static String alertText(Activity on) {
        View banner = on.getWindow().getDecorView().findViewWithTag("com.zendenor.mall.base.support.alerter.Alerter");
        // "" when no banner is shown, so contains checks simply fail.
        if (banner == null) return "";
        StringBuilder b = new StringBuilder();
        collect(banner, b);
        return b.toString();
    }

    /**
     * Walks the view tree depth first, collecting every TextView's text, one per line.
     */
    private static void collect(View v, StringBuilder b) {
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) collect(((ViewGroup) v).getChildAt(k), b);
        }
    }

    private static void positive() {
        // Takes the most recent alert dialog and confirms it with its positive button.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("a dialog is shown", dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String shopName(RecyclerView.Adapter<?> adapter, int position) {
        // get is called twice; a null item gives a null name, otherwise the item is cast to a wash
        // shop.
        return ((com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter<?, ?>) adapter).get(position) == null ? null
                : ((com.zendenor.mall.model.fht.washcar.vo.WashCarShop)
                ((com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter<?, ?>) adapter).get(position)).getShopName();
    }

    private static WashCarStoreInfoActivity openShop(String name) {
        Activity list = arcMenu("ib_menu_wash_car");
        // The list loads in two steps: a first page, then all areas after the area control is
        // clicked.
        RecyclerView.Adapter<?> shops = list(list, "rv_wash_car_list");
        assertTrue(waitUntil(8000, () -> shops.getItemCount() > 0));
        view(list, "tv_area").performClick(); // all areas
        // Six shops in all areas; the loop then opens the first one whose name matches.
        assertTrue(waitUntil(8000, () -> shops.getItemCount() == 6));
        for (int k = 0; k < shops.getItemCount(); k++) {
            if (name.equals(shopName(shops, k))) return (WashCarStoreInfoActivity) clickRow(list, "rv_wash_car_list", k, "layout_store_item");
        }
        // Reached only when no listed shop has that name.
        throw new AssertionError("no shop " + name);
    }

    // ------------------------------------------------------------------ wash shops

    /** A shop's page and calling it; a landline is refused with the code's message. */
    @Test
    public void viewShopAndCallIt() {
        WashCarStoreInfoActivity shop = openShop("晶亮镀晶工坊");
        assertEquals("晶亮镀晶工坊", text(shop, "tv_store_name"));
        assertEquals("美容", text(shop, "tv_store_type"));
        // The call button asks for confirmation first; positive() accepts it.
        view(shop, "btn_call_phone").performClick();
        idle();
        positive();
        // The started intent is the call itself, with the shop's mobile number as a tel: URI.
        Intent call = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13601004004", call.getDataString());
    }

    @Test
    public void shopWithLandlineIsNotCalled() {
        WashCarStoreInfoActivity shop = openShop("车之道养护中心");
        view(shop, "btn_call_phone").performClick();
        idle();
        // A landline shop gets the call error banner instead of a dial.
        assertTrue(alertText(shop).contains(string(R.string.phone_hint_call_phone_error)));
    }

    /** The route screen plans from the located user to the shop. */
    @Test
    public void navigateToShop() {
        WashCarStoreInfoActivity shop = openShop("车之道养护中心");
        Activity route = click(shop, "btn_navigation");
        assertTrue(route instanceof WashCarNavigationActivity);
        idle();
        // The route planned by AMapNavi on the route screen: its last point is the shop, its first
        // the located user.
        List<NaviLatLng> path = AMapNavi.getInstance(route).getNaviPath().getCoordList();
        NaviLatLng end = path.get(path.size() - 1);
        assertEquals(39.958420, end.getLatitude(), 1e-6);
        assertEquals(116.326960, end.getLongitude(), 1e-6);
        // The start is checked with a looser tolerance than the shop's end point.
        assertEquals(39.9092, path.get(0).getLatitude(), 1e-3);
    }

    /** All areas list six shops of three types; the type "美容" shows its one shop. */
    @Test
    public void findShopsByAreaAndType() {
        WashCarListActivity list = (WashCarListActivity) arcMenu("ib_menu_wash_car");
        RecyclerView.Adapter<?> shops = list(list, "rv_wash_car_list");
        assertTrue(waitUntil(8000, () -> shops.getItemCount() > 0));
        view(list, "tv_area").performClick(); // all areas
        assertTrue(waitUntil(8000, () -> shops.getItemCount() == 6));

        // The type list lives in a fragment: the fragment's rv_type wrapper holds the inner
        // RecyclerView with id base_refresh_view_id.
        RecyclerView types = (RecyclerView) list.getSupportFragmentManager().findFragmentById(R.id.fragment_fht_list_type)
                .getView().findViewById(R.id.rv_type).findViewById(R.id.base_refresh_view_id);
        com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter<?, ?> offered =
                (com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter<?, ?>) types.getAdapter();
        // -1 marks "not found"; if several entries match, the last one is used.
        int beauty = -1;
        for (int k = 0; k < offered.getItemCount(); k++) {
            if ("美容".equals(((FhtListType) offered.get(k)).getText())) beauty = k;
        }
        assertTrue("the shop types are offered", beauty >= 0);
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 1080, 4000);
        // Tapping the type filters the shop list to that type's one shop.
        types.findViewHolderForAdapterPosition(beauty).itemView.findViewById(R.id.layout_item).performClick();
        assertTrue(waitUntil(8000, () -> shops.getItemCount() == 1));
        assertEquals("晶亮镀晶工坊", shopName(shops, 0));
        // The chosen type's name replaces the filter label.
        assertEquals("美容", text(list, "tv_type"));
    }

    /** A logged-in user's patronised shops. */
    @Test
    public void myPatronisedShops() {
        Activity list = arcMenu("ib_menu_wash_car");
        // Logged out, the bottom button first leads to login.
        view(list, "fb_bottom").performClick();
        idle();
        logIn(list, "13800000001");
        // Pressed again after logging in, it opens the user's own shop list.
        Activity mine = click(list, "fb_bottom");
        assertTrue(mine instanceof WashCarMyActivity);
        RecyclerView.Adapter<?> shops = list(mine, "rv_wash_car_list");
        assertTrue(waitUntil(8000, () -> shops.getItemCount() > 0));
        for (int k = 0; k < shops.getItemCount(); k++) {
            // Every listed shop must start with one of the two expected names; the failure message
            // is the offending name.
            assertTrue(shopName(shops, k), shopName(shops, k).startsWith("洁亮汽车美容") || shopName(shops, k).startsWith("蓝鲸快洗"));
        }
    }

    /** Paying with points: logged in, the shop's code is scanned and the pay page opens with the token. */
    @Test
    public void payWashWithPointsByScanning() {
        WashCarStoreInfoActivity shop = openShop("晶亮镀晶工坊");
        // Logged out, the pay button leads to login first.
        view(shop, "btn_pay").performClick();
        idle();
        logIn(shop, "13800000001");
        // Logged in, the same button opens the scanner.
        ScanActivity scan = (ScanActivity) click(shop, "btn_pay");
        String code = "https://insure.service.example/ims/wash/pay.shtml?shopId=4&systemForPay=true";
        // The scan result is handed in directly in place of a camera read.
        scan.scanResult(new Result(code, null, null, BarcodeFormat.QR_CODE), new Bundle());
        idle();
        Intent web = shadowOf(scan).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The pay page URL is the scanned code with "&token=" and the user's token appended, since
        // the code already has a query string.
        assertEquals(code + "&token=" + FhtLoginHelper.INSTANCE.getToken(), web.getDataString());
    }

    // ------------------------------------------------------------------ inspection and trial requests

    private static int[] counts(VehicleInspectionHomeActivity home) {
        // The pie chart has no data until the counts arrive, so null means "not yet".
        com.github.mikephil.charting.data.PieData data = ((PieChart) view(home, "chat_pie")).getData();
        if (data == null) return null;
        // Entry 0 is the inspection count and entry 1 the trial count, cast from the chart's float
        // values.
        return new int[]{(int) data.getDataSet().getEntryForIndex(0).getY(), (int) data.getDataSet().getEntryForIndex(1).getY()};
    }

    /** The user comes back to the inspection home: a fresh screen fetches the counts again. */
    private static int[] countsNow() {
        // A freshly built home fetches the counts again, so changes made since are reflected.
        return awaitCounts(org.robolectric.Robolectric.buildActivity(VehicleInspectionHomeActivity.class).setup().get());
    }

    private static int[] awaitCounts(VehicleInspectionHomeActivity home) {
        // A one-element holder lets the lambda keep the counts it saw, as a lambda cannot assign a
        // local variable.
        int[][] c = new int[1][];
        assertTrue("the counts arrive", waitUntil(8000, () -> (c[0] = counts(home)) != null));
        return c[0];
    }

    /** The inspection home shows the server's counts; with the area filter cleared, the public lists hold as many. */
    @Test
    public void inspectionHomeCountsAndLists() {
        VehicleInspectionHomeActivity home = (VehicleInspectionHomeActivity) arcMenu("ib_menu_car_annual_inspection");
        int[] c = awaitCounts(home);
        // Both counts must be positive for the list checks below to mean anything.
        assertTrue(c[0] > 0 && c[1] > 0);
        Activity examined = click(home, "tv_examined_list");
        RecyclerView.Adapter<?> e = list(examined, "rv_list");
        // The area control becomes visible once the list screen is ready for filtering.
        assertTrue(waitUntil(8000, () -> view(examined, "tv_area").getVisibility() == View.VISIBLE));
        // Clicking the area control clears the area filter.
        view(examined, "tv_area").performClick();
        // Lists show at most 10 rows at first, so the row count is the server count capped at 10;
        // e.g. a count of 3 expects 3 rows, a count of 25 expects 10.
        assertTrue(waitUntil(8000, () -> e.getItemCount() == Math.min(10, c[0])));
        Activity trials = click(home, "tv_trial_list");
        RecyclerView.Adapter<?> t = list(trials, "rv_list");
        assertTrue(waitUntil(8000, () -> view(trials, "tv_area").getVisibility() == View.VISIBLE));
        view(trials, "tv_area").performClick();
        assertTrue(waitUntil(8000, () -> t.getItemCount() == Math.min(10, c[1])));
    }

    /** A trial request's page; calling the poster (after logging in) asks to confirm, then dials. */
    @Test
    public void viewRequestAndCallPoster() {
        VehicleInspectionHomeActivity home = (VehicleInspectionHomeActivity) arcMenu("ib_menu_car_annual_inspection");
        Activity trials = click(home, "tv_trial_list");
        RecyclerView.Adapter<?> t = list(trials, "rv_list");
        assertTrue(waitUntil(8000, () -> view(trials, "tv_area").getVisibility() == View.VISIBLE));
        view(trials, "tv_area").performClick();
        assertTrue(waitUntil(8000, () -> t.getItemCount() > 0));
        // The first request's phone is read from the adapter before its page opens, to check the
        // dialled number later.
        String phone = ((VehicleTrial) ((com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter<?, ?>) t).get(0)).getPhone();
        Activity info = clickRow(trials, "rv_list", 0, "layout_vehicle_inspection_item");
        assertTrue(info instanceof VehicleInspectionInfoActivity);
        // The first press, made logged out, starts the login screen that logIn picks up.
        view(info, "btn_call").performClick();
        idle();
        logIn(info, "13800000001");
        view(info, "btn_call").performClick();
        idle();
        // Logged in, the press asks to confirm; accepting dials the poster.
        positive();
        Intent call = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + phone, call.getDataString());
    }

    /** The poster calling their own request is told so, and nothing is dialled. */
    @Test
    public void ownRequestIsNotCalled() {
        VehicleInspectionHomeActivity home = (VehicleInspectionHomeActivity) arcMenu("ib_menu_car_annual_inspection");
        // Opening "my trials" while logged out starts login; the account used is the one that
        // posted the first listed trial.
        view(home, "tv_trial_my_list").performClick();
        idle();
        logIn(home, "13800000002");
        Activity trials = click(home, "tv_trial_list");
        RecyclerView.Adapter<?> t = list(trials, "rv_list");
        assertTrue(waitUntil(8000, () -> view(trials, "tv_area").getVisibility() == View.VISIBLE));
        view(trials, "tv_area").performClick();
        assertTrue(waitUntil(8000, () -> t.getItemCount() > 0));
        // Confirms the first public trial belongs to the logged-in user before tapping it.
        assertEquals(FhtLoginHelper.INSTANCE.getUserId(),
                ((VehicleTrial) ((com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter<?, ?>) t).get(0)).getUserId());
        Activity info = clickRow(trials, "rv_list", 0, "layout_vehicle_inspection_item");
        view(info, "btn_call").performClick();
        idle();
        assertTrue(alertText(info).contains(string(R.string.phone_hint_call_my_error)));
        // Nothing is started, so no call intent was sent.
        assertEquals(null, shadowOf(info).getNextStartedActivity());
    }

    /** Post an inspection request, edit it, hide, show and delete it; the counts follow. */
    @Test
    public void inspectionRequestLifecycle() {
        VehicleInspectionHomeActivity home = (VehicleInspectionHomeActivity) arcMenu("ib_menu_car_annual_inspection");
        // Counts before the new request, kept as the base for every later count check.
        int[] before = awaitCounts(home);
        view(home, "tv_examined_my_list").performClick();
        idle();
        logIn(home, "13800000002");
        // -1 waits for at least one row; the row count is then kept as the new request's future
        // index.
        Activity mine = myList(home, "tv_examined_my_list", -1);
        int had = list(mine, "rv_car_list").getItemCount();

        // The add action opens an empty request form.
        shadowOf(mine).clickMenuItem(R.id.action_add);
        VehicleExaminedAddEditActivity add = (VehicleExaminedAddEditActivity) next(mine);
        ExaminedForm.fill(add, "王", "13800000002");
        view(add, "btn_immediate_release").performClick();
        assertTrue(waitUntil(8000, () -> add.isFinishing()));
        assertEquals(string(R.string.send_success), ShadowToast.getTextOfLatestToast());
        // A freshly built home shows one more inspection request.
        assertEquals(before[0] + 1, countsNow()[0]);

        // the new request is the last row; only its description is edited
        mine = myList(home, "tv_examined_my_list", had + 1);
        VehicleExamined posted = (VehicleExamined) ((VehicleExaminedMyListAdapter) list(mine, "rv_car_list")).get(had);
        // Tapping an own request opens the same form, filled for editing.
        VehicleExaminedAddEditActivity edit = (VehicleExaminedAddEditActivity) clickRow(mine, "rv_car_list", had, "layout_vehicle_inspection_item");
        assertEquals("王", text(edit, "et_surname"));
        // Spinner position 1 was saved as this vehicle type name.
        assertEquals("大型车", posted.getVehicleTypeName());
        type(edit, "et_detailed_description", "周六上午可约");
        view(edit, "btn_immediate_release").performClick();
        assertTrue(waitUntil(8000, () -> edit.isFinishing()));
        mine = myList(home, "tv_examined_my_list", had + 1);
        VehicleExamined saved = (VehicleExamined) ((VehicleExaminedMyListAdapter) list(mine, "rv_car_list")).get(had);
        assertEquals("周六上午可约", saved.getDescribe());
        // The four brand and DMV fields are joined and compared at once, so the edit must leave
        // all of them unchanged.
        assertEquals("brand and DMV kept", posted.getBrandName() + posted.getBrandId() + posted.getIntentionDMV() + posted.getIntentionDMVID(),
                saved.getBrandName() + saved.getBrandId() + saved.getIntentionDMV() + saved.getIntentionDMVID());

        // Passes the count from before posting: hiding the request brings the public count back to
        // it, showing adds one, and deleting brings it back again.
        hideShowDelete(mine, had, () -> countsNow()[0], before[0]);
    }

    /** Post a trial request (area from the city picker), edit, hide, show, delete; the counts follow. */
    @Test
    public void trialRequestLifecycle() {
        VehicleInspectionHomeActivity home = (VehicleInspectionHomeActivity) arcMenu("ib_menu_car_annual_inspection");
        int[] before = awaitCounts(home);
        view(home, "tv_trial_my_list").performClick();
        idle();
        logIn(home, "13800000002");
        Activity mine = myList(home, "tv_trial_my_list", -1);
        int had = list(mine, "rv_car_list").getItemCount();

        shadowOf(mine).clickMenuItem(R.id.action_add);
        VehicleTrialAddEditActivity add = (VehicleTrialAddEditActivity) next(mine);
        type(add, "et_surname", "赵");
        type(add, "et_phone", "13800000002");
        // The trial form's area field answers only the event with its own subscribe code.
        ExaminedForm.pickCity(add, "et_trial_area", SubscribeEvent.BY_VEHICLE_TRIAL_ADD_EDIT_SELECT_AREA_ACTIVITY);
        ExaminedForm.select(add, "acs_car_type", 1); // 小型车
        type(add, "et_detailed_description", "科目三陪练");
        view(add, "btn_immediate_release").performClick();
        assertTrue(waitUntil(8000, () -> add.isFinishing()));
        // A fresh home's trial count is one higher.
        assertEquals(before[1] + 1, countsNow()[1]);

        mine = myList(home, "tv_trial_my_list", had + 1);
        VehicleTrialAddEditActivity edit = (VehicleTrialAddEditActivity) clickRow(mine, "rv_car_list", had, "layout_vehicle_inspection_item");
        assertEquals("赵", text(edit, "et_surname"));
        assertEquals("小型车", ((VehicleTrial) ((VehicleTrialMyListAdapter) list(mine, "rv_car_list")).get(had)).getVehicleTypeName());
        type(edit, "et_detailed_description", "科目三陪练，晚上");
        view(edit, "btn_immediate_release").performClick();
        assertTrue(waitUntil(8000, () -> edit.isFinishing()));
        // The reopened list shows the edited description.
        mine = myList(home, "tv_trial_my_list", had + 1);
        assertEquals("科目三陪练，晚上", ((VehicleTrial) ((VehicleTrialMyListAdapter) list(mine, "rv_car_list")).get(had)).getDescribe());

        // Same hide, show and delete checks as for inspection requests, on the trial count.
        hideShowDelete(mine, had, () -> countsNow()[1], before[1]);
    }

    /** The user (re)opens "my requests" from the inspection home and waits for this many rows (-1: any, at least one). */
    private static Activity myList(Activity home, String entry, int rows) {
        // Clicking the entry again opens a fresh "my requests" screen each time.
        Activity mine = click(home, entry);
        RecyclerView.Adapter<?> adapter = list(mine, "rv_car_list");
        // -1 waits for any row at all; otherwise the exact count is needed.
        assertTrue(waitUntil(8000, () -> rows < 0 ? adapter.getItemCount() > 0 : adapter.getItemCount() == rows));
        return mine;
    }

    /** A row of a "my requests" list: hidden, shown, then swiped away and confirmed; the public count follows. */
    private static void hideShowDelete(Activity mine, int row, java.util.function.IntSupplier count, int before) {
        RecyclerView.Adapter<?> rows = list(mine, "rv_car_list");
        // The first press on the visibility button hides the request; the banner confirms it.
        clickRow(mine, "rv_car_list", row, "btn_is_visible");
        assertTrue(waitUntil(8000, () -> alertText(mine).contains(string(R.string.vehicle_inspection_item_hint_gone_info))));
        // The hidden request is not counted.
        assertEquals(before, count.getAsInt());
        // The second press shows it again, and it counts once more.
        clickRow(mine, "rv_car_list", row, "btn_is_visible");
        assertTrue(waitUntil(8000, () -> alertText(mine).contains(string(R.string.vehicle_inspection_item_hint_open_info))));
        assertEquals(before + 1, count.getAsInt());
        // The swipe is made through whichever adapter type the list uses, then confirmed.
        if (rows instanceof VehicleExaminedMyListAdapter) ((VehicleExaminedMyListAdapter) rows).onItemDismiss(row);
        else ((VehicleTrialMyListAdapter) rows).onItemDismiss(row);
        positive();
        assertTrue(waitUntil(8000, () -> alertText(mine).contains(string(R.string.deleted_successfully))));
        // After deleting, the count is back to the base.
        assertEquals(before, count.getAsInt());
    }

    /** An empty required field gets the code's message and nothing is sent. */
    @Test
    public void postingWithEmptyFieldsShowsTheCodesMessage() {
        VehicleInspectionHomeActivity home = (VehicleInspectionHomeActivity) arcMenu("ib_menu_car_annual_inspection");
        view(home, "tv_trial_my_list").performClick();
        idle();
        logIn(home, "13800000002");
        VehicleTrialMyActivity mine = (VehicleTrialMyActivity) click(home, "tv_trial_my_list");
        shadowOf(mine).clickMenuItem(R.id.action_add);
        VehicleTrialAddEditActivity add = (VehicleTrialAddEditActivity) next(mine);
        // With the form empty, the surname error is the one shown.
        view(add, "btn_immediate_release").performClick();
        idle();
        assertEquals(string(R.string.user_you_surname_hint), ((MaterialEditText) view(add, "et_surname")).getError().toString());
        type(add, "et_surname", "赵");
        type(add, "et_phone", "13800000002");
        // With surname and phone filled, the missing area is the next error.
        view(add, "btn_immediate_release").performClick();
        idle();
        assertEquals(string(R.string.vehicle_inspection_trial_hint_the_area), ((MaterialEditText) view(add, "et_trial_area")).getError().toString());
        // The form stays open, so nothing was sent.
        assertTrue(!add.isFinishing());


        // The inspection form is checked from the same home, after the trial form.
        VehicleExaminedMyActivity examinedMine = (VehicleExaminedMyActivity) click(home, "tv_examined_my_list");
        shadowOf(examinedMine).clickMenuItem(R.id.action_add);
        VehicleExaminedAddEditActivity examined = (VehicleExaminedAddEditActivity) next(examinedMine);
        ExaminedForm.fill(examined, "王", "13800000002");
        // Every field is filled by fill() except the car model, cleared here, so its error is the
        // only one left.
        type(examined, "et_car_models", "");
        view(examined, "btn_immediate_release").performClick();
        idle();
        assertEquals(string(R.string.used_car_hint_select_car_models), ((MaterialEditText) view(examined, "et_car_models")).getError().toString());
        assertTrue(!examined.isFinishing());
    }

    /** An empty search is refused with the code's message. */
    @Test
    public void emptyShopSearchIsRefused() {
        WashCarListActivity list = (WashCarListActivity) arcMenu("ib_menu_wash_car");
        // Searching from the keyboard with empty text answers with a toast.
        list.onEditorAction(list.getEtSearch(), EditorInfo.IME_ACTION_SEARCH, null);
        assertEquals(string(R.string.search_empty_msg), ShadowToast.getTextOfLatestToast());
        // The search button with empty text answers with a banner and a different message.
        view(list, "ib_search").performClick();
        idle();
        assertTrue(alertText(list).contains(string(R.string.used_car_buy_search_hint_please_input_search_content)));
    }

    /** Filling the request forms; the city and car-model pickers (S1, S2) answer as they do, by event. */
    static final class ExaminedForm {
        static Address beijing(String district) {
            Context c = RuntimeEnvironment.getApplication();
            Address a = new Address();
            // City and district are looked up by name in the app's address database; results are
            // used as returned.
            a.setCity(FhtAddressDbHelper.getInstance(c).queryCityInfoByName("北京市", "北京市"));
            a.setArea(FhtAddressDbHelper.getInstance(c).queryAreaInfoByAreaName(district));
            return a;
        }

        static void pickCity(Activity form, String field, int subscribe) {
            // The click must start the city picker, which is checked but not run.
            view(form, field).performClick();
            idle();
            assertEquals(CityActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
            // The picker's answer is posted as its event; the subscribe code picks which form
            // field takes the address.
            EventBus.getDefault().post(new AddressEvent(AddressEvent.Action.POST_ADDRESS_DATA, subscribe, beijing("朝阳区")));
            idle();
        }

        /** Picks a spinner entry; the spinner reports it when laid out. */
        static void select(Activity form, String spinner, int position) {
            android.widget.Spinner choice = (android.widget.Spinner) view(form, spinner);
            // The selection is set, then the spinner is measured and laid out, and pending work is
            // run.
            choice.setSelection(position);
            choice.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
            choice.layout(0, 0, 1080, 120);
            idle();
        }

        static void fill(VehicleExaminedAddEditActivity form, String surname, String phone) {
            type(form, "et_surname", surname);
            type(form, "et_phone", phone);
            // The home area and the target DMV use the same picker with different subscribe codes.
            pickCity(form, "et_my_area", SubscribeEvent.BY_VEHICLE_EXAMINED_ADD_EDIT_SELECT_AREA_ACTIVITY);
            pickCity(form, "et_to_dmv", SubscribeEvent.BY_VEHICLE_EXAMINED_ADD_EDIT_SELECT_TO_DMV_ACTIVITY);
            select(form, "acs_car_type", 1); // 大型车
            // The click starts the car-model picker, which is not run; its answer is posted below.
            view(form, "et_car_models").performClick();
            idle();
            // The picked model carries only a brand with id 1 and a name.
            CarBrands brand = new CarBrands();
            brand.setId(1);
            brand.setName("大众");
            CarBrandSeriesModel model = new CarBrandSeriesModel();
            model.setCarBrands(brand);
            EventBus.getDefault().post(new CarBrandSeriesModelEvent(CarBrandSeriesModelEvent.Action.POST_CAR_BRANDS_DATA,
                    SubscribeEvent.BY_VEHICLE_EXAMINED_ADD_EDIT_SELECT_CAR_MODELS_ACTIVITY, model));
            idle();
            // The description is typed last, after all pickers have answered.
            type(form, "et_detailed_description", "六年车上线检测");
        }
    }

    // ------------------------------------------------------------------ road rescue

    /** Located in Beijing, the rescue line the server gives for Beijing is shown and offered to call. */
    @Test
    public void roadRescueShowsTheNumberForTheLocatedCity() {
        Activity rescue = arcMenu("ib_menu_road_rescue");
        assertTrue(rescue instanceof RoadRescueActivity);
        idle();
        // Logged out, the first tap leads to login.
        view(rescue, "layout_get_road_rescue_phone").performClick();
        idle();
        logIn(rescue, "13800000001");
        // Logged in, the tap fetches the rescue line for the located city; the number shows once
        // the server answers.
        view(rescue, "layout_get_road_rescue_phone").performClick();
        assertTrue(waitUntil(8000, () -> text(rescue, "tv_road_rescue_phone").contains("4008001001")));
        assertEquals("北京市", text(rescue, "tv_ra_area_name"));
        // A confirm dialog offers the call; accepting it dials the shown number.
        positive();
        Intent call = shadowOf(rescue).getNextStartedActivity();
        assertEquals("tel:4008001001", call.getDataString());
    }
}
