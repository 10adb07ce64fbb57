/*
 * Backs the points record list. Each row shows an icon for the goods type, the goods or service
 * name, the creation time and a signed points amount. onCreateViewHolder inflates a row through
 * the inner ViewHolder, which uses the adapter's inflater and context. onBindViewHolder fills the
 * row and stores the bound record on the holder. Tapping a row sends that stored record as a
 * Parcelable to FhtMallMyPointInfoActivity, which shows its details.
 */
package com.zendenor.mall.model.fht.mall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.model.fht.mall.vo.BillingInfo;

public class FhtMallMyPointListAdapter extends BaseRecyclerViewAdapter<BillingInfo, FhtMallMyPointListAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private final Context context;

    /**
     * The context is kept for colour lookups and for starting the detail activity when a row is
     * clicked.
     */
    public FhtMallMyPointListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public FhtMallMyPointListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FhtMallMyPointListAdapter.ViewHolder(R.layout.activity_mall_my_point_item, parent);
    }

    @Override
    public void onBindViewHolder(FhtMallMyPointListAdapter.ViewHolder holder, int position) {
        // Storing the record on the holder at every bind makes a recycled row open its current
        // record, not the one it showed before.
        BillingInfo billingInfo = get(position);
        holder.userBillingInfo = billingInfo;

        String sgName = billingInfo.getServiceObject();
        String goodsName = billingInfo.getConsumerGoodsName();
        holder.tvGoodsDesc.setText(TextUtils.isEmpty(sgName) ? goodsName : sgName);

        String goodsType = billingInfo.getConsumerGoodsType();
        // A switch on a String throws NullPointerException when the goods type is null, so null is
        // switched as an empty code; unknown codes fall back to the coupon icon.
        switch (goodsType == null ? "" : goodsType) {
            case "TTC": // 土特产
                holder.ivPointType.setImageResource(R.drawable.ic_mall_goods_type_local_specialty);
                break;
            case "DEV": // 服务或设备
                holder.ivPointType.setImageResource(R.drawable.ic_mall_goods_type_dev);
                break;
            case "YHQ": // 优惠券
                holder.ivPointType.setImageResource(R.drawable.ic_mall_goods_type_yhj);
                break;
            case "SYS": // 系统
                holder.ivPointType.setImageResource(R.drawable.ic_mall_goods_type_sys);
                break;
            default:
                holder.ivPointType.setImageResource(R.drawable.ic_mall_goods_type_yhj);
                break;
        }

        holder.tvTime.setText(billingInfo.getCreateTime());

        // Any account type other than "in" gets a minus sign. For point "15", type "in" shows "+
        // 15" in orange, and a null type shows "- 15" in black. An empty point string clears the
        // text, while the detail screen shows a default value instead.
        String inOut = "in".equals(billingInfo.getAccountType()) ? "+" : "-";
        String point = billingInfo.getPoint();
        if (!TextUtils.isEmpty(point)) {
            holder.tvPoint.setText(inOut + " " + point);
        } else {
            holder.tvPoint.setText("");
        }

        if ("in".equals(billingInfo.getAccountType())) {
            holder.tvPoint.setTextColor(ContextCompat.getColor(context, R.color.orange));
        } else {
            holder.tvPoint.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
    }


    /**
     * Non-static, so it can reach the adapter's inflater and context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView ivPointType;
        private final TextView tvGoodsDesc;
        private final TextView tvTime;
        private final TextView tvPoint;
        private final RelativeLayout layoutPointItem;

        BillingInfo userBillingInfo;

        /**
         * Views are looked up once per holder, and the click listener is attached to the row
         * layout found by id.
         */
        public ViewHolder(@LayoutRes int res, ViewGroup parent) {
            super(inflater.inflate(res, parent, false));
            this.ivPointType = (ImageView) itemView.findViewById(R.id.iv_point_type);
            this.tvGoodsDesc = (TextView) itemView.findViewById(R.id.tv_goods_desc);
            this.tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            this.tvPoint = (TextView) itemView.findViewById(R.id.tv_point);
            this.layoutPointItem = (RelativeLayout) itemView.findViewById(R.id.layout_point_item);
            layoutPointItem.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // A holder that has never been bound has no record, so a tap on it does nothing.
            if (userBillingInfo == null) {
                return;
            }

            Bundle bundle = new Bundle();
            // FhtMallMyPointInfoActivity.getBundleData checks for this same key. If either side
            // changes, the detail screen shows the data-error toast and closes.
            bundle.putParcelable("bundle_data_key_point_record_info", userBillingInfo);
            Intent mallWalletRecordInfoIntent = new Intent(context, FhtMallMyPointInfoActivity.class);
            mallWalletRecordInfoIntent.putExtras(bundle);
            context.startActivity(mallWalletRecordInfoIntent);
        }
    }

}
