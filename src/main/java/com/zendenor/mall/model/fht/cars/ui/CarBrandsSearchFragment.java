/*
 * Shows the car brands that match a search keyword, and swaps in an empty-message layout when
 * nothing matches. The host calls bindData with the full brand list, which builds
 * CarBrandsSearchAdapter over it. searchContactsByKeyWords lowercases the keyword and runs the
 * adapter's Filter; if bindData has not run yet, it saves the keyword so bindData can apply it.
 * Filtering matches each brand by its name initials, its pinyin or a plain substring of its name,
 * then replaces the adapter's contents. A tap on a result opens CarSeriesActivity or finishes the
 * activity and posts the brand, depending on the SubscribeEvent received between onCreateView and
 * onDestroyView.
 */
package com.zendenor.mall.model.fht.cars.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.image.loader.ImageLoaderUtil;
import com.zendenor.mall.base.ui.BaseFragment;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.base.utils.ChineseCharToEnUtils;
import com.zendenor.mall.model.fht.cars.event.CarBrandSeriesModelEvent;
import com.zendenor.mall.model.fht.cars.vo.CarBrandSeriesModel;
import com.zendenor.mall.model.fht.cars.vo.CarBrands;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>Title: CarBrandsSearchFragment.java</P>
 * <p>Description: 搜索结果显示</p>
 */
public class CarBrandsSearchFragment extends BaseFragment {

    private BaseRefreshRecyclerView rvSearchCarBrands;
    /**
     * Holds a keyword given while carBrandsList was still null, and bindData replays it. It is set
     * only in that case.
     */
    private String mQueryText;
    private CarBrandsSearchAdapter carBrandsSearchAdapter;
    /**
     * The full, unfiltered source list. Every filter pass scans this list, not the adapter's
     * current items.
     */
    private List<CarBrands> carBrandsList;
    private LinearLayout layoutEmptyMessage;
    private Context context;
    private SubscribeEvent subscribeEvent;

    /**
     * 初始化视图
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_car_brands_search, container, false);
        layoutEmptyMessage = view.findViewById(R.id.layout_empty_message);
        rvSearchCarBrands = view.findViewById(R.id.rv_search_car_brands);
        // Registering here and unregistering in onDestroyView limits SubscribeEvent delivery to
        // the lifetime of the fragment's view. EventBus throws if the same subscriber is
        // registered twice without unregistering.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 数据绑定
     *
     * @param carBrandsList 车辆品牌列表
     */
    public void bindData(List<CarBrands> carBrandsList, Context context) {
        // Must run after onCreateView, because it uses rvSearchCarBrands. The list is stored
        // before the adapter is built because the adapter's constructor copies carBrandsList; a
        // null list fails in that copy. The context given here is the one the adapter later casts
        // to Activity on a tap.
        this.carBrandsList = carBrandsList;
        carBrandsSearchAdapter = new CarBrandsSearchAdapter(context);
        this.rvSearchCarBrands.getRefreshableView().setAdapter(carBrandsSearchAdapter);
        this.rvSearchCarBrands.setRefreshing(false);
        // Any pull-to-refresh is stopped at once, because this list has nothing to reload.
        this.rvSearchCarBrands.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rvSearchCarBrands.setRefreshing(false);
            }
        });
        // Applies a keyword that was typed before the list arrived.
        if (mQueryText != null) {
            carBrandsSearchAdapter.getFilter().filter(mQueryText);
        }
    }

    /**
     * 搜索
     */
    public void searchContactsByKeyWords(String newText) {
        // Before bindData, the keyword is only remembered, and a null newText throws at
        // toLowerCase. After bindData, an empty or null keyword is ignored, so the list keeps the
        // previous filter's results instead of resetting.
        if (carBrandsList == null) {
            this.mQueryText = newText.toLowerCase();
            return;
        } else {
            if (!TextUtils.isEmpty(newText)) {
                carBrandsSearchAdapter.getFilter().filter(newText.toLowerCase());
            }
        }
    }

    /**
     * 搜索结果列表的Adapter
     */
    public class CarBrandsSearchAdapter extends BaseRecyclerViewAdapter<CarBrands, CarBrandsSearchAdapter.ViewHolder> implements Filterable {

        /**
         * This is the copy the adapter works on, and publishResults overwrites it with each
         * filter's results.
         */
        private List<CarBrands> items = new ArrayList<>();
        private LayoutInflater inflater;
        private Context context;

        /**
         * Reads the enclosing fragment's carBrandsList, so the adapter must be created after that
         * field is set, as bindData does.
         */
        CarBrandsSearchAdapter(Context context) {
            this.items.clear();
            this.items.addAll(carBrandsList);
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(R.layout.activity_car_brands_item, parent);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            CarBrands item = get(position);
            holder.carBrandsData = item;
            String name = item.getName();
            holder.tvCarBrand.setText(name);

            String logo = "static/secondHandCar/secondHandCarBrandImg/"+item.getLogo();
            String url = "https://img.example/ims/" + logo;
            ImageLoaderUtil.getInstance().loadImage(url, R.drawable.bg_image_loader_car_place_holder, holder.ivCarLogo);
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            CarBrands carBrandsData;
            ImageView ivCarLogo;
            TextView tvCarBrand;
            LinearLayout layoutCarBrand;

            public ViewHolder(@LayoutRes int layoutId, ViewGroup viewGroup) {
                super(inflater.inflate(layoutId, viewGroup, false));
                ivCarLogo = itemView.findViewById(R.id.iv_car_logo);
                tvCarBrand = itemView.findViewById(R.id.tv_car_brand);
                layoutCarBrand = itemView.findViewById(R.id.layout_car_brands);
                // Only layout_car_brands is clickable, which matches the single case in onClick.
                layoutCarBrand.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (carBrandsData == null) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.layout_car_brands:
                        if (carBrandsData == null) {
                            return;
                        }
                        if (subscribeEvent == null) {
                            return;
                        }
                        // No id check is made here, so every brand goes to the series screen when
                        // the jump is requested.
                        if (subscribeEvent.isHasJumpNextActivity()) {
                            Bundle args = new Bundle();
                            args.putParcelable("data_key_car_brand", carBrandsData);
                            Intent intent = new Intent(CarBrandsSearchAdapter.this.context, CarSeriesActivity.class);
                            intent.putExtras(args);
                            CarBrandsSearchAdapter.this.context.startActivity(intent);
                        } else {
                            // The cast uses the adapter's own context, the one passed to bindData,
                            // which must be an Activity.
                            CarBrandSeriesModel carBrandSeriesModel = new CarBrandSeriesModel();
                            carBrandSeriesModel.setCarBrands(carBrandsData);
                            ((Activity) context).finish();
                            EventBus.getDefault().post(new CarBrandSeriesModelEvent(CarBrandSeriesModelEvent.Action.POST_CAR_BRANDS_DATA, subscribeEvent.getSubscribe(), carBrandSeriesModel));
                        }
                        break;
                }
            }
        }

        @Override
        public Filter getFilter() {
            // A new Filter is made on every call. Following android.widget.Filter,
            // performFiltering runs on a worker thread and publishResults runs on the main thread.
            return new Filter() {

                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    ArrayList<CarBrands> filteredResults = new ArrayList<>();

                    // A brand matches if contains finds the keyword in its initials or pinyin.
                    // Otherwise it matches if its name contains the keyword exactly as given. That
                    // last check is case-sensitive, so the lowercased keyword audi does not match
                    // the name Audi there, though the case-insensitive checks in contains still
                    // can.
                    for (CarBrands item : carBrandsList) {
                        if (contains(item, charSequence.toString())) {
                            filteredResults.add(item);
                        } else {
                            String describe = "" + item.getName();
                            if (describe.contains(charSequence.toString())) {
                                filteredResults.add(item);
                            }
                        }
                    }

                    FilterResults results = new FilterResults();
                    results.count = filteredResults.size();
                    results.values = filteredResults;

                    return results;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // The values are always the ArrayList built in performFiltering, so this cast
                    // holds.
                    ArrayList<CarBrands> list = (ArrayList<CarBrands>) filterResults.values;

                    // items is refilled here, then showData copies it into the base adapter's
                    // list, which get reads. With zero results only the views are swapped, so the
                    // base list keeps its previous rows behind the hidden RecyclerView.
                    items.clear();
                    items.addAll(list);
                    if (filterResults.count == 0) {
                        showEmpty();
                    } else {
                        showData(items);
                    }
                    // Needed because notifyItemRangeChanged in showData does not report rows added
                    // or removed when the result count changes.
                    notifyDataSetChanged();
                }
            };
        }

        /**
         * The keyword is quoted, so characters such as . or + are taken literally, and it is
         * matched case-insensitively. The initials from ChineseCharToEnUtils are tried only when
         * they are shorter than 7 characters. For example, initials of length 3 are checked and
         * then the pinyin, while initials of length 8 are skipped and only the pinyin is checked.
         */
        private boolean contains(CarBrands item, String keyword) {
            String allFirstLetter = ChineseCharToEnUtils.getInstance().getAllFirstLetter(item.getName());
            boolean isOk = false;
            if (allFirstLetter.length() < 7) {
                Pattern pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
                Matcher m = pattern.matcher(allFirstLetter);
                isOk = m.find();
            }

            if (!isOk) {
                Pattern pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
                // Pattern.matcher throws on null, so getPinyin must return a non-null value for
                // every brand.
                Matcher m = pattern.matcher(item.getPinyin());
                isOk = m.find();
            }

            return isOk;
        }

        /**
         * 显示结果为空
         */
        public void showEmpty() {
            // Hides the list and shows the empty message. The two are toggled together, so exactly
            // one of them is visible.
            rvSearchCarBrands.setVisibility(View.GONE);
            layoutEmptyMessage.setVisibility(View.VISIBLE);
        }

        /**
         * 显示结果
         */
        public void showData(final List<CarBrands> items) {
            rvSearchCarBrands.setVisibility(View.VISIBLE);
            layoutEmptyMessage.setVisibility(View.GONE);
            // clear and addAll act on the base adapter's list, not on the items field.
            clear();
            addAll(items);
            notifyItemRangeChanged(0, items.size());
        }
    }

    /**
     * Stores the latest sticky SubscribeEvent, which the result rows read on a tap. A null event
     * is ignored.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SubscribeEvent subscribeEvent) {
        if (subscribeEvent == null) {

            return;
        }
        this.subscribeEvent = subscribeEvent;
    }
}
