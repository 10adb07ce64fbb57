/*
 * Supplies the rows of the indexed city list. Letter headers show the index string, and each city
 * row shows formatted city and province lines plus the city name's first letter in a circle. At
 * construction the adapter registers itself on the default EventBus to receive a sticky
 * SubscribeEvent. That event decides what a tap does: start AreaActivity with the city, or finish
 * the host activity and post an OpenCityEvent that carries the city. Taps made before any
 * SubscribeEvent arrives are ignored.
 */
package com.zendenor.mall.model.insurance.opencity.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.CircleTextBackgroundView;
import com.zendenor.mall.model.fht.address.ui.AreaActivity;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.zendenor.mall.model.insurance.opencity.event.OpenCityEvent;
import com.zendenor.mall.model.insurance.opencity.vo.OpenCity;

import me.yokeyword.indexablerv.IndexableAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenCityAdapter extends IndexableAdapter<OpenCity> implements IndexableAdapter.OnItemContentClickListener {
    private LayoutInflater mInflater;
    private Context context;
    private SubscribeEvent subscribeEvent;

    /**
     * Registration happens first so that a sticky SubscribeEvent posted earlier is delivered
     * during construction; context must be an Activity, because onItemClick casts it to finish the
     * screen.
     */
    public OpenCityAdapter(Context context) {
        EventBus.getDefault().register(this);
        this.context = context;
        this.setOnItemContentClickListener(this);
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
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String s) {
        IndexVH vh = (IndexVH) holder;
        vh.tvIndex.setText(s);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, OpenCity openCity) {
        ContentVH vh = (ContentVH) holder;
        String cityName = openCity.getCityName();
        String cityAlias = openCity.getCityAlias();
        String provinceName = openCity.getProvinceName();
        String provinceAlias = openCity.getProvinceAlias();
        // Both lines fill a format string from resources with a name and its alias, province first
        // and then city.
        String provinceNameString = String.format(context.getString(R.string.insurance_open_province_format), provinceName, provinceAlias);
        String cityNameString = String.format(context.getString(R.string.insurance_open_city_format), cityName, cityAlias);
        // The badge letter is the first character of the upper-cased city name, so "beijing" gives
        // 'B'; cityName must be non-null and non-empty or this line throws.
        char cityLetter = cityName.toUpperCase().charAt(0);
        vh.tvCityName.setText(cityNameString);
        vh.tvProvinceName.setText(provinceNameString);
        vh.ivAvatarCustomer.setTitleText(String.valueOf(cityLetter));
    }

    @Override
    public void onItemClick(View v, int originalPosition, int currentPosition, Object entity) {
        OpenCity openCity = (OpenCity) entity;
        if (openCity == null) {
            return;
        }
        if (subscribeEvent == null) {
            return;
        }
        if (subscribeEvent.isHasJumpNextActivity()) {
            Bundle bundle = new Bundle();
            // The city is passed to AreaActivity as a Parcelable under the key data_key_city.
            bundle.putParcelable("data_key_city", openCity);
            Intent intent = new Intent(context, AreaActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            ((Activity) context).finish();
            // finish only schedules the activity to close, so the OpenCityEvent is still posted;
            // it carries the subscribe value from the stored SubscribeEvent together with the
            // chosen city.
            EventBus.getDefault().post(new OpenCityEvent(OpenCityEvent.Action.POST_OPEN_CITY_DATA, subscribeEvent.getSubscribe(), openCity));
        }
    }

    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SubscribeEvent subscribeEvent) {
        if (subscribeEvent == null) {
            return;
        }

        this.subscribeEvent = subscribeEvent;
    }

    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tvIndex;

        IndexVH(View itemView) {
            super(itemView);
            tvIndex = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContentVH extends RecyclerView.ViewHolder {

        private final TextView tvCityName;
        private final TextView tvProvinceName;
        private final CircleTextBackgroundView ivAvatarCustomer;

        ContentVH(View itemView) {
            super(itemView);
            tvCityName = (TextView) itemView.findViewById(R.id.tv_city_name);
            tvProvinceName = (TextView) itemView.findViewById(R.id.tv_province_name);
            ivAvatarCustomer = (CircleTextBackgroundView) itemView.findViewById(R.id.iv_avatar_customer);
        }
    }
}
