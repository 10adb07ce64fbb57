/*
 * Lets the user add, edit or delete one entry of a watch's phone book and pushes the whole updated
 * book first to the watch, then to the server. The activity opens in edit mode when the intent
 * carries a WatchPhoneBook, and in add mode otherwise. Each change is applied to listPhoneBook in
 * memory and written to the watch over the long connection by sendInstructions. When the watch
 * acknowledges, updateWatchPhoneBookTask posts the same list as JSON, and its success callback
 * stores the list back into the device info and closes the screen. A contact picked from the
 * device address book only pre-fills the two input fields.
 */
package com.zendenor.mall.model.fht.watch.phonebook.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.support.dialog.AlertDialogBuilder;
import com.zendenor.mall.base.support.dialog.AlertDialogWrapper;
import com.zendenor.mall.base.ui.BaseActivityCoordinator;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.utils.ValidationUtils;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBean;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanFactory;
import com.zendenor.mall.model.bdonline.mina.event.UpdateDeviceOnlineStateEvent;
import com.zendenor.mall.model.bdonline.mina.event.WatchAnswerMessageEvent;
import com.zendenor.mall.model.bdonline.mina.mgr.MinaLongConnectManager;
import com.zendenor.mall.model.fht.contacts.mgr.ContactsEvent;
import com.zendenor.mall.model.fht.contacts.ui.ContactsActivity;
import com.zendenor.mall.model.fht.contacts.vo.Contact;
import com.zendenor.mall.model.fht.device.vo.DeviceWatchInfo;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.zendenor.mall.model.fht.watch.phonebook.mgr.PhoneBookUtils;
import com.zendenor.mall.model.fht.watch.phonebook.mgr.UpdateWatchPhoneBookTask;
import com.zendenor.mall.model.fht.watch.phonebook.vo.WatchPhoneBook;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 查看和增删电话本联系人
 */

public class PhoneBookEditActivity extends BaseActivityCoordinator implements EasyPermissions.PermissionCallbacks, AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.et_name)
    MaterialEditText etName;
    @BindView(R.id.et_phone)
    MaterialEditText etPhone;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.layout_query_and_cancel)
    FrameLayout layoutQueryAndCancel;

    /**
     * The complete phone book being edited. onResume reloads it from DeviceHelper's watch info, or
     * uses an empty list when that info has no telephone list, so any unsent in-memory edits are
     * replaced on every resume.
     */
    List<WatchPhoneBook> listPhoneBook;
    /**
     * Stays null in add mode and is set from the intent extras in edit mode. Its presence shows
     * the delete action, and its membership in listPhoneBook decides whether a save is an update
     * or an add.
     */
    WatchPhoneBook watchPhoneBook = null;
    /**
     * Loaded in setupToolbar; every EventBus handler compares incoming terminal IDs against it, so
     * it must be set before any event arrives.
     */
    String terminalID;
    //true 设备在线，false离线
    boolean online = true;

    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    DeviceWatchInfo deviceWatchInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_phone_book_add);
        // setupToolbar also loads terminalID, so it must run before any handler that dereferences
        // it.
        setupToolbar();
        hasShowPhoneBookInfo();

    }

    void setupToolbar() {

        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitle().setText(R.string.watch_telephone_contacts);
        getTvTitleDesc().setText(R.string.add_hint);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_watch_my_top_bg);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        terminalID = DeviceHelper.INSTANCE.getTerminalID();

    }

    /**
     * If the extra is absent or null, both fields stay empty and watchPhoneBook stays null, which
     * leaves the screen in add mode.
     */
    void hasShowPhoneBookInfo() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle && bundle.containsKey("bundle_data_key_device_watch_phone_book_contact")) {
            watchPhoneBook = bundle.getParcelable("bundle_data_key_device_watch_phone_book_contact");

            if (null != watchPhoneBook) {
                etName.setText(watchPhoneBook.getName());
                etPhone.setText(watchPhoneBook.getPhone());
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu_del, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_del:
                deleteContact();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The delete action is shown only for an existing entry; with nothing loaded there is
        // nothing to remove.
        menu.findItem(R.id.action_del).setVisible(watchPhoneBook != null);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * verticalOffset is 0 when the bar is fully expanded and reaches minus the total scroll range
     * when it is collapsed. For example, with a range of 300, -300 means COLLAPSED, -120 means
     * INTERNEDIATE and 0 means EXPANDED. The state check means the centre title is rewritten only
     * on a state change, not on every scroll frame.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.watch_telephone_contacts));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.watch_telephone_contacts));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        deviceWatchInfo = DeviceHelper.INSTANCE.getDeviceWatchInfo();
        // Finishing here keeps listPhoneBook from ever being read by the add, delete or update
        // paths while the device info is missing.
        if (deviceWatchInfo == null) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        listPhoneBook = deviceWatchInfo.getTelephoneList() == null ? new ArrayList<WatchPhoneBook>() : deviceWatchInfo.getTelephoneList();
    }

    /**
     * Second stage of a save, run only after the watch acknowledges. A false result still finishes
     * the activity, but the toast shows getResDesc() from the task instead of the success text.
     */
    private UpdateWatchPhoneBookTask updateWatchPhoneBookTask = new UpdateWatchPhoneBookTask() {
        @Override
        public void onSuccess(Boolean aBoolean) {
            showProgress(false);
            if (null != deviceWatchInfo) {
                deviceWatchInfo.setTelephoneList(listPhoneBook);

            }
            Toast.makeText(PhoneBookEditActivity.this, aBoolean ?
                            getString(R.string.watch_telephone_contacts_add_success) : getResDesc(),
                    Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onError(String message) {
            // On error the screen stays open and the add button is restored, so the user can retry
            // the save.
            showProgress(false);
            Alerter.create(PhoneBookEditActivity.this)
                    .setTitle(getString(R.string.message_notification))
                    .setText(message)
                    .setBackgroundColor(R.color.red)
                    .show();
        }

    };


    /**
     * Scrolls to the top and expands the app bar first, so the field with the error is on screen
     * before it takes focus.
     */
    void positionViewAndShowErrorMsg(MaterialEditText materialEditText, String errorMsg) {
        getScrollviewNested().fullScroll(View.FOCUS_UP);
        getLayoutAppbar().setExpanded(true);
        materialEditText.requestFocus();
        materialEditText.setError(errorMsg);
    }

    /**
     * 删除联系人
     */
    void deleteContact() {
        // The entry is removed only after the user confirms. listPhoneBook is changed before
        // sendInstructions runs, so if the send is refused while offline, the in-memory list
        // already lacks the entry.
        AlertDialogBuilder builder = AlertDialogWrapper.createAlertDialogBuilder();

        builder.setMessage(getString(R.string.watch_telephone_contacts_hint_delete));
        builder.setPositiveText(getString(R.string.ok));
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                listPhoneBook.remove(watchPhoneBook);
                sendInstructions();
            }
        });
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();

    }

    void updateContact() {

        AlertDialogBuilder builder = AlertDialogWrapper.createAlertDialogBuilder();

        builder.setMessage(getString(R.string.watch_telephone_contacts_dialog_update));
        builder.setPositiveText(getString(R.string.ok));
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // This path is reached only after contains() returned true, so indexOf is
                // non-negative here; the edited object is stored back at its own index.
                listPhoneBook.set(listPhoneBook.indexOf(watchPhoneBook), watchPhoneBook);
                sendInstructions();
            }
        });
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();

    }

    /**
     * Converts the current list with PhoneBookUtils.getPhoneBook, the same payload sent to the
     * watch, and posts it; the result arrives in updateWatchPhoneBookTask's callbacks.
     */
    void updateTask() {
        updateWatchPhoneBookTask.setPhoneBook(PhoneBookUtils.getPhoneBook(listPhoneBook));
        updateWatchPhoneBookTask.execPostJson();
    }

    /**
     * 手动添加联系人
     */
    void addPhoneBook() {
        // Without a login nothing is validated or changed, and the user is sent to log in again.
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            AppManagerHelper.INSTANCE.reLoginFht();
            return;
        }
        String name = etName.getText().toString().trim();
        // Checks run in order, name first and then phone, and the first failure scrolls to that
        // field and stops the save.
        if (TextUtils.isEmpty(name) || !ValidationUtils.isLegalName(name)) {
            positionViewAndShowErrorMsg(etName, getString(R.string.watch_telephone_name_error_hint));
            return;
        }
        String phone = etPhone.getText().toString().trim();
        if (!ValidationUtils.validateMobile(phone)) {
            positionViewAndShowErrorMsg(etPhone, getString(R.string.phone_error_phone));
            return;
        }

        if (watchPhoneBook == null)
            watchPhoneBook = new WatchPhoneBook();

        // An id of 0 marks an entry that has never been saved, so a new contact gets its id from
        // PhoneBookUtils.getId over the current list, while an edited contact keeps its id.
        if (watchPhoneBook.getId() == 0)
            watchPhoneBook.setId(PhoneBookUtils.getId(listPhoneBook));
        watchPhoneBook.setName(name);
        watchPhoneBook.setPhone(phone);
        // contains() relies on WatchPhoneBook equality. A match goes through a confirmation dialog
        // as an update; a new entry is appended and sent at once without confirmation.
        if (listPhoneBook.contains(watchPhoneBook)) {
            updateContact();
            return;
        } else {
            listPhoneBook.add(watchPhoneBook);
        }

        sendInstructions();
    }

    /**
     * 发送修改电话本指令
     */
    void sendInstructions() {
        // While online is false, the user gets an alert, no progress is shown and nothing is
        // written to the watch.
        if (!online) {
            Alerter.create(PhoneBookEditActivity.this)
                    .setTitle(getString(R.string.message_notification))
                    .setText(getString(R.string.watch_instructions_send_error))
                    .setBackgroundColor(R.color.red)
                    .show();
            return;
        }

        // Showing progress hides the add button until a task callback or a cancel tap restores it,
        // which prevents a second save while the first is pending.
        showProgress(true);
        LogUtils.i("PhoneBookUtils:" + PhoneBookUtils.getPhoneBook(listPhoneBook));
        // The whole list is sent, not only the changed entry, so the watch receives the complete
        // phone book each time.
        MessageBean messageBean = MessageBeanFactory.sendWatchInstructions(terminalID, PhoneBookUtils.getPhoneBook(listPhoneBook), (byte) 18);
        MinaLongConnectManager.getInstance(PhoneBookEditActivity.this).write(messageBean);
    }

    /**
     * Swaps the add button with the query-and-cancel layout; the two are never visible at the same
     * time.
     */
    private void showProgress(final boolean show) {
        if (show) {
            btnAdd.setEnabled(false);
            layoutQueryAndCancel.setVisibility(View.VISIBLE);
            btnAdd.setVisibility(View.GONE);
        } else {
            btnAdd.setEnabled(true);
            layoutQueryAndCancel.setVisibility(View.GONE);
            btnAdd.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The sticky SubscribeEvent marks this activity as the requester, so onSelectContact can
     * ignore contact results meant for other screens. Without READ_CONTACTS, permission is
     * requested with code 0 and an alert is shown; the answer comes back through
     * onRequestPermissionsResult to onPermissionsGranted or onPermissionsDenied.
     */
    void queryContact() {
        //先检查获取通讯录权限
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_CONTACTS)) {
            EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_TELEPHONE_ADD_ACTIVITY, false, false));
            startActivity(new Intent(PhoneBookEditActivity.this, ContactsActivity.class));
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 0);
            Alerter.create(PhoneBookEditActivity.this)
                    .setTitle(getString(R.string.message_notification))
                    .setText(getString(R.string.permission_error_contact_error_msg))
                    .show();
        }
    }

    /**
     * Accepts only POST_ADDRESS_DATA events tagged BY_TELEPHONE_ADD_ACTIVITY with a non-null
     * contact. It only fills the inputs; the user must still tap add to validate and send.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectContact(ContactsEvent contactsEvent) {
        if (null == contactsEvent)
            return;
        if (contactsEvent.getAction() != ContactsEvent.Action.POST_ADDRESS_DATA || contactsEvent.getSubscribe() != SubscribeEvent.BY_TELEPHONE_ADD_ACTIVITY) {
            return;
        }
        Contact contact = contactsEvent.getContact();
        if (null == contact) {
            return;
        }

        etName.setText(contact.getName());
        etPhone.setText(contact.getPhone());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_TELEPHONE_ADD_ACTIVITY, false, false));
        startActivity(new Intent(PhoneBookEditActivity.this, ContactsActivity.class));
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Alerter.create(PhoneBookEditActivity.this)
                .setTitle(getString(R.string.message_notification))
                .setText(getString(R.string.permission_error_contact_error_msg))
                .show();
    }

    /**
     * 查询是否在线
     * EventBus接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWatchIsOnLinie(UpdateDeviceOnlineStateEvent updateDeviceOnlineStateEvent) {
        // Handles only SEND_IS_ONLINE events. Events for other terminals are ignored; this
        // terminal's reported state sets online, and while it is false every sendInstructions call
        // in this activity shows the send-error alert.
        if (null == updateDeviceOnlineStateEvent)
            return;
        if (updateDeviceOnlineStateEvent.getAction() != UpdateDeviceOnlineStateEvent.Action.SEND_IS_ONLINE)
            return;
        String terminalID = updateDeviceOnlineStateEvent.getTerminalID();
        if (!this.terminalID.equals(terminalID)) {
            return;
        }
        boolean isOnLine = updateDeviceOnlineStateEvent.isOnLine;
        online = isOnLine;

    }


    /**
     * 发送指令后，手表回复接收到指令
     * <p/>
     * EventBus接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WatchAnswerInstructions(WatchAnswerMessageEvent watchAnswerMessageEvent) {
        // The watch's acknowledgment for this terminal triggers the server update through
        // updateTask; acknowledgments for other terminals are ignored, so they cannot save this
        // list.
        if (null == watchAnswerMessageEvent)
            return;
        if (watchAnswerMessageEvent.getAction() != WatchAnswerMessageEvent.Action.SEND_WATCH_ANSWER)
            return;
        String terminalID = watchAnswerMessageEvent.getTerminalID();
        if (!this.terminalID.equals(terminalID)) {
            return;
        }
        Toast.makeText(PhoneBookEditActivity.this, getString(R.string.watch_instructions_send_success), Toast.LENGTH_SHORT).show();
        updateTask();
    }


    /**
     * Cancel only restores the add button through showProgress(false); it leaves any message
     * already written to the watch, and any running task, as they are.
     */
    @OnClick({R.id.tv_cancel, R.id.layout_query_and_cancel, R.id.btn_add, R.id.et_search_contacts})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
            case R.id.layout_query_and_cancel:
                showProgress(false);
                break;
            case R.id.btn_add:
                addPhoneBook();
                break;
            case R.id.et_search_contacts:
                queryContact();
                break;
        }
    }
}
