/*
 * Shows a list of ProgramOption rows from which the user picks one, marked by a visible default
 * icon. Binding writes each row's name and shows the icon only for options whose check flag is
 * set. A tap on a row clears the flag on every listed option, sets it on the tapped one and
 * rebinds all rows. It then tells the owning ProgramOptionRepairActivity whether to show its edit
 * control, and stores the pick so getInsuranceProgramOptions can return it; until a row is tapped
 * that getter returns null.
 */
package com.zendenor.mall.model.insurance.program.ui;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.model.insurance.program.vo.ProgramOption;

public class ProgramOptionRepairAdapter extends BaseRecyclerViewAdapter<ProgramOption, ProgramOptionRepairAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private Context context;
    private ProgramOptionRepairActivity activity;
    private ProgramOption insuranceProgramOption;

    public ProgramOptionRepairAdapter(ProgramOptionRepairActivity activity, Context context) {
        this.context = context;
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ProgramOptionRepairAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.activity_insurance_program_option_item, parent);
    }

    @Override
    public void onBindViewHolder(ProgramOptionRepairAdapter.ViewHolder holder, int position) {
        ProgramOption item = get(position);
        // The holder keeps the bound item so its click handler acts on the option currently shown
        // in this recycled row.
        holder.option = item;

        holder.tvOptionName.setText(item.getCodeName());
        holder.ivDefault.setVisibility(item.isCheck() ? View.VISIBLE : View.GONE);
    }

    public ProgramOption getInsuranceProgramOptions() {
        return insuranceProgramOption;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView ivLogo;
        private final TextView tvOptionName;
        private final ImageView ivDefault;
        private final RelativeLayout layoutItem;

        ProgramOption option;

        public ViewHolder(@LayoutRes int resId, ViewGroup parent) {
            super(inflater.inflate(resId, parent, false));
            ivLogo = itemView.findViewById(R.id.iv_logo);
            tvOptionName = itemView.findViewById(R.id.tv_option_name);
            ivDefault = itemView.findViewById(R.id.iv_default);

            layoutItem = itemView.findViewById(R.id.layout_item);
            layoutItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Guards a tap that arrives before the holder has been bound to any option.
            if (option == null) {
                return;
            }
            if (view.getId() == R.id.layout_item) {
                for (ProgramOption programOption : getList()) {
                    programOption.setCheck(false);
                }
                option.setCheck(true);
                // A full refresh is needed because the previously checked row, which may be
                // anywhere in the list, must hide its icon.
                notifyDataSetChanged();

                // An option whose code is "0" hides the activity's edit control; any other code
                // shows it.
                if (!option.getCodeCode().equals("0"))
                    activity.isShowEdit(View.VISIBLE);
                else
                    activity.isShowEdit(View.GONE);

                insuranceProgramOption = option;
            }
        }
    }

}
