/*
 * Binds a list of Program items into RecyclerView rows. Each row shows the ration name, a
 * deductible marker and a premium text. Rows are inflated by the inner ViewHolder through the
 * adapter's single LayoutInflater. onBindViewHolder then fills each row from the item at its
 * position.
 */
package com.zendenor.mall.model.insurance.program.ui;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.base.utils.NumberUtils;
import com.zendenor.mall.model.insurance.program.vo.Program;

/**
 * 保险流程 adapter
 */
public class ProgramAdapter extends BaseRecyclerViewAdapter<Program, ProgramAdapter.ViewHolder> {

    /**
     * Created once from the constructor's context and shared by every ViewHolder, which is why
     * ViewHolder is an inner class rather than a static one.
     */
    private final LayoutInflater inflater;
    private final Context context;

    ProgramAdapter(final Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new ViewHolder(R.layout.activity_insurance_program_list_item, parent);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final Program program = get(position);
        // Records which Program the holder currently shows; rebinding a recycled holder overwrites
        // it with the new item.
        viewHolder.insuranceProgram = program;

        final String strIsInsure = program.getIsInsure();
        final String strNonDeductible = program.getNonDeductible();
        viewHolder.tvRationName.setText(program.getRationName());

        // Only the exact string "1" shows the marker. Null or any other value hides it with GONE,
        // so the view takes no space in the row.
        final int vNonDeductible = "1".equals(strNonDeductible) ? View.VISIBLE : View.GONE;
        viewHolder.tvDeductible.setVisibility(vNonDeductible);// 是否有 不计免赔险

        // The exact value "999" shows the fixed insure label. Any other value is passed to
        // NumberUtils.yuanConversionWanYuan with 2 and the million unit string, and the returned
        // value is turned into text with String.valueOf.
        final String premium = "999".equals(strIsInsure)
                ? context.getString(R.string.program_item_insure)
                : String.valueOf(NumberUtils.yuanConversionWanYuan(strIsInsure, 2,
                context.getString(R.string.unit_money_zh_rcn_million)));
        viewHolder.tvPremium.setText(premium);// 剩余的可保费
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvRationName;
        private final TextView tvPremium;
        private final TextView tvDeductible;
        Program insuranceProgram;

        public ViewHolder(@LayoutRes final int layoutId, final ViewGroup parent) {
            super(inflater.inflate(layoutId, parent, false));
            tvRationName = itemView.findViewById(R.id.tv_ration_name);// 险种
            tvPremium = itemView.findViewById(R.id.tv_premium);// 保额
            tvDeductible = itemView.findViewById(R.id.tv_deductible);// 不计免赔险
        }
    }
}
