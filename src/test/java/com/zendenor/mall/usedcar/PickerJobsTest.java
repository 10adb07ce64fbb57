/*
 * Drives the delivery-address, contact, province and displacement pickers through their real
 * screens under Robolectric, checking what each pick hands back. PhoneBook is registered under the
 * contacts authority so the contact picker reads two fixed contacts instead of a device phone
 * book. Asker is registered on the default EventBus to collect the events the province and
 * displacement pickers post. Finding, waiting for and clicking rows use UsedCarJobsTest's static
 * helpers, which lay out a RecyclerView and search its rows by their text. In S5 the sticky
 * SubscribeEvent is posted before either picker is built, so the bus already holds it when they
 * start.
 */
package com.zendenor.mall.usedcar;

import static com.zendenor.mall.usedcar.UsedCarJobsTest.clickRow;
import static com.zendenor.mall.usedcar.UsedCarJobsTest.list;
import static com.zendenor.mall.usedcar.UsedCarJobsTest.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.zendenor.mall.AppTestSupport;
import com.zendenor.mall.model.fht.address.mgr.ProvinceSampleEvent;
import com.zendenor.mall.model.fht.address.ui.AreaActivity;
import com.zendenor.mall.model.fht.address.ui.CityActivity;
import com.zendenor.mall.model.fht.address.ui.ProvinceSampleActivity;
import com.zendenor.mall.model.fht.cars.event.CarDisplacementEvent;
import com.zendenor.mall.model.fht.cars.ui.CarDisplacementActivity;
import com.zendenor.mall.model.fht.contacts.ui.ContactsActivity;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.zendenor.mall.model.insurance.delivery.ui.DeliveryAddressEditActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * S1, S3, S5: the city-and-district and contact pickers of the delivery-address form (reached from the insurance
 * order, covered there), and the province and displacement pickers that no screen opens yet. S2 and S4 run in
 * UsedCarJobsTest (the ad form's brand chain, the list's drop-down menus).
 */
@RunWith(RobolectricTestRunner.class)
public class PickerJobsTest extends AppTestSupport {

    /** The phone book: one contact with a mobile number, one with a landline. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Returning true reports a successful start, so Robolectric.setupContentProvider can serve
         * queries from this provider.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Answers phone-number queries with two contacts and single-column photo queries with one
         * photo row; the selection, arguments and sort order are ignored.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // MatrixCursor needs column names, so a null projection gets a lone _id column; a
            // query matching neither branch returns this cursor with no rows.
            MatrixCursor c = new MatrixCursor(projection == null ? new String[]{"_id"} : projection);
            // Compared as a string prefix, so a URI built on top of Phone.CONTENT_URI, such as one
            // with an appended path, also gets the two contacts.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                // Each entry holds name, number, photo id and contact id in that order; the second
                // contact's number is the landline that S3 expects the picker to leave out.
                for (Object[] p : new Object[][]{{"周敏", "139 1234 5678", 0L, 7}, {"前台", "010-88886666", 0L, 8}}) {
                    List<Object> row = new ArrayList<>();
                    // Cells follow the requested column order, and any column not named below gets
                    // null, so every row has as many cells as the projection has columns.
                    for (String col : projection) {
                        if (ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME.equals(col)) row.add(p[0]);
                        else if (ContactsContract.CommonDataKinds.Phone.NUMBER.equals(col)) row.add(p[1]);
                        else if (ContactsContract.CommonDataKinds.Phone.PHOTO_ID.equals(col)) row.add(p[2]);
                        else if (ContactsContract.CommonDataKinds.Phone.CONTACT_ID.equals(col)) row.add(p[3]);
                        else row.add(null);
                    }
                    c.addRow(row);
                }
            } else if (projection != null && projection.length == 1 && ContactsContract.Contacts.Photo.PHOTO.equals(projection[0])) {
                c.addRow(new Object[]{new byte[]{(byte) 0x89, 'P', 'N', 'G'}}); // each contact's small photo
            }
            return c;
        }

        /**
         * The provider is read-only: the MIME type is unknown, inserts return no URI, and delete
         * and update report zero rows changed.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Opens the delivery-address edit screen with the address-info extra present but null; setup()
     * runs the activity through create, start and resume before it is returned.
     */
    static Activity addressForm() {
        Intent add = new Intent(RuntimeEnvironment.getApplication(), DeliveryAddressEditActivity.class)
                .putExtra("bundle_data_key_delivery_address_info", (android.os.Parcelable) null);
        return Robolectric.buildActivity(DeliveryAddressEditActivity.class, add).setup().get();
    }

    /** S1: city, then its district, back in the form that asked. */
    @Test
    public void cityAndDistrictReturnToTheForm() {
        Activity form = addressForm();
        // Tapping the area field has to open the city picker, which the next assert confirms.
        Activity cities = click(form, "et_area");
        assertTrue(cities instanceof CityActivity);
        // The city rows can appear after the screen opens, so waitRows polls for up to 8000 ms
        // before the row is clicked.
        waitRows(cities, "rv_city", "北京市");
        clickRow(list(cities, "rv_city"), "北京市");
        Activity areas = next(cities);
        assertTrue(areas instanceof AreaActivity);
        waitRows(areas, "rv_area", "朝阳区");
        clickRow(list(areas, "rv_area"), "朝阳区");
        // Both names must be found in the one field, so the form joins the picked city and
        // district there.
        assertTrue(text(form, "et_area").contains("北京市"));
        assertTrue(text(form, "et_area").contains("朝阳区"));
    }

    /** S3: a contact with a mobile number fills name and phone; a landline is not offered. */
    @Test
    public void contactReturnsToTheForm() {
        // The fake provider and the READ_CONTACTS grant are both set before the form opens, so the
        // picker's contact reads reach PhoneBook rather than an empty provider.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity form = addressForm();
        Activity contacts = click(form, "iv_consignee");
        assertTrue(contacts instanceof ContactsActivity);
        waitRows(contacts, "rv_contacts", "周敏");
        // row() returns null when no laid-out row shows the text, so the landline contact was not
        // listed.
        assertEquals(null, UsedCarJobsTest.row(list(contacts, "rv_contacts"), "前台"));
        clickRow(list(contacts, "rv_contacts"), "周敏");
        assertEquals("周敏", text(form, "et_consignee"));
        // Spaces are stripped before comparing, so the contact's "139 1234 5678" passes as
        // "13912345678" however the form spaces it.
        assertEquals("13912345678", text(form, "et_phone").replace(" ", ""));
    }

    /** What the unopened pickers post. */
    public static class Asker {
        /**
         * Events in arrival order; the test reads the province event at index 0 and the
         * displacement event at index 1.
         */
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void onProvince(ProvinceSampleEvent e) {
            got.add(e);
        }

        @Subscribe
        public void onDisplacement(CarDisplacementEvent e) {
            got.add(e);
        }
    }

    /** S5: the province and displacement pickers answer the tag that asked (no screen opens them yet). */
    @Test
    public void provinceAndDisplacementAnswerTheAsker() {
        Asker asker = new Asker();
        EventBus.getDefault().register(asker);
        // The tag in this sticky event is what both pickers must echo back in their events; the
        // two false flags are passed as they stand.
        EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_USED_ADD_EDIT_CAR_SELECT_LICENSE_PLATE_PLACE_ACTIVITY, false, false));
        Activity provinces = Robolectric.buildActivity(ProvinceSampleActivity.class).setup().get();
        waitRows(provinces, "rv_province", "浙江省");
        clickRow(list(provinces, "rv_province"), "浙江省");
        // The province pick is the only one made so far, so its event is the first entry.
        ProvinceSampleEvent p = (ProvinceSampleEvent) asker.got.get(0);
        assertEquals("浙江省", p.getProvince().getName());
        assertEquals(SubscribeEvent.BY_USED_ADD_EDIT_CAR_SELECT_LICENSE_PLATE_PLACE_ACTIVITY, p.getSubscribe());

        Activity displacements = Robolectric.buildActivity(CarDisplacementActivity.class).setup().get();
        waitRows(displacements, "rv_car_displacement", "1.7L-2.0L");
        clickRow(list(displacements, "rv_car_displacement"), "1.7L-2.0L");
        CarDisplacementEvent d = (CarDisplacementEvent) asker.got.get(1);
        assertEquals("1.7L-2.0L", d.getArDisplacement().getDisplacement());
        assertEquals(SubscribeEvent.BY_USED_ADD_EDIT_CAR_SELECT_LICENSE_PLATE_PLACE_ACTIVITY, d.getSubscribe());
        // Unregistering keeps this Asker from receiving events posted on the shared default bus by
        // later tests.
        EventBus.getDefault().unregister(asker);
    }
}
