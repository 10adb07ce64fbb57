/*
 * Shows a user's delivery addresses in a RecyclerView list. A swipe deletes an entry after
 * confirmation, and a tap either hands the address back to the caller or opens it for editing. The
 * adapter registers itself on the default EventBus as soon as it is built, so it receives the
 * sticky SubscribeEvent whose subscribe tag it stamps on the address it returns. The context must
 * be a DeliveryAddressListActivity, which is cast once and used to show the empty state and to own
 * dialogs. A tapped row is stored in deliveryAddressSelect, which the choice dialog and the edit
 * launcher read afterwards.
 */
package com.zendenor.mall.model.insurance.delivery.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.support.dialog.AlertDialogBuilder;
import com.zendenor.mall.base.support.dialog.AlertDialogWrapper;
import com.zendenor.mall.base.ui.recyclerview.touch.BaseRecycleItemTouchHelperAdapter;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.base.utils.HtmlUtils;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.zendenor.mall.model.insurance.delivery.mgr.DeliveryAddressDeleteTask;
import com.zendenor.mall.model.insurance.delivery.mgr.DeliveryAddressEvent;
import com.zendenor.mall.model.insurance.delivery.vo.DeliveryAddress;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeliveryAddressAdapter extends BaseRecyclerViewAdapter<DeliveryAddress, DeliveryAddressAdapter.ViewHolder>
        implements BaseRecycleItemTouchHelperAdapter
{
    private final LayoutInflater inflater;
    private Context context;
    private DeliveryAddressListActivity activity;
    /**
     * Address from the last tapped row. ViewHolder.onClick writes it before selectAddress runs,
     * and the dialog callbacks and deliveryAddressEdit read it.
     */
    private DeliveryAddress deliveryAddressSelect;
    /**
     * Latest sticky SubscribeEvent received in onEvent. Its subscribe tag is copied into the
     * DeliveryAddressEvent sent when an address is chosen.
     */
    private SubscribeEvent subscribeEvent;

    public DeliveryAddressAdapter(Context context) {
        // Registering first means a sticky SubscribeEvent that was already posted is delivered to
        // onEvent straight away, before any row is shown.
        EventBus.getDefault().register(this);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The cast throws ClassCastException if the adapter is built from any other kind of
        // context.
        activity = (DeliveryAddressListActivity) context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.activity_delivery_address_list_item, parent);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Returning false means drag reordering is never accepted; only swipe dismissal does
        // anything.
        return false;
    }

    @Override
    public void onItemDismiss(int position) {
        // A null item shows an error alert and keeps the row. Otherwise its id and user code go to
        // delete, which asks for confirmation first.
        DeliveryAddress deliveryAddress = get(position);
        if (deliveryAddress == null) {
            Alerter.create((Activity) context).setTitle(context.getString(R.string.message_notification)).setText(context.getString(R.string.deleted_error)).show();
            return;
        }
        int id = deliveryAddress.getId();
        String userCode = deliveryAddress.getUserCode();
        delete(id, userCode, position);
    }

    /**
     * One delete task is shared by every swipe, and each confirmation overwrites its user code and
     * id before posting. A false result shows the server text from getResDesc instead of the
     * success message.
     */
    private DeliveryAddress deleteItem;

    private DeliveryAddressDeleteTask deliveryAddressDeleteTask = new DeliveryAddressDeleteTask() {
        @Override
        public void onSuccess(Boolean result) {
            Toast.makeText(context, result ? context.getString(R.string.deleted_successfully) : getResDesc(), Toast.LENGTH_SHORT).show();
            if (result) {
                remove(indexOf(deleteItem));
            }
            notifyDataSetChanged();
            // The row is removed above only when the server confirms, so this emptiness check sees
            // the list after removal.
            if (getList() == null || size() == 0) {
                activity.showEmptyOrError(View.GONE, context.getString(R.string.device_binding_add_empty_content_title));
            }
        }

        @Override
        public void onError(String msg) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            notifyDataSetChanged();
        }
    };

    private void delete(final int id, final String userCode, final int position) {
        AlertDialogBuilder builder = AlertDialogWrapper.createAlertDialogBuilder();
        builder.setMessage(context.getString(R.string.delivery_address_item_dialog_delete));
        builder.setPositiveText(context.getString(R.string.ok));
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                deliveryAddressDeleteTask.setUserCode(userCode);
                deliveryAddressDeleteTask.setId(String.valueOf(id));
                deleteItem = get(position);
                deliveryAddressDeleteTask.execPostJson();
                // The row is removed locally only once the server confirms the delete.
                notifyDataSetChanged();
            }
        });
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // Cancelling still calls notifyDataSetChanged, so the row the swipe moved away is
                // rebound and drawn back in place.
                notifyDataSetChanged();
            }
        });
        builder.show();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DeliveryAddress deliveryAddress = get(position);
        holder.deliveryAddressData = deliveryAddress;
        String isUse = deliveryAddress.getIsUse();
        // 0 and 8 are View.VISIBLE and View.GONE. The tag only shows when isUse is "1", the value
        // the edit screen stores when its default box is checked.
        int visibility = 0;
        if (!"1".equals(isUse)) {
            visibility = 8;
        }
        holder.tvTag.setVisibility(visibility);
        // Only the name and phone line goes through HtmlUtils.fromHtml, so markup in that format
        // string renders; the area and street lines are set as plain text.
        String descFormat = String.format(context.getString(R.string.delivery_address_item_item_desc), deliveryAddress.getName(), deliveryAddress.getPhone());
        String areaFormat = String.format(context.getString(R.string.delivery_address_item_area), deliveryAddress.getProvince(), deliveryAddress.getCity(), deliveryAddress.getDistrict());
        String addressFormat = String.format(context.getString(R.string.delivery_address_item_info), deliveryAddress.getAddress());
        holder.tvDesc.setText(HtmlUtils.fromHtml(descFormat));
        holder.tvArea.setText(areaFormat);
        holder.tvAddress.setText(addressFormat);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        DeliveryAddress deliveryAddressData;
        /**
         * Field and instance initializers run after the super constructor returns, so itemView is
         * already inflated when these lookups run and the click listener is set.
         */
        private final TextView tvTag = (TextView) itemView.findViewById(R.id.tv_tag);
        private final TextView tvDesc;
        private final TextView tvArea;
        private final TextView tvAddress;
        private final RelativeLayout layoutAddressItem;

        {
            tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            tvArea = (TextView) itemView.findViewById(R.id.tv_area);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            layoutAddressItem = (RelativeLayout) itemView.findViewById(R.id.layout_address_item);
            layoutAddressItem.setOnClickListener(this);
        }

        public ViewHolder(@LayoutRes int itemRes, ViewGroup viewGroup) {
            super(inflater.inflate(itemRes, viewGroup, false));
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_address_item:
                    // deliveryAddressData is set in onBindViewHolder, so a holder that has not
                    // been bound yet ignores the tap.
                    if (deliveryAddressData == null) {
                        return;
                    }
                    deliveryAddressSelect = deliveryAddressData;
                    selectAddress();
                    break;
            }
        }
    }

    private void selectAddress() {
        new AlertDialog.Builder(activity)
                .setTitle(context.getString(R.string.delivery_address_title))
                .setSingleChoiceItems(R.array.delivery_address_select, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Index 1 of the delivery_address_select array opens the editor. Any other
                        // choice sends the selected address through EventBus with the stored
                        // subscribe tag and closes the list screen.
                        if (which == 1) {
                            deliveryAddressEdit();
                        } else {
                            EventBus.getDefault().post(new DeliveryAddressEvent(DeliveryAddressEvent.Action.DATA,
                                    subscribeEvent.getSubscribe(), deliveryAddressSelect));
                            ((Activity) context).finish();
                        }
                    }
                }).create().show();
    }

    private void deliveryAddressEdit() {
        Bundle bundle = new Bundle();
        // The edit screen reads the address under this same key, and a non-null parcel puts it in
        // edit mode.
        bundle.putParcelable("bundle_data_key_delivery_address_info", deliveryAddressSelect);
        Intent intent = new Intent(context, DeliveryAddressEditActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Sticky delivery hands this handler the latest SubscribeEvent on registration, and priority 1
     * puts it ahead of default-priority subscribers on the main thread. A null event keeps the
     * previous value.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN, priority = 1)
    public void onEvent(SubscribeEvent subscribeEvent) {
        if (subscribeEvent == null) return;
        this.subscribeEvent = subscribeEvent;
    }
}
