/*
 * Renders annual-inspection request posts as RecyclerView rows and lets the user open, hide/show
 * or swipe-delete each one. onBindViewHolder fills a ViewHolder from the item at its position and
 * stores that item on the holder. The holder's click handler records the item in
 * trialAnnualInspection, then either launches the edit screen or calls changeState. A swipe goes
 * through onItemDismiss to a confirmation dialog in delete. Both delete and changeState reuse one
 * shared task instance each: they set its fields, post it and update the local list at once, while
 * the task callbacks only show a notice.
 */
package com.zendenor.mall.model.fht.vehicleinspection.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.support.dialog.AlertDialogBuilder;
import com.zendenor.mall.base.support.dialog.AlertDialogWrapper;
import com.zendenor.mall.base.ui.recyclerview.touch.BaseRecycleItemTouchHelperAdapter;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.base.utils.HtmlUtils;
import com.zendenor.mall.model.fht.vehicleinspection.mgr.VehicleInspectionChangeStateTask;
import com.zendenor.mall.model.fht.vehicleinspection.mgr.VehicleInspectionDelTask;
import com.zendenor.mall.model.fht.vehicleinspection.vo.VehicleExamined;

/**
 * 年审-求审列表（我发布的） adapter
 */
public class VehicleExaminedMyListAdapter extends BaseRecyclerViewAdapter<VehicleExamined, VehicleExaminedMyListAdapter.ViewHolder>
        implements BaseRecycleItemTouchHelperAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final VehicleExaminedMyActivity activity;
    /**
     * The item most recently clicked in any row. The change-state callback reads it to choose its
     * notice, and it stays null until the first click.
     */
    VehicleExamined trialAnnualInspection;
    /** The item whose delete is waiting for the server's answer. */
    private VehicleExamined pendingExamined;

    public VehicleExaminedMyListAdapter(Context context) {
        super();
        this.context = context;
        // The cast throws ClassCastException unless the adapter is built from a
        // VehicleExaminedMyActivity. That activity is used later to show its empty state once the
        // last row is deleted.
        activity = (VehicleExaminedMyActivity) context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.activity_vehicle_inspection_item, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder keeps the bound item so its click handler acts on whatever this row currently
        // shows; recycling rebinds it.
        VehicleExamined data = get(position);
        holder.infoData = data;

        String brandTitle = data.getBrandName();
        StringBuilder carBrand = new StringBuilder();
        // With a null or empty brand name, the unknown-model text replaces the prefix-plus-brand
        // phrase. It is still followed by a space, so the format string gets the same shape either
        // way.
        if (!TextUtils.isEmpty(brandTitle)) {
            carBrand.append(context.getString(R.string.my));
            carBrand.append(" ");
            carBrand.append(brandTitle);
        } else {
            carBrand.append(context.getString(R.string.car_unknown_model));
            carBrand.append(" ");
        }

        // The format string takes the brand phrase and the intended DMV and may carry markup, so
        // the result goes through HtmlUtils.fromHtml instead of being set as plain text.
        String brandDesc = String.format(context.getString(R.string.vehicle_inspection_examined_item_desc),
                carBrand.toString(), data.getIntentionDMV());
        holder.tvDesc.setText(HtmlUtils.fromHtml(brandDesc));

        final String carDesc = String.format(context.getString(R.string.vehicle_inspection_trial_item_car_brand),
                brandTitle + " " + data.getVehicleTypeName());
        holder.tvCarDesc.setText(carDesc);

        final String areaDesc = String.format(context.getString(R.string.vehicle_inspection_examined_item_area),
                data.getAreaName());
        holder.tvArea.setText(areaDesc);

        final String dateDesc = String.format(context.getString(R.string.vehicle_inspection_item_update_time), data.getUpdateTime());
        holder.tvDate.setText(dateDesc);

        // The view count is turned into a String because the placeholder receives text.
        final String viewCountStr = String.format(context.getResources().getString(R.string.vehicle_inspection_view_count), String.valueOf(data.getViewCount()));
        holder.tvViewCount.setText(viewCountStr);
        holder.tvType.setText(context.getString(R.string.vehicle_inspection_item_examined));

        holder.btnIsVisible.setVisibility(View.VISIBLE);
        // State 0 shows the show icon and any other value the hide icon. changeState flips between
        // 0 and 1, so each toggle swaps the icon on the next refresh.
        holder.btnIsVisible.setImageResource(data.getState() == 0 ? R.drawable.ic_green_show : R.drawable.ic_green_hide);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Returning false reports drag moves as not handled, so rows keep their order.
        return false;
    }

    @Override
    public void onItemDismiss(int position) {
        final VehicleExamined data = this.get(position);
        // No item at the swiped position: the delete-error notice is shown and no request is made.
        if (data == null) {
            Alerter.create((Activity) context)
                    .setTitle(context.getString(R.string.message_notification))
                    .setText(context.getString(R.string.used_car_my_hint_delete_error))
                    .show();
            return;
        }

        // Nothing is removed here; removal waits for the user to confirm in delete.
        delete(data.getId(), position);
    }

    /**
     * Shows a confirmation dialog, and only the positive button changes anything. The position is
     * the one captured at swipe time.
     */
    private void delete(final int id, final int position) {
        AlertDialogBuilder alertDialogBuilder = AlertDialogWrapper.createAlertDialogBuilder();
        alertDialogBuilder.setMessage(context.getString(R.string.vehicle_inspection_item_dialog_delete));
        alertDialogBuilder.setPositiveText(context.getString(R.string.ok));
        alertDialogBuilder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // The task instance is shared, so category and id are set again before every post
                // and no earlier request's values carry over.
                vehicleInspectionDelTask.setCategory("category_examined");
                vehicleInspectionDelTask.setId(id);
                // The row is removed only when the server confirms the delete.
                pendingExamined = get(position);
                vehicleInspectionDelTask.execPostJson();
            }
        });
        alertDialogBuilder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // The swipe has already moved the row off screen, so a rebind brings it back.
                notifyDataSetChanged();
            }
        });
        alertDialogBuilder.show();
    }

    /**
     * Sends the opposite of the current state (0 becomes 1, anything else becomes 0), then flips
     * the local copy the same way and redraws so the icon changes at once. For example, state 0
     * posts 1, the item becomes 1, and the row shows the hide icon.
     */
    private void changeState(VehicleExamined data) {
        if (data == null) {
            return;
        }
        vehicleInspectionChangeStateTask.setCategory("category_examined");
        vehicleInspectionChangeStateTask.setId(data.getId());
        vehicleInspectionChangeStateTask.setState(data.getState() == 0 ? 1 : 0);
        vehicleInspectionChangeStateTask.execPostJson();

        data.setState(data.getState() == 0 ? 1 : 0);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Field initializers run after super(...) has stored the inflated row in itemView, so
         * these lookups search the row. The constructor body then makes this holder the listener
         * for the button and the whole row.
         */
        private final TextView tvDesc = itemView.findViewById(R.id.tv_desc);
        private final TextView tvCarDesc = itemView.findViewById(R.id.tv_car);
        private final TextView tvArea = itemView.findViewById(R.id.tv_area);
        private final TextView tvType = itemView.findViewById(R.id.tv_tag);
        private final TextView tvDate = itemView.findViewById(R.id.tv_date);
        private final TextView tvViewCount = itemView.findViewById(R.id.tv_view_count);
        private final ImageButton btnIsVisible = itemView.findViewById(R.id.btn_is_visible);
        private final RelativeLayout layoutItem = itemView.findViewById(R.id.layout_vehicle_inspection_item);

        VehicleExamined infoData;

        public ViewHolder(@LayoutRes int layoutId, ViewGroup parent) {
            super(inflater.inflate(layoutId, parent, false));

            btnIsVisible.setOnClickListener(this);
            layoutItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // infoData is set only by onBindViewHolder, so a click before the first bind is
            // ignored.
            if (infoData == null) {
                return;
            }

            // Recorded so the change-state callback can read the clicked item's state.
            trialAnnualInspection = infoData;

            switch (v.getId()) {
                case R.id.layout_vehicle_inspection_item:
                    Bundle bundle = new Bundle();
                    // The edit screen receives the item as a Parcelable under this key.
                    bundle.putParcelable("bundle_data_key_examined_info", infoData);
                    Intent intent = new Intent(context, VehicleExaminedAddEditActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                case R.id.btn_is_visible:
                    changeState(infoData);
                    break;
            }
        }
    }

    /**
     * The delete callback only reports the outcome, because the row is already gone. A true result
     * shows the success text; a false result or an error shows the delete-error text.
     */
    private VehicleInspectionDelTask vehicleInspectionDelTask = new VehicleInspectionDelTask() {
        @Override
        public void onSuccess(Boolean isSuccess) {
            // The row is looked up again, as the list may have changed while the request was
            // pending. A refused delete brings the swiped row back.
            if (isSuccess) {
                remove(indexOf(pendingExamined));
            }
            notifyDataSetChanged();
            // After the last row goes, the owning activity switches to its empty state.
            if (getList() == null || size() == 0) {
                activity.showEmpty();
            }
            Alerter.create((Activity) context)
                    .setTitle(context.getString(R.string.message_notification))
                    .setText(isSuccess ?
                            context.getString(R.string.deleted_successfully) :
                            context.getString(R.string.used_car_my_hint_delete_error))
                    .show();
        }

        @Override
        public void onError(String error) {
            notifyDataSetChanged();
            Alerter.create((Activity) context)
                    .setTitle(context.getString(R.string.message_notification))
                    .setText(context.getString(R.string.used_car_my_hint_delete_error))
                    .show();
        }
    };

    private VehicleInspectionChangeStateTask vehicleInspectionChangeStateTask = new VehicleInspectionChangeStateTask() {
        @Override
        public void onSuccess(Boolean isSuccess) {
            // -1 means no clicked item has been recorded yet.
            int state = -1;
            if (trialAnnualInspection != null) {
                state = trialAnnualInspection.getState();
            }

            // A failure with a recorded item shows the error text; otherwise state 0 shows the
            // open notice and any other value, -1 included, the gone notice. If the reply arrives
            // after changeState has flipped the local state, the new state is read: hiding an item
            // that had state 0 leaves 1, so the gone notice appears.
            Alerter.create((Activity) context)
                    .setTitle(context.getString(R.string.message_notification))
                    .setText((!isSuccess && state != -1) ?
                            context.getString(R.string.vehicle_inspection_item_hint_change_state_error) :
                            (state == 0 ?
                                    context.getString(R.string.vehicle_inspection_item_hint_open_info) :
                                    context.getString(R.string.vehicle_inspection_item_hint_gone_info)))
                    .show();
        }

        @Override
        public void onError(String error) {
            // A transport or server error always shows the change-state error text, whatever the
            // item's state.
            Alerter.create((Activity) context)
                    .setTitle(context.getString(R.string.message_notification))
                    .setText(context.getString(R.string.vehicle_inspection_item_hint_change_state_error))
                    .show();
        }
    };
}
