/*
 * Drives the car-insurance screens under Robolectric and checks their validation banners, the
 * plate lookup dialog that fills in owner data, and the large-car form. The view helpers walk the
 * view tree depth-first: texts gathers every TextView's text, find returns the first view of a
 * class, and clickable returns the first view with a click listener. row lays a RecyclerView out
 * at a fixed size so its rows exist as children, and clickRow waits for a matching row and clicks
 * it. Each test opens the owner screen through ownerScreen and then calls pickRegionAndCompany,
 * because the later checks need region and company already set.
 */
package com.zendenor.mall.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenor.mall.AppTestSupport;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.model.fht.account.ui.FhtLoginActivity;
import com.zendenor.mall.model.insurance.opencity.ui.OpenCityActivity;
import com.zendenor.mall.model.insurance.opencompany.ui.OpenCompanyActivity;
import com.zendenor.mall.model.insurance.ui.InsuranceCarLargeActivity;
import com.zendenor.mall.model.insurance.ui.InsuranceCarSmallActivity;
import com.zendenor.mall.model.insurance.ui.InsuranceOwnerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


/** Car insurance: quote, order, pay page, addresses, orders, policies, claims. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceJobsTest extends AppTestSupport {

    // ------------------------------------------------------------------ helpers

    static void login(String phone) {
        // setup() takes the activity through create, start and resume, so its views are inflated
        // before the fields are typed into.
        Activity login = Robolectric.buildActivity(FhtLoginActivity.class).setup().get();
        type(login, "et_username", phone);
        type(login, "et_password", "123456");
        view(login, "btn_login").performClick();
        // Login finishes asynchronously, so the assertion passes only once the helper reports a
        // logged-in user within the 8000 limit.
        assertTrue("logged in", waitUntil(8000, () -> FhtLoginHelper.INSTANCE.isFhtUserLogin()));
    }

    /** The text of the red banner (Alerter) on this screen, or "". */
    static String alert(Activity on) {
        // Queued work is settled first so a banner posted by the last click is attached before the
        // search.
        idle();
        // The banner is looked up by tag from the decor view, so it is found even when it sits
        // outside the activity's content view.
        View banner = on.getWindow().getDecorView().findViewWithTag("com.zendenor.mall.base.support.alerter.Alerter");
        // Returning "" instead of null lets callers use contains directly, and a missing banner
        // simply fails their assertion.
        return banner == null ? "" : texts(banner);
    }

    static String texts(View v) {
        // Each text gets a trailing newline so neighbouring views don't run together: "京" and "A"
        // give "京\nA\n", not "京A".
        if (v instanceof TextView) return ((TextView) v).getText().toString() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Lays the list out and returns the first row whose texts contain the given text. */
    static View row(View list, String contains) {
        RecyclerView rv = list instanceof RecyclerView ? (RecyclerView) list : find(list, RecyclerView.class);
        assertNotNull(rv);
        // The list is measured and laid out by hand, 1080 wide exactly and at most 5000 high,
        // because only bound, laid-out rows appear as children; rows beyond that height are never
        // checked.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(contains)) return rv.getChildAt(i);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> T find(View v, Class<T> cls) {
        // The view itself is tested before its children, so passing a RecyclerView returns that
        // same view.
        if (cls.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Waits for a row with this text in the list and clicks it; returns the activity it started. */
    static Activity clickRow(Activity on, String listId, String contains) {
        View list = view(on, listId);
        // The lambda calls row again on each check, so rows bound after data arrives late are
        // still found.
        assertTrue("row '" + contains + "' on " + on.getClass().getSimpleName(),
                waitUntil(8000, () -> row(list, contains) != null));
        // row is called again because the lambda keeps no result; the row is clicked through
        // clickable, since the listener may sit on a child.
        clickable(row(list, contains)).performClick();
        idle();
        return next(on);
    }

    /** The row itself or, when its own view has no listener, its first view that has one. */
    static View clickable(View v) {
        // The row is preferred; otherwise its descendants are searched depth-first and the first
        // one with a listener wins.
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    static Activity ownerScreen() {
        Activity home = startApp();
        Activity owner = click(home, "btn_insure");
        assertTrue(owner instanceof InsuranceOwnerActivity);
        return owner;
    }

    /** Picks plate province 京A, insurance area 北京 and a company on the owner screen. */
    static void pickRegionAndCompany(Activity owner, String company) {
        // Picking 北京 in the province list must finish the picker and write 京A back to the owner
        // screen.
        Activity province = click(owner, "layout_select_province");
        assertTrue(province instanceof OpenCityActivity);
        clickRow(province, "rv_city", "北京");
        assertTrue(province.isFinishing());
        assertEquals("京A", text(owner, "tv_province"));

        // The area picker uses the same rv_city list id as the province picker, but its activity
        // class is not asserted.
        Activity area = click(owner, "et_insurance_area");
        clickRow(area, "rv_city", "北京");
        assertTrue(text(owner, "et_insurance_area").contains("北京"));

        Activity companies = click(owner, "et_insurance_company");
        assertTrue(companies instanceof OpenCompanyActivity);
        clickRow(companies, "rv_company", company);
        assertEquals(company, text(owner, "et_insurance_company"));
    }

    static void fillOwner(Activity owner, String idCard) {
        // The ID card number is a parameter because tests pass both a number the owner screen
        // accepts and one it rejects.
        type(owner, "et_full_name", "张三");
        type(owner, "et_phone", "13800000001");
        type(owner, "et_id_card_no", idCard);
    }


    @Test
    public void b1to3_quoteStartsWithOwnerRegionCompanyAndPlateLookup() {
        Activity owner = ownerScreen();
        pickRegionAndCompany(owner, "国晟财产保险");
        // Typing the plate starts the lookup, whose dialog must show the stored owner's name.
        type(owner, "et_car_license_plate", "12345");
        assertTrue("the plate lookup offers the stored owner", waitUntil(8000,
                () -> ShadowAlertDialog.getLatestAlertDialog() != null
                        && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("张三")));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Accepting the dialog copies the stored name and ID card number into the owner fields.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("张三", text(owner, "et_full_name"));
        assertEquals("110105198001011238", text(owner, "et_id_card_no"));

        Activity car = click(owner, "btn_insurance");
        assertTrue(car instanceof InsuranceCarSmallActivity);
        // The frame and engine numbers on the next screen come from the same plate lookup.
        assertEquals("LFV2A21K6G3012345", text(car, "et_car_frame_number"));
        assertEquals("CSS123456", text(car, "et_engine_number"));
    }

    @Test
    public void b1_ownerChecks() {
        Activity owner = ownerScreen();
        // empty plate: no plate message, the next check (region) answers
        view(owner, "btn_insurance").performClick();
        assertTrue(alert(owner).contains(string(R.string.insurance_area_error)));
        // A one-character plate gets past the empty case and fails the plate-format check.
        type(owner, "et_car_license_plate", "1");
        view(owner, "btn_insurance").performClick();
        assertTrue(alert(owner).contains(string(R.string.car_hint_input_license_plate_number_placeholder)));
        type(owner, "et_car_license_plate", "");
        // With the plate cleared and no region chosen, tapping the company field is refused with
        // the region-before-company message.
        view(owner, "et_insurance_company").performClick();
        assertTrue(alert(owner).contains(string(R.string.insurance_area_company_error)));

        pickRegionAndCompany(owner, "恒北财产保险");
        fillOwner(owner, "110105198001011239");
        view(owner, "btn_insurance").performClick();
        assertTrue(alert(owner).contains(string(R.string.insurance_id_card_no_error)));
        // No activity was started, so every failed check kept the user on the owner screen.
        assertEquals(null, shadowOf(owner).getNextStartedActivity());
    }


    @Test
    public void b6_largeCarChecks() {
        Activity owner = ownerScreen();
        pickRegionAndCompany(owner, "国晟财产保险");
        fillOwner(owner, "110105198001011238");
        ((AppCompatSpinner) view(owner, "acs_car_type")).setSelection(1);
        Activity car = click(owner, "btn_insurance");
        assertTrue(car instanceof InsuranceCarLargeActivity);
        // With an empty form, the brand-model check is the first to fail.
        view(car, "btn_submit").performClick();
        assertTrue(alert(car).contains(string(R.string.driving_license_add_brand_model_error)));
        type(car, "et_car_brand_model", "解放CA1250");
        // The frame number is typed in lower case; the extra checked below must hold it
        // upper-cased.
        type(car, "et_car_frame_number", "lfna4lma5hab12345");
        type(car, "et_engine_number", "CA6DL2");
        type(car, "et_registration_date", "2015-03-10");
        view(car, "btn_submit").performClick();
        // With all text fields filled, the vehicle-type spinner is the next check to fail.
        assertTrue(alert(car).contains(string(R.string.driving_license_add_vehicle_type_select_error)));
        // 货车, 货运, 省内, 红, 黄底黑字, 重型普通货车
        String[] spinners = {"acs_car_larger_vehicle_types", "acs_car_nature_of_use", "acs_car_driving_area",
                "acs_car_color", "acs_number_plate_background", "acs_driving_license_vehicle_type"};
        // Each index is paired by position with the spinner id in the array above.
        int[] picks = {2, 6, 1, 5, 2, 1};
        for (int i = 0; i < spinners.length; i++) ((AppCompatSpinner) view(car, spinners[i])).setSelection(picks[i]);
        // With every spinner set, submit now opens another activity, which receives the frame
        // number as an intent extra.
        Activity brands = click(car, "btn_submit");
        assertEquals("LFNA4LMA5HAB12345", brands.getIntent().getStringExtra("bundle_data_key_car_frame_number"));
        com.zendenor.mall.model.insurance.vo.CarLargeInfo info = com.zendenor.mall.base.helper.FhtInsuranceHelper.INSTANCE.getCarLargeInfo();
        // The six stored codes are joined with spaces in the same order as the spinners, so one
        // comparison checks every choice.
        assertEquals("H0 F 01 E 02 H01", info.getCarLargerVehicleTypeValue() + " " + info.getNatureOfUseValue() + " " + info.getDrivingAreaValue()
                + " " + info.getCarColorValue() + " " + info.getNumberPlateBgValue() + " " + info.getDrivingicenseVehicleTypeValue());
    }
}
