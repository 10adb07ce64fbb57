package com.zendenor.mall.usedcar;

import static com.zendenor.mall.usedcar.UsedCarJobsTest.alerter;
import static com.zendenor.mall.usedcar.UsedCarJobsTest.clickRow;
import static com.zendenor.mall.usedcar.UsedCarJobsTest.list;
import static com.zendenor.mall.usedcar.UsedCarJobsTest.row;
import static com.zendenor.mall.usedcar.UsedCarJobsTest.rows;
import static com.zendenor.mall.usedcar.UsedCarJobsTest.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.zendenor.mall.AppTestSupport;
import com.zendenor.mall.R;
import com.zendenor.mall.base.support.input.CodeInput;
import com.zendenor.mall.model.fht.violation.ui.ProvinceActivity;
import com.zendenor.mall.model.fht.violation.ui.ViolationCarListActivity;
import com.zendenor.mall.model.fht.violation.ui.ViolationHelpActivity;
import com.zendenor.mall.model.fht.violation.ui.ViolationQueryActivity;
import com.zendenor.mall.model.fht.violation.ui.ViolationRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** Traffic violations from the arc menu: query, saved cars, records, help. */
@RunWith(RobolectricTestRunner.class)
public class ViolationJobsTest extends AppTestSupport {

    static Activity queryScreen() {
        Activity query = click(startApp(), "ib_menu_violation");
        assertTrue(query instanceof ViolationQueryActivity);
        return query;
    }

    /** Province 京 from the province picker, then the plate, engine and VIN of 京A12345; sends the query. */
    static Activity queryBeijingCar(Activity query) {
        Activity provinces = click(query, "layout_select_province");
        assertTrue(provinces instanceof ProvinceActivity);
        // nothing synced yet: the empty view loads the provinces from the server
        if (view(provinces, "layout_empty_message").getVisibility() == android.view.View.VISIBLE) click(provinces, "layout_empty_message");
        waitRows(provinces, "rv_province_list", "京");
        clickRow(list(provinces, "rv_province_list"), "京");
        click(provinces, "btn_select");
        assertEquals("京", text(query, "tv_province"));
        ((CodeInput) view(query, "input_car_num")).setCode("A12345");
        type(query, "et_engine_no", "123456");
        type(query, "et_frame_no", "LFV2A21K6G3012345");
        ((CheckBox) view(query, "cb_save_car")).setChecked(true);
        return sent(query);
    }

    /** Sends the query; the record screen it opens (the answer may come while the click is handled). */
    static Activity sent(Activity query) {
        Activity records = click(query, "btn_query");
        if (records != null) return records;
        assertTrue("the records open", waitUntil(8000, () -> org.robolectric.Shadows.shadowOf(query).peekNextStartedActivity() != null));
        return next(query);
    }

    /** A query for the car lists its records, and the record screen with its totals. */
    @Test
    public void queryListsTheCarsRecords() {
        Activity records = queryBeijingCar(queryScreen());
        assertTrue(records instanceof ViolationRecordActivity);
        assertTrue(text(records, "tv_car_num").contains("京A12345"));
        assertEquals(2, rows(list(records, "rv_illegal_list")));
        assertTrue(text(records, "tv_illegal_price").contains("350"));
        assertTrue(text(records, "tv_illegal_score").contains("6"));
        assertTrue(row(list(records, "rv_illegal_list"), "建国路") != null);
    }

    /** An empty plate gives the code's message and sends nothing. */
    @Test
    public void emptyPlateIsRefused() {
        Activity query = queryScreen();
        type(query, "et_engine_no", "123456");
        click(query, "btn_query");
        assertTrue(alerter(query).contains(string(R.string.car_hint_input_license_plate_number_placeholder)));
        assertEquals(null, org.robolectric.Shadows.shadowOf(query).peekNextStartedActivity());
    }

    /** A saved car picked from the car list fills the form and queries again. */
    @Test
    public void savedCarIsReused() {
        queryBeijingCar(queryScreen());
        Activity query = queryScreen();
        query.onOptionsItemSelected(new RoboMenuItem(R.id.action_car_list));
        Activity cars = next(query);
        assertTrue(cars instanceof ViolationCarListActivity);
        waitRows(cars, "rv_car_list", "A12345");
        clickRow(list(cars, "rv_car_list"), "A12345");
        assertTrue(waitUntil(8000, cars::isFinishing));
        assertEquals("京", text(query, "tv_province"));
        assertEquals("LFV2A21K6G3012345", text(query, "et_frame_no"));
        assertTrue(sent(query) instanceof ViolationRecordActivity);
    }

    /** The help page from the query screen. */
    @Test
    public void helpPageOpens() {
        assertTrue(click(queryScreen(), "fab_top") instanceof ViolationHelpActivity);
    }
}
