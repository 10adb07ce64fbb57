/*
 * Runs used-car jobs from the app's arc menu under Robolectric: browsing and filtering the list,
 * viewing an ad and calling its seller, and publishing, editing and deleting ads. It also provides
 * static helpers that PickerJobsTest imports. The helpers find a list's RecyclerView inside the
 * app's wrappers, lay it out tall enough for its rows to become child views, find rows by their
 * text and click the deepest clickable view showing that text. The screen helpers chain:
 * usedCarList opens the list, myAds logs in when needed, then pickModel, pickPhoto and publish
 * fill the ad form. Server answers arrive asynchronously, so each check polls with a timeout
 * before asserting.
 */
package com.zendenor.mall.usedcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenor.mall.AppTestSupport;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.model.fht.account.ui.FhtLoginActivity;
import com.zendenor.mall.model.fht.cars.ui.CarBrandsActivity;
import com.zendenor.mall.model.fht.cars.ui.CarModelsActivity;
import com.zendenor.mall.model.fht.cars.ui.CarSeriesActivity;
import com.zendenor.mall.model.fht.userdcar.ui.UsedCarAddEditActivity;
import com.zendenor.mall.model.fht.userdcar.ui.UsedCarInfoActivity;
import com.zendenor.mall.model.fht.userdcar.ui.UsedCarListActivity;
import com.zendenor.mall.model.fht.userdcar.ui.UsedCarMyActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Used cars from the arc menu: browse and filter, view and call, my ads, publish and edit with a photo. */
@RunWith(RobolectricTestRunner.class)
public class UsedCarJobsTest extends AppTestSupport {

    // ------------------------------------------------------------------ helpers

    static RecyclerView laidOut(RecyclerView rv) {
        // A RecyclerView binds rows as child views only after measure and layout; a fixed 1080 by
        // 30000 pixel frame lets a long list lay out many rows at once.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 30000);
        return rv;
    }

    /** The list's RecyclerView, inside the app's refresh and index wrappers too. */
    static RecyclerView list(Activity on, String idName) {
        // Three shapes are handled: a plain RecyclerView, the refresh wrapper's inner view, and
        // otherwise an IndexableLayout; any other view type fails the cast with
        // ClassCastException.
        View v = view(on, idName);
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView) {
            return ((com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView) v).getRefreshableView();
        }
        return ((me.yokeyword.indexablerv.IndexableLayout) v).getRecyclerView();
    }

    static int rows(RecyclerView rv) {
        // A list with no adapter yet counts as empty, so polls such as rows(rv) > 0 return false
        // instead of throwing.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /**
     * Searches depth-first and matches on substring, so "7.50" is found in any TextView whose text
     * contains it.
     */
    static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The row of the list showing this text, or null. */
    static View row(RecyclerView rv, String text) {
        // Lays the list out again on every call, so rows bound from data that arrived since the
        // last call are searched too; the first matching child in layout order wins.
        laidOut(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (hasText(rv.getChildAt(i), text)) return rv.getChildAt(i);
        }
        return null;
    }

    /** Clicks the clickable part of the row showing this text, as a finger on it would. */
    static void clickRow(RecyclerView rv, String text) {
        // Rows come from row(), so only rows laid out within the 30000-pixel frame can be clicked.
        View row = row(rv, text);
        assertNotNull("no row '" + text + "'", row);
        // Prefers the deepest view that has a click listener and shows the text; failing that, any
        // view in the row with a listener; failing that, the row itself.
        View target = clickable(row, text);
        if (target == null) target = anyClickable(row);
        (target == null ? row : target).performClick();
        idle();
    }

    private static View anyClickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = anyClickable(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    private static View clickable(View v, String text) {
        // A subtree without the text cannot hold the target, so the search stops there.
        if (!hasText(v, text)) return null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i), text);
                if (c != null) return c;
            }
        }
        // Children are tried before their parent, so a clickable label inside a clickable row is
        // chosen over the row.
        return v.hasOnClickListeners() ? v : null;
    }

    /** The text of the banner Alerter shows on this activity, or null. */
    static String alerter(Activity on) {
        // The banner is found by its view tag, the Alerter class name; every TextView's text in it
        // is joined, each followed by a newline.
        View banner = on.getWindow().getDecorView().findViewWithTag("com.zendenor.mall.base.support.alerter.Alerter");
        if (banner == null) return null;
        StringBuilder sb = new StringBuilder();
        collect(banner, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    static Activity usedCarList() {
        // startApp() opens the app's first screen, and the arc menu's used-car button has to lead
        // to the used-car list.
        Activity list = click(startApp(), "ib_menu_used_car");
        assertTrue(list instanceof UsedCarListActivity);
        return list;
    }

    /** The list's floating button: the login screen first when logged out, then my ads. */
    static Activity myAds(Activity list) {
        // When logged out, the floating button opens the login screen; after a login the test taps
        // the list's button again to reach my ads.
        Activity next = click(list, "fb_bottom");
        if (next instanceof FhtLoginActivity) {
            type(next, "et_username", "13800000001");
            type(next, "et_password", "123456");
            click(next, "btn_login");
            // Login completes asynchronously, so the test polls the login helper's flag for up to
            // 8000 ms before tapping again.
            assertTrue("logged in", waitUntil(8000, () -> FhtLoginHelper.INSTANCE.isFhtUserLogin()));
            next = click(list, "fb_bottom");
        }
        assertTrue(next instanceof UsedCarMyActivity);
        return next;
    }

    static void waitRows(Activity on, String listId, String text) {
        RecyclerView rv = list(on, listId);
        // The RecyclerView is looked up once, while row() re-lays it out on each poll, so rows
        // loaded during the wait are seen.
        assertTrue("'" + text + "' listed on " + on.getClass().getSimpleName(),
                waitUntil(8000, () -> row(rv, text) != null));
    }

    /** Brand -> series -> model on the picker chain opened from the ad form; returns the form. */
    static void pickModel(Activity form, String brand, String series, String model) throws Exception {
        // Hot brands are clicked without waiting, while series and models are waited for before
        // their rows are clicked.
        Activity brands = click(form, "et_car_models");
        assertTrue(brands instanceof CarBrandsActivity);
        clickRow(list(brands, "rv_car_brand_hot"), brand);
        Activity seriesScreen = next(brands);
        assertTrue(seriesScreen instanceof CarSeriesActivity);
        waitRows(seriesScreen, "rv_car_series", series);
        // The row count is taken before a simulated pull-down; the listener sits in a private
        // field, so it is read by reflection and called directly.
        int rows = list(seriesScreen, "rv_car_series").getAdapter().getItemCount();
        java.lang.reflect.Field pull = com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView.class
                .getDeclaredField("onRefreshListener");
        pull.setAccessible(true);
        ((com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView.OnRefreshListener)
                pull.get(view(seriesScreen, "rv_car_series"))).onRefresh();
        waitFor(500);
        // After 500 ms the count must match the one taken before, so a refresh replaces the series
        // rows rather than appending a second copy.
        assertEquals("a pull-down lists each series once", rows, list(seriesScreen, "rv_car_series").getAdapter().getItemCount());
        clickRow(list(seriesScreen, "rv_car_series"), series);
        Activity models = next(seriesScreen);
        assertTrue(models instanceof CarModelsActivity);
        waitRows(models, "rv_car_models", model);
        clickRow(list(models, "rv_car_models"), model);
        // Picking a model closes the models screen, returning the chain to the form.
        assertTrue(models.isFinishing());
    }

    /** The photo picker's answer: the picked file's path, as the picker returns it. */
    static void pickPhoto(Activity form) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage and camera permissions are granted, and a few bytes are written to a uniquely
        // named file in the cache directory, so the picked path points at a real file.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File photo = new File(app.getCacheDir(), "car-" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        ((UsedCarAddEditActivity) form).onClickAddNinePhotoItem(null, null, 0, new ArrayList<String>());
        // Calling the nine-photo add callback must start the photo picker for a result; that
        // request is answered with RESULT_OK and the file path under EXTRA_SELECTED_IMAGES.
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity", asked.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        shadowOf(form).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_IMAGES", picked));
    }

    /** Fills and sends the ad form; the screen closes on the server's success. */
    static void publish(Activity form, String surname, String price, String describe) {
        type(form, "et_surname", surname);
        type(form, "et_phone", "13800000001");
        // plate place: the city picker (city only)
        Activity cities = click(form, "et_license_plate_place");
        waitRows(cities, "rv_city", "杭州市");
        // Plate place reuses the city picker; the same city is later used as the list's city
        // filter.
        clickRow(list(cities, "rv_city"), "杭州市");
        ((UsedCarAddEditActivity) form).onDateSet(null, 2019, 4, 20);
        type(form, "et_mileage", "3.2");
        ((AppCompatSpinner) view(form, "acs_displacement")).setSelection(3);
        type(form, "et_car_price", price);
        type(form, "et_description", describe);
        click(form, "btn_immediate_release");
        // The form closes only when the server accepts the ad, so the test polls isFinishing for
        // up to 8000 ms, then checks that the latest toast shows send_success.
        assertTrue("the ad was sent", waitUntil(8000, form::isFinishing));
        assertEquals(string(R.string.send_success), ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ jobs

    /** Two ads published from my ads (one with a photo), then one edited. */
    @Test
    public void publishTwoAdsOneWithPhotoAndEditOne() throws Exception {
        Activity my = myAds(usedCarList());
        // nanoTime makes the descriptions of this run's ads differ from those of earlier runs.
        String tag = "c17-" + System.nanoTime();

        // With no ads yet, the empty-state view opens the form; when that click yields no
        // activity, the add menu item is used instead.
        Activity form = click(my, "layout_empty_message");
        if (form == null) {
            my.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_add));
            form = next(my);
        }
        assertTrue(form instanceof UsedCarAddEditActivity);
        pickModel(form, "丰田", "凯美瑞", "2.0G");
        assertTrue(text(form, "et_car_models").startsWith("丰田"));
        pickPhoto(form);
        publish(form, "王", "125000", tag + " photo");

        my.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_add));
        Activity second = next(my);
        pickModel(second, "本田", "雅阁", "260TURBO");
        publish(second, "赵", "42000", tag + " plain");

        // My ads is reopened from a fresh list so that the rows come from the server's current
        // data.
        Activity mine = myAds(usedCarList());
        waitRows(mine, "rv_car_list", "凯美瑞");
        clickRow(list(mine, "rv_car_list"), "凯美瑞");
        Activity edit = next(mine);
        assertTrue(edit instanceof UsedCarAddEditActivity);
        assertEquals("125000", text(edit, "et_car_price"));
        // Exactly one photo in the edit form shows that the photo uploaded with the first ad is
        // loaded back.
        assertEquals("the uploaded photo is back", 1,
                ((cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout) view(edit, "layout_nine_photo_add")).getItemCount());
        type(edit, "et_car_price", "118300");
        click(edit, "btn_immediate_release");
        assertTrue("the edit was sent", waitUntil(8000, edit::isFinishing));
        Activity after = myAds(usedCarList());
        waitRows(after, "rv_car_list", "凯美瑞");
        // Prices show in units of 10000 yuan: 118300 / 10000 = 11.83.
        assertTrue("the new price in 万", hasText(row(list(after, "rv_car_list"), "凯美瑞"), "11.83"));
        clickRow(list(after, "rv_car_list"), "凯美瑞");
        Activity again = next(after);
        assertEquals("118300", text(again, "et_car_price"));
        assertEquals("the photo stays with the edited ad", 1,
                ((cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout) view(again, "layout_nine_photo_add")).getItemCount());
        Activity all = usedCarList();
        // Filtering by 杭州市, the plate place set in publish, keeps the edited ad in the list.
        all.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_select_city));
        Activity cities = next(all);
        waitRows(cities, "rv_city", "杭州市");
        clickRow(list(cities, "rv_city"), "杭州市");
        waitRows(all, "rv_car_list", "11.83");
        clickRow(list(all, "rv_car_list"), "11.83");
        UsedCarInfoActivity page = (UsedCarInfoActivity) next(all);
        // The info page's banner pager holds one page for the ad's one photo.
        assertEquals("its page shows the photo", 1, ((android.support.v4.view.ViewPager) page.getHorizontalBannerView().findViewById(R.id.advertisement_page)).getAdapter().getCount());
    }

    /** Taps the drop-down menu's tab with this title. */
    static void tab(Activity list, int index) {
        // The title comes from the drop-down menu's string array; as used here, 0 is the sort tab,
        // 1 brand, 2 price and 3 displacement.
        String title = list.getResources().getStringArray(R.array.used_car_drop_down_menu)[index];
        View menu = view(list, "dropdown_menu");
        View t = clickable(menu, title);
        assertNotNull("tab " + title, t);
        t.performClick();
        idle();
    }

    /**
     * Fails on an empty list, and on any laid-out row whose text lacks the given string.
     */
    static void allRows(RecyclerView rv, String text) {
        laidOut(rv);
        assertTrue(rv.getChildCount() > 0);
        for (int i = 0; i < rv.getChildCount(); i++) assertTrue("row has " + text, hasText(rv.getChildAt(i), text));
    }

    /** The list from the arc menu, by brand (picker), price, displacement and sort (drop-downs). */
    @Test
    public void browseByBrandAndPrice() {
        Activity list = usedCarList();
        RecyclerView rv = list(list, "rv_car_list");
        assertTrue("ads listed", waitUntil(8000, () -> rows(rv) > 0));

        // The brand tab opens the brand picker as its own screen, which closes once a brand is
        // picked.
        tab(list, 1);
        Activity brands = next(list);
        assertTrue(brands instanceof CarBrandsActivity);
        clickRow(list(brands, "rv_car_brand_hot"), "本田");
        assertTrue(brands.isFinishing());
        assertTrue(waitUntil(8000, () -> row(rv, "思域") != null));
        allRows(rv, "本田");
        assertEquals("本田", text(list, "tv_car_brands"));

        click(list, "tv_car_brands"); // the chip clears the brand
        assertTrue(waitUntil(8000, () -> row(rv, "速腾") != null)); // every brand again
        tab(list, 2);
        clickRow(list(list, "rv_select_price"), "3-5万");
        // The empty-state view being shown is how this filter proves that no ad is priced 3-5万.
        assertTrue("none in 3-5万", waitUntil(8000, () -> view(list, "layout_empty_message").isShown()));
        tab(list, 2);
        clickRow(list(list, "rv_select_price"), "5-8万");
        assertTrue("75000 yuan shows as 7.50", waitUntil(8000, () -> row(rv, "速腾") != null && hasText(row(rv, "速腾"), "7.50")));
        tab(list, 2);
        clickRow(list(list, "rv_select_price"), "8-10万");
        // 思域 stays while 速腾, at 7.50, drops out of the 8-10万 range.
        assertTrue(waitUntil(8000, () -> row(rv, "思域") != null && row(rv, "速腾") == null));

        // Tapping the price chip clears the price filter, so 速腾 and 思域 can both match the
        // displacement filter.
        click(list, "tv_car_price");
        tab(list, 3);
        clickRow(list(list, "rv_car_displacement"), "1.1L-1.6L");
        // Neither ad may show 2.5L once the 1.1L-1.6L range is picked.
        assertTrue(waitUntil(8000, () -> row(rv, "思域") != null && row(rv, "速腾") != null && row(rv, "2.5L") == null));
        awaitAnswers(); // the rows seen may be the unfiltered list's first screen; its late answer must not overtake the sort's
        tab(list, 0);
        clickRow(list(list, "rv_sort"), "价格最低");
        // Order is compared by adapter position, so the cheaper 速腾 must come before 思域.
        assertTrue("cheapest first", waitUntil(8000, () -> row(rv, "速腾") != null
                && rv.getChildAdapterPosition(row(rv, "速腾")) < rv.getChildAdapterPosition(row(rv, "思域"))));
    }

    /** An ad from the list, its details, and a call to its seller. */
    @Test
    public void viewAdAndCallSeller() {
        Activity list = usedCarList();
        // Used here only to log in; the returned my-ads screen is ignored and the list is used.
        myAds(list); // logged in
        RecyclerView rv = list(list, "rv_car_list");
        assertTrue(waitUntil(8000, () -> row(rv, "速腾 2016") != null));
        clickRow(rv, "速腾 2016");
        Activity info = next(list);
        assertTrue(info instanceof UsedCarInfoActivity);
        assertTrue(text(info, "tv_used_car_name").contains("速腾"));
        // CALL_PHONE is granted before tapping, and the confirmation dialog's positive button must
        // then start an ACTION_CALL intent with the seller's number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(info, "btn_call");
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("asks before calling", dialog);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent call = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());
    }

    /** My ads list; a published ad swiped away, confirmed, gone on the server too. */
    @Test
    public void myAdsListAndDelete() throws Exception {
        Activity my = myAds(usedCarList());
        my.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_add));
        Activity form = next(my);
        pickModel(form, "大众", "迈腾", "330TSI");
        publish(form, "钱", "15.6", "c16");

        Activity mine = myAds(usedCarList());
        waitRows(mine, "rv_car_list", "迈腾");
        RecyclerView rv = list(mine, "rv_car_list");
        // The count before the delete is kept, so the local list can be checked for exactly one
        // fewer row.
        int before = rows(rv);
        int at = rv.getChildAdapterPosition(row(rv, "迈腾"));
        ((com.zendenor.mall.model.fht.userdcar.ui.UsedCarMyListAdapter) rv.getAdapter()).onItemDismiss(at);
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(R.string.used_car_my_hint_delete), shadowOf(dialog).getMessage().toString());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // trim() drops the banner's first line, so only the message below it is compared with
        // deleted_successfully.
        assertTrue(waitUntil(8000, () -> string(R.string.deleted_successfully).equals(trim(alerter(mine)))));
        assertEquals(before - 1, rows(rv));
        Activity again = myAds(usedCarList());
        RecyclerView rv2 = list(again, "rv_car_list");
        // An absent row cannot be polled for, since it is also absent before the list loads, so
        // the test waits a fixed 1500 ms and then checks.
        waitFor(1500);
        assertTrue("deleted on the server", row(rv2, "迈腾") == null);
    }

    /**
     * Keeps only what follows the first newline, trimmed: "A\nB\n" gives "B"; with no newline,
     * indexOf gives -1 and the whole string is kept; null stays null.
     */
    static String trim(String s) {
        return s == null ? null : s.substring(s.indexOf('\n') + 1).trim();
    }
}
