/*
 * Shows insurance orders as cards and opens the policy detail screen when a card is tapped.
 * onCreateViewHolder inflates one card layout per row and caches its child views. onBindViewHolder
 * fills those views from the Order at that position and stores the order on the holder. Where the
 * order marks the compulsory cover as not bought, it shows placeholder text for the compulsory and
 * vessel-tax amounts. A tap packs the stored order into an intent for PolicyInfoActivity. getState
 * turns the order's status code into a label that is reused across several state views.
 */
package com.zendenor.mall.model.insurance.policy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.db.mgr.FhtInsuranceCompanyDbHelper;
import com.zendenor.mall.base.support.CommonCardView;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.model.insurance.order.vo.Order;

public class PolicyListAdapter extends BaseRecyclerViewAdapter<Order, PolicyListAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    /**
     * Used both to resolve format strings while binding and to start the detail activity on tap.
     */
    private final Context context;

    public PolicyListAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Declared as an inner class so it can reach the adapter's inflater and context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Set on every bind and read on click, so a recycled holder carries the order it currently
         * shows.
         */
        Order infoData;
        private final TextView tvOwner;
        private final TextView tvCompany;
        private final TextView tvCompulsory;
        private final TextView tvVesselTax;
        private final TextView tvBusiness;
        private final TextView tvCompulsoryState;
        private final TextView tvVesselTaxState;
        private final TextView tvBusinessState;
        private final TextView tvPremiumPrice;
        private final TextView tvOrderState;
        private final CommonCardView itemOrder;

        public ViewHolder(@LayoutRes int layoutId, ViewGroup viewGroup) {
            // Inflated with attachToRoot false, so the parent supplies layout parameters while
            // RecyclerView does the attaching itself.
            super(inflater.inflate(layoutId, viewGroup, false));
            tvOwner = itemView.findViewById(R.id.tv_owner);
            tvCompany = itemView.findViewById(R.id.tv_company);
            tvCompulsory = itemView.findViewById(R.id.tv_compulsory);
            tvVesselTax = itemView.findViewById(R.id.tv_vessel_tax);
            tvBusiness = itemView.findViewById(R.id.tv_business);
            tvCompulsoryState = itemView.findViewById(R.id.tv_compulsory_state);
            tvVesselTaxState = itemView.findViewById(R.id.tv_vessel_tax_state);
            tvBusinessState = itemView.findViewById(R.id.tv_business_state);
            tvPremiumPrice = itemView.findViewById(R.id.tv_premium_price);
            tvOrderState = itemView.findViewById(R.id.tv_order_state);
            itemOrder = itemView.findViewById(R.id.item_order);

            itemOrder.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Ignores a tap that arrives before the holder has been bound.
            if (this.infoData == null) {
                return;
            }

            if (v.getId() == R.id.item_order) {
                Bundle bundle = new Bundle();
                // The detail screen must read the order back under this same key.
                bundle.putParcelable("bundle_data_key_order_info", this.infoData);
                Intent intent = new Intent(context, PolicyInfoActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The int argument is not used, and every row gets the same card layout.
        return new ViewHolder(R.layout.activity_insurance_order_item, viewGroup);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Order order = get(position);
        // Stored before the texts are set, so a click always acts on the order now on screen.
        viewHolder.infoData = order;
        String ownerName = order.getBname();
        String licenseNo = order.getLicenseNo();
        // The owner template takes the owner name and then either the license number or a
        // placeholder. For example, an order whose licenseNo is "" shows the order_item_license_un
        // text in the second slot.
        String owner = String.format(context.getString(R.string.order_item_owner), ownerName, TextUtils.isEmpty(licenseNo)
                ? context.getString(R.string.order_item_license_un) : licenseNo);
        viewHolder.tvOwner.setText(owner);

        String compulsoryPrice;
        String vesselTaxPrice;
        String isVtrafficInsurance = order.getIsVtrafficInsurance();
        // Computed once and shown in up to four views. The business state and order state always
        // get it, and the compulsory and vessel-tax states get it only when that cover was bought.
        String state = getState(order.getOstate());
        // The constant sits on the left, so a null flag falls to the else branch and is treated as
        // bought. Only the exact string "2" selects the placeholders.
        if ("2".equals(isVtrafficInsurance)) {
            // 未购买
            compulsoryPrice = context.getString(R.string.default_value);
            vesselTaxPrice = context.getString(R.string.default_value);
            viewHolder.tvCompulsoryState.setText(context.getString(R.string.program_item_insure_un));
            viewHolder.tvVesselTaxState.setText(context.getString(R.string.program_item_insure_un));
        } else {
            // 已购买
            compulsoryPrice = String.valueOf(order.getVtrafficPremium());
            vesselTaxPrice = String.valueOf(order.getVehicleVesselTax());
            viewHolder.tvCompulsoryState.setText(state);
            viewHolder.tvVesselTaxState.setText(state);
        }

        String compulsory = String.format(context.getString(R.string.order_item_compulsory), compulsoryPrice);
        String vesselTax = String.format(context.getString(R.string.order_item_vessel_tax), vesselTaxPrice);
        viewHolder.tvCompulsory.setText(compulsory);
        viewHolder.tvVesselTax.setText(vesselTax);

        // The business premium and the total are formatted for every order, without the
        // bought/not-bought check.
        String business = String.format(context.getString(R.string.order_item_business), String.valueOf(order.getVbusinessPremium()));
        viewHolder.tvBusiness.setText(business);
        String totalPrice = String.format(context.getString(R.string.insurance_transfer_btn_pay_price), String.valueOf(order.getPremium()));
        viewHolder.tvPremiumPrice.setText(totalPrice);

        viewHolder.tvBusinessState.setText(state);
        viewHolder.tvOrderState.setText(state);

        // 查询公司信息
        FhtInsuranceCompanyDbHelper.getInstance(context).queryCompany(order.getCompanyMark());
        // The company label comes from the order's own company name field.
        viewHolder.tvCompany.setText(order.getCompanyName());
    }

    /**
     * Maps status codes "-1" through "7" to fixed Chinese labels; for example, "2" yields 待支付
     * (awaiting payment). Any other code returns the empty string. A null code makes the String
     * switch throw NullPointerException.
     */
    private String getState(String status) {
        String state = "";
        switch (status) {
            case "-1":
                state = "投保异常";
                break;
            case "0":
                state = "未完成录入";
                break;
            case "1":
                state = "待审核";
                break;
            case "2":
                state = "待支付";
                break;
            case "3":
                state = "审核失败";
                break;
            case "4":
                state = "已支付";
                break;
            case "5":
                state = "已过期";
                break;
            case "6":
                state = "投保成功";
                break;
            case "7":
                state = "锁定";
                break;
        }
        return state;
    }
}
