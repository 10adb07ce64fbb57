/*
 * Turns a list of CarSeries into rows showing the series name, guide price range and logo, plus
 * the brand name at the first row of each brand. The adapter registers itself on EventBus when
 * built and keeps the latest sticky SubscribeEvent. A row tap either opens CarModelsActivity with
 * the series and brand, or finishes the hosting activity and posts a CarBrandSeriesModelEvent with
 * the chosen series, depending on that event's isHasJumpNextActivity flag. Taps made before any
 * SubscribeEvent arrives are ignored.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.image.loader.ImageLoaderUtil;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.model.fht.cars.event.CarBrandSeriesModelEvent;
import com.zendenor.mall.model.fht.cars.vo.CarBrandSeriesModel;
import com.zendenor.mall.model.fht.cars.vo.CarBrands;
import com.zendenor.mall.model.fht.cars.vo.CarSeries;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarSeriesAdapter extends BaseRecyclerViewAdapter<CarSeries, CarSeriesAdapter.ViewHolder> {

    private final LayoutInflater inflater;

    /**
     * The brand the screen was opened for, sent along with every tapped series.
     */
    private CarBrands carBrands;

    /**
     * Must be an Activity, since the row click handler casts it to call finish.
     */
    private Context context;

    private SubscribeEvent subscribeEvent;

    public CarSeriesAdapter(Context context, CarBrands carBrands) {
        // 在构造是要注册EventBus
        EventBus.getDefault().register(this);
        // The owner must unregister this adapter from EventBus; CarSeriesActivity does so in
        // onDestroy.
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.carBrands = carBrands;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.activity_car_series_list_item, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CarSeries carSeries = super.get(position);
        // Stored so the holder's click handler knows which series the row currently shows after it
        // is recycled.
        holder.carSeries = carSeries;
        // 车品牌名
        String brandName = carSeries.getBrandName();
        // 车系名
        String name = carSeries.getName();
        // 车系图片
        String logo = carSeries.getLogo();
        // 最小指导价格
        String minPrice = String.valueOf(carSeries.getMinPrice());
        // 最大指导价格
        String maxPrice = String.valueOf(carSeries.getMaxPrice());

        // 判断是否显示车品牌
        if (needShowItem(position)) {
            holder.tvCarBrand.setVisibility(View.VISIBLE);
            holder.tvCarBrand.setText(brandName);
        } else {
            // INVISIBLE rather than GONE keeps each row the same height whether or not the brand
            // shows.
            holder.tvCarBrand.setVisibility(View.INVISIBLE);
        }

        // 车系名
        holder.tvCarSeriesName.setText(name);

        // 车系价格
        String priceText = String.format(context.getResources().getString(R.string.car_series_guidance_price), minPrice, maxPrice);
        holder.tvCarPrice.setText(priceText);

        // 车系图片地址
        String path = "static/secondHandCar/secondHandCarSeriesImg/" + logo;
        // The logo value is appended to a fixed image path. The placeholder drawable shows while
        // the image loads.
        String logoUrl = "https://images.example/ims/" + path;
        ImageLoaderUtil.getInstance().loadImage(logoUrl, R.drawable.bg_image_loader_car_place_holder, holder.ivCarLogo);

    }

    // 判断是否显示车品牌
    private boolean needShowItem(int position) {
        // The rows are read in brand groups: the brand header shows at position 0 and wherever
        // brandId differs from the previous row. For example, brand ids 5, 5, 7 show it at
        // positions 0 and 2. If either row is null, no header shows.
        boolean needShow = false;
        if (position == 0) {
            needShow = true;
        } else if (position > 0) {
            // 当前item
            CarSeries cureentItem = get(position);
            // 上一个item
            CarSeries lastItem = get(position - 1);

            if (cureentItem == null || lastItem == null) {
                return needShow;
            }
            // 判断是否显示
            needShow = (cureentItem.getBrandId() != lastItem.getBrandId()) ? true : false;
        }

        return needShow;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView tvCarBrand;
        private final ImageView ivCarLogo;
        private final TextView tvCarSeriesName;
        private final TextView tvCarPrice;
        private final RelativeLayout layoutCarSeries;

        CarSeries carSeries;

        public ViewHolder(@LayoutRes int layoutId, ViewGroup parent) {
            super(inflater.inflate(layoutId, parent, false));
            this.tvCarBrand = (TextView) itemView.findViewById(R.id.tv_car_brand);
            this.ivCarLogo = (ImageView) itemView.findViewById(R.id.iv_car_logo);
            this.tvCarSeriesName = (TextView) itemView.findViewById(R.id.tv_car_series_name);
            this.tvCarPrice = (TextView) itemView.findViewById(R.id.tv_car_price);
            this.layoutCarSeries = (RelativeLayout) itemView.findViewById(R.id.layout_car_series);

            // Only the series container takes clicks, and onClick dispatches on its id.
            layoutCarSeries.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_car_series://点车系
                    if (carSeries == null) {
                        return;
                    }
                    // 未收到订阅事件时不处理点击
                    if (subscribeEvent == null) {
                        return;
                    }
                    // The flag from the subscribing screen decides between drilling down to models
                    // and returning the chosen series right away.
                    if (subscribeEvent.isHasJumpNextActivity()){
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("data_key_car_series", carSeries);
                        bundle.putParcelable("data_key_car_brand", carBrands);
                        Intent intent = new Intent(context, CarModelsActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }else {
                        CarBrandSeriesModel carBrandSeriesModel = new CarBrandSeriesModel();
                        carBrandSeriesModel.setCarBrands(carBrands);
                        carBrandSeriesModel.setCarSeries(carSeries);
                        ((Activity) context).finish();
                        // Finishing before posting follows the same order as the all-series path
                        // in CarSeriesActivity. The posted event also reaches that activity's
                        // closeThisActivityEvent.
                        EventBus.getDefault().post(new CarBrandSeriesModelEvent(CarBrandSeriesModelEvent.Action.POST_CAR_BRANDS_DATA,subscribeEvent.getSubscribe(),carBrandSeriesModel));
                    }
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * receive the subscribes from other activity.
     *
     * @param event
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SubscribeEvent event) {
        if (event == null) {
            return;
        }
        // The latest sticky SubscribeEvent. One posted earlier arrives on registration in the
        // constructor, and later ones replace it.
        subscribeEvent = event;
    }
}
