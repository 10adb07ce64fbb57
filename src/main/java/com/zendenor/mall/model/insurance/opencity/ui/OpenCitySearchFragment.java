/*
 * Shows a searchable list of cities and reports the one the user taps. The host passes the full
 * list to bindData, then feeds queries to searchContactsByKeyWords. A query that arrives before
 * the list is held in mQueryText and applied once bindData runs. The inner adapter filters the
 * fragment's cityList by initials, pinyin or name, and switches between the result list and an
 * empty-message layout. The sticky SubscribeEvent received over EventBus decides what a tap does:
 * open AreaActivity with the city, or finish the host and post an OpenCityEvent.
 */
package com.zendenor.mall.model.insurance.opencity.ui;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.CircleTextBackgroundView;
import com.zendenor.mall.base.ui.BaseFragment;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.base.utils.ChineseCharToEnUtils;
import com.zendenor.mall.model.fht.address.ui.AreaActivity;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.zendenor.mall.model.insurance.opencity.event.OpenCityEvent;
import com.zendenor.mall.model.insurance.opencity.vo.OpenCity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenCitySearchFragment extends BaseFragment {
    /**
     * Recreated on each bindData call and null until then; searchContactsByKeyWords avoids it
     * while cityList is still null.
     */
    private CitySearchAdapter citySearchAdapter;
    private Context context;
    private LinearLayout layoutEmptyMessage;
    private BaseRefreshRecyclerView rvSearchCity;
    /**
     * Full, unfiltered list. Every filter pass scans this rather than the adapter's current items,
     * so both narrowing and widening a query work.
     */
    private List<OpenCity> cityList;
    /**
     * Lower-cased query that arrived before bindData; bindData applies it and leaves it in place.
     */
    private String mQueryText;
    /**
     * Latest sticky event from the host; while it is null, taps on results are ignored.
     */
    private SubscribeEvent subscribeEvent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_city_search, container, false);
        layoutEmptyMessage = view.findViewById(R.id.layout_empty_message);
        rvSearchCity = view.findViewById(R.id.rv_search_city);
        // Registering here delivers any SubscribeEvent already posted as sticky straight to
        // onActivitySubscribeEvent on the main thread. The matching unregister in onDestroyView
        // stops deliveries once the view is gone.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Must run after onCreateView, because it uses rvSearchCity. Each call builds a new adapter
     * that copies the current cityList.
     */
    public void bindData(List<OpenCity> cityList, Context context) {
        this.cityList = cityList;
        citySearchAdapter = new CitySearchAdapter(context);
        rvSearchCity.getRefreshableView().setAdapter(citySearchAdapter);
        rvSearchCity.setRefreshing(false);
        // Pull-to-refresh has nothing to reload here, so the listener stops the spinner at once.
        rvSearchCity.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rvSearchCity.setRefreshing(false);
            }
        });
        // Replays a query that came in while cityList was still null.
        if (mQueryText != null) {
            citySearchAdapter.getFilter().filter(mQueryText);
        }
    }

    public void searchContactsByKeyWords(String query) {
        // Before bindData there is no adapter yet, so the query is stored instead of filtered,
        // even when it is empty.
        if (cityList == null) {
            mQueryText = query.toLowerCase();
            return;
        }
        // Once bound, an empty query is ignored, so the last filtered result stays on screen.
        if (!TextUtils.isEmpty(query)) {
            citySearchAdapter.getFilter().filter(query.toLowerCase());
        }
    }

    /**
     * Keeps the latest non-null event; a later event replaces the earlier one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onActivitySubscribeEvent(SubscribeEvent event) {
        if (event == null) return;
        subscribeEvent = event;
    }

    public class CitySearchAdapter extends BaseRecyclerViewAdapter<OpenCity, CitySearchAdapter.ViewHolder> implements Filterable {
        private Context context;
        private LayoutInflater inflater;
        /**
         * Rows currently shown; it starts as a copy of cityList and is replaced by each filter
         * result.
         */
        private List<OpenCity> items = new ArrayList<>();

        CitySearchAdapter(Context context) {
            items.clear();
            items.addAll(cityList);
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(R.layout.activity_city_search_list_item, parent);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            OpenCity openCity = get(position);
            holder.cityData = openCity;
            // A blank name becomes a single space so that charAt(0) below never throws on an empty
            // string.
            String name = TextUtils.isEmpty(openCity.getCityName()) ? " " : openCity.getCityName();
            String provinceName = openCity.getProvinceName();
            // The avatar shows the upper-cased first character of the name; for example,
            // "guangzhou" gives "G".
            char firstChar = name.toUpperCase().charAt(0);
            holder.tvCityName.setText(name);
            holder.tvProvinceName.setText(provinceName);
            holder.ivAvatarCustomer.setTitleText(String.valueOf(firstChar));
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    ArrayList<OpenCity> filteredList = new ArrayList<>();
                    for (OpenCity openCity : cityList) {
                        if (contains(openCity,constraint.toString())) {
                            filteredList.add(openCity);
                        } else if ((openCity.getCityName() + "").contains(constraint.toString())) {
                            filteredList.add(openCity);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.count = filteredList.size();
                    filterResults.values = filteredList;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    ArrayList<OpenCity> filteredList = (ArrayList<OpenCity>) results.values;
                    items.clear();
                    items.addAll(filteredList);
                    if (results.count == 0) {
                        showEmpty();
                    } else {
                        showData(items);
                    }
                    notifyDataSetChanged();
                }
            };
        }

        // Matches the query against the city's initials (only when shorter than 7 letters), then against its pinyin.
        private boolean contains(OpenCity openCity, String constraint) {
            String domesticLabel = openCity.getCityName();
            String pinyin = openCity.getPinyin();
            String initials = ChineseCharToEnUtils.getInstance().getAllFirstLetter(domesticLabel);
            if (initials.length() < 7) {
                // Pattern.quote makes regex symbols in the query literal, so a query of "."
                // matches only a dot. CASE_INSENSITIVE lets "bj" match "BJ".
                Pattern p = Pattern.compile(Pattern.quote(constraint), Pattern.CASE_INSENSITIVE);
                Matcher m = p.matcher(initials);
                boolean b = m.find();
                if (b) {
                    return true;
                }
            }
            // Reached when the initials are 7 or more characters long or did not match.
            Pattern p = Pattern.compile(Pattern.quote(constraint), Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(pinyin);
            boolean b = m.find();
            return b;
        }

        public void showEmpty() {
            rvSearchCity.setVisibility(View.GONE);
            layoutEmptyMessage.setVisibility(View.VISIBLE);
        }

        /**
         * Hands datas to the inherited clear and addAll, then refreshes the first datas.size()
         * rows.
         */
        public void showData(List<OpenCity> datas) {
            rvSearchCity.setVisibility(View.VISIBLE);
            layoutEmptyMessage.setVisibility(View.GONE);
            clear();
            addAll(datas);
            notifyItemRangeChanged(0, datas.size());
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final TextView tvCityName;
            private final TextView tvProvinceName;
            CircleTextBackgroundView ivAvatarCustomer;
            private final RelativeLayout layoutSearchCity;
            OpenCity cityData;

            public ViewHolder(@LayoutRes int resId, ViewGroup parent) {
                super(inflater.inflate(resId, parent, false));
                tvCityName = itemView.findViewById(R.id.tv_city_name);
                tvProvinceName = itemView.findViewById(R.id.tv_province_name);
                ivAvatarCustomer = itemView.findViewById(R.id.iv_avatar_customer);
                layoutSearchCity = itemView.findViewById(R.id.layout_search_city);
                layoutSearchCity.setOnClickListener(this);
            }

            /**
             * A click does nothing until both the bound city and a SubscribeEvent are present. The
             * event's flag chooses between two paths. One opens AreaActivity with the city under
             * "data_key_city". The other finishes the host and posts the city together with the
             * event's subscribe value. That second path's cast requires the adapter's context to
             * be an Activity.
             */
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.layout_search_city) {
                    if (cityData == null) return;
                    if (subscribeEvent == null) {
                        return;
                    }
                    if (subscribeEvent.isHasJumpNextActivity()) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("data_key_city", cityData);
                        Intent intent = new Intent(context, AreaActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        ((Activity) context).finish();
                        EventBus.getDefault().post(new OpenCityEvent(OpenCityEvent.Action.POST_OPEN_CITY_DATA, subscribeEvent.getSubscribe(), cityData));
                    }
                }
            }
        }
    }
}
