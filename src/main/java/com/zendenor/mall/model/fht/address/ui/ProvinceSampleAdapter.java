/*
 * Shows provinces in an indexed list, with letter header rows and content rows that each show a
 * province's sample text, its name and an initial badge. The constructor registers the adapter on
 * EventBus, so a sticky SubscribeEvent is stored in subscribeEvent. Item clicks do nothing until
 * that event has arrived. After that, a click on a normal row finishes the hosting Activity and
 * posts a ProvinceSampleEvent that carries the event's subscribe value and the chosen Province.
 */
package com.zendenor.mall.model.fht.address.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.CircleTextBackgroundView;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.model.fht.address.mgr.ProvinceSampleEvent;
import com.zendenor.mall.model.fht.address.vo.Province;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;

import me.yokeyword.indexablerv.IndexableAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProvinceSampleAdapter extends IndexableAdapter<Province> implements IndexableAdapter.OnItemContentClickListener{

    private LayoutInflater mInflater;
    private Context context;
    /**
     * Last SubscribeEvent received; while it is null, item clicks are ignored.
     */
    private SubscribeEvent subscribeEvent;


    /**
     * The context must be an Activity, because onItemClick casts it to show an alert or to finish.
     */
    public ProvinceSampleAdapter(Context context) {
        // Registering for a sticky event delivers the most recently posted SubscribeEvent right
        // away, so subscribeEvent can be set before the first click.
        EventBus.getDefault().register(this);
        this.context = context;
        setOnItemContentClickListener(this);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_index, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.activity_province_list_item, parent, false);
        return new ContentVH(view);
    }


    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH vh = (IndexVH) holder;
        vh.tvProvinceIndex.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Province entity) {
        ContentVH vh = (ContentVH) holder;
        String title = entity.getName();
        // An empty or null name becomes a single space, so the row never binds empty text.
        title = TextUtils.isEmpty(title) ? " " : title;
        String sampleTitle = entity.getSample();
        // The badge letter is the upper-cased first character of the sample, so "abc" gives "A";
        // the sample must be non-empty or charAt(0) throws.
        char c = sampleTitle.toUpperCase().charAt(0);
        vh.tvProvinceSample.setText(sampleTitle);
        vh.tvProvinceName.setText(title);
        vh.ivAvatarCustomer.setTitleText(String.valueOf(c));
    }

    @Override
    public void onItemClick(View v, int originalPosition, int currentPosition, Object entity) {
        Province data = (Province) entity;
        if (data == null) {
            return;
        }
        if(subscribeEvent==null){
            return;
        }
        // Rows whose sample equals either GPS-location hint string are placeholders for the
        // location lookup, so they raise an alert asking the user to pick a city instead of being
        // selected.
        if(context.getString(R.string.address_city_hint_gps_location_error).equals(data.getSample())||context.getString(R.string.address_city_hint_gps_location).equals(data.getSample())){
            Alerter.create((Activity) context)
                    .setTitle(context.getString(R.string.message_notification))
                    .setText(context.getString(R.string.locating_hint_select_current_city_position))
                    .show();
        }else{
            ((Activity) context).finish();
            EventBus.getDefault().post(new ProvinceSampleEvent(ProvinceSampleEvent.Action.POST_PROVINCE_SAMPLE_DATA, subscribeEvent.getSubscribe(), data));
        }

    }

   private class IndexVH extends RecyclerView.ViewHolder{
       TextView tvProvinceIndex;
        IndexVH(View itemView) {
            super(itemView);
            tvProvinceIndex = (TextView) itemView.findViewById(R.id.tv_index);

        }
    }

    private class ContentVH extends RecyclerView.ViewHolder{
        private final TextView tvProvinceSample;
        private final TextView tvProvinceName;
        private final CircleTextBackgroundView ivAvatarCustomer;

        ContentVH(View itemView) {
            super(itemView);
            tvProvinceSample = (TextView) itemView.findViewById(R.id.tv_province_sample);
            tvProvinceName = (TextView) itemView.findViewById(R.id.tv_province_name);
            ivAvatarCustomer = (CircleTextBackgroundView) itemView.findViewById(R.id.iv_avatar_customer);
        }
    }


    /**
     * Runs on the main thread with priority 1, and, being sticky, it also receives an event posted
     * before registration.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SubscribeEvent event) {
        if (event == null) {
            return;
        }
        this.subscribeEvent = event;
    }
}
