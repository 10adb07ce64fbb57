/*
 * Shows a list of Program items as rows, each with a ration name and a premium text, reading items
 * through the base adapter's get(position). Every row is inflated from one item layout with the
 * adapter's inflater, which the inner ViewHolder uses directly, so the holder class is an inner
 * class and not static.
 */
package com.zendenor.mall.model.insurance.order.ui;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.model.insurance.program.vo.Program;

public class OrderInfoBusinessAdapter extends BaseRecyclerViewAdapter<Program, OrderInfoBusinessAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private final Context context;


    public OrderInfoBusinessAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored, so every row uses the same layout.
        return new ViewHolder(R.layout.activity_order_info_business_list_item, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Program insuranceProgram = get(position);
        // Keeps the bound Program on the holder. As rows are recycled, each rebind replaces it
        // with the item at the new position.
        holder.insuranceProgram = insuranceProgram;

        holder.tvRationName.setText(insuranceProgram.getRationName());
        holder.tvPremium.setText(insuranceProgram.getPremium());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        Program insuranceProgram;

        private final TextView tvRationName;
        private final TextView tvPremium;

        public ViewHolder(@LayoutRes int res, ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
            // only so the row's layout parameters are resolved.
            super(inflater.inflate(res, parent, false));

            tvRationName = (TextView) itemView.findViewById(R.id.tv_ration_name);
            tvPremium = (TextView) itemView.findViewById(R.id.tv_premium);
        }
    }
}
