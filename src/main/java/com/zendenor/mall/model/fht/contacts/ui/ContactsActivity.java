/*
 * Loads the device's phone entries on a worker thread and keeps only numbers that pass mobile
 * validation once separators and an 86 prefix are removed. The result is shown in an indexable
 * list, or in an error or empty panel that reloads when tapped. After the adapter finishes
 * indexing, the same list goes to the search fragment. From then on, typing in the search field
 * shows or hides that fragment and forwards the keyword to it. The app bar offset drives a
 * three-state field that switches the centred toolbar title. A ContactsEvent with
 * POST_ADDRESS_DATA received on the main thread finishes the activity.
 */
package com.zendenor.mall.model.fht.contacts.ui;

import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.BaseActivityCoordinatorSearch;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.utils.ValidationUtils;
import com.zendenor.mall.model.fht.contacts.mgr.ContactsEvent;
import com.zendenor.mall.model.fht.contacts.vo.Contact;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsActivity extends BaseActivityCoordinatorSearch implements AppBarLayout.OnOffsetChangedListener, TextWatcher
{
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.rv_contacts)
    IndexableLayout rvContacts;

    /**
     * Null until the first offset callback; it is compared before each update so the centred title
     * is only rewritten when the bar moves into a different region.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    ContactsAdapter contactsAdapter;
    ContactsSearchFragment contactsSearchFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);

        // Must follow setContentView, because the search fragment is looked up by id in the
        // inflated layout.
        setupToolbar();

        new PickContactNumberAsyncTask().execute(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
    }

    void setupToolbar()
    {
        getToolbar().setTitle(null);

        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitleDesc().setVisibility(View.GONE);
        getTvTitleOther().setVisibility(View.INVISIBLE);

        getTvTitle().setText(R.string.my_title_contacts);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_illegal_query_top_bg);

        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        // The fragment is hidden at start so the list stays visible until the user types; later
        // code assumes this lookup found a fragment.
        contactsSearchFragment = (ContactsSearchFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_search_contacts);
        if(!contactsSearchFragment.isHidden()){getSupportFragmentManager().beginTransaction().hide(contactsSearchFragment).commit();}
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactsActivity.this.finish();
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when the bar is fully expanded and grows negative as it collapses. With
        // a scroll range of 300, an offset of -300 gives COLLAPSED and -120 gives INTERNEDIATE.
        if(verticalOffset == 0){
            if(baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED){
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                // When fully expanded the large title is visible, so the centred one is cleared.
                getToolbarCenterTitle().setText("");
            }
        }
        else if(Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()){
            if(baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED){
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.my_title_contacts));
            }
        }else {
            if(baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE){
                getToolbarCenterTitle().setText(getString(R.string.my_title_contacts));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    public void showContactsData(final List<Contact> data)
    {
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvContacts.setVisibility(View.VISIBLE);

        // Empty data overrides the visibility set just above and shows the empty panel instead of
        // an empty list.
        if(data == null || data.size() == 0)
        {
            showEmpty();
            return;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this){
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return true;
            }
        };
        // Scrolling the list therefore sends no nested-scroll events to the coordinator parent.
        rvContacts.getRecyclerView().setNestedScrollingEnabled(false);
        rvContacts.getRecyclerView().setHasFixedSize(false);
        rvContacts.setLayoutManager(layoutManager);
        contactsAdapter = new ContactsAdapter(this);
        rvContacts.setAdapter(contactsAdapter);
        rvContacts.setOverlayStyle_MaterialDesign(ContextCompat.getColor(this, R.color.primary_dark));
        rvContacts.setCompareMode(2);
        // The callback fires only after the adapter has built its index, and it hands the search
        // fragment the original list rather than the wrapped entries.
        contactsAdapter.setDatas(data, new IndexableAdapter.IndexCallback<Contact>()
        {
            @Override
            public void onFinished(List<EntityWrapper<Contact>> datas) {
                contactsSearchFragment.bindData(data, ContactsActivity.this);
            }
        });
        // Search input is wired only once data is shown, so text typed before the load finishes is
        // not forwarded.
        getEtSearch().addTextChangedListener(this);
    }

    public void showError()
    {
        rvContacts.setVisibility(View.GONE);
        layoutErrorMessage.setVisibility(View.VISIBLE);
        layoutEmptyMessage.setVisibility(View.GONE);
    }

    public void showEmpty()
    {
        rvContacts.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }


    /**
     * doInBackground runs on a worker thread and onPostExecute on the main thread. A null result
     * means the query failed.
     */
    class PickContactNumberAsyncTask extends AsyncTask<Uri, Integer, List<Contact>>
    {

        @Override
        protected List<Contact> doInBackground(Uri... params) {
            Uri contactUri = params[0];
            List<Contact> result = new ArrayList<>();
            String phone;
            Cursor cursor = null;
            try
            {
                // No selection is given, so every phone row is returned. A contact with several
                // numbers yields one entry per number that passes validation.
                cursor = ContactsActivity.this.getContentResolver().query(contactUri, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_ID, ContactsContract.CommonDataKinds.Phone.CONTACT_ID}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        phone  = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        if(!TextUtils.isEmpty(phone)) {
                            // Dashes and spaces are stripped first, so "+86 138-0013-8000" becomes
                            // "+8613800138000", and the branch below then cuts it to
                            // "13800138000".
                            phone = phone.replaceAll("-", "").replaceAll(" ", "");
                            if(phone.startsWith("+86")){
                                phone = phone.substring(3);
                            }
                            else if(phone.startsWith("86"))
                            {
                                // A bare prefix is cut too: "8613800138000" becomes "13800138000".
                                phone = phone.substring(2);
                            }
                            else if(phone.startsWith("86"))
                            {
                                phone = phone.substring(2);
                            }
                            // Inside a do-while, continue jumps to the while condition, so the
                            // cursor still advances past the rejected row.
                            if (!ValidationUtils.validateMobile(phone)) { continue; }

                            String name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                            int contactId = cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                            // The photo is looked up for every kept row, which adds one content
                            // query per contact on this worker thread.
                            Bitmap bitmap = getAvatarById(contactId);
                            Contact contact = new Contact();
                            // An empty display name becomes a single space, so the adapter never
                            // receives an empty name from this path.
                            contact.setName(TextUtils.isEmpty(name) ? " " : name.trim());
                            contact.setPhone(phone.trim());
                            // For a non-positive id no avatar is set, so the Contact's own default
                            // stays.
                            if(contactId > 0)
                            {
                                if(bitmap == null) contact.setAvatar(null); else contact.setAvatar(bitmap);
                            }
                            result.add(contact);
                        }
                    } while (cursor.moveToNext());
                }
            }
            catch (Exception e)
            {
                // Any exception, such as getColumnIndexOrThrow missing a column or the query being
                // refused, ends the scan, and the caller shows the error panel.
                return null;
            }
            finally
            {
                // Runs for the normal return and for the early null return, so the cursor is
                // closed on both paths.
                if (cursor != null) cursor.close();
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<Contact> entityList)
        {
            // A failure (null) leads to the error panel; an empty result is passed on and
            // showContactsData shows the empty panel for it.
            if(entityList != null){
               showContactsData(entityList); }
            else{
                showError();
            }
        }

        private Bitmap getAvatarById(long contactId)
        {
            // The URI is built from CONTACT_ID. When a contact has no photo the stream is null and
            // the bitmap comes back null, which the adapter draws as a letter avatar.
            Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
            InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(ContactsActivity.this.getContentResolver(),uri);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(input);
            } finally {
                if (input != null) {
                    try { input.close(); } catch (IOException ignored) { }
                }
            }
            return bitmap;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Any text shows the search fragment and cleared text hides it, checking isHidden to avoid
        // committing a redundant transaction.
        if(s.length() > 0)
        {
            if(contactsSearchFragment.isHidden())
            {
                getSupportFragmentManager().beginTransaction().show(contactsSearchFragment).commit();
            }
        }
        else
        {
            if(!contactsSearchFragment.isHidden())
            {
                getSupportFragmentManager().beginTransaction().hide(contactsSearchFragment).commit();
            }
        }
        // The keyword is forwarded even when empty, so clearing the field also reaches the
        // fragment.
        contactsSearchFragment.searchContactsByKeyWords(s.toString());
    }

    @OnClick({R.id.layout_empty_message, R.id.layout_error_message})
    public void onClick(View view)
    {
        // Both panels retry the same full reload; a successful reload rebuilds the adapter in
        // showContactsData.
        switch (view.getId())
        {
            case R.id.layout_empty_message:
                new PickContactNumberAsyncTask().execute(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                break;
            case R.id.layout_error_message:
                new PickContactNumberAsyncTask().execute(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // The first back press closes open search results, and only the next one leaves the
        // activity.
        if(!contactsSearchFragment.isHidden())
        {
            getSupportFragmentManager().beginTransaction().hide(contactsSearchFragment).commit();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeThisActivityEvent(ContactsEvent event)
    {
        // A null event or any other action is ignored; MAIN thread mode makes finish run on the UI
        // thread.
        if(event == null || event.getAction() != ContactsEvent.Action.POST_ADDRESS_DATA){ return; }
        finish();
    }

    @Override
    protected void onDestroy()
    {
        if(contactsAdapter != null)
        {
            EventBus.getDefault().unregister(contactsAdapter);
        }
        super.onDestroy();
    }
}
