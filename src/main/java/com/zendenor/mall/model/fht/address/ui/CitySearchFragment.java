/*
 * Searches a list of cities as the user types and shows the matches, letting the user pick one.
 * bindData stores the list and attaches an adapter. searchContactsByKeyWords either filters right
 * away or, if no list is bound yet, keeps the lowercased query for bindData to replay. The
 * adapter's filter matches cities by pinyin forms or by name, and swaps the list for an empty
 * message when nothing matches. A sticky SubscribeEvent, received while the view exists, decides
 * whether a tapped city opens AreaActivity or is posted back in an AddressEvent after the host
 * activity closes.
 */
package com.zendenor.mall.model.fht.address.ui;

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
import com.zendenor.mall.model.fht.address.mgr.AddressEvent;
import com.zendenor.mall.model.fht.address.vo.Address;
import com.zendenor.mall.model.fht.address.vo.City;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 城市搜索
 */

public class CitySearchFragment extends BaseFragment {

    private LinearLayout layoutEmptyMessage;
    private BaseRefreshRecyclerView rvSearchCity;
    private CitySearchAdapter citySearchAdapter;
    /**
     * Full source list set by bindData. The adapter copies it at construction, and the filter
     * always searches it rather than the filtered results, so each query starts from every city.
     */
    private List<City> cityList;
    private Context context;
    /**
     * Query typed before any list was bound. It is set only while cityList is null, and bindData
     * replays it.
     */
    private String mQueryText;
    /**
     * Last sticky SubscribeEvent received. While it is null, taps on a city are ignored.
     */
    private SubscribeEvent subscribeEvent;

    /**
     * Keeps two lists: items, which each filter pass refreshes, and the base adapter's own list,
     * which onBindViewHolder reads through get and which showData replaces.
     */
    public class CitySearchAdapter extends BaseRecyclerViewAdapter<City, CitySearchAdapter.ViewHolder> implements Filterable {

        private List<City> items = new ArrayList<>();
        private Context context;
        private LayoutInflater inflater;

        /**
         * cityList must already be set here, which is why the adapter is built only in bindData,
         * after the list is stored.
         */
        CitySearchAdapter(Context ctx) {
            items.clear();
            items.addAll(cityList);
            this.context = ctx;
            inflater = LayoutInflater.from(ctx);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(R.layout.activity_city_search_list_item, parent);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            City item = get(position);
            holder.cityData = item;
            // A null or empty name becomes a single space so that charAt(0) below has a character
            // to read, and the avatar then shows a blank. For a name "abc", the avatar shows "A".
            String cityTitle = TextUtils.isEmpty(item.getName()) ? " " : item.getName();
            String cityProvince = item.getProvince();
            char c = cityTitle.toUpperCase().charAt(0);
            holder.tvCityName.setText(cityTitle);
            holder.tvProvinceName.setText(cityProvince);
            holder.ivAvatarCustomer.setTitleText(String.valueOf(c));
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence input) {
                    ArrayList<City> filterPersons = new ArrayList<>();
                    for (City person : cityList) {
                        if (contains(person, input.toString())) {
                            filterPersons.add(person);
                        } else if (("" + person.getName()).contains(input.toString())) {
                            filterPersons.add(person);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.count = filterPersons.size();
                    results.values = filterPersons;
                    return results;
                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Runs on the main thread. items is replaced even when there are zero matches,
                    // but showEmpty leaves the base adapter's list as it was, so the hidden list
                    // still holds the previous results.
                    ArrayList<City> filterList = (ArrayList<City>) filterResults.values;
                    items.clear();
                    items.addAll(filterList);

                    if (filterResults.count == 0) {
                        showEmpty();
                    } else {
                        showData(items);
                    }

                    notifyDataSetChanged();
                }
            };
        }

        /**
         * Pattern.quote makes any regex characters in the keyword literal, and CASE_INSENSITIVE
         * lets "BJ" and "bj" match alike. The string from getAllFirstLetter is searched only when
         * it is shorter than 7 characters; the stored pinyin is always searched. Example: with
         * keyword "b", a city whose stored pinyin is "beijing" matches through the second search.
         */
        private boolean contains(City person, String keyword) {
            String pinyin = ChineseCharToEnUtils.getInstance().getAllFirstLetter(person.getName());
            String quotedKeyword = Pattern.quote(keyword);
            boolean flag = false;
            if (pinyin.length() < 7) {
                flag = Pattern.compile(quotedKeyword, Pattern.CASE_INSENSITIVE).matcher(pinyin).find();
            }
            return flag || Pattern.compile(quotedKeyword, Pattern.CASE_INSENSITIVE).matcher(person.getPinyin()).find();
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final TextView tvCityName;
            private final TextView tvProvinceName;
            private final RelativeLayout layoutSearchCity;
            CircleTextBackgroundView ivAvatarCustomer;
            City cityData;

            public ViewHolder(@LayoutRes int layoutResId, ViewGroup viewGroup) {
                super(inflater.inflate(layoutResId, viewGroup, false));
                tvCityName = (TextView) itemView.findViewById(R.id.tv_city_name);
                tvProvinceName = (TextView) itemView.findViewById(R.id.tv_province_name);
                ivAvatarCustomer = (CircleTextBackgroundView) itemView.findViewById(R.id.iv_avatar_customer);
                layoutSearchCity = (RelativeLayout) itemView.findViewById(R.id.layout_search_city);
                layoutSearchCity.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.layout_search_city://点击城市
                        // Does nothing until both a bound city and a SubscribeEvent exist.
                        if (cityData == null || subscribeEvent == null) return;
                        // On the jump path, the city goes to AreaActivity in a Bundle under
                        // data_key_city. Otherwise the host activity, which context must be, is
                        // finished, and the city is posted wrapped in an Address together with the
                        // subscriber value from the event.
                        if (subscribeEvent.isHasJumpNextActivity()) {
                            Bundle data = new Bundle();
                            data.putParcelable("data_key_city", cityData);
                            Intent intent = new Intent(context, AreaActivity.class);
                            intent.putExtras(data);
                            context.startActivity(intent);
                        } else {
                            Address addressData = new Address();
                            addressData.setCity(cityData);
                            ((Activity) context).finish();
                            EventBus.getDefault().post(new AddressEvent(AddressEvent.Action.POST_ADDRESS_DATA, subscribeEvent.getSubscribe(), addressData));
                        }
                        break;
                }
            }
        }

        public void showEmpty() {
            rvSearchCity.setVisibility(View.GONE);
            layoutEmptyMessage.setVisibility(View.VISIBLE);
        }

        /**
         * Shows the list and replaces the base adapter's contents with the given matches;
         * publishResults also calls notifyDataSetChanged afterwards.
         */
        public void showData(List<City> items) {
            rvSearchCity.setVisibility(View.VISIBLE);
            layoutEmptyMessage.setVisibility(View.GONE);
            clear();
            addAll(items);
            notifyItemRangeChanged(0, items.size());
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_city_search, container, false);
        layoutEmptyMessage = (LinearLayout) v.findViewById(R.id.layout_empty_message);
        rvSearchCity = (BaseRefreshRecyclerView) v.findViewById(R.id.rv_search_city);
        // Pairs with unregister in onDestroyView. Because the subscription is sticky, the latest
        // SubscribeEvent posted earlier is delivered at once.
        EventBus.getDefault().register(this);
        return v;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Must run after onCreateView, since it uses rvSearchCity. Pull-to-refresh only stops its own
     * spinner straight away. A query saved by searchContactsByKeyWords before this call is applied
     * now; a saved empty string matches every city.
     */
    public void bindData(List<City> cityList, Context context) {
        this.cityList = cityList;
        citySearchAdapter = new CitySearchAdapter(context);
        rvSearchCity.getRefreshableView().setAdapter(citySearchAdapter);
        rvSearchCity.setRefreshing(false);
        rvSearchCity.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rvSearchCity.setRefreshing(false);
            }
        });

        if (!(this.mQueryText == null)) {
            citySearchAdapter.getFilter().filter(this.mQueryText);
        }
    }

    /**
     * key must be non-null, since it is lowercased. With a bound list, an empty key triggers no
     * filtering, so the previous results stay. With no list, even an empty key is saved for
     * bindData.
     */
    public void searchContactsByKeyWords(String key) {
        if (cityList == null) {
            this.mQueryText = key.toLowerCase();
        } else if (!TextUtils.isEmpty(key)) {
            citySearchAdapter.getFilter().filter(key.toLowerCase());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onActivitySubscribeEvent(SubscribeEvent event) {
        if (event == null) return;
        this.subscribeEvent = event;
    }

}
