/*
 * Lists every car displacement from the local database as a single-choice list for the drop-down
 * menu. bindData must run after onCreateView. It takes the hosting context as the listener, builds
 * the adapter and loads all rows unfiltered. A tap marks only that row, repaints and passes the
 * CarDisplacement itself, with the menu tag, to the listener; resetData clears all marks. The
 * selection lives as a flag on each item object, so it lasts as long as those objects stay in the
 * adapter.
 */
package com.zendenor.mall.model.fht.dropdownmenu.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.db.mgr.FhtCarDisplacementDbHelper;
import com.zendenor.mall.base.ui.BaseFragment;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.fht.cars.vo.CarDisplacement;
import com.zendenor.mall.model.fht.dropdownmenu.listener.DropDownMenuClickListener;

import java.util.List;

/**
 * 排量选择
 */

public class FhtListCarDisplacementFragment extends BaseFragment {

    /**
     * Only valid after onCreateView has run; bindData uses it straight away.
     */
    private BaseRefreshRecyclerView rvCarDisplacement;
    private CarDisplacementSortAdapter carSortAdapter;
    /**
     * The hosting context, cast in bindData; each row tap reports through it.
     */
    private DropDownMenuClickListener listener;
    /**
     * Returned with every choice so the receiver knows which menu produced it.
     */
    private int dropDownMenuTag;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragment_car_displacement, container, false);
        rvCarDisplacement = (BaseRefreshRecyclerView) view.findViewById(R.id.rv_car_displacement);
        return view;
    }

    /**
     * Needs onCreateView to have run first, and context must implement the listener interface or
     * the cast throws ClassCastException. Unlike the area list, there is no empty state here.
     */
    public void bindData(Context context, int tag) {
        this.listener = (DropDownMenuClickListener) context;
        this.dropDownMenuTag = tag;
        List<CarDisplacement> carDisplacementList = FhtCarDisplacementDbHelper.getInstance(context).queryAllCarDisplacement();


        carSortAdapter = new CarDisplacementSortAdapter(context);
        rvCarDisplacement.getRefreshableView().addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        rvCarDisplacement.getRefreshableView().setAdapter(carSortAdapter);
        // Pull-to-refresh is ended straight away, because the rows come from the local query above
        // and are not reloaded.
        rvCarDisplacement.setRefreshing(false);
        rvCarDisplacement.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rvCarDisplacement.setRefreshing(false);
            }
        });
        // Clearing first replaces any rows from an earlier bindData.
        carSortAdapter.clear();
        carSortAdapter.addAll(carDisplacementList);
    }

    /**
     * Needs bindData to have run, because carSortAdapter is only created there. An empty list
     * returns without repainting.
     */
    public void resetData() {
        List<CarDisplacement> list = carSortAdapter.getList();
        if (list == null || list.size() == 0) {
            return;
        }
        for (CarDisplacement carDisplacement : list) {
            carDisplacement.setSelected(false);
        }
        carSortAdapter.notifyDataSetChanged();
    }


    /**
     * Adapter over CarDisplacement items. Each item's selected flag decides the check icon and the
     * text color.
     */
    public class CarDisplacementSortAdapter extends BaseRecyclerViewAdapter<CarDisplacement, CarDisplacementSortAdapter.ViewHolder> {

        private Context context;
        private LayoutInflater inflater;

        CarDisplacementSortAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(R.layout.activity_fragment_fht_list_drop_down_menu_item, parent);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            CarDisplacement carDisplacement = get(position);
            // Stored on the holder so its click handler acts on the item now bound, since holders
            // are recycled.
            holder.paramsSort = carDisplacement;

            holder.tvDisplacementDes.setText(carDisplacement.getDisplacement());

            // Selected rows show the check icon and the score text color; all others hide the
            // icon.
            if (carDisplacement.isSelected()) {
                holder.ivDefault.setVisibility(View.VISIBLE);
                holder.tvDisplacementDes.setTextColor(ContextCompat.getColor(context, R.color.list_item_score_text_color));
            } else {
                holder.ivDefault.setVisibility(View.GONE);
                holder.tvDisplacementDes.setTextColor(ContextCompat.getColor(context, R.color.list_item_content_text_color));
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final TextView tvDisplacementDes;
            private final ImageView ivDefault;
            private final RelativeLayout layoutDisplacement;
            /**
             * Item bound to this holder, updated on every bind.
             */
            CarDisplacement paramsSort;

            public ViewHolder(@LayoutRes int layoutId, ViewGroup parent) {
                super(inflater.inflate(layoutId, parent, false));
                tvDisplacementDes = (TextView) itemView.findViewById(R.id.tv_desc);
                ivDefault = (ImageView) itemView.findViewById(R.id.iv_default);
                layoutDisplacement = (RelativeLayout) itemView.findViewById(R.id.layout_item);
                layoutDisplacement.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Single choice: all flags are cleared, the tapped item is set, and the whole list
                // repaints.
                if (v.getId() == R.id.layout_item) {
                    if (paramsSort == null) {
                        return;
                    }
                    for (CarDisplacement carDisplacement : getList()) {
                        carDisplacement.setSelected(false);
                    }
                    paramsSort.setSelected(true);
                    notifyDataSetChanged();
                    // The item object itself is passed, so the receiver gets the same instance
                    // whose selected flag is now true.
                    listener.OnDropDownMenuItemClickListener(v, dropDownMenuTag, paramsSort);
                }
            }
        }
    }

}
