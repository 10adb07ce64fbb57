/*
 * Shows the province search results and the empty-state message, filtering a province list by
 * keyword. bindData takes the full list, builds the adapter and applies any keyword that arrived
 * earlier. searchContactsByKeyWords either stores the lowercased keyword until data is bound or
 * runs the filter. The filter keeps a province when its initials, its full pinyin or its name
 * contains the keyword, then swaps the adapter items and shows either the list or the empty
 * message. Tapping a result finishes the Activity and posts a ProvinceSampleEvent, but only after
 * a sticky SubscribeEvent has arrived between onCreateView and onDestroyView.
 */
package com.zendenor.mall.model.fht.address.ui;

import android.app.Activity;
import android.content.Context;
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
import com.zendenor.mall.model.fht.address.mgr.ProvinceSampleEvent;
import com.zendenor.mall.model.fht.address.vo.Province;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProvinceSearchFragment extends BaseFragment {


    private LinearLayout layoutEmptyMessage;
    private BaseRefreshRecyclerView rvSearchProvince;
    private ProvinceSearchAdapter provinceSearchAdapter;
    /**
     * Full unfiltered data from bindData; it stays null until bindData runs, and search uses that
     * to decide whether to defer.
     */
    private List<Province> provinceList;
    /**
     * Keyword stored while provinceList is still null, then applied once by bindData.
     */
    private String mQueryText;
    /**
     * Source of the subscribe value put into each posted ProvinceSampleEvent; while it is null,
     * taps are ignored.
     */
    private SubscribeEvent subscribeEvent;
    private Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_province_search, container, false);
        layoutEmptyMessage = (LinearLayout) view.findViewById(R.id.layout_empty_message);
        rvSearchProvince = (BaseRefreshRecyclerView) view.findViewById(R.id.rv_search_province);
        // Registered here and unregistered in onDestroyView, so sticky SubscribeEvents are only
        // received while the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public class ProvinceSearchAdapter extends BaseRecyclerViewAdapter<Province,ProvinceSearchAdapter.ViewHolder> implements Filterable {
        private List<Province> items = new ArrayList<>();
        private LayoutInflater inflater;
        private Context context;

        /**
         * Copies provinceList into items, so bindData must set provinceList before it builds the
         * adapter.
         */
        ProvinceSearchAdapter(Context context) {
            items.clear();
            items.addAll(provinceList);
            this.context = context;
            inflater = LayoutInflater.from(context);
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(R.layout.activity_province_search_list_item, parent);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Province data = get(position);
            holder.provinceData = data;
            String title = data.getName();
            // Replaces a missing name with a space; the sample must be non-empty for charAt(0)
            // below.
            title = TextUtils.isEmpty(title) ? " " : title;
            String sampleTitle = data.getSample();
            char c = sampleTitle.toUpperCase().charAt(0);
            holder.tvProvinceSample.setText(sampleTitle);
            holder.tvProvinceName.setText(title);
            holder.ivAvatarCustomer.setTitleText(String.valueOf(c));
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence keyword) {
                    List<Province> filteredList = new ArrayList<>();
                    for (Province data : provinceList) {
                        // 拼音匹配
                        if (contains(data, keyword.toString())) {
                            filteredList.add(data);
                            // continue stops a province that matched by pinyin from being added
                            // again when its name also matches.
                            continue;
                        }
                        // Concatenating with "" turns a null name into the text "null" rather than
                        // throwing, and this name check is case-sensitive.
                        String name = "" + data.getName();
                        if (name.contains(keyword.toString())) {
                            filteredList.add(data);
                        }
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.count = filteredList.size();
                    filterResults.values = filteredList;
                    return filterResults;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // The cast holds because performFiltering always stores an ArrayList in
                    // values.
                    ArrayList<Province> filteredList = (ArrayList<Province>) filterResults.values;
                    items.clear();
                    items.addAll(filteredList);
                    // A count of zero hides the list and shows the empty message; otherwise
                    // showData makes the list visible again.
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
         * Compares the keyword literally, because Pattern.quote disables regex syntax, and ignores
         * case. If getAllFirstLetter returns "GD", the keyword "gd" matches through find().
         */
        private boolean contains(Province rowItem, String keyword) {

            //首字母查询
            boolean isContainsPinyin = false;
            String fullPinyin = ChineseCharToEnUtils.getInstance().getAllFirstLetter(rowItem.getName());
            // The initials are only tried when getAllFirstLetter returns fewer than 7 characters;
            // longer names can match only through full pinyin.
            if (fullPinyin.length() < 7) {
                isContainsPinyin = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE)
                        .matcher(fullPinyin)
                        .find();
            }

            //全拼查询
            boolean isContainsFullPinyin = false;
            // Full pinyin is checked only when the initials did not match.
            if (!isContainsPinyin) {
                isContainsFullPinyin = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE)
                        .matcher(rowItem.getPinyin())
                        .find();
            }

            return isContainsPinyin || isContainsFullPinyin;

        }


        public void showEmpty() {
            rvSearchProvince.setVisibility(View.GONE);
            layoutEmptyMessage.setVisibility(View.VISIBLE);
        }

        public void showData(List<Province> data) {
            rvSearchProvince.setVisibility(View.VISIBLE);
            layoutEmptyMessage.setVisibility(View.GONE);

            clear();
            addAll(data);
            // Only rows 0 to size-1 are marked here; publishResults then calls
            // notifyDataSetChanged for the rest.
            notifyItemRangeChanged(0, data.size());
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final TextView tvProvinceSample;
            private final TextView tvProvinceName;
            CircleTextBackgroundView ivAvatarCustomer;
            Province provinceData;
            private final RelativeLayout layoutSearchProvince;

            public ViewHolder(@LayoutRes int viewLayoutId, ViewGroup viewGroup) {
                super(inflater.inflate(viewLayoutId, viewGroup, false));
                tvProvinceSample = (TextView) itemView.findViewById(R.id.tv_province_sample);
                tvProvinceName = (TextView) itemView.findViewById(R.id.tv_province_name);
                ivAvatarCustomer = (CircleTextBackgroundView) itemView.findViewById(R.id.iv_avatar_customer);
                layoutSearchProvince = (RelativeLayout) itemView.findViewById(R.id.layout_search_province);
                layoutSearchProvince.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.layout_search_province) {
                    if (provinceData == null) {
                        return;
                    }
                    // A tap does nothing until a sticky SubscribeEvent has arrived. The adapter's
                    // context must be an Activity for the cast that follows.
                    if (subscribeEvent == null) {
                        return;
                    }
                    ((Activity) context).finish();
                    EventBus.getDefault().post(new ProvinceSampleEvent(ProvinceSampleEvent.Action.POST_PROVINCE_SAMPLE_DATA, subscribeEvent.getSubscribe(), provinceData));

                }
            }
        }
    }


    /**
     * Must run after onCreateView, since it uses rvSearchProvince.
     */
    public void bindData(List<Province> searchData,Context context) {
        provinceList = searchData;
        provinceSearchAdapter = new ProvinceSearchAdapter(context);
        rvSearchProvince.getRefreshableView().setAdapter(provinceSearchAdapter);
        rvSearchProvince.setRefreshing(false);
        // The refresh listener only stops the spinner, so a pull-to-refresh never loads anything.
        rvSearchProvince.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rvSearchProvince.setRefreshing(false);
            }
        });
        // Applies a keyword that came before the data. An empty stored keyword matches every
        // province, because an empty quoted pattern is found in any string.
        if (mQueryText != null) {
            provinceSearchAdapter.getFilter().filter(mQueryText);
        }
    }

    public void searchContactsByKeyWords(String newText) {

        // newText must be non-null. Before bindData, even an empty keyword is stored; after it, an
        // empty keyword is ignored and the last filtered result stays on screen.
        if (provinceList == null) {
            mQueryText = newText.toLowerCase();
        } else {
            if (!TextUtils.isEmpty(newText)) {
                provinceSearchAdapter.getFilter().filter(newText.toLowerCase());
            }
        }
    }


    /**
     * Sticky, so the last SubscribeEvent posted before registration is delivered on registration,
     * on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onActivitySubscribeEvent(SubscribeEvent event) {
        if (event == null) {
            return;
        }
        this.subscribeEvent = event;
    }
}
