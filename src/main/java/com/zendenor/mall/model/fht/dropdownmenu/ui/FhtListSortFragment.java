/*
 * Shows a single-choice list of sort options inside a drop-down menu and reports the chosen option
 * to the hosting context. onCreateView only inflates the layout and finds the list, so bindData
 * must be called after it because bindData uses rvSort. bindData loads the options through
 * FhtListSortMgr and falls back to FhtListSortDbHelper when that returns nothing. A tap on a row
 * clears every other selection, marks the tapped option, redraws the list and passes the option
 * and the menu tag to the listener. resetData clears all selections without reloading.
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
import com.zendenor.mall.base.db.mgr.FhtListSortDbHelper;
import com.zendenor.mall.base.ui.BaseFragment;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.fht.dropdownmenu.listener.DropDownMenuClickListener;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.FhtListSortMgr;
import com.zendenor.mall.model.fht.dropdownmenu.vo.FhtListSort;

import java.util.List;

/**
 * 产品排序
 */
public class FhtListSortFragment extends BaseFragment {
    private BaseRefreshRecyclerView rvSort;
    /**
     * Null until bindData runs; resetData checks this to stay a no-op before then.
     */
    private SortAdapter sortAdapter;
    /**
     * Taken from the Context given to bindData, so that Context must implement
     * DropDownMenuClickListener or the cast throws ClassCastException.
     */
    private DropDownMenuClickListener listener;
    /**
     * Sent back with every click so the receiver can tell which drop-down menu the option came
     * from.
     */
    private int dropDownMenuTag;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_fragment_fht_list_sort, container, false);
        rvSort = (BaseRefreshRecyclerView) view.findViewById(R.id.rv_sort);
        return view;
    }

    /**
     * Returns early before bindData (no adapter) or when the list is null or empty; otherwise sets
     * every option to unselected and redraws, leaving the list contents unchanged.
     */
    public void resetData() {
        if (sortAdapter == null)
            return;

        List<FhtListSort> datas = sortAdapter.getList();
        if (datas == null || datas.size() == 0)
            return;

        for (FhtListSort data : datas)
            data.setSelected(false);

        sortAdapter.notifyDataSetChanged();
    }

    /**
     * Each call builds a new adapter and replaces the old one, so any earlier selection is lost.
     */
    public void bindData(final Context context, String dropMenuCode, int tag) {
        listener = (DropDownMenuClickListener) context;
        this.dropDownMenuTag = tag;
        // Options come first from FhtListSortMgr, keyed by the menu code.
        List<FhtListSort> params = FhtListSortMgr.queryAllFhtListSortBySortType(dropMenuCode);
        sortAdapter = new SortAdapter(context);
        rvSort.getRefreshableView().addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        rvSort.getRefreshableView().setAdapter(sortAdapter);
        // Pull-to-refresh is switched off in effect: the refresh state is cleared now, and again
        // as soon as a pull starts.
        rvSort.setRefreshing(false);
        rvSort.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 不做下拉刷新
                rvSort.setRefreshing(false);
            }
        });
        sortAdapter.clear();
        // A null or empty result from the manager falls through to a lookup in FhtListSortDbHelper
        // with the same code.
        if (params == null || params.size() == 0) {
            params = FhtListSortDbHelper.getInstance(context).queryAllFhtListSortBySortType(dropMenuCode);
        }
        sortAdapter.addAll(params);
    }

    public class SortAdapter extends BaseRecyclerViewAdapter<FhtListSort, SortAdapter.ViewHolder> {

        private LayoutInflater inflater;
        private Context context;

        SortAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(R.layout.activity_fragment_fht_list_drop_down_menu_item, parent);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The holder keeps the bound option so its click handler knows which item was tapped.
            FhtListSort fhtListSort = get(position);
            holder.paramsSort = fhtListSort;
            holder.tvSortDes.setText(fhtListSort.getText());
            // Both branches set the icon and the colour because holders are recycled, so a row
            // must undo whatever a previously bound selected item left behind.
            if (fhtListSort.isSelected()) {
                holder.ivDefault.setVisibility(View.VISIBLE);
                holder.tvSortDes.setTextColor(ContextCompat.getColor(context, R.color.list_item_score_text_color));
            } else {
                holder.ivDefault.setVisibility(View.GONE);
                holder.tvSortDes.setTextColor(ContextCompat.getColor(context, R.color.list_item_content_text_color));
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final TextView tvSortDes;
            private final ImageView ivDefault;
            private final RelativeLayout layoutSort;

            /**
             * Null until onBindViewHolder first runs for this holder.
             */
            FhtListSort paramsSort;

            public ViewHolder(@LayoutRes int layoutRes, ViewGroup parent) {
                super(inflater.inflate(layoutRes, parent, false));

                // 绑定控件
                tvSortDes = (TextView) itemView.findViewById(R.id.tv_desc);
                ivDefault = (ImageView) itemView.findViewById(R.id.iv_default);
                layoutSort = (RelativeLayout) itemView.findViewById(R.id.layout_item);

                // 绑定事件
                layoutSort.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.layout_item:
                        // Guards a tap on a row that has not been bound yet.
                        if (paramsSort == null)
                            return;

                        // Keeps at most one option selected: with A, B, C and B selected, tapping
                        // C sets A and B false, then C true.
                        List<FhtListSort> datas = getList();
                        for (FhtListSort data : datas)
                            data.setSelected(false);

                        paramsSort.setSelected(true);
                        // Redraws every row, since the tapped row and the one that lost its
                        // selection can both change.
                        notifyDataSetChanged();
                        // The listener is told only after the list already shows the new
                        // selection.
                        listener.OnDropDownMenuItemClickListener(v, dropDownMenuTag, paramsSort);
                        break;
                }
            }
        }
    }
}
