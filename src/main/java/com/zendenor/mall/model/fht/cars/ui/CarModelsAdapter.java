/*
 * Shows the models of one brand and series as rows with year, brand logo, name, guide price and a
 * short description, and turns a tap on a row into a CarBrandSeriesModelEvent. The adapter
 * registers on the default EventBus when it is built and keeps the latest sticky SubscribeEvent.
 * Each holder remembers its bound CarModel. A tap combines that model with the brand and series
 * given to the constructor, finishes the hosting Activity and posts the result tagged with the
 * subscribe value. needShowItem compares neighbouring rows so that a year label appears only where
 * the year changes.
 */
package com.zendenor.mall.model.fht.cars.ui;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.zendenor.mall.model.fht.cars.vo.CarModel;
import com.zendenor.mall.model.fht.cars.vo.CarSeries;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarModelsAdapter extends BaseRecyclerViewAdapter<CarModel, CarModelsAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Null until a SubscribeEvent arrives, and clicks are ignored while it is null.
     */
    private SubscribeEvent subscribeEvent;
    private Context context;
    private CarSeries carSeries;
    private CarBrands carBrands;

    public CarModelsAdapter(Context context, CarBrands carBrands, CarSeries carSeries) {
        EventBus.getDefault().register(this);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.carSeries = carSeries;
        this.carBrands = carBrands;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.activity_car_models_list_item, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CarModel carModel = get(position);
        String year;
        String carModelsName;
        String carModelsPrice;
        // Stored so that onClick reports the item currently shown, since holders are reused across
        // positions.
        holder.carModel = carModel;
        year = carModel.getYear();
        carModelsName = carModel.getName();
        carModelsPrice = String.valueOf(carModel.getPrice());
        // Hidden labels use INVISIBLE rather than GONE, so rows keep the same layout whether or
        // not the year shows.
        if (needShowItem(position)) {
            holder.tvCarYear.setVisibility(View.VISIBLE);
            holder.tvCarYear.setText(year + "款");
        } else {
            holder.tvCarYear.setVisibility(View.INVISIBLE);
        }

        // The logo address is a fixed base, plus a fixed path, plus the brand's logo name. Without
        // a brand the image view is not touched.
        if (carBrands != null) {
            String url = "static/secondHandCar/secondHandCarBrandImg/" + carBrands.getLogo();
            ImageLoaderUtil.getInstance()
                    .loadImage("https://cdn.example/ims/" + url,
                            R.drawable.bg_image_loader_car_place_holder, holder.ivCarLogo);
        }

        /*车型名称*/
        holder.tvCarModelsName.setText(carModelsName);
        /*车价格*/
        String priceText = String.format(context.getResources().getString(R.string.car_models_guidance_price), carModelsPrice);
        holder.tvCarPrice.setText(priceText);
        /*车型描述*/
        String carModelsDesc = carModel.getCarStruct() + "  " + carModel.getEngine() + "  " + carModel.getDriveWay();
        holder.tvCarModelsDesc.setText(carModelsDesc);
    }

    /**
     * 判断是否需要显示年款
     *
     * @param position item position
     * @return 是否显示
     */
    private boolean needShowItem(int position) {
        CarModel carModel;
        CarModel previousCarModel;
        // Example: years 2016, 2016, 2017 at positions 0, 1, 2 give true, false, true. An empty
        // year on either side of a pair hides the label.
        if (position == 0) {
            return true;
        }
        if (position < 0) {
            return false;
        }
        carModel = get(position);
        previousCarModel = get(position - 1);
        if (carModel == null || previousCarModel == null) {
            return false;
        }
        String year = carModel.getYear();
        String previousYear = previousCarModel.getYear();
        if (TextUtils.isEmpty(year) || TextUtils.isEmpty(previousYear)) {
            return false;
        }
        return !year.equals(previousYear);
    }

    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true,priority = 1)
    public void onEvent(SubscribeEvent subscribeEvent){
        if (subscribeEvent == null) {
            return;
        }
        this.subscribeEvent = subscribeEvent;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
       private final TextView tvCarModelsName = ((TextView) this.itemView.findViewById(R.id.tv_car_models_name));
       private final ImageView ivCarLogo = (ImageView) this.itemView.findViewById(R.id.iv_car_logo);
       private final TextView tvCarYear = (TextView) this.itemView.findViewById(R.id.tv_car_year);
       private final TextView tvCarModelsDesc = (TextView) this.itemView.findViewById(R.id.tv_car_models_desc);
       private final TextView tvCarPrice = (TextView) this.itemView.findViewById(R.id.tv_car_price);
       private final RelativeLayout layoutCarModels = (RelativeLayout) itemView.findViewById(R.id.layout_car_model);
       /*绑定的对象*/
       CarModel carModel;
        public ViewHolder(@LayoutRes int layoutId, ViewGroup parent) {
            // The view fields are filled by initializers that run after this inflation, so the
            // click listener can be attached right after.
            super(inflater.inflate(layoutId, parent, false));
            layoutCarModels.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_car_model:
                    if (carModel == null) {
                        return;
                    }
                    // A tap before any SubscribeEvent has arrived does nothing, and the screen
                    // stays open.
                    if (subscribeEvent == null) {
                        return;
                    }
                    CarBrandSeriesModel carBrandSeriesModel = new CarBrandSeriesModel();
                    carBrandSeriesModel.setCarBrands(carBrands);
                    carBrandSeriesModel.setCarSeries(carSeries);
                    carBrandSeriesModel.setCarModel(carModel);
                    ((Activity)context).finish();
                    EventBus.getDefault().post(new CarBrandSeriesModelEvent(CarBrandSeriesModelEvent.Action.POST_CAR_BRANDS_DATA, subscribeEvent.getSubscribe(), carBrandSeriesModel));
                    break;
            }
        }
    }
}
