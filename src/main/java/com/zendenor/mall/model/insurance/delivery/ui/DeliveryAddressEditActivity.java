/*
 * Lets the user create or edit one delivery address, submit it to the server and, on success, post
 * a sticky SubscribeEvent before closing. The starting Intent must carry the address key. A parcel
 * under it selects edit mode, which fills the fields and shows the delete menu; a null value
 * selects add mode. The area and consignee fields are filled from other screens. Before opening
 * CityActivity or ContactsActivity this screen posts a sticky SubscribeEvent with its own tag, and
 * its EventBus handlers accept only AddressEvent and ContactsEvent that carry that tag.
 */
package com.zendenor.mall.model.insurance.delivery.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.support.dialog.AlertDialogBuilder;
import com.zendenor.mall.base.support.dialog.AlertDialogWrapper;
import com.zendenor.mall.base.ui.BaseActivityCoordinator;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.utils.ValidationUtils;
import com.zendenor.mall.model.fht.address.mgr.AddressEvent;
import com.zendenor.mall.model.fht.address.mgr.AddressUtils;
import com.zendenor.mall.model.fht.address.ui.CityActivity;
import com.zendenor.mall.model.fht.address.vo.Address;
import com.zendenor.mall.model.fht.contacts.mgr.ContactsEvent;
import com.zendenor.mall.model.fht.contacts.ui.ContactsActivity;
import com.zendenor.mall.model.fht.contacts.vo.Contact;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.zendenor.mall.model.insurance.delivery.mgr.DeliveryAddressDeleteTask;
import com.zendenor.mall.model.insurance.delivery.mgr.DeliveryEditTask;
import com.zendenor.mall.model.insurance.delivery.vo.DeliveryAddress;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class DeliveryAddressEditActivity extends BaseActivityCoordinator implements EasyPermissions.PermissionCallbacks, AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.et_consignee)
    MaterialEditText etConsignee;
    @BindView(R.id.et_phone)
    MaterialEditText etPhone;
    @BindView(R.id.et_area)
    MaterialEditText etArea;
    @BindView(R.id.et_address)
    MaterialEditText etAddress;
    @BindView(R.id.cb_set_default)
    AppCompatCheckBox cbSetDefault;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.progress)
    AVLoadingIndicatorView progress;

    /**
     * Address being edited. It is null in add mode until subMitInfo creates a new one.
     */
    DeliveryAddress deliveryAddress;
    /**
     * Area most recently chosen through getSelectAreaEvent. When set, it supplies province, city
     * and district on submit.
     */
    Address address;
    /**
     * Last toolbar state seen by onOffsetChanged, so the centred title is only rewritten when the
     * state changes.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_address_edit);
        setupToolbar();
        // Runs after the layout is set, because getBundleData and showInfo write into its views.
        getBundleData();
    }

    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitle().setText(R.string.delivery_address_title);
        getTvTitleDesc().setText(R.string.delivery_address_title_desc);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when fully expanded and reaches minus the total scroll range when
        // collapsed. For example, with a range of 300, an offset of -300 gives COLLAPSED and -150
        // gives INTERNEDIATE, and both show the title.
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.delivery_address_title));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.delivery_address_title));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        // A missing key is treated as a bad launch and closes the screen, while a key that is
        // present with a null value means add mode.
        if (bundle == null || !bundle.containsKey("bundle_data_key_delivery_address_info")) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        deliveryAddress = bundle.getParcelable("bundle_data_key_delivery_address_info");
        if (deliveryAddress == null) {
            btnAdd.setText(getString(R.string.add));
            return;
        }
        showInfo(deliveryAddress);
    }

    void showInfo(DeliveryAddress deliveryAddress) {
        if (deliveryAddress == null) return;
        etConsignee.setText(deliveryAddress.getName());
        etPhone.setText(deliveryAddress.getPhone());
        String area = String.format(getString(R.string.delivery_address_edit_area), deliveryAddress.getProvince(), deliveryAddress.getCity(), deliveryAddress.getDistrict());
        etArea.setText(area);
        etAddress.setText(deliveryAddress.getAddress());
        // The default box is checked only when isUse is "1"; subMitInfo writes back "1" or "0".
        cbSetDefault.setChecked("1".equals(deliveryAddress.getIsUse()));
        btnAdd.setText(getString(R.string.edit));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu_del, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_del:
                // This guard stays in place even though onPrepareOptionsMenu hides the item in add
                // mode.
                if (deliveryAddress == null) {
                    showMsg(getString(R.string.deleted_error));
                    return true;
                }
                AlertDialogBuilder builder = AlertDialogWrapper.createAlertDialogBuilder();
                builder.setMessage(getString(R.string.delivery_address_item_dialog_delete));
                builder.setPositiveText(getString(R.string.ok));
                builder.setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // The field is read when OK is pressed, so the id and user code come from
                        // the address held at that moment.
                        deliveryAddressDeleteTask.setId(String.valueOf(deliveryAddress.getId()));
                        deliveryAddressDeleteTask.setUserCode(deliveryAddress.getUserCode());
                        deliveryAddressDeleteTask.execPostJson();
                    }
                });
                builder.setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.action_del);
        // The delete item is visible only when an address was passed in.
        menuItem.setVisible(deliveryAddress != null);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * On success the screen closes. On a false result it stays open behind the error toast so the
     * user can retry.
     */
    private DeliveryAddressDeleteTask deliveryAddressDeleteTask = new DeliveryAddressDeleteTask() {
        @Override
        public void onSuccess(Boolean isSuccess) {
            String msg = isSuccess ? getString(R.string.deleted_successfully) : getString(R.string.deleted_error);
            Toast.makeText(DeliveryAddressEditActivity.this, msg, Toast.LENGTH_LONG).show();
            if (isSuccess) finish();
        }

        @Override
        public void onError(String msg) {
            showMsg(msg);
        }
    };

    void showMsg(String msg) {
        Alerter.create(DeliveryAddressEditActivity.this).setTitle(getString(R.string.message_notification)).setText(msg).show();
    }

    @OnClick({R.id.iv_consignee, R.id.btn_add, R.id.et_area})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_consignee:
                queryContact();
                break;
            case R.id.et_area:
                // Posted before CityActivity starts; the AddressEvent accepted in
                // getSelectAreaEvent must carry this same tag.
                EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_INSURANCE_ONLINE_SELECT_DELIVERY_AREA_ACTIVITY, true, true));
                startActivity(new Intent(this, CityActivity.class));
                break;
            case R.id.btn_add:
                subMitInfo();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_INSURANCE_ONLINE_SELECT_DELIVERY_AREA_ACTIVITY, false, false));
        startActivity(new Intent(this, ContactsActivity.class));
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Alerter.create(this).setTitle(getString(R.string.message_notification)).setText(getString(R.string.permission_error_contact_error_msg)).show();
    }

    void queryContact() {
        // With READ_CONTACTS granted, the tagged sticky event is posted and the picker opens.
        // Otherwise the system prompt is requested with code 0 and the explanation alert shows at
        // once.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_CONTACTS)) {
            EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_INSURANCE_ONLINE_SELECT_DELIVERY_AREA_ACTIVITY, false, false));
            startActivity(new Intent(this, ContactsActivity.class));
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 0);
            Alerter.create(this).setTitle(getString(R.string.message_notification)).setText(getString(R.string.permission_error_contact_error_msg)).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectContact(ContactsEvent event) {
        // Only contact data sent back with this screen's tag is used, and a missing contact leaves
        // both fields unchanged.
        if (event == null || event.getAction() != ContactsEvent.Action.POST_ADDRESS_DATA || event.getSubscribe() != SubscribeEvent.BY_INSURANCE_ONLINE_SELECT_DELIVERY_AREA_ACTIVITY) {
            return;
        }
        Contact contact = event.getContact();
        if (contact == null) {
            return;
        }
        String name = contact.getName();
        etConsignee.setText(name);
        etPhone.setText(contact.getPhone());
    }

    void positionViewAndShowErrorMsg(MaterialEditText view, String msg) {
        // Scrolls the nested scroll view to the top and expands the app bar so the field is on
        // screen before it takes focus and shows the error.
        getScrollviewNested().fullScroll(ScrollView.FOCUS_UP);
        getLayoutAppbar().setExpanded(true);
        view.requestFocus();
        view.setError(msg);
    }

    /**
     * Submit task. The server description is toasted on both outcomes, but only a true result
     * posts the sticky premium-calculation event and closes the screen.
     */
    DeliveryEditTask deliveryEditTask = new DeliveryEditTask() {
        @Override
        public void onSuccess(Boolean isSuccess) {
            Toast.makeText(DeliveryAddressEditActivity.this, getResDesc(), Toast.LENGTH_LONG).show();
            if (!isSuccess) {
                return;
            }
            EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_PREMIUM_CALCULATION_SUBMIT_SELECT_DELIVERY_ACTIVITY, false, true));
            finish();
        }

        @Override
        public void onError(String msg) {
            // Runs the base error handling first, then repeats the message in an alert.
            super.onError(msg);
            showMsg(msg);
        }
    };

    void subMitInfo() {
        // A user who is not logged in is sent to log in again, and nothing is validated or
        // submitted.
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            AppManagerHelper.INSTANCE.reLoginFht();
            return;
        }
        // Fields are checked in order: name, phone, area, address. The first failure scrolls to
        // that field, marks it, shows an alert and stops, so only one error shows at a time.
        String name = etConsignee.getText().toString().trim();
        String errorTip = TextUtils.isEmpty(name) ? getString(R.string.watch_telephone_name_error_hint) : null;
        if (!TextUtils.isEmpty(errorTip)) {
            positionViewAndShowErrorMsg(etConsignee, errorTip);
            showMsg(errorTip);
            return;
        }
        String phone = etPhone.getText().toString().trim();
        // Whether the phone number is accepted is decided entirely by
        // ValidationUtils.validateMobile.
        boolean flag = ValidationUtils.validateMobile(phone);
        errorTip = !flag ? getString(R.string.phone_error_phone) : null;
        if (!TextUtils.isEmpty(errorTip)) {
            positionViewAndShowErrorMsg(etPhone, errorTip);
            showMsg(errorTip);
            return;
        }
        String area = etArea.getText().toString().trim();
        // Only emptiness is checked here; the area text comes from showInfo or getSelectAreaEvent.
        errorTip = TextUtils.isEmpty(area) ? getString(R.string.delivery_address_edit_area_error) : null;
        if (!TextUtils.isEmpty(errorTip)) {
            positionViewAndShowErrorMsg(etArea, errorTip);
            showMsg(errorTip);
            return;
        }
        String address = etAddress.getText().toString().trim();
        errorTip = TextUtils.isEmpty(address) ? getString(R.string.delivery_address_edit_area_address) : null;
        if (!TextUtils.isEmpty(errorTip)) {
            positionViewAndShowErrorMsg(etAddress, errorTip);
            showMsg(errorTip);
            return;
        }
        // In add mode a new DeliveryAddress is created and kept in the field, so a later submit
        // from this screen reuses the same object.
        if (deliveryAddress == null) {
            deliveryAddress = new DeliveryAddress();
        }
        deliveryAddress.setPhone(phone);
        deliveryAddress.setName(name);
        deliveryAddress.setAddress(address);
        // Province, city and district are replaced only when an area was picked on this screen.
        // Otherwise the values from the passed-in address stay.
        if (this.address != null) {
            deliveryAddress.setProvince(AddressUtils.getProvince(this.address));
            deliveryAddress.setCity(AddressUtils.getCity(this.address));
            deliveryAddress.setDistrict(AddressUtils.getArea(this.address));
        }
        deliveryAddress.setIsUse(cbSetDefault.isChecked() ? "1" : "0");
        deliveryEditTask.setDeliveryAddress(deliveryAddress);
        deliveryEditTask.execPostJson();
    }

    private void showLoading(boolean isLoading) {
        // Swaps the submit button for the progress indicator and back. The button is disabled
        // while hidden, so it cannot be tapped again.
        if (isLoading) {
            btnAdd.setEnabled(false);
            btnAdd.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.GONE);
            btnAdd.setEnabled(true);
            btnAdd.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectAreaEvent(AddressEvent event) {
        if (event == null
                || event.getAction() != AddressEvent.Action.POST_ADDRESS_DATA
                || event.getSubscribe() != SubscribeEvent.BY_INSURANCE_ONLINE_SELECT_DELIVERY_AREA_ACTIVITY) {
            return;
        }
        // The field is assigned only after the null and city checks, so it changes together with
        // the area text.
        Address selected = event.getAddress();
        if (selected == null) {
            return;
        }
        if (selected.getCity() == null) {
            return;
        }
        address = selected;
        // AddressUtils.getAddress builds the display text for the area field from the chosen
        // address.
        String area = AddressUtils.getAddress(address);
        etArea.setText(area);
    }
}
