/*
 * Supplies the rows for the quote screen's coverage list, one Program per row. Each row shows the
 * program's name and premium, and a deductible label only when getNonDeductible returns "1".
 */
package com.zendenor.mall.model.insurance.ui;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.model.insurance.program.vo.Program;

public class InsuranceQuoteBusinessAdapter extends BaseRecyclerViewAdapter<Program, InsuranceQuoteBusinessAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final Context context;

    /**
     * A constructor for the adapter.
     */
    public InsuranceQuoteBusinessAdapter(final Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Every row uses the same layout whatever the view type. The ViewHolder inflates with
        // attachToRoot false, because the RecyclerView attaches rows itself.
        return new ViewHolder(R.layout.activity_insurance_program_list_item, parent);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Program program = get(position);
        holder.insuranceProgram = program;
        program.getIsInsure();
        // 是否投保不计免赔,1投了
        final String isNonDeductible = program.getNonDeductible();
        holder.tvRationName.setText(program.getRationName());
        // Visibility is set in both branches, so a recycled row never keeps the label of the
        // program it showed before.
        holder.tvDeductible.setVisibility(("1".equals(isNonDeductible)) ? View.VISIBLE : View.GONE);
        holder.tvPremium.setText(program.getPremium());
    }

    /**
     * 保险 -> 投保 -> 险种信息
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Reassigned on every bind to the Program at the row's current position.
         */
        Program insuranceProgram;
        private final TextView tvRationName;
        private final TextView tvDeductible;
        private final TextView tvPremium;

        public ViewHolder(@LayoutRes int resource, ViewGroup root) {
            // Reads the enclosing adapter's inflater, so a holder can only be created through an
            // adapter instance.
            super(inflater.inflate(resource, root, false));
            tvRationName = (TextView) itemView.findViewById(R.id.tv_ration_name);
            tvPremium = (TextView) itemView.findViewById(R.id.tv_premium);
            tvDeductible = (TextView) itemView.findViewById(R.id.tv_deductible);
        }

    }
}
