/*
 * Lists used-car entries in a RecyclerView, deletes an entry when its row is swiped away, and
 * opens the edit screen when a row is tapped. onBindViewHolder fills each row with a brand title,
 * a licence date and plate location line, price and mileage text, and the cover image. A swipe
 * reaches onItemDismiss, which asks for confirmation. On OK the car is stored in pendingUsedCar
 * and the one shared UsedCarDelTask is posted; its callbacks update the list, tell the activity
 * when nothing is left and show an alert. The context must be a UsedCarMyActivity, since the
 * constructor casts it.
 */
package com.zendenor.mall.model.fht.userdcar.ui;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.support.dialog.AlertDialogBuilder;
import com.zendenor.mall.base.support.dialog.AlertDialogWrapper;
import com.zendenor.mall.base.support.image.loader.ImageLoaderUtil;
import com.zendenor.mall.base.ui.recyclerview.touch.BaseRecycleItemTouchHelperAdapter;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.base.utils.DateUtils;
import com.zendenor.mall.base.utils.NumberUtils;
import com.zendenor.mall.model.fht.userdcar.mgr.UsedCarDelTask;
import com.zendenor.mall.model.fht.userdcar.vo.UsedCarImage;
import com.zendenor.mall.model.fht.userdcar.vo.UsedCarInfo;

/**
 * 用户车辆信息的适配器
 */
public class UsedCarMyListAdapter extends BaseRecyclerViewAdapter<UsedCarInfo, UsedCarMyListAdapter.ViewHolder> implements BaseRecycleItemTouchHelperAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * One task object serves every delete, so each confirmation overwrites its id and
     * pendingUsedCar before the post is sent.
     */
    private UsedCarDelTask usedCarDelTask = new UsedCarDelTask() {
        @Override
        public void onSuccess(Boolean data) {
            // The row is removed only once the server confirms; it is looked up again, as the list
            // may have changed meanwhile. A false result means the server refused the delete, and
            // the swiped row is put back.
            if (data) {
                remove(indexOf(pendingUsedCar));
            }
            // The redraw runs in both outcomes, since the swipe left the row's view out of step
            // with the list.
            notifyDataSetChanged();
            if (getList() == null || size() == 0) {
                // Once the last row is removed, the activity switches to its empty view.
                usedCarMyActivity.showEmpty();
            }
            if (!data) {
                Alerter.create((Activity) context)
                        .setTitle(context.getString(R.string.message_notification))
                        .setText(context.getString(R.string.used_car_my_hint_delete_error))
                        .show();
            } else {
                Alerter.create((Activity) context)
                        .setTitle(context.getString(R.string.message_notification))
                        .setText(context.getString(R.string.deleted_successfully))
                        .show();
            }
        }

        @Override
        public void onError(String message) {
            // The list is unchanged on error, and the redraw brings back the row the swipe had
            // moved.
            notifyDataSetChanged();
            Alerter.create((Activity) context)
                    .setTitle(context.getString(R.string.message_notification))
                    .setText(context.getString(R.string.used_car_my_hint_delete_error))
                    .show();
        }
    };
    private UsedCarMyActivity usedCarMyActivity;
    /** The car whose delete is waiting for the server's answer. */
    private UsedCarInfo pendingUsedCar;

    public UsedCarMyListAdapter(Context context) {
        this.context = context;
        // The cast throws ClassCastException for any other Context; the alerts also cast it to
        // Activity.
        this.usedCarMyActivity = (UsedCarMyActivity) context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not consulted.
        return new ViewHolder(R.layout.activity_used_car_item, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UsedCarInfo usedCarInfo = get(position);
        // It is kept on the holder so that a tap opens the car last bound to this reused view.
        holder.usedCarInfoData = usedCarInfo;
        usedCarInfo.getUserName();
        String content = String.format(context.getString(R.string.used_car_item_title), context.getString(R.string.i), usedCarInfo.getBrandName());
        holder.tvUsedCarTitle.setText(content);


        // carLicenseTime is parsed with Long.valueOf, so it must hold a whole number as text, and
        // null or any other text throws NumberFormatException here. The parsed value is formatted
        // with a year-and-month pattern.
        String info = String.format(context.getString(R.string.used_car_item_info), DateUtils.longToString(Long.valueOf(usedCarInfo.getCarLicenseTime()), "yyyy年MM月"), usedCarInfo.getLicensePlateLocation());
        holder.tvUsedCarInfo.setText(info);

        String price = String.valueOf(NumberUtils.yuanConversionWanYuan(usedCarInfo.getPrice(), 2, ""));
        holder.tvUsedCarPrice.setText(price);


        // Mileage, like price, is converted by a NumberUtils helper with 2 and an empty string,
        // then placed into the driver-description string resource.
        String tvUsedDrivingMileage = String.format(context.getString(R.string.used_car_item_driver_desc), NumberUtils.mileageConversionWanMileage(usedCarInfo.getTravelMileage(), 2, ""));
        holder.tvUsedDrivingMileage.setText(tvUsedDrivingMileage);


        // The placeholder is set on every bind, before the checks below, because holders are
        // reused. Without it, a row with no cover could keep the image of the car it showed
        // before.
        UsedCarImage usedCarInfoImage = usedCarInfo.getCoverImage();

        // With no cover image or no URL the bind returns early and only the placeholder is shown.
        holder.ivUsedCarAvatar.setImageResource(R.drawable.bg_image_loader_news_place_holder);
        if (usedCarInfoImage == null) {
            return;
        }
        String imgUrl = usedCarInfoImage.getImgUrl();
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        ImageLoaderUtil.getInstance().loadImage(imgUrl, R.drawable.bg_image_loader_news_place_holder, holder.ivUsedCarAvatar);

    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Rows cannot be dragged to a new place; every move reports false and the list keeps its
        // loaded order.
        return false;
    }

    @Override
    public void onItemDismiss(int position) {

        // A null entry skips the dialog and only shows the delete-error alert.
        UsedCarInfo model = get(position);
        if (model != null) {
            deleteFence(model.getId(), position);
        } else {
            Alerter.create((Activity) context)
                    .setTitle(context.getString(R.string.message_notification))
                    .setText(context.getString(R.string.used_car_my_hint_delete_error))
                    .show();
        }
    }

    /**
     * 删除车辆
     */
    private void deleteFence(final int id, final int position) {

        AlertDialogBuilder builder = AlertDialogWrapper.createAlertDialogBuilder();
        builder.setMessage(context.getString(R.string.used_car_my_hint_delete));
        builder.setPositiveText(context.getString(R.string.ok));
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The item is removed locally only when the server confirms the delete.
                dialog.cancel();
                usedCarDelTask.setId(id);
                // The car is read at the position given at swipe time and stored before the post.
                // This lets onSuccess find it with indexOf even if its position has changed since.
                pendingUsedCar = get(position);
                // Both the id and pendingUsedCar are set before this call, because onSuccess looks
                // up pendingUsedCar.
                usedCarDelTask.execPostJson();
            }
        });
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // Cancelling leaves the list as it was; the redraw shows the swiped row again.
                notifyDataSetChanged();
            }
        });
        builder.show();
    }


    /**
     * It is an inner class rather than a static one so that it can use the adapter's inflater and
     * context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * It stays null until the first bind, and a tap before then does nothing.
         */
        UsedCarInfo usedCarInfoData;

        /**
         * Field initializers run after the super constructor, so itemView already holds the
         * inflated row when these lookups run.
         */
        private final TextView tvUsedCarTitle = (TextView) itemView.findViewById(R.id.tv_used_car_title);
        private final TextView tvUsedCarInfo = (TextView) itemView.findViewById(R.id.tv_used_car_info);
        private final TextView tvUsedCarPrice = (TextView) itemView.findViewById(R.id.tv_used_car_price);
        private final TextView tvUsedDrivingMileage = (TextView) itemView.findViewById(R.id.tv_used_driving_mileage);
        private final ImageView ivUsedCarAvatar = (ImageView) itemView.findViewById(R.id.iv_used_car_avatar);
        private final RelativeLayout layoutUsedCarItem = (RelativeLayout) itemView.findViewById(R.id.layout_used_car_item);

        public ViewHolder(@LayoutRes int layout, ViewGroup parent) {
            super(inflater.inflate(layout, parent, false));
            // Only the row's root layout has a listener, so onClick handles that single id.
            layoutUsedCarItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (usedCarInfoData == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.layout_used_car_item:
                    Bundle bundle = new Bundle();
                    // The whole car is parcelled for the edit screen, including its cover image
                    // and image list.
                    bundle.putParcelable("bundle_data_key_used_car_info", usedCarInfoData);

                    Intent intent = new Intent(context, UsedCarAddEditActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;

            }
        }
    }
}
