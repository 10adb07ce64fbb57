/*
 * Binds popular car brands to rows showing the brand name and a logo, which ImageLoaderUtil loads
 * from a URL built from the brand's logo field. A tap on a row either opens CarSeriesActivity or
 * finishes the current activity and posts the brand on the EventBus. Each ViewHolder keeps the
 * brand it was last bound to, and the tap reads it together with the adapter's stored
 * SubscribeEvent. That event arrives through the sticky subscription registered in the
 * constructor.
 */
package com.zendenor.mall.model.fht.cars.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.image.loader.ImageLoaderUtil;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.model.fht.cars.event.CarBrandSeriesModelEvent;
import com.zendenor.mall.model.fht.cars.vo.CarBrandSeriesModel;
import com.zendenor.mall.model.fht.cars.vo.CarBrands;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车辆品牌热门列表的Adapter
 */
public class CarBrandsHotAdapter extends BaseRecyclerViewAdapter<CarBrands, CarBrandsHotAdapter.ViewHolder> {

    /**
     * The holder is an inner, non-static class, so it can use the adapter's inflater, context and
     * subscribeEvent.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView iconIv;
        private final TextView carBrandTv;
        private final LinearLayout carBrandHotRl;
        /**
         * onBindViewHolder sets this each time the holder is reused, so a tap acts on the brand
         * currently shown.
         */
        CarBrands carBrands;

        public ViewHolder(@LayoutRes int layoutId, ViewGroup viewGroup) {
            super(inflater.inflate(layoutId, viewGroup, false));
            this.iconIv = itemView.findViewById(R.id.icon_iv);
            this.carBrandTv = itemView.findViewById(R.id.car_brand_tv);
            this.carBrandHotRl = itemView.findViewById(R.id.car_brand_hot_rl);
            // Only the car_brand_hot_rl container listens for clicks, which is why onClick handles
            // that single id.
            carBrandHotRl.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (carBrands == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.car_brand_hot_rl:
                    if (carBrands == null) {
                        return;
                    }
                    if (subscribeEvent == null) {
                        return;
                    }
                    // No id check is made here, unlike in CarBrandsAdapter, so every brand opens
                    // the series screen when the jump is requested.
                    if (subscribeEvent.isHasJumpNextActivity()) {
                        Bundle args = new Bundle();
                        args.putParcelable("data_key_car_brand", carBrands);
                        Intent intent = new Intent(context, CarSeriesActivity.class);
                        intent.putExtras(args);
                        context.startActivity(intent);
                    } else {
                        // This branch needs an Activity context for the cast. The activity is
                        // finished before the selection is posted with the stored subscribe value.
                        CarBrandSeriesModel carBrandSeriesModel = new CarBrandSeriesModel();
                        carBrandSeriesModel.setCarBrands(carBrands);
                        ((Activity) context).finish();
                        EventBus.getDefault().post(new CarBrandSeriesModelEvent(CarBrandSeriesModelEvent.Action.POST_CAR_BRANDS_DATA, subscribeEvent.getSubscribe(), carBrandSeriesModel));
                    }
                    break;
            }
        }
    }

    private final LayoutInflater inflater;
    private Context context;
    private SubscribeEvent subscribeEvent;

    /**
     * Registers on the default EventBus at construction. Nothing here unregisters the adapter, so
     * its owner has to.
     */
    public CarBrandsHotAdapter(Context context) {
        EventBus.getDefault().register(this);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.activity_car_brands_hot_item, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // get comes from BaseRecyclerViewAdapter. The logo field is appended to a fixed path, so a
        // logo value of a.png gives static/secondHandCar/secondHandCarBrandImg/a.png, which is
        // then prefixed with the image host.
        CarBrands carBrands = get(position);
        holder.carBrands = carBrands;
        String name = carBrands.getName();
        String logo = "static/secondHandCar/secondHandCarBrandImg/"+carBrands.getLogo();
        String url = "https://img.example/ims/" + logo;

        ImageLoaderUtil.getInstance().loadImage(url, R.drawable.bg_image_loader_car_place_holder, holder.iconIv);
        holder.carBrandTv.setText(name);
    }

    /**
     * Keeps the latest sticky SubscribeEvent. Null events are ignored, so an earlier value
     * survives.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SubscribeEvent subscribeEvent) {
        if (subscribeEvent == null) {
            return;
        }
        this.subscribeEvent = subscribeEvent;
    }
}
