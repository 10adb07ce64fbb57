/*
 * Shows contacts from a list handed in by bindData and narrows them as the user types, then
 * returns the tapped contact to whoever asked for it. A query that arrives before bindData is held
 * in mQueryText and applied once the adapter exists, while later queries go straight to the
 * adapter's Filter. The Filter scans the full contactList on every query and swaps the matches
 * into the adapter. It matches phone numbers when the query starts with 0 or 1, and otherwise name
 * initials, pinyin or the name. A tap posts a ContactsEvent carrying the contact, but only after a
 * sticky SubscribeEvent has been received over EventBus.
 */
package com.zendenor.mall.model.fht.contacts.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.CircleImageView;
import com.zendenor.mall.base.support.CircleTextBackgroundView;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseFragment;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.base.utils.ChineseCharToEnUtils;
import com.zendenor.mall.model.fht.contacts.mgr.ContactsEvent;
import com.zendenor.mall.model.fht.contacts.vo.Contact;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsSearchFragment extends BaseFragment {

    private BaseRefreshRecyclerView rvSearchContacts;
    private LinearLayout layoutEmptyMessage;
    /**
     * Full, unfiltered list from bindData; every search filters this list, and null here means no
     * data has been bound yet.
     */
    private List<Contact> contactList;
    /**
     * Last sticky event received; a tapped row does nothing until this is set, and its subscribe
     * value is sent back in the posted ContactsEvent.
     */
    private SubscribeEvent subscribeEvent;
    private ContactsSearchAdapter contactsSearchAdapter;
    private Context context;
    /**
     * Query typed before bindData ran, stored lowercased; it is only written while contactList is
     * null.
     */
    private String mQueryText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_contacts_search, container, false);
        layoutEmptyMessage = (LinearLayout) view.findViewById(R.id.layout_empty_message);
        rvSearchContacts = (BaseRefreshRecyclerView) view.findViewById(R.id.rv_search_contacts);
        // Registering here lets EventBus hand over a sticky SubscribeEvent posted before this view
        // existed; onDestroyView undoes it, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Must run after onCreateView, since rvSearchContacts is read here. Each call builds a new
     * adapter that starts out holding every contact; pull-to-refresh only stops its own spinner at
     * once.
     */
    public void bindData(List<Contact> contacts, Context context) {
        contactList = contacts;
        contactsSearchAdapter = new ContactsSearchAdapter(context);
        rvSearchContacts.getRefreshableView().setAdapter(contactsSearchAdapter);
        rvSearchContacts.setRefreshing(false);
        rvSearchContacts.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rvSearchContacts.setRefreshing(false);
            }
        });
        // Replays a query typed before the data arrived, so the first list shown already reflects
        // it.
        if (mQueryText != null) {
            contactsSearchAdapter.getFilter().filter(mQueryText);
        }
    }


    /**
     * Once data is bound an empty query is ignored, so the list keeps its last results; before
     * binding, any query is only stored. Lowercasing matters for the plain name match in the
     * filter, which is case-sensitive.
     */
    public void searchContactsByKeyWords(String queryText) {

        if (contactList == null) {
            mQueryText = queryText.toLowerCase();
            return;
        } else if (TextUtils.isEmpty(queryText)) {
            return;
        }
        contactsSearchAdapter.getFilter().filter(queryText.toLowerCase());
    }

    /**
     * Sticky delivery means the event is received even if it was posted before registration, and
     * MAIN keeps the field write on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onActivitySubscribeEvent(SubscribeEvent event) {
        if (event == null) {
            return;
        }
        subscribeEvent = event;
    }

    public class ContactsSearchAdapter extends BaseRecyclerViewAdapter<Contact, ContactsSearchAdapter.ViewHolder> implements Filterable {

        private List<Contact> items = new ArrayList<Contact>();
        private LayoutInflater inflater;
        private Context context;

        /**
         * Reads contactList, so it can only be built after bindData has set it.
         */
        ContactsSearchAdapter(Context context) {
            items.clear();
            items.addAll(contactList);
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(R.layout.activity_contacts_search_list_item, parent);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Contact contact = get(position);
            holder.contact = contact;
            // Holders are reused, so both avatar views are hidden before the right one is shown
            // again for this contact.
            holder.ivAvatarCustomer.setVisibility(View.INVISIBLE);
            holder.ivAvatar.setVisibility(View.INVISIBLE);
            String name = contact.getName();
            if (TextUtils.isEmpty(name)) {
                // A nameless contact gets a single space, as in the contact list, so charAt below
                // has a character to read.
                name = " ";
            }
            // The placeholder letter for rows without an avatar is the last character of the
            // uppercased name, e.g. "Alice" shows E, and a nameless row shows a blank.
            char last = name.toUpperCase().charAt(name.length() - 1);

            holder.tvName.setText(name);
            holder.tvPhone.setText(contact.getPhone());


            Bitmap bmp = contact.getAvatar();

            if (bmp == null) {
                holder.ivAvatarCustomer.setVisibility(View.VISIBLE);
                holder.ivAvatarCustomer.setTitleText(String.valueOf(last));
            } else {
                holder.ivAvatar.setVisibility(View.VISIBLE);
                holder.ivAvatar.setImageBitmap(bmp);
            }

        }

        @Override
        public Filter getFilter() {
            // A fresh Filter is made per call; Android runs performFiltering off the main thread
            // and publishResults back on it.
            return new Filter() {

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<Contact> filteredList = new ArrayList<>();
                    // Queries starting with 0 or 1 are taken as phone digits, e.g. "138" keeps any
                    // contact whose phone contains 138 anywhere; other queries are matched against
                    // names.
                    if (constraint.toString().startsWith("0") || constraint.toString().startsWith("1")) {
                        for (Contact contact : contactList) {
                            if (contact.getPhone().startsWith(constraint.toString())
                                    || contact.getPhone().contains(constraint.toString())
                                    ) {
                                filteredList.add(contact);
                            }
                        }
                        FilterResults results = new FilterResults();
                        results.count = filteredList.size();
                        results.values = filteredList;
                        return results;
                    } else {
                        // A contact is kept when its initials or pinyin match regardless of case,
                        // or else when its name contains the query exactly as given.
                        for (Contact contact : contactList) {
                            if (contains(contact, constraint.toString())) {
                                filteredList.add(contact);
                            } else if (("" + contact.getName()).contains(constraint.toString())) {
                                filteredList.add(contact);
                            }
                        }
                        FilterResults results = new FilterResults();
                        results.count = filteredList.size();
                        results.values = filteredList;
                        return results;
                    }

                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Replaces the adapter's items with the results; a zero count swaps the list
                    // for the empty message instead.
                    ArrayList<Contact> filteredList = ((ArrayList<Contact>) results.values);
                    items.clear();
                    items.addAll(filteredList);

                    if (results.count == 0) {
                        showEmpty();
                    } else {
                        showData(items);
                    }
                    notifyDataSetChanged();
                }
            };
        }

        /**
         * The string from getAllFirstLetter is tried only when it is shorter than 7 characters, so
         * long names can match only through their pinyin. Pinyin is checked only when that first
         * test fails. Example: query "zs" against "ZS" matches, since case is ignored.
         */
        private boolean contains(Contact filterableString, String queryText) {
            String temp = ChineseCharToEnUtils.getInstance().getAllFirstLetter(filterableString.getName());
            boolean result1 = false;
            boolean result2 = false;
            // the query is matched literally, not as a regular expression
            if (temp.length() < 7) {
                result1 = Pattern.compile(Pattern.quote(queryText), Pattern.CASE_INSENSITIVE).matcher(temp).find();
            }
            if (!result1) {
                result2 = Pattern.compile(Pattern.quote(queryText), Pattern.CASE_INSENSITIVE).matcher(filterableString.getPinyin()).find();
            }

            return result1 || result2;
        }

        public void showEmpty() {
            rvSearchContacts.setVisibility(View.GONE);
            layoutEmptyMessage.setVisibility(View.VISIBLE);
        }

        /**
         * Makes the list visible again and reloads the base adapter's rows from the given list,
         * which publishResults passes as items.
         */
        public void showData(List<Contact> list) {
            rvSearchContacts.setVisibility(View.VISIBLE);
            layoutEmptyMessage.setVisibility(View.GONE);
            clear();
            addAll(list);
            notifyItemRangeChanged(0, list.size());
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            Contact contact;
            private final TextView tvName;
            private final TextView tvPhone;
            CircleImageView ivAvatar;
            CircleTextBackgroundView ivAvatarCustomer;
            private final RelativeLayout layoutSearchContact;


            public ViewHolder(@LayoutRes int resLayout, ViewGroup parent) {
                super(inflater.inflate(resLayout, parent, false));
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
                ivAvatar = (CircleImageView) itemView.findViewById(R.id.iv_avatar);
                ivAvatarCustomer = (CircleTextBackgroundView) itemView.findViewById(R.id.iv_avatar_customer);

                layoutSearchContact = (RelativeLayout) itemView.findViewById(R.id.layout_search_contact);
                this.layoutSearchContact.setOnClickListener(this);
            }

            /**
             * A row does nothing until a contact is bound and a SubscribeEvent has arrived. A
             * contact lacking a name or phone gets an alert instead; otherwise the hosting
             * activity is finished and the contact is posted with the event's subscribe value. The
             * context must be an Activity for both the alert and finish.
             */
            @Override
            public void onClick(View v) {
                if (contact == null) {
                    return;
                }

                switch (v.getId()) {
                    case R.id.layout_search_contact:

                        if (contact == null || subscribeEvent == null) {
                            return;
                        }

                        if(TextUtils.isEmpty(contact.getName())|| TextUtils.isEmpty(contact.getPhone())){
                            Alerter.create((Activity) context)
                                    .setTitle(context.getString(R.string.message_notification))
                                    .setText(context.getString(R.string.contacts_get_error_hint))
                                    .show();
                            return;

                        }
                        ((Activity) context).finish();
                        EventBus.getDefault().post(new ContactsEvent(ContactsEvent.Action.POST_ADDRESS_DATA, subscribeEvent.getSubscribe(), contact));
                        break;
                }

            }
        }
    }
}
