/*
 * Shows a list of CarBrandModel rows as cards with a formatted title, a model-code and seat line,
 * a market date, and two prices that each pass through NumberUtils.yuanConversionWanYuan. The host
 * screen sets the frame number and car type through the setters; both are read only when a card is
 * tapped, not while binding. A tap writes the bound model, and the frame number if it is
 * non-empty, into either the CarLargeInfo or the CarSmallInfo returned by
 * FhtInsuranceHelper.INSTANCE, then starts ProgramHomeActivity. ViewHolder is a non-static inner
 * class, so it uses the adapter's inflater, context, carType and frameNoStr directly.
 */
package com.zendenor.mall.model.insurance.car.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.FhtInsuranceHelper;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.base.utils.NumberUtils;
import com.zendenor.mall.model.insurance.car.vo.CarBrandModel;
import com.zendenor.mall.model.insurance.program.ui.ProgramHomeActivity;
import com.zendenor.mall.model.insurance.vo.CarLargeInfo;
import com.zendenor.mall.model.insurance.vo.CarSmallInfo;

public class InsuranceCarBrandsAdapter extends BaseRecyclerViewAdapter<CarBrandModel, InsuranceCarBrandsAdapter.ViewHolder> {
    /**
     * Used to resolve the format strings during binding and to start ProgramHomeActivity when a
     * card is tapped.
     */
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Null until setFrameNoStr is called; an empty or null value leaves the stored record's frame
     * number unchanged.
     */
    private String frameNoStr;
    /**
     * Compared with a fixed literal at click time; null or any other value takes the small-vehicle
     * branch.
     */
    private String carType;

    public InsuranceCarBrandsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(R.layout.activity_insurance_car_brands_item, parent);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CarBrandModel brandModel = get(position);
        // The holder keeps the bound model so onClick hands over the row the user actually sees;
        // each rebind of a recycled holder replaces it.
        holder.insuranceCarBrands = brandModel;

        String brandName = brandModel.getBrandName();
        String standardName = brandModel.getStandardName();
        String transmissiontType = brandModel.getTransmissiontType();
        // The arguments go in the order brand, standard name, transmission type, and that order
        // must match the placeholders in the resource.
        String format = String.format(context.getString(R.string.insurance_car_brands_item_name), brandName, standardName, transmissiontType);
        holder.tvCarBrandsTitle.setText(format);

        String modelCode = brandModel.getModelCode();
        brandModel.getVehicleWeight();
        int seatCount = brandModel.getSeatCount();
        // seatCount is passed as an int, so the resource's second placeholder must accept an
        // integer; a conversion such as %f would throw IllegalFormatConversionException while
        // binding.
        String format1 = String.format(context.getString(R.string.insurance_car_brands_item_info), modelCode, seatCount);
        holder.tvCarBrandsInfo.setText(format1);

        String marketDate = brandModel.getMarketDate();
        // A null or empty market date is shown as the data_unknown string instead of a blank.
        if (TextUtils.isEmpty(marketDate)) {
            marketDate = context.getString(R.string.data_unknown);
        } else {
            marketDate = brandModel.getMarketDate();
        }
        String format2 = String.format(context.getString(R.string.insurance_car_brands_item_market_date), marketDate);
        holder.tvItemTag.setText(format2);

        int purchasePrice = brandModel.getPurchasePrice();
        // The int price is turned into a string before conversion; the tax-free price below is
        // converted the same way, with the same arguments.
        holder.tvCarBrandsPrice.setText(String.valueOf(NumberUtils.yuanConversionWanYuan(String.valueOf(purchasePrice), 2, "")));

        int purchasePriceNotTax = brandModel.getPurchasePriceNotTax();
        String format3 = String.format(context.getString(R.string.insurance_car_brands_item_not_tax), String.valueOf(NumberUtils.yuanConversionWanYuan(String.valueOf(purchasePriceNotTax), 2, "")));
        holder.tvPriceNotTax.setText(format3);
    }

    public void setFrameNoStr(String frameNoStr) {
        this.frameNoStr = frameNoStr;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    /**
     * Inflates one card and listens for taps on the whole card layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tvItemTag;
        private final TextView tvCarBrandsTitle;
        private final TextView tvCarBrandsInfo;
        private final TextView tvCarBrandsPrice;
        private final TextView tvPriceNotTax;
        private final RelativeLayout layoutCarBrandsItem;
        CarBrandModel insuranceCarBrands;

        public ViewHolder(@LayoutRes int layoutResId, ViewGroup parent) {
            // The last argument, false, gives the inflated view the parent's layout params without
            // attaching it; RecyclerView attaches it itself.
            super(inflater.inflate(layoutResId, parent, false));
            tvItemTag = itemView.findViewById(R.id.tv_item_tag);
            tvCarBrandsTitle = itemView.findViewById(R.id.tv_car_brands_title);
            tvCarBrandsInfo = itemView.findViewById(R.id.tv_car_brands_info);
            tvCarBrandsPrice = itemView.findViewById(R.id.tv_car_brands_price);
            tvPriceNotTax = itemView.findViewById(R.id.tv_price_not_tax);
            layoutCarBrandsItem = itemView.findViewById(R.id.layout_car_brands_item);
            // Only the card layout gets this listener, so onClick only ever sees the
            // layout_car_brands_item id.
            layoutCarBrandsItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Ignores a tap that arrives before any bind has set the model.
            if (insuranceCarBrands == null) return;
            switch (view.getId()) {
                case R.id.layout_car_brands_item:
                    if ("大型车".equals(carType)) {
                        // The selection reaches the next screen through this record rather than
                        // through the Intent, which carries no extras.
                        CarLargeInfo carLargeInfo = FhtInsuranceHelper.INSTANCE.getCarLargeInfo();
                        // With a blank frame number, the record keeps the frame number it already
                        // held.
                        if (!TextUtils.isEmpty(frameNoStr)) {
                            carLargeInfo.setCarFrameNumber(frameNoStr);
                        }
                        carLargeInfo.setCarBrandModel(insuranceCarBrands);
                    } else {
                        CarSmallInfo carSmallInfo = FhtInsuranceHelper.INSTANCE.getCarSmallInfo();
                        if (!TextUtils.isEmpty(frameNoStr)) {
                            carSmallInfo.setCarFrameNumber(frameNoStr);
                        }
                        carSmallInfo.setCarBrandModel(insuranceCarBrands);
                    }
                    // Starts the next screen only after the record has been updated, so that
                    // screen reads the new choice.
                    context.startActivity(new Intent(context, ProgramHomeActivity.class));
                    break;
                default:
                    break;
            }
        }
    }
}
