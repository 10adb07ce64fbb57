/*
 * Adapts a list of car brands for an indexed RecyclerView, with an index-heading row showing the
 * index title and a content row showing the brand name. A tap on a brand either opens
 * CarSeriesActivity with that brand or finishes the current activity and posts the brand on the
 * EventBus. The choice comes from the latest SubscribeEvent, which the sticky handler stores after
 * the constructor registers the adapter. Until one arrives, taps do nothing.
 */
package com.zendenor.mall.model.fht.cars.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.model.fht.cars.event.CarBrandSeriesModelEvent;
import com.zendenor.mall.model.fht.cars.vo.CarBrandSeriesModel;
import com.zendenor.mall.model.fht.cars.vo.CarBrands;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;

import me.yokeyword.indexablerv.IndexableAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarBrandsAdapter extends IndexableAdapter<CarBrands> implements IndexableAdapter.OnItemContentClickListener {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Holds the last non-null SubscribeEvent delivered on the main thread. It stays null until one
     * is delivered, and onItemClick returns early while it is null.
     */
    private SubscribeEvent subscribeEvent;


    public CarBrandsAdapter(Context context) {
        // Because the subscription is sticky, a SubscribeEvent posted earlier can be delivered
        // during this call. The handler only writes subscribeEvent, so registering first is
        // harmless. This class never unregisters itself, so its owner must do that to stop
        // delivery.
        EventBus.getDefault().register(this);
        this.context = context;
        // Routes content-row taps to onItemClick below.
        setOnItemContentClickListener(this);
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * IndexableAdapter ViewHolder
     */
    private class IndexVH extends RecyclerView.ViewHolder {

        TextView tvIndex;

        IndexVH(View itemView) {
            super(itemView);
            tvIndex = itemView.findViewById(R.id.tv_index);
        }
    }

    /**
     * IndexableAdapter ViewHolder
     */
    private class ContentVH extends RecyclerView.ViewHolder {

        ImageView ivCarLogo;
        TextView tvCarBrand;

        ContentVH(View itemView) {
            super(itemView);
            this.ivCarLogo = itemView.findViewById(R.id.iv_car_logo);
            this.tvCarBrand = itemView.findViewById(R.id.tv_car_brand);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_index, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.activity_car_brands_item, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The cast holds because onCreateTitleViewHolder returns only IndexVH.
        IndexVH indexVH = (IndexVH) holder;
        indexVH.tvIndex.setText(indexTitle);

    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CarBrands entity) {
        ContentVH contentVH = (ContentVH) holder;
        String name = entity.getName();
        String logo = "static/secondHandCar/secondHandCarBrandImg/"+entity.getLogo();

        contentVH.tvCarBrand.setText(name);
    }

    @Override
    public void onItemClick(View v, int originalPosition, int currentPosition, Object entity) {
        CarBrands carBrands = (CarBrands) entity;
        if (carBrands == null) {
            return;
        }
        if (subscribeEvent == null) {
            return;
        }
        // A brand whose id is -1 never opens the series screen, even when the jump is requested.
        // It falls to the else branch and is posted back as the selection.
        if (subscribeEvent.isHasJumpNextActivity() && carBrands.getId() != -1) {
            Bundle args = new Bundle();
            args.putParcelable("data_key_car_brand", carBrands);
            Intent intent = new Intent(this.context, CarSeriesActivity.class);
            intent.putExtras(args);
            this.context.startActivity(intent);
        } else {
            // The cast needs the adapter to be built with an Activity context, otherwise the tap
            // throws ClassCastException. The activity is finished first, then the event is posted
            // with the stored subscribe value and the wrapped brand.
            CarBrandSeriesModel carBrandSeriesModel = new CarBrandSeriesModel();
            carBrandSeriesModel.setCarBrands(carBrands);
            ((Activity) this.context).finish();
            EventBus.getDefault().post(new CarBrandSeriesModelEvent(CarBrandSeriesModelEvent.Action.POST_CAR_BRANDS_DATA, subscribeEvent.getSubscribe(), carBrandSeriesModel));
        }
    }


    /**
     * Being sticky, the subscription receives a SubscribeEvent posted before this adapter existed.
     * A null event leaves the earlier value in place.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SubscribeEvent subscribeEvent) {
        if (subscribeEvent == null) {
            return;
        }
        this.subscribeEvent = subscribeEvent;
    }
}
