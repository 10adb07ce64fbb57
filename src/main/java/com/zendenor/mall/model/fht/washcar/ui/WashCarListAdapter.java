/*
 * Turns a list of WashCarShop items into rows of a RecyclerView. onCreateViewHolder inflates one
 * item layout for every row, and onBindViewHolder fills the description, address, score, distance
 * and cover image from the item at that position. It also records that shop on the holder. A tap
 * on the row container reads the recorded shop and opens WashCarStoreInfoActivity with the shop
 * passed as a Parcelable. The inner holder uses the adapter's context and inflater, which is why
 * it is not a static class.
 */
package com.zendenor.mall.model.fht.washcar.ui;

import android.annotation.SuppressLint;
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
import com.zendenor.mall.model.fht.washcar.vo.WashCarShop;
import com.zendenor.mall.model.fht.washcar.vo.WashCarShopImage;

/**
 * 洗车店列表适配器
 */

public class WashCarListAdapter extends BaseRecyclerViewAdapter<WashCarShop, WashCarListAdapter.ViewHolder> {

    /**
     * Used for string resources, for the inflater, and for starting the detail activity from a row
     * tap.
     */
    private final Context context;
    private final LayoutInflater inflater;

    public WashCarListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, so every row uses the same layout.
        return new ViewHolder(R.layout.activity_wash_car_list_item, parent);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The item comes from the base adapter's list, which the activity fills with clear and
        // addAll.
        WashCarShop washCarShop = get(position);

        // Stored on every bind, so a recycled holder opens the shop it currently shows, not the
        // one it showed before.
        viewHolder.washCarShopData = washCarShop;

        //店铺信息=店铺名称（m）-类型-营业时间
        String hour = washCarShop.getBusinessHours();
        String storeType = washCarShop.getShopTypeName();
        String storeName = washCarShop.getShopName();
        // The values are passed in the order name, type, hours, and that order must match the
        // placeholders in the format string resource.
        String storeDesc = String.format(context.getString(R.string.wash_car_store_info_store_desc), storeName, storeType, hour);
        viewHolder.tvStoreDesc.setText(storeDesc);

        //店铺地址：山东省-济南市-历下区-**...
        String storeAddress = washCarShop.getAddress();
        // A null or empty address is replaced by a hint text, so the field never shows blank.
        if(TextUtils.isEmpty(storeAddress)){
            storeAddress = context.getString(R.string.wash_car_store_info_hint_can_not_address);
        }
        viewHolder.tvStoreAddress.setText(storeAddress);

        //洗车评分
        String storeScore = washCarShop.getScore();
        // A null or empty score is shown as "0".
        storeScore = TextUtils.isEmpty(storeScore) ? "0" : storeScore;
        viewHolder.tvWashCarScore.setText(storeScore);

        //距离：1.5km
        String storeDistance = washCarShop.getDistanceDescribe();
        // A distance equal to the "data not got" string counts as missing, so that text is never
        // shown as a distance.
        if (!TextUtils.isEmpty(storeDistance)) {
            if (context.getString(R.string.data_not_get).equals(storeDistance)) {
                storeDistance = "";
            }
        }
        // With no usable distance the view is hidden (GONE) instead of showing an empty label; the
        // else branch makes it visible again for recycled rows.
        if(TextUtils.isEmpty(storeDistance)){
            viewHolder.tvStoreDistance.setVisibility(View.GONE);
        }else{
            viewHolder.tvStoreDistance.setVisibility(View.VISIBLE);
            // Only a non-empty value is wrapped in the distance format, for example "1.5km"
            // inserted into the format string's placeholder.
            storeDistance = String.format(context.getString(R.string.wash_car_store_info_store_distance_desc), storeDistance);
            viewHolder.tvStoreDistance.setText(storeDistance);
        }

        //封面图片
        WashCarShopImage washCarShopImage = washCarShop.getCoverImage();
        // Without a cover image the placeholder is shown, so a recycled row does not keep the
        // previous shop's cover image.
        if (washCarShopImage == null) {
            viewHolder.ivStoreAvatar.setImageResource(R.drawable.bg_image_loader_news_place_holder);
            return;
        }
        String coverImage = washCarShopImage.getImgUrl();
        // A cover record with an empty URL gets the same placeholder as a missing record.
        if (TextUtils.isEmpty(coverImage)) {
            viewHolder.ivStoreAvatar.setImageResource(R.drawable.bg_image_loader_news_place_holder);
            return;
        }
        // Passes the same placeholder resource used above, together with the URL and the target
        // image view.
        ImageLoaderUtil.getInstance().loadImage(coverImage,
                R.drawable.bg_image_loader_news_place_holder,
                viewHolder.ivStoreAvatar);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView ivStoreAvatar;
        private final TextView tvStoreDesc;
        private final TextView tvWashCarScore;
        private final TextView tvStoreAddress;
        private final TextView tvStoreDistance;
        private final RelativeLayout layoutStoreItem;
        /**
         * Package-private and set by onBindViewHolder; it is null until the first bind, which the
         * click handler checks.
         */
        WashCarShop washCarShopData;

        public ViewHolder(@LayoutRes int layoutId, ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches the row itself; parent is still
            // passed so the layout params are resolved.
            super(inflater.inflate(layoutId, parent, false));

            ivStoreAvatar = (ImageView) itemView.findViewById(R.id.iv_store_avatar);
            tvStoreDesc = (TextView) itemView.findViewById(R.id.tv_store_desc);
            tvWashCarScore = (TextView) itemView.findViewById(R.id.tv_wash_car_score);
            tvStoreAddress = (TextView) itemView.findViewById(R.id.tv_store_address);
            tvStoreDistance = (TextView) itemView.findViewById(R.id.tv_store_distance);
            layoutStoreItem = (RelativeLayout) itemView.findViewById(R.id.layout_store_item);

            // Only the row container gets this listener, so onClick only ever sees that id and the
            // default branch does nothing.
            layoutStoreItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A click before any bind has no shop to open and is ignored.
            if(washCarShopData == null){
                return;
            }
            switch (v.getId()) {
                case R.id.layout_store_item:

                    Bundle bundle = new Bundle();
                    // putParcelable requires WashCarShop to be a Parcelable, and the shop travels
                    // to the detail screen under this key.
                    bundle.putParcelable("bundle_data_key_store_info", washCarShopData);
                    Intent intent = new Intent(context, WashCarStoreInfoActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

}
