/*
 * Turns ViolationRecordInfo items into list rows for the violation screen. Items are stored and
 * looked up by position through BaseRecyclerViewAdapter, which the activity fills with clear and
 * addAll. Each row shows the record's time, address, content, score and price.
 */
package com.zendenor.mall.model.fht.violation.ui;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.model.fht.violation.vo.ViolationRecordInfo;

/**
 * Keeps one LayoutInflater, built from the given context, for every row it inflates.
 */
public class ViolationRecordAdapter extends BaseRecyclerViewAdapter<ViolationRecordInfo, ViolationRecordAdapter.ViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;

    public ViolationRecordAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same item layout.
        return new ViewHolder(R.layout.activity_violation_record_item, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position indexes the items held by the base adapter, which the activity replaces on
        // every load.
        ViolationRecordInfo illegalInfo = get(position);
        holder.tvDateTime.setText(illegalInfo.getTime());
        holder.tvAddress.setText(illegalInfo.getAddress());
        holder.tvContent.setText(illegalInfo.getContent());
        holder.tvScore.setText(illegalInfo.getScore());
        holder.tvPrice.setText(illegalInfo.getPrice());
    }

    /**
     * Not static, so it can use the adapter's inflater.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvDateTime;
        private final TextView tvAddress;
        private final TextView tvContent;
        private final TextView tvScore;
        private final TextView tvPrice;

        public ViewHolder(@LayoutRes int layout, ViewGroup parent) {
            // Passing the parent gives the row correct layout params, while false leaves attaching
            // to the RecyclerView.
            super(inflater.inflate(layout, parent, false));

            // The row's text views are found once here and reused each time the holder is bound.
            tvDateTime = (TextView) itemView.findViewById(R.id.tv_date_time);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvScore = (TextView) itemView.findViewById(R.id.tv_score);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }//ViewHolder
}
