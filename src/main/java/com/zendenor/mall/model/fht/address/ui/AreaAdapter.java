/*
 * RecyclerView adapter that lists one city's areas; each row shows the area name, the city name
 * and the area's first letter in a circle. It registers itself with EventBus when created so it
 * can hold the latest sticky SubscribeEvent. Tapping a row builds an Address from the city and
 * that area, finishes the hosting activity and posts an AddressEvent tagged with the event's
 * subscribe value.
 */
package com.zendenor.mall.model.fht.address.ui;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.CircleTextBackgroundView;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.model.fht.address.mgr.AddressEvent;
import com.zendenor.mall.model.fht.address.vo.Address;
import com.zendenor.mall.model.fht.address.vo.Area;
import com.zendenor.mall.model.fht.address.vo.City;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AreaAdapter extends BaseRecyclerViewAdapter<Area, AreaAdapter.ViewHolder> {
    private Context context;
    private final LayoutInflater inflater;
    /**
     * City shared by every row. Its name is cached in cityName, which is "" when the city is null.
     */
    private City city;
    private String cityName;
    private SubscribeEvent subscribeEvent;

    public AreaAdapter(Context context, final City city) {
        super();
        // Registers here so the sticky SubscribeEvent is received at once; AreaActivity unregisters
        // the adapter in its onDestroy.
        EventBus.getDefault().register(this);

        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.city = city;
        cityName = city == null ? "" : city.getName();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new ViewHolder(R.layout.activity_city_area_list_item, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Area areaInfo = get(position);
        // Stored on the holder so the click handler knows which area the row currently shows, even
        // after recycling.
        holder.areaData = areaInfo;

        // A single space stands in for an empty name so that charAt(0) always has a character. An
        // area named "north" shows the letter "N", and an unnamed one shows " ".
        final String areaName = TextUtils.isEmpty(areaInfo.getName()) ? " " : areaInfo.getName();
        final char firstLetter = areaName.toUpperCase().charAt(0);

        holder.tvAreaName.setText(areaName);
        holder.tvCityName.setText(cityName);
        holder.ivAvatarCustomer.setTitleText(String.valueOf(firstLetter));
    }

    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(final SubscribeEvent event) {
        // Keeps only the latest event; a null event leaves the previous one in place.
        if (event == null) {
            return;
        }

        this.subscribeEvent = event;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final CircleTextBackgroundView ivAvatarCustomer;
        private final TextView tvAreaName;
        private final TextView tvCityName;
        private final RelativeLayout rlSelectArea;

        /**
         * Set on every bind and null until the first bind.
         */
        Area areaData;

        public ViewHolder(@LayoutRes int id, ViewGroup parent) {
            super(inflater.inflate(id, parent, false));

            ivAvatarCustomer = (CircleTextBackgroundView) itemView.findViewById(R.id.iv_avatar_customer);
            tvAreaName = (TextView) itemView.findViewById(R.id.tv_area_name);
            tvCityName = (TextView) itemView.findViewById(R.id.tv_city_name);
            rlSelectArea = (RelativeLayout) itemView.findViewById(R.id.rl_select_area);
            rlSelectArea.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_select_area:
                    // Clicks are ignored until the row has been bound and a SubscribeEvent has
                    // arrived.
                    if (areaData == null || subscribeEvent == null) {
                        return;
                    }
                    // The context is then cast to Activity to finish it, which requires the
                    // adapter to be created with an Activity, as AreaActivity does.
                    final Address address = new Address();
                    address.setCity(city);
                    address.setArea(areaData);

                    ((Activity) context).finish();
                    // Posted after finishing the activity, carrying the subscribe value of the
                    // stored event and the chosen city and area.
                    EventBus.getDefault().post(new AddressEvent(AddressEvent.Action.POST_ADDRESS_DATA, subscribeEvent.getSubscribe(), address));
                default:
                    break;
            }
        }
    }
}
