/*
 * Lets the user choose a used-car price range, either from preset ranges in a three-column grid or
 * by typing a minimum and a maximum and pressing a confirm button. bindData must run after
 * onCreateView: it loads the presets from the local database and takes the context as listener.
 * Both paths report a FhtListCarPrice with the menu tag and keep the edit fields and the grid
 * marks in step with each other. Bounds are whole numbers, and the labels append 万 to each bound.
 * A missing maximum is stored as 100000000 and shown as an empty field; a missing minimum is
 * stored as 0.
 */
package com.zendenor.mall.model.fht.dropdownmenu.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.db.mgr.FhtUsedCarPriceDbHelper;
import com.zendenor.mall.base.ui.BaseFragment;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.fht.dropdownmenu.listener.DropDownMenuClickListener;
import com.zendenor.mall.model.fht.dropdownmenu.vo.FhtListCarPrice;

import java.util.List;

/**
 * 价格选择  不限上限时最大值为  100000000
 */

public class FhtListCarPriceFragment extends BaseFragment implements View.OnClickListener, TextWatcher {


    private BaseRefreshRecyclerView rvSelectPrice;
    private CarPriceAdapter carPriceAdapter;
    private DropDownMenuClickListener listener;
    private int dropDownMenuTag;
    /**
     * Set by bindData; onTextChanged needs it to resolve colors.
     */
    private Context context;

    private EditText etMixPrice;
    private EditText etMaxPrice;
    private Button btnSelectOk;
    /**
     * The last typed-range result, replaced on every confirm by a fresh object or by the matching
     * preset.
     */
    private FhtListCarPrice paramsPriceVo = new FhtListCarPrice();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragment_fht_list_car_price, container, false);
        rvSelectPrice = (BaseRefreshRecyclerView) view.findViewById(R.id.rv_select_price);
        etMixPrice = (EditText) view.findViewById(R.id.et_mix_price);
        etMaxPrice = (EditText) view.findViewById(R.id.et_max_price);
        btnSelectOk = (Button) view.findViewById(R.id.btn_select_ok);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnSelectOk.setOnClickListener(this);
        // One watcher serves both fields, so the button color reflects whichever field changed.
        etMixPrice.addTextChangedListener(this);
        etMaxPrice.addTextChangedListener(this);
    }

    /**
     * context must implement DropDownMenuClickListener, or the cast throws ClassCastException.
     */
    public void bindData(Context context, int dropDownMenuTag) {
        this.listener = (DropDownMenuClickListener) context;
        this.context = context;
        this.dropDownMenuTag = dropDownMenuTag;
        List<FhtListCarPrice> fhtAllCarPriceList = FhtUsedCarPriceDbHelper.getInstance(context).queryAllUsedCarPrice();
        carPriceAdapter = new CarPriceAdapter(context);
        // Shows three presets per row.
        rvSelectPrice.getRefreshableView().setLayoutManager(new GridLayoutManager(context, 3));
        rvSelectPrice.getRefreshableView().setAdapter(carPriceAdapter);
        rvSelectPrice.setRefreshing(false);
        rvSelectPrice.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rvSelectPrice.setRefreshing(false);
            }
        });
        // Clearing first replaces any presets from an earlier bindData.
        carPriceAdapter.clear();
        carPriceAdapter.addAll(fhtAllCarPriceList);
    }

    /**
     * Clears only the grid marks; any text in the two price fields is kept.
     */
    public void resetData() {
        if (carPriceAdapter == null) {
            return;
        }
        List<FhtListCarPrice> list = carPriceAdapter.getList();
        if (list == null || list.size() == 0) {
            return;
        }
        for (FhtListCarPrice paramsPrice : list) {
            paramsPrice.setSelected(false);
        }
        carPriceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String maxPrice = etMaxPrice.getText().toString().trim();
        String mixPrice = etMixPrice.getText().toString().trim();
        // The button turns grey only when both fields are blank after trimming, and dark yellow
        // once either has text. It still responds when grey, but onClick simply returns.
        if (TextUtils.isEmpty(maxPrice) && TextUtils.isEmpty(mixPrice)) {
            btnSelectOk.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_9c));
        } else {
            btnSelectOk.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_yellow));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_select_ok) {
            // The minimum text comes from etMixPrice and the maximum text from etMaxPrice, which
            // is held in minPrice.
            String mixPrice = etMixPrice.getText().toString().trim();
            String minPrice = etMaxPrice.getText().toString().trim();
            if (TextUtils.isEmpty(mixPrice) && TextUtils.isEmpty(minPrice)) {
                return;
            } else {
                // A blank field counts as 0, meaning no bound. Text that is not a whole number, or
                // that exceeds the int range, makes Integer.valueOf throw NumberFormatException.
                Integer minPriceInt = TextUtils.isEmpty(mixPrice) ? 0 : Integer.valueOf(mixPrice);
                Integer maxPriceInt = TextUtils.isEmpty(minPrice) ? 0 : Integer.valueOf(minPrice);
                Integer tempPrice = 0;
                // Bounds typed in reverse are swapped, so 20 and 10 become 10 and 20. When the
                // maximum is 0 nothing is swapped, so 20 and blank stays as 20 and up.
                if(minPriceInt > maxPriceInt && maxPriceInt != 0) {
                    tempPrice = minPriceInt;
                    minPriceInt = maxPriceInt;
                    maxPriceInt = tempPrice;
                }

                String priceDes = "";
                // For example, 0 and 0 give 不限价格, 5 and 0 give 5万以上, 0 and 8 give 8万以内, and 10 and
                // 20 give 10万-20万.
                if(minPriceInt == 0 && maxPriceInt == 0) {
                    // 全部 不限价格
                    priceDes = "不限价格";
                } else if(minPriceInt != 0 && maxPriceInt == 0) {
                    priceDes = minPriceInt + "万以上";
                } else if(minPriceInt == 0 && maxPriceInt > 0) {
                    priceDes = maxPriceInt + "万以内";
                } else {
                    priceDes = minPriceInt + "万-" + maxPriceInt + "万";
                }

                // The open upper bound is stored only after the label is chosen, so the label
                // still reads as open.
                if (maxPriceInt == 0) {
                    maxPriceInt = 100000000;
                }


                String maxPriceStr = "";
                String minPriceStr = "";
                paramsPriceVo = new FhtListCarPrice();
                // When a preset has exactly these bounds, it is selected and reused as the result
                // object; otherwise a new result object is filled in.
                for (FhtListCarPrice paramsPrice : carPriceAdapter.getList()) {
                     maxPriceStr = paramsPrice.getMaxPrice();
                     minPriceStr = paramsPrice.getMinPrice();
                    // Bounds are compared as decimal strings, so a preset matches only if its
                    // fields hold exactly these digits, such as "0" and "100000000" for the open
                    // range. Every matching preset is marked, and the last one becomes the result.
                    if (String.valueOf(maxPriceInt).equals(maxPriceStr) && String.valueOf(minPriceInt).equals(minPriceStr)) {
                        paramsPrice.setSelected(true);
                        paramsPriceVo = paramsPrice;
                    } else {
                        paramsPrice.setSelected(false);
                    }
                }
                // When a preset matched, these setters write onto that preset as well, so its grid
                // label becomes priceDes.
                paramsPriceVo.setMinPrice(String.valueOf(minPriceInt));
                paramsPriceVo.setMaxPrice(String.valueOf(maxPriceInt));
                paramsPriceVo.setPriceDes(priceDes);
                // The fields are rewritten with the normalized bounds: the maximum is blank when
                // open, the minimum shows 0 when unbounded, and swapped values land in their new
                // fields. Each setText fires onTextChanged again.
                etMaxPrice.setText(maxPriceInt == 100000000 ? "" : String.valueOf(maxPriceInt));
                etMixPrice.setText(String.valueOf(minPriceInt));

                carPriceAdapter.notifyDataSetChanged();
                // The result is reported only after the grid marks and the fields have been
                // updated.
                listener.OnDropDownMenuItemClickListener(v, dropDownMenuTag, paramsPriceVo);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    /**
     * Adapter over the preset price ranges. A selected preset gets the pressed background and the
     * score text color.
     */
    public class CarPriceAdapter extends BaseRecyclerViewAdapter<FhtListCarPrice, CarPriceAdapter.ViewHolder> {

        private Context context;
        private LayoutInflater inflater;

        CarPriceAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(R.layout.activity_fragment_fht_list_car_price_item, parent);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            FhtListCarPrice carPrice = get(position);
            // Stored on the holder so a click acts on the preset now shown, since holders are
            // recycled.
            holder.paramsPrice = carPrice;
            holder.tvPrice.setText(carPrice.getPriceDes());
            if (carPrice.isSelected()) {
                holder.layoutCarParamsPrice.setBackgroundResource(R.drawable.bg_btn_price_pressed_shape);
                holder.tvPrice.setTextColor(ContextCompat.getColor(context, R.color.list_item_score_text_color));
            } else {
                holder.layoutCarParamsPrice.setBackgroundResource(R.drawable.bg_btn_price_normal_shape);
                holder.tvPrice.setTextColor(ContextCompat.getColor(context, R.color.list_item_content_text_color));
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final TextView tvPrice;
            private final LinearLayout layoutCarParamsPrice;
            FhtListCarPrice paramsPrice;

            public ViewHolder(@LayoutRes int layoutId, ViewGroup parent) {
                super(inflater.inflate(layoutId, parent, false));
                tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
                layoutCarParamsPrice = (LinearLayout) itemView.findViewById(R.id.layout_car_params_price);
                layoutCarParamsPrice.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.layout_car_params_price) {
                    if (paramsPrice == null) {
                        return;
                    }
                    for (FhtListCarPrice paramsPrice : getList()) {
                        paramsPrice.setSelected(false);
                    }
                    // Single choice: all presets are cleared, then the tapped one is set and the
                    // grid repaints.
                    paramsPrice.setSelected(true);
                    notifyDataSetChanged();
                    // The listener receives the preset object itself, before the fields are filled
                    // in.
                    listener.OnDropDownMenuItemClickListener(v, dropDownMenuTag, paramsPrice);
                    String maxPriceStr = paramsPrice.getMaxPrice();
                    String minPriceStr = paramsPrice.getMinPrice();
                    // The fields mirror the preset, shown blank for a 0 minimum or a 100000000
                    // maximum, the same values the typed path uses for open bounds. These setText
                    // calls fire onTextChanged and recolor the button.
                    etMixPrice.setText(minPriceStr.equals("0") ? "" : minPriceStr);
                    etMaxPrice.setText(maxPriceStr.equals("100000000") ? "" : maxPriceStr);
                }
            }
        }
    }
}
