/*
 * Robolectric tests that drive the car-insurance flow through the app's own screens against the
 * stub backend: owner and car entry, model pick by VIN, premium quotes, delivery addresses, order
 * submission, the pay page, policies and claims. The static helpers chain together, each returning
 * the Activity it ends on, so planScreen feeds recommendQuote, which feeds submitOrder, whose
 * result feeds payOrder. Shared navigation helpers from InsuranceJobsTest and AppTestSupport do
 * the clicking, typing and waiting. Backend answers arrive asynchronously, so each step polls with
 * waitUntil for up to 8000 ms (20000 ms nowhere here) before reading the next screen.
 */
package com.zendenor.mall.insurance;

import static com.zendenor.mall.insurance.InsuranceJobsTest.alert;
import static com.zendenor.mall.insurance.InsuranceJobsTest.clickRow;
import static com.zendenor.mall.insurance.InsuranceJobsTest.fillOwner;
import static com.zendenor.mall.insurance.InsuranceJobsTest.find;
import static com.zendenor.mall.insurance.InsuranceJobsTest.login;
import static com.zendenor.mall.insurance.InsuranceJobsTest.ownerScreen;
import static com.zendenor.mall.insurance.InsuranceJobsTest.pickRegionAndCompany;
import static com.zendenor.mall.insurance.InsuranceJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zendenor.mall.AppTestSupport;
import com.zendenor.mall.R;
import com.zendenor.mall.model.insurance.car.ui.InsuranceCarBrandsActivity;
import com.zendenor.mall.model.insurance.program.ui.ProgramEditActivity;
import com.zendenor.mall.model.insurance.program.ui.ProgramHomeActivity;
import com.zendenor.mall.model.insurance.program.ui.ProgramRecommendFragment;
import com.zendenor.mall.model.insurance.ui.InsurancePayActivity;
import com.zendenor.mall.model.insurance.ui.InsuranceQuoteActivity;
import com.zendenor.mall.model.insurance.ui.InsuranceTransferActivity;

import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.zendenor.mall.model.insurance.delivery.ui.DeliveryAddressAdapter;
import com.zendenor.mall.model.insurance.delivery.ui.DeliveryAddressEditActivity;
import com.zendenor.mall.model.insurance.delivery.ui.DeliveryAddressListActivity;
import com.zendenor.mall.model.insurance.order.ui.OrderInfoActivity;
import com.zendenor.mall.model.insurance.order.ui.OrderListActivity;
import com.zendenor.mall.model.insurance.policy.ui.PolicyInfoActivity;
import com.zendenor.mall.model.insurance.program.ui.ProgramOptionRepairActivity;
import com.zendenor.mall.stub.backend.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Car insurance: plan and premium, order, pay page, addresses, orders, policies, claims. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceOrderJobsTest extends AppTestSupport {

    static String tomorrow() {
        // Formats the current time plus 86400000 ms, which is 24 hours, as yyyy-MM-dd, so both
        // cover start dates fall on the day after today; the quote checks compare against this
        // same string.
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA)
                .format(new java.util.Date(System.currentTimeMillis() + 86400000L));
    }

    /** Logged in, owner and car entered, model chosen by VIN: the plan screen. */
    static Activity planScreen() {
        // Logs in with the account that submitOrder and the claims test also use.
        login("13800000001");
        Activity owner = ownerScreen();
        pickRegionAndCompany(owner, "国晟财产保险");
        type(owner, "et_car_license_plate", "12345");
        fillOwner(owner, "110105198001011238");
        // The owner form must be complete for this click to open the car-details screen.
        Activity car = click(owner, "btn_insurance");
        type(car, "et_car_brand_model", "大众FV7166FBDBG轿车");
        type(car, "et_car_frame_number", "LFV2A21K6G3012345");
        type(car, "et_engine_number", "CSS123456");
        type(car, "et_registration_date", "2016-05-20");
        // Submitting the car details must open the model list found for the entered VIN, not stay
        // on the form.
        Activity brands = click(car, "btn_submit");
        assertTrue(brands instanceof InsuranceCarBrandsActivity);
        // Clicks the list row containing this model code, which opens the plan screen.
        Activity program = clickRow(brands, "rv_car_list", "DZAAHD0081");
        assertTrue(program instanceof ProgramHomeActivity);
        return program;
    }

    static Fragment tab(Activity program, Class<?> cls) {
        // Returns the first attached fragment that is an instance of cls, so a tab is found by
        // type rather than by position.
        for (Fragment f : ((FragmentActivity) program).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f;
        }
        // Fails the test with the tab's name rather than letting a later getView() call hit null.
        throw new AssertionError("no tab " + cls.getSimpleName());
    }

    /** Picks both start dates (as the date pickers write them) and asks for the premium. */
    static Activity askPremium(Activity on, View root, View okButton) {
        ((TextView) root.findViewById(R.id.tv_compulsory_date)).setText(tomorrow());
        ((TextView) root.findViewById(R.id.tv_business_date)).setText(tomorrow());
        // The dates are written straight into the TextViews, so no picker dialog needs driving
        // before this click.
        okButton.performClick();
        // On timeout the message carries the current alert text, so a premium the server refused
        // shows its reason in the failure.
        assertTrue("premium computed " + alert(on),
                waitUntil(8000, () -> shadowOf(on).peekNextStartedActivity() != null));
        // Turns the started intent into the quote Activity that is checked and returned.
        Activity quote = next(on);
        assertTrue(quote instanceof InsuranceQuoteActivity);
        return quote;
    }

    static Activity recommendQuote(Activity program) {
        View root = tab(program, ProgramRecommendFragment.class).getView();
        RecyclerView kinds = find(root, RecyclerView.class);
        // Waits until the plan-kind list has a row containing 第三者, i.e. the kinds have loaded;
        // asking for the premium sooner would run on an empty plan.
        assertTrue("plan kinds listed", waitUntil(8000, () -> row(kinds, "第三者") != null));
        return askPremium(program, root, root.findViewById(R.id.btn_ok));
    }

    static double premium(Activity quote) {
        // Strips everything except digits and dots, e.g. "¥1234.50元" becomes "1234.50" and then
        // 1234.5; a text holding two dots would make parseDouble throw.
        return Double.parseDouble(text(quote, "tv_price_total").replaceAll("[^0-9.]", ""));
    }

    @Test
    public void b5to8_carDetailsModelByVinAndPremium() {
        Activity program = planScreen();
        // Clicks OK before any start date is set, which must raise the compulsory-date error
        // dialog checked next.
        tab(program, ProgramRecommendFragment.class).getView().findViewById(R.id.btn_ok).performClick();
        assertTrue(alert(program).contains(string(R.string.program_compulsory_date_dialog_error)));
        Activity quote = recommendQuote(program);
        assertEquals("国晟财产保险", text(quote, "tv_company_name"));
        assertTrue(premium(quote) > 0);
        // Compulsory cover counts as quoted only when its date shows tomorrow and its price is not
        // the "not insured" string.
        assertTrue("compulsory cover quoted", text(quote, "tv_compulsory_date").contains(tomorrow())
                && !text(quote, "tv_compulsory_price_total").equals(string(R.string.program_item_insure_un)));
    }

    @Test
    public void b9_customisedPlanGivesAnotherPremium() {
        Activity program = planScreen();
        Activity first = recommendQuote(program);
        View root = tab(program, ProgramRecommendFragment.class).getView();
        // Edit opens the plan editor from the recommended tab; idle() lets the start go through
        // before next() reads it.
        root.findViewById(R.id.btn_edit).performClick();
        idle();
        Activity edit = next(program);
        assertTrue(edit instanceof ProgramEditActivity);
        // the repair-period kind needs its days and money before the premium can be asked
        Activity repair = clickRow(edit, "rv_business", "修理期间");
        assertTrue(repair instanceof ProgramOptionRepairActivity);
        // 91 days is rejected with the repair-day error on the field; 30 days with 100 is then
        // accepted.
        type(repair, "et_repair_day", "91");
        view(repair, "btn_submit").performClick();
        idle(); // ButterKnife's click debounce lets the next click through after a looper pass
        assertEquals(string(R.string.program_option_repair_day), String.valueOf(((TextView) view(repair, "et_repair_day")).getError()));
        type(repair, "et_repair_day", "30");
        type(repair, "et_repair_money", "100");
        view(repair, "btn_submit").performClick();
        idle();
        // A finishing repair screen means the option was saved; the message lists both field
        // errors and any alert to show why it was not.
        assertTrue("repair saved " + ((TextView) view(repair, "et_repair_day")).getError() + "/"
                + ((TextView) view(repair, "et_repair_money")).getError() + "/" + alert(repair), repair.isFinishing());
        // The premium is asked from the editor, using its whole window as the root for the date
        // fields.
        Activity second = askPremium(edit, edit.getWindow().getDecorView(), view(edit, "btn_ok"));
        // With a delta of 0.001 this passes only if the two premiums differ by more than 0.001.
        assertNotEquals(premium(first), premium(second), 0.001);
    }


    /** The address list as the delivery screen opens it (sticky tag 19). */
    static Activity addressList() {
        // The event is posted sticky before the Activity is built, so the list receives it during
        // setup() as it would from the delivery screen.
        EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_PREMIUM_CALCULATION_SUBMIT_SELECT_DELIVERY_ACTIVITY, false, true));
        return Robolectric.buildActivity(DeliveryAddressListActivity.class).setup().get();
    }

    /** Add on the list's toolbar, the edit screen filled, the area picked from the city pickers. */
    static void addAddress(Activity list, String name, String address) {
        // Fires the list's toolbar add item, which opens the edit screen.
        shadowOf(list).clickMenuItem(R.id.action_add);
        Activity edit = next(list);
        assertTrue(edit instanceof DeliveryAddressEditActivity);
        type(edit, "et_consignee", name);
        type(edit, "et_phone", "13800000009");
        type(edit, "et_address", address);
        // The first save has no area, so it must fail with the area error on et_area.
        view(edit, "btn_add").performClick();
        idle();
        assertEquals(string(R.string.delivery_address_edit_area_error), String.valueOf(((TextView) view(edit, "et_area")).getError()));
        // Clicking the area field opens the city picker; clicking 北京 there must open that city's
        // area list.
        Activity city = click(edit, "et_area");
        Activity area = clickRow(city, "rv_city", "北京");
        assertTrue("areas of the city " + alert(city), area != null);
        clickRow(area, "rv_area", "朝阳");
        assertTrue(text(edit, "et_area").contains("朝阳"));
        view(edit, "btn_add").performClick();
        // The edit screen finishing is the sign the backend saved the address.
        assertTrue("address saved", waitUntil(8000, edit::isFinishing));
    }

    @Test
    public void b12to13_addressesAddedEditedDeleted() {
        // Uses its own account, distinct from the one submitOrder uses.
        login("13800000002");
        Activity list = addressList();
        addAddress(list, "王五", "建国路1号");
        addAddress(list, "赵六", "建国路2号");
        ((DeliveryAddressListActivity) list).getList();
        View rv = view(list, "rv_list");
        assertTrue(waitUntil(8000, () -> row(rv, "赵六") != null && row(rv, "王五") != null));

        // edit: the row's dialog, second choice
        InsuranceJobsTest.clickable(row(rv, "王五")).performClick();
        // idle() lets the row's choice dialog show before it is fetched as the latest dialog.
        idle();
        android.app.AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choose).clickOnItem(1);
        idle();
        // The edit screen must open prefilled with the chosen row's consignee.
        Activity edit = next(list);
        assertEquals("王五", text(edit, "et_consignee"));
        type(edit, "et_consignee", "王五一");
        view(edit, "btn_add").performClick();
        assertTrue(waitUntil(8000, edit::isFinishing));
        ((DeliveryAddressListActivity) list).getList();
        assertTrue(waitUntil(8000, () -> row(rv, "王五一") != null));

        // delete: swipe the row away, confirm
        RecyclerView r = InsuranceJobsTest.find(rv, RecyclerView.class);
        // Finds the adapter position of the row to remove; onItemDismiss on that position is what
        // a swipe would call.
        int position = r.getChildAdapterPosition(row(rv, "赵六"));
        ((DeliveryAddressAdapter) r.getAdapter()).onItemDismiss(position);
        idle();
        // Deleting waits on a confirmation dialog, so nothing is removed until it is accepted.
        confirmLatestDialog();
        ((DeliveryAddressListActivity) list).getList();
        // Passes only when the deleted row is gone and the edited one remains.
        assertTrue(waitUntil(8000, () -> row(rv, "赵六") == null && row(rv, "王五一") != null));
    }

    static void confirmLatestDialog() {
        // The latest dialog may be a framework or a support AlertDialog, so both are handled;
        // anything else, including no dialog at all, fails the test.
        Object d = ShadowAlertDialog.getLatestDialog();
        if (d instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        } else if (d instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            throw new AssertionError("no confirm dialog: " + d);
        }
        // idle() runs the positive button's handler before the caller reloads the list.
        idle();
    }

    /** Quote accepted: the order is saved and the delivery screen opens with the user's address. */
    static Activity submitOrder() {
        // An address is added before quoting, so the delivery screen that opens after the order
        // has the user's address.
        login("13800000001");
        addAddress(addressList(), "张三", "东三环中路1号");
        Activity quote = recommendQuote(planScreen());
        // The first OK, with the agreement unchecked, must be refused with the agreement error.
        view(quote, "btn_ok").performClick();
        assertTrue(alert(quote).contains(string(R.string.insurance_checkbox_agreement_insurance_error)));
        ((android.widget.CompoundButton) view(quote, "cb_insurance_agreement")).setChecked(true);
        view(quote, "btn_ok").performClick();
        // A started activity after the second OK means the order was saved.
        assertTrue("order saved", waitUntil(8000, () -> shadowOf(quote).peekNextStartedActivity() != null));
        Activity transfer = next(quote);
        assertTrue(transfer instanceof InsuranceTransferActivity);
        return transfer;
    }

    /** Pays on the delivery screen: the pay page's intent. */
    static Intent payOrder(Activity transfer) {
        // Waits for either a started pay page or an alert, so a refused payment ends the wait
        // early.
        view(transfer, "btn_pay").performClick();
        assertTrue(waitUntil(8000, () -> shadowOf(transfer).peekNextStartedActivity() != null
                || !alert(transfer).isEmpty()));
        // An empty alert is required, so a refusal fails here with the server's message in view.
        assertEquals("", alert(transfer));
        // Consumes the started intent, so later peeks on this screen see nothing pending.
        Intent pay = shadowOf(transfer).getNextStartedActivity();
        assertEquals(InsurancePayActivity.class.getName(), pay.getComponent().getClassName());
        // The extra is a URL whose orderId query parameter b16to17 reads back.
        assertTrue(pay.getStringExtra("bundle_data_key_insurance_order_pay").contains("orderId="));
        return pay;
    }

    @Test
    public void b10to15_orderSubmittedListedShownAndPayPageOpened() {
        Intent pay = payOrder(submitOrder());
        Activity page = Robolectric.buildActivity(InsurancePayActivity.class, pay).setup().get();
        android.webkit.WebView web = find(page.getWindow().getDecorView(), android.webkit.WebView.class);
        // The pay page must load exactly the URL carried by the intent into its WebView.
        assertEquals(pay.getStringExtra("bundle_data_key_insurance_order_pay"), shadowOf(web).getLastLoadedUrl());

        Activity owner = ownerScreen();
        // Opens the order list from the owner screen's menu; the row is found by its plate text.
        shadowOf(owner).clickMenuItem(R.id.action_order_list);
        Activity orders = next(owner);
        assertTrue(orders instanceof OrderListActivity);
        Activity info = clickRow(orders, "rv_order_list", "京A12345");
        assertTrue(info instanceof OrderInfoActivity);
        // Waits until the order details have loaded the company name.
        assertTrue(waitUntil(8000, () -> text(info, "tv_company_name").equals("国晟财产保险")));
        // Paying from the order details must also open the pay page.
        view(info, "btn_pay").performClick();
        assertTrue(waitUntil(8000, () -> shadowOf(info).peekNextStartedActivity() != null));
        assertEquals(InsurancePayActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void b16to17_paidOrderShowsItsPolicy() {
        String url = payOrder(submitOrder()).getStringExtra("bundle_data_key_insurance_order_pay");
        // Takes the order id back out of the pay URL's query string.
        String orderId = android.net.Uri.parse(url).getQueryParameter("orderId");
        // Marks the order paid in the stub backend; true means the stub knew the order.
        assertTrue(BackendServer.markPaid(orderId));
        Activity home = startApp();
        click(home, "btn_insurance_order");
        Activity policy = clickRow(home, "rv_order_list", "京A12345");
        assertTrue(policy instanceof PolicyInfoActivity);
        // The policy screen counts as loaded once its business policy id is non-empty.
        assertTrue(waitUntil(8000, () -> !text(policy, "tv_business_id").isEmpty()));
    }

    @Test
    public void b18_claimsTabShowsTheInsurersNumber() {
        login("13800000001");
        Activity home = startApp();
        click(home, "btn_insure_claim");
        // Waits until the claims tab shows the insurer's contact number from the stub, checked by
        // this prefix.
        assertTrue(waitUntil(8000, () -> text(home, "tv_company_contacts").contains("400800")));
    }
}
