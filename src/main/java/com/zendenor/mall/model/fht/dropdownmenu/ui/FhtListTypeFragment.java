/*
 * Shows a single-choice list of product type options in a drop-down menu and reports the picked
 * type to the hosting context. The fragment's view must exist before bindData runs, since bindData
 * writes into rvType, which is set in onCreateView. bindData fills the adapter from
 * FhtListTypeMgr, or from FhtListTypeDbHelper when that gives nothing. Row taps unselect all
 * types, select the tapped one, redraw, then call the listener with the menu tag. resetData
 * unselects everything and keeps the loaded list.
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
import com.zendenor.mall.base.db.mgr.FhtListTypeDbHelper;
import com.zendenor.mall.base.ui.BaseFragment;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.fht.dropdownmenu.listener.DropDownMenuClickListener;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.FhtListTypeMgr;
import com.zendenor.mall.model.fht.dropdownmenu.vo.FhtListType;

import java.util.List;

public class FhtListTypeFragment extends BaseFragment {

    private BaseRefreshRecyclerView rvType;
    /**
     * Set by casting the Context in bindData; a Context that does not implement
     * DropDownMenuClickListener makes that cast throw.
     */
    private DropDownMenuClickListener listener;
    /**
     * Passed to the listener with each click to identify this menu.
     */
    private int dropDownMenuTag;
    /**
     * Stays null before bindData, which resetData relies on to return early.
     */
    private FhtListTypeAdapter fhtListTypeAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragment_fht_list_type, container, false);
        rvType = (BaseRefreshRecyclerView) view.findViewById(R.id.rv_type);
        return view;
    }

    /**
     * No-op when bindData has not run or the list is null or empty; otherwise every type is
     * unselected and the list redrawn.
     */
    public void resetData() {
        if (fhtListTypeAdapter == null)
            return;

        List<FhtListType> datas = fhtListTypeAdapter.getList();
        if (datas == null || datas.size() == 0)
            return;

        for (FhtListType data : datas)
            data.setSelected(false);
        fhtListTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces any previous adapter with a fresh one, dropping the earlier selection state.
     */
    public void bindData(final Context context, String queryType, int tag) {

        listener = (DropDownMenuClickListener) context;
        this.dropDownMenuTag = tag;
        // First source of options is FhtListTypeMgr for the given query type.
        List<FhtListType> params = FhtListTypeMgr.queryFhtListQueryType(queryType);
        fhtListTypeAdapter = new FhtListTypeAdapter(context);
        rvType.getRefreshableView().addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        rvType.getRefreshableView().setAdapter(fhtListTypeAdapter);
        // Refreshing is cleared here and again inside onRefresh, so a pull gesture ends at once
        // without loading anything.
        rvType.setRefreshing(false);
        rvType.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 不做下拉刷新
                rvType.setRefreshing(false);
            }
        });
        fhtListTypeAdapter.clear();
        // When the manager returns null or an empty list, the same query type is looked up through
        // FhtListTypeDbHelper instead.
        if (params == null || params.size() == 0) {
            params = FhtListTypeDbHelper.getInstance(context).queryFhtListQueryType(queryType);
        }
        fhtListTypeAdapter.addAll(params);
    }

    class FhtListTypeAdapter extends BaseRecyclerViewAdapter<FhtListType, FhtListTypeAdapter.ViewHolder> {
        private LayoutInflater inflater;
        private Context context;

        FhtListTypeAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(R.layout.activity_fragment_fht_list_drop_down_menu_item, parent);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The bound type is stored on the holder so a later tap can find it.
            FhtListType fhtListType = get(position);
            holder.fhtListTypeData = fhtListType;
            holder.tvTypeDes.setText(fhtListType.getText());
            // Visibility and colour are set in both branches because a recycled holder may still
            // show a previous item's selected look.
            if (fhtListType.isSelected()) {
                holder.ivDefault.setVisibility(View.VISIBLE);
                holder.tvTypeDes.setTextColor(ContextCompat.getColor(context, R.color.list_item_score_text_color));
            } else {
                holder.ivDefault.setVisibility(View.GONE);
                holder.tvTypeDes.setTextColor(ContextCompat.getColor(context, R.color.list_item_content_text_color));
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            /**
             * Stays null until the holder is first bound; the click handler checks this.
             */
            FhtListType fhtListTypeData;
            private final TextView tvTypeDes;
            private final ImageView ivDefault;
            private final RelativeLayout layoutType;

            public ViewHolder(@LayoutRes int layoutRes, ViewGroup parent) {
                super(inflater.inflate(layoutRes, parent, false));

                // 绑定控件
                tvTypeDes = (TextView) itemView.findViewById(R.id.tv_desc);
                ivDefault = (ImageView) itemView.findViewById(R.id.iv_default);
                layoutType = (RelativeLayout) itemView.findViewById(R.id.layout_item);

                // 绑定事件
                layoutType.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.layout_item:
                        // Ignores taps on a row that has not been bound.
                        if (fhtListTypeData == null)
                            return;

                        // Single selection: clearing all items first means, for types X and Y with
                        // X selected, tapping Y leaves only Y selected.
                        List<FhtListType> datas = getList();
                        for (FhtListType data : datas)
                            data.setSelected(false);

                        fhtListTypeData.setSelected(true);
                        // A full redraw updates both the newly selected row and the one that was
                        // cleared.
                        notifyDataSetChanged();

                        // Called after the redraw, so the menu already shows the choice when the
                        // listener runs.
                        listener.OnDropDownMenuItemClickListener(v, dropDownMenuTag, fhtListTypeData);
                        break;
                }
            }
        }
    }
}
