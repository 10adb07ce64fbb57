/*
 * Shows the watch's emergency contacts, held in DeviceHelper's DeviceWatchInfo, in a refreshable
 * list under a collapsing toolbar. The list is reloaded in onResume, so it reflects changes made
 * on the edit screen. The add menu item opens PhoneBookEditActivity for a new contact, and tapping
 * a row in PhoneBookAdapter opens it for that contact. Swipes reach the adapter through an
 * ItemTouchHelper, and the adapter calls showEmpty when no rows remain. The adapter registers
 * itself on EventBus when it is built in onCreate and is unregistered in onDestroy.
 */
package com.zendenor.mall.model.fht.watch.phonebook.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivityCoordinator;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.ui.recyclerview.touch.BaseRecycleItemTouchHelperCallback;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.fht.device.vo.DeviceWatchInfo;
import com.zendenor.mall.model.fht.watch.phonebook.vo.WatchPhoneBook;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhoneBookActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener {


    /**
     * Last toolbar state seen in onOffsetChanged. It starts null, so the first callback always
     * sets the centered title; later callbacks change the title only when the state changes.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.rv_contacts)
    BaseRefreshRecyclerView rvContacts;

    PhoneBookAdapter contactsAdapter;

    ItemTouchHelper mItemTouchHelper;

    /**
     * Contacts last read in initPhoneBook, kept for the five-contact limit in
     * startPhoneBookEditActivity. It stays null until a DeviceWatchInfo is found.
     */
    List<WatchPhoneBook> listTelephone;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_phone_book);
        setupToolbar();
        initAdapter();

    }

    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        // The bar starts expanded, and this activity receives each offset change so it can switch
        // the centered title.
        getLayoutAppbar().setExpanded(true);
        getLayoutAppbar().addOnOffsetChangedListener(this);

        getTvTitleDesc().setVisibility(View.GONE);
        getTvTitleOther().setVisibility(View.INVISIBLE);
        getTvTitle().setText(R.string.watch_home_btn_telephone);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_illegal_query_top_bg);

        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // i is the bar's vertical offset: 0 when fully expanded, with an absolute value of the
        // total scroll range when fully collapsed. The centered title is blank only when expanded;
        // when collapsed or in between, it shows the screen title.
        if (i == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");

            }
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.watch_home_btn_telephone));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.watch_home_btn_telephone));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu_add, menu);
        return true;
    }


    void startPhoneBookEditActivity() {
        // At five or more loaded contacts, a red alert is shown instead of opening the editor.
        if (listTelephone != null && listTelephone.size() >= 5) {
            Alerter.create(this)
                    .setTitle(getString(R.string.message_notification))
                    .setBackgroundColor(R.color.red)
                    .setText(getString(R.string.phone_error_phone_max))
                    .show();
            return;
        }
        Bundle bundle = new Bundle();
        // Rows in PhoneBookAdapter put their own contact under this same key; here the value is
        // null.
        bundle.putParcelable("bundle_data_key_device_watch_phone_book_contact", null);
        Intent intent = new Intent(this, PhoneBookEditActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_add) {
            startPhoneBookEditActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    void initAdapter() {
        contactsAdapter = new PhoneBookAdapter(this);
        // The touch helper's callback wraps the adapter, which implements
        // BaseRecycleItemTouchHelperAdapter with onItemMove and onItemDismiss.
        BaseRecycleItemTouchHelperCallback callback = new BaseRecycleItemTouchHelperCallback(contactsAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(rvContacts.getRefreshableView());
        rvContacts.getRefreshableView().setAdapter(contactsAdapter);
        rvContacts.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only stops the spinner at once; the data is reloaded in onResume
                // instead.
                rvContacts.setRefreshing(false);
            }
        });

    }


    void initPhoneBook() {
        DeviceWatchInfo deviceWatchInfo = DeviceHelper.INSTANCE.getDeviceWatchInfo();
        // Without stored watch info, the views are left as they were.
        if (deviceWatchInfo == null) {
            return;
        }
        listTelephone = deviceWatchInfo.getTelephoneList();
        if (listTelephone == null || listTelephone.size() == 0) {
            showEmpty();
        } else {
            showContactsData(listTelephone);
        }
    }

    @Override
    protected void onDestroy() {
        // The adapter registered itself on the bus when it was built.
        EventBus.getDefault().unregister(contactsAdapter);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initPhoneBook();
    }

    public void showContactsData(List<WatchPhoneBook> mContactsList) {
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvContacts.setVisibility(View.VISIBLE);

        // This check runs after the list is made visible, so an empty list still ends in the empty
        // state.
        if (mContactsList == null || mContactsList.size() == 0) {
            showEmpty();
            return;
        }
        // The adapter's rows are replaced wholesale on each resume.
        contactsAdapter.clear();
        contactsAdapter.addAll(mContactsList);
        contactsAdapter.notifyDataSetChanged();
    }

    public void showEmpty() {
        rvContacts.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }


    @OnClick({R.id.layout_empty_message, R.id.layout_error_message})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.layout_empty_message) {

        } else if (id == R.id.layout_error_message) {

        }
    }
}
