/*
 * Renders the city index, with letter title rows and city rows showing name, province and a
 * first-letter badge, and handles taps on city rows. Registering on EventBus in the constructor
 * delivers the sticky SubscribeEvent, which decides what a tap does. A tap either opens
 * AreaActivity with the chosen city, or finishes the host activity and posts an AddressEvent that
 * carries an Address wrapping the city. Taps are ignored until a SubscribeEvent has arrived, and
 * the GPS placeholder rows show a hint instead of being selected.
 */
package com.zendenor.mall.model.fht.address.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.CircleTextBackgroundView;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.model.fht.address.mgr.AddressEvent;
import com.zendenor.mall.model.fht.address.vo.Address;
import com.zendenor.mall.model.fht.address.vo.City;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;

import me.yokeyword.indexablerv.IndexableAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The adapter registers itself as its own content click listener.
 */
public class CityAdapter extends IndexableAdapter<City> implements IndexableAdapter.OnItemContentClickListener {

    private LayoutInflater mInflater;
    /**
     * onItemClick casts this to Activity, so it must be an Activity context.
     */
    private Context context;
    /**
     * Stays null until the sticky SubscribeEvent is delivered.
     */
    private SubscribeEvent subscribeEvent;

    public CityAdapter(Context context) {
        // Registering in the constructor delivers any sticky SubscribeEvent right away.
        // CityActivity unregisters the adapter in its onDestroy.
        EventBus.getDefault().register(this);

        this.context = context;
        setOnItemContentClickListener(this);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_index, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.activity_city_list_item, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH vh = (IndexVH) holder;
        vh.tvIndex.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, City city) {
        ContentVH vh = (ContentVH) holder;

        String name = city.getName();
        // Empty names fall back to a space so the first character can always be read
        if (TextUtils.isEmpty(name))
            name = " ";

        String province = city.getProvince();

        // Only the first character of the upper-cased name is used, so a name starting with "x"
        // gets an "X" badge.
        char first = name.toUpperCase().charAt(0);
        vh.tvCityName.setText(name);
        vh.tvProvinceName.setText(province);
        vh.ivAvatarCustomer.setTitleText(String.valueOf(first));
    }

    @Override
    public void onItemClick(View v, int originalPosition, int currentPosition, Object entity) {
        City city = (City) entity;

        // Without a SubscribeEvent the adapter cannot tell which action a tap should take, so the
        // tap is dropped.
        if (city == null
                || subscribeEvent == null)
            return;

        // These are the placeholder texts CityActivity.initGpsCity puts in the location header
        // while no usable fix exists.
        if (context.getString(R.string.address_city_hint_gps_location_error).equals(city.getName())
                || context.getString(R.string.address_city_hint_gps_location).equals(city.getName())) {
            Alerter.create((Activity) context)
                    .setTitle(context.getString(R.string.message_notification))
                    .setText(context.getString(R.string.locating_hint_select_current_city_position))
                    .show();
        } else {
            // 是否直接跳转到下个界面
            if (subscribeEvent.isHasJumpNextActivity()) {
                Bundle bundle = new Bundle();
                // The city is passed as a Parcelable under "data_key_city", which AreaActivity
                // must read with the same key.
                bundle.putParcelable("data_key_city", city);
                Intent intent = new Intent(context, AreaActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else {
                Address address = new Address();
                address.setCity(city);
                ((Activity) context).finish();
                // The event carries the subscriber tag from the SubscribeEvent, so it can be
                // matched to the screen that asked for the address.
                EventBus.getDefault().post(new AddressEvent(AddressEvent.Action.POST_ADDRESS_DATA, subscribeEvent.getSubscribe(), address));
            }
        }
    }

    /**
     * 订阅信息
     *
     * @param event 订阅对象
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(final SubscribeEvent event) {
        // Being sticky, the latest SubscribeEvent reaches this method as soon as the adapter
        // registers, and each later post replaces the stored one. Priority 1 puts it ahead of
        // default-priority subscribers on the same thread mode.
        if (event == null)
            return;

        subscribeEvent = event;
    }

    /**
     * Holds the title row's text view for the index letter or header title.
     */
    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tvIndex;

        IndexVH(View itemView) {
            super(itemView);
            tvIndex = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    /**
     * Caches the city row's views so binding does not look them up again.
     */
    private class ContentVH extends RecyclerView.ViewHolder {
        private final TextView tvCityName;
        private final TextView tvProvinceName;
        private final CircleTextBackgroundView ivAvatarCustomer;

        ContentVH(View itemView) {
            super(itemView);

            tvCityName = (TextView) itemView.findViewById(R.id.tv_city_name);
            tvProvinceName = (TextView) itemView.findViewById(R.id.tv_province_name);
            ivAvatarCustomer =
                    (CircleTextBackgroundView) itemView.findViewById(R.id.iv_avatar_customer);
        }
    }
}
