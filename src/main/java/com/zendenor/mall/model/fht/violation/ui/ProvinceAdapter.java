/*
 * Feeds the province grid. Each cell shows a province's getLsPrefix text on a background that is
 * green when that province is selected and grey otherwise. Tapping a cell's check area calls
 * toggleChecked, which resets the selection to that province and redraws every cell, and getSelect
 * hands the selection back to the activity.
 */
package com.zendenor.mall.model.fht.violation.ui;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.model.fht.violation.vo.ViolationProvince;

import java.util.ArrayList;
import java.util.List;

public class ProvinceAdapter extends BaseRecyclerViewAdapter<ViolationProvince, ProvinceAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    /**
     * The selection is matched by getLsPrefix value rather than by object identity, so it still
     * marks a cell after a refresh replaces the adapter's contents.
     */
    private List<ViolationProvince> selectedItems = new ArrayList<>();

    public ProvinceAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder( R.layout.mod_illegal_province_list_item, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ViolationProvince illegalProvince = get(position);

        // The holder remembers its bound province so a click can act on it; holders are reused, so
        // this is reset on every bind.
        holder.illegalProvinceItem = illegalProvince;
        holder.tvProvinceLs.setText(illegalProvince.getLsPrefix());


        if( isChecked( illegalProvince  )){
            holder.checkIv.setBackgroundResource( R.drawable.bg_green_shape );
        }
        else{
            holder.checkIv.setBackgroundResource( R.drawable.bg_grey_300_shape_normal );
        }
    }

    /**
     * Returns false for a null province or an empty selection; otherwise it scans the selection
     * for a matching prefix.
     */
    private boolean isChecked( ViolationProvince province ){

        if(province == null || selectedItems == null || selectedItems.size() == 0){
            return false;
        }

        //是否已经存在
        String lsPrefix = province.getLsPrefix();
        boolean isFound = false;
        for(ViolationProvince selItem : selectedItems){
            if( lsPrefix.equals( selItem.getLsPrefix() ) ){
                isFound = true;
                break;
            }
        }

        return isFound;
    }

    public void toggleChecked( ViolationProvince selProvince ){

        if( selProvince == null  ){
            return;
        }

        // Because the list is replaced before the search, the loop runs over no items and the
        // province is always added. The selection therefore holds exactly one item, and tapping an
        // already selected cell keeps it selected.
        this.selectedItems = new ArrayList<>();

        //是否已经存在
        boolean isFound = false;
        String lsPrefix = selProvince.getLsPrefix();
        for(ViolationProvince selItem : selectedItems){
            if( lsPrefix.equals( selItem.getLsPrefix() )){
                isFound = true;
                selectedItems.remove( selItem );
                break;
            }
        }

        if(!isFound) {
            selectedItems.add(selProvince);
        }

        // A full redraw is used because the previously selected cell, wherever it sits, must turn
        // grey.
        notifyDataSetChanged();
    }

    public ViolationProvince getSelect(){
        if( selectedItems == null || selectedItems.size() == 0){
            return null;
        }

        // The first item is the only one, since toggleChecked leaves at most one.
        return selectedItems.get(0);
    }



    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ViolationProvince illegalProvinceItem;
        private final TextView tvProvinceLs;
        private final RelativeLayout checkIv;

        public ViewHolder(@LayoutRes int res, ViewGroup parent) {
            super(inflater.inflate(res, parent, false));
            checkIv = (RelativeLayout)itemView.findViewById(R.id.check_iv);
            tvProvinceLs = (TextView) itemView.findViewById(R.id.tv_province_ls);

            checkIv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // This is null until the holder is first bound, so an early click does nothing.
            if (illegalProvinceItem == null) {
                return;
            }

            int id = v.getId();
            switch (id) {
                case R.id.check_iv:
                    toggleChecked( illegalProvinceItem );
                    break;
            }
        }
    }


}
