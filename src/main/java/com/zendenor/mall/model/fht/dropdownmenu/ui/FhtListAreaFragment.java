/*
 * Shows the areas of an address's city as a single-choice list in a drop-down menu. When there is
 * no city, no city id or no area to show, it shows an error panel instead. The host calls bindData
 * after the view exists. bindData loads the city's areas from the local address database,
 * pre-marks the area whose name matches the given one and fills the adapter. Tapping a row marks
 * only that row and reports a new Address, holding that area and the bound city, to the hosting
 * context's listener. Tapping the error panel sends a report with no data, posts a sticky event
 * and opens the city picker; resetData clears every mark.
 */
package com.zendenor.mall.model.fht.dropdownmenu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.db.mgr.FhtAddressDbHelper;
import com.zendenor.mall.base.ui.BaseFragment;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.fht.address.ui.CityActivity;
import com.zendenor.mall.model.fht.address.vo.Address;
import com.zendenor.mall.model.fht.address.vo.Area;
import com.zendenor.mall.model.fht.address.vo.City;
import com.zendenor.mall.model.fht.dropdownmenu.listener.DropDownMenuClickListener;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FhtListAreaFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Created in bindData and null until then, which is why resetData checks for null.
     */
    private AreaAdapter areaAdapter;
    private BaseRefreshRecyclerView rvArea;
    private LinearLayout layoutErrorLocation;
    /**
     * The hosting context, cast to the menu callback in bindData; both the rows and the error
     * panel report through it.
     */
    private DropDownMenuClickListener listener;
    private Context context;
    /**
     * Passed back with each row choice so the receiver can tell which menu the choice came from.
     */
    private int dropDownMenuTag;
    /**
     * Carried in the sticky SubscribeEvent that is posted when the error panel is tapped.
     */
    private int subscribeEventTag;
    /**
     * City of the address last bound; every Address reported by a row carries this same object.
     */
    private City city;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragment_fht_list_area, container, false);
        rvArea = (BaseRefreshRecyclerView) view.findViewById(R.id.rv_area);
        // Shown in place of the list when there is nothing to choose, and clickable (see onClick).
        layoutErrorLocation = (LinearLayout) view.findViewById(R.id.layout_error_location);
        return view;
    }

    /**
     * 显示无数据情况
     */
    void showEmpty() {
        rvArea.setVisibility(View.GONE);
        layoutErrorLocation.setVisibility(View.VISIBLE);
    }

    /**
     * 显示有数据情况
     */
    void showData() {
        rvArea.setVisibility(View.VISIBLE);
        layoutErrorLocation.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onClick relies on listener and context, and both are only set by bindData.
        layoutErrorLocation.setOnClickListener(this);
    }

    /**
     * Clears every selection flag and repaints. It does nothing if bindData has not built the
     * adapter yet or the list is empty.
     */
    public void resetData() {
        if (areaAdapter == null) {
            return;
        }
        List<Area> list = areaAdapter.getList();
        if (list == null || list.size() == 0) {
            return;
        }
        for (Area area : list) {
            area.setSelected(false);
        }
        areaAdapter.notifyDataSetChanged();
    }

    /**
     * Needs onCreateView to have run first. The context must implement DropDownMenuClickListener,
     * or the cast throws ClassCastException; a null address, a missing city or city id, or no
     * areas all lead to the error panel.
     */
    public void bindData(Context context, Address address, int dropDownMenuTag, int subscribeEventTag) {
        listener = (DropDownMenuClickListener) context;
        this.context = context;
        this.dropDownMenuTag = dropDownMenuTag;
        this.subscribeEventTag = subscribeEventTag;
        if (address == null) {
            showEmpty();
            return;
        }
        city = address.getCity();
        if (city == null || TextUtils.isEmpty(city.getId())) {
            showEmpty();
            return;
        }
        // The city id is parsed as an int, so a non-numeric id throws NumberFormatException here.
        List<Area> areaList = FhtAddressDbHelper.getInstance(context).queryAllAreaSubCity(Integer.valueOf(city.getId()), true);
        if (areaList == null || areaList.size() == 0) {
            showEmpty();
            return;
        }

        showData();
        Area reqArea = address.getArea();
        // Matches by name, not id, and marks only the first equal name; for example, a requested
        // name equal to the third row's name marks just that row.
        if (reqArea != null && !TextUtils.isEmpty(reqArea.getName())) {
            for (Area area : areaList) {
                if (reqArea.getName().equals(area.getName())) {
                    area.setSelected(true);
                    break;
                }
            }
        }

        // A new adapter is built on every call, replacing the one resetData works on.
        areaAdapter = new AreaAdapter(context);
        rvArea.getRefreshableView().addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        rvArea.getRefreshableView().setAdapter(areaAdapter);
        // Pull-to-refresh ends itself at once, because the rows were already read from the
        // database above.
        rvArea.setRefreshing(false);
        rvArea.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rvArea.setRefreshing(false);
            }
        });
        // Clearing first means a repeated bindData shows only this city's areas.
        areaAdapter.clear();
        areaAdapter.addAll(areaList);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_error_location) {
            // The listener receives tag -1 with no data before the city picker opens. Because the
            // event is sticky, a subscriber registered later still receives it.
            listener.OnDropDownMenuItemClickListener(v, -1, null);
            EventBus.getDefault().postSticky(new SubscribeEvent(subscribeEventTag, true, false));
            startActivity(new Intent(context, CityActivity.class));
        }
    }

    /**
     * Adapter over Area items. Each item's selected flag decides the check icon and the text
     * color.
     */
    public class AreaAdapter extends BaseRecyclerViewAdapter<Area, AreaAdapter.ViewHolder> {

        private Context context;
        private LayoutInflater inflater;

        AreaAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(R.layout.activity_fragment_fht_list_drop_down_menu_item, parent);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Area area = get(position);
            // The holder keeps the Area it was last bound to, so a click acts on the row now shown
            // even though holders are recycled.
            holder.areaData = area;
            holder.tvArea.setText(area.getName());
            if (area.isSelected()) {
                holder.ivDefault.setVisibility(View.VISIBLE);
                holder.tvArea.setTextColor(ContextCompat.getColor(context, R.color.list_item_score_text_color));
            } else {
                holder.ivDefault.setVisibility(View.GONE);
                holder.tvArea.setTextColor(ContextCompat.getColor(context, R.color.list_item_content_text_color));
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final TextView tvArea;
            private final ImageView ivDefault;
            private final RelativeLayout layoutArea;
            Area areaData;

            public ViewHolder(@LayoutRes int layoutId, ViewGroup parent) {
                super(inflater.inflate(layoutId, parent, false));
                tvArea = (TextView) itemView.findViewById(R.id.tv_desc);
                ivDefault = (ImageView) itemView.findViewById(R.id.iv_default);
                layoutArea = (RelativeLayout) itemView.findViewById(R.id.layout_item);
                layoutArea.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Single choice: every flag is cleared before the tapped one is set, then the
                // whole list repaints.
                if (v.getId() == R.id.layout_item) {
                    if (areaData == null) {
                        return;
                    }
                    for (Area area : getList()) {
                        area.setSelected(false);
                    }
                    areaData.setSelected(true);
                    notifyDataSetChanged();

                    Address address = new Address();
                    // An area whose id is "-1" is reported as no area, so the Address carries only
                    // the city; getId must not return null here, or equals throws.
                    address.setArea(areaData.getId().equals("-1") ? null : areaData);
                    address.setCity(city);
                    listener.OnDropDownMenuItemClickListener(v, dropDownMenuTag, address);
                }
            }
        }
    }
}
