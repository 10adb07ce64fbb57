/*
 * Shows a list of UsedCarInfo records in a RecyclerView, with one inflated item layout per record.
 * onBindViewHolder builds the title, the registration and location line, the price and the mileage
 * from string resources and conversion helpers, then loads the cover image. Each holder remembers
 * the record it was last bound to. Tapping an item opens UsedCarInfoActivity with that record in
 * the intent's extras. The records themselves are held by the base adapter and read here through
 * get(position).
 */
package com.zendenor.mall.model.fht.userdcar.ui;

import android.content.Context;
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
import com.zendenor.mall.base.support.image.loader.ImageLoaderUtil;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.base.utils.DateUtils;
import com.zendenor.mall.base.utils.NumberUtils;
import com.zendenor.mall.model.fht.userdcar.vo.UsedCarImage;
import com.zendenor.mall.model.fht.userdcar.vo.UsedCarInfo;

public class UsedCarListAdapter extends BaseRecyclerViewAdapter<UsedCarInfo, UsedCarListAdapter.ViewHolder> {

    /**
     * Created once from the given context and used by every ViewHolder, which is an inner class so
     * it can reach this field.
     */
    private final LayoutInflater inflater;
    /**
     * Also used to start the detail screen when an item is tapped.
     */
    private final Context context;

    public UsedCarListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.activity_used_car_item, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        UsedCarInfo usedCarInfo = get(position);
        // Stored on the holder so that a later tap reports the record shown now, not the one the
        // holder displayed first.
        viewHolder.usedCarInfoData = usedCarInfo;

        String carUserName = usedCarInfo.getUserName();
        // With no name, the localized owner string is used. Otherwise only the first character of
        // the name is kept and the value from getSex is appended, so a name starting with L gives
        // L followed by that value.
        if (TextUtils.isEmpty(carUserName)) {
            carUserName = this.context.getString(R.string.car_owner);
        } else {
            carUserName = carUserName.charAt(0) + usedCarInfo.getSex();
        }
        //标题
        String carTitle = String.format(this.context.getString(R.string.used_car_item_title), carUserName, usedCarInfo.getBrandName());
        viewHolder.tvUsedCarTitle.setText(carTitle);
        //具体信息
        String carDesc = String.format(this.context.getString(R.string.used_car_item_info), DateUtils.longToString(Long.valueOf(usedCarInfo.getCarLicenseTime()), "yyyy年MM月"), usedCarInfo.getLicensePlateLocation());
        // The licence time goes through Long.valueOf and is formatted as year and month, then
        // placed in the info string together with the plate location.
        viewHolder.tvUsedCarInfo.setText(carDesc);
        //价格 万
        viewHolder.tvUsedCarPrice.setText(String.valueOf(NumberUtils.yuanConversionWanYuan(usedCarInfo.getPrice(), 2, "")));
        //行驶里程 万公里
        String carDriverMileage = String.format(this.context.getString(R.string.used_car_item_driver_desc), NumberUtils.mileageConversionWanMileage(usedCarInfo.getTravelMileage(), 2, ""));
        // The mileage passes through the conversion helper, with 2 as its second argument, before
        // it fills the description string.
        viewHolder.tvUsedDrivingMileage.setText(carDriverMileage);
        //封面图
        UsedCarImage coverImage = usedCarInfo.getCoverImage();
        // With no cover, or an empty image url, the method returns without loading. A reused
        // holder then shows the placeholder instead of the image of the car it showed before.
        viewHolder.ivUsedCarAvatar.setImageResource(R.drawable.bg_image_loader_news_place_holder);
        if (coverImage == null) {
            return;
        }
        String imageUrl = coverImage.getImgUrl();
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // The same placeholder resource is passed to the loader along with the target image view.
        ImageLoaderUtil.getInstance().loadImage(imageUrl, R.drawable.bg_image_loader_news_place_holder, viewHolder.ivUsedCarAvatar);
    }

    /**
     * Non-static so it can use the adapter's inflater and context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Null until the first bind, and package-visible so onBindViewHolder can set it.
         */
        UsedCarInfo usedCarInfoData;
        private final TextView tvUsedCarTitle;
        private final TextView tvUsedCarInfo;
        private final TextView tvUsedCarPrice;
        private final TextView tvUsedDrivingMileage;
        private final ImageView ivUsedCarAvatar;
        private final RelativeLayout layoutUsedCarItem;

        /**
         * Inflates without attaching to the parent, because RecyclerView attaches item views
         * itself. The click listener is set once here, not on every bind.
         */
        public ViewHolder(@LayoutRes int layoutResId, ViewGroup parent) {
            super(inflater.inflate(layoutResId, parent, false));
            tvUsedCarTitle = (TextView) itemView.findViewById(R.id.tv_used_car_title);
            tvUsedCarInfo = (TextView) itemView.findViewById(R.id.tv_used_car_info);
            tvUsedCarPrice = (TextView) itemView.findViewById(R.id.tv_used_car_price);
            tvUsedDrivingMileage = (TextView) itemView.findViewById(R.id.tv_used_driving_mileage);
            ivUsedCarAvatar = (ImageView) itemView.findViewById(R.id.iv_used_car_avatar);
            layoutUsedCarItem = (RelativeLayout) itemView.findViewById(R.id.layout_used_car_item);
            layoutUsedCarItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Ignores a tap that arrives before any record has been bound.
            if (usedCarInfoData == null)
                return;
            switch (v.getId()) {
                case R.id.layout_used_car_item:
                    Bundle bd = new Bundle();
                    // The record is stored as a Parcelable under this exact key, so the receiving
                    // screen must read it with the same key.
                    bd.putParcelable("bundle_data_key_used_car_info", usedCarInfoData);
                    Intent intent = new Intent(context, UsedCarInfoActivity.class);
                    intent.putExtras(bd);
                    context.startActivity(intent);
                    break;
                // Only the item layout has this listener, so any other id is ignored.
                default:
            }
        }

    }
}
