/*
 * Shows a program's options as rows and keeps a single selected option. Each row shows the
 * option's code name, and a marker image only while that option is checked. Tapping a row unchecks
 * every option, checks the tapped one, redraws the list and records it as the value
 * getProgramOption returns to ProgramOptionActivity. Tapping the option with code "0" also unticks
 * the activity's deductible checkbox.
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

public class ProgramOptionAdapter extends BaseRecyclerViewAdapter<ProgramOption, ProgramOptionAdapter.ViewHolder> {

    private Context context;
    private final LayoutInflater inflater;
    /**
     * Last tapped option; it stays null until the user taps a row, so callers fall back to their
     * own value.
     */
    private ProgramOption programOption;
    private ProgramOptionActivity activity;

    public ProgramOptionAdapter(ProgramOptionActivity activity, Context context) {
        this.context = context;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    public ProgramOption getProgramOption() {
        return programOption;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(R.layout.activity_insurance_program_option_item, viewGroup);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Storing the option on the holder lets the click handler act on the row's current item
        // after the holder is recycled.
        ProgramOption option = get(i);
        viewHolder.option = option;
        viewHolder.tvOptionName.setText(option.getCodeName());
        viewHolder.ivDefault.setVisibility(option.isCheck() ? View.VISIBLE : View.GONE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * These field initializers run after the super constructor call, so itemView already holds
         * the inflated row.
         */
        private final ImageView ivLogo = (ImageView) itemView.findViewById(R.id.iv_logo);
        private final TextView tvOptionName = (TextView) itemView.findViewById(R.id.tv_option_name);
        private final ImageView ivDefault = (ImageView) itemView.findViewById(R.id.iv_default);
        private final RelativeLayout layoutItem = (RelativeLayout) itemView.findViewById(R.id.layout_item);
        ProgramOption option;

        public ViewHolder(@LayoutRes int itemResId, ViewGroup parent) {
            // attachToRoot is false because the RecyclerView adds the row itself.
            super(inflater.inflate(itemResId, parent, false));
            layoutItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A holder that has not been bound yet has no option, so the tap is ignored.
            if (option == null) return;
            switch (v.getId()) {
                case R.id.layout_item:
                    // Clearing every flag first keeps exactly one option checked;
                    // notifyDataSetChanged then rebinds all rows so the marker moves.
                    for (ProgramOption list1 : getList()) {
                        list1.setCheck(false);
                    }
                    option.setCheck(true);
                    notifyDataSetChanged();
                    if ("0".equals(option.getCodeCode())) {
                        activity.setCbDeductible(false);
                    }
                    programOption = option;
                    break;
            }
        }
    }
}
