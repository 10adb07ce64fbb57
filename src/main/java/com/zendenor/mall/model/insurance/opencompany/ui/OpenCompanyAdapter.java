/*
 * Turns each OpenCompany into a row showing its name, a fixed "open" label and a logo loaded from
 * a base address plus the company's logo path. Tapping a row closes the hosting screen and posts
 * an OpenCompanyEvent carrying that company on the default EventBus, so any subscriber receives
 * the choice. The context passed in is used for strings and is cast to Activity when a row is
 * clicked.
 */
package com.zendenor.mall.model.insurance.opencompany.ui;

import android.app.Activity;
import android.content.Context;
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
import com.zendenor.mall.model.insurance.opencompany.mgr.OpenCompanyEvent;
import com.zendenor.mall.model.insurance.opencompany.vo.OpenCompany;

import org.greenrobot.eventbus.EventBus;

public class OpenCompanyAdapter extends BaseRecyclerViewAdapter<OpenCompany,OpenCompanyAdapter.ViewHolder>{

    private final LayoutInflater inflater;
    /**
     * Must be an Activity; the row click casts it to finish the screen.
     */
    private Context context;

    public OpenCompanyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder inflates its own row; parent only supplies the layout params, and the row is
        // not attached to it.
        return new ViewHolder(R.layout.activity_company_item, parent);
    }

    @Override
    public void onBindViewHolder(OpenCompanyAdapter.ViewHolder holder, int position) {
        OpenCompany openCompany = get(position);
        // Records which company this row shows, so the click handler posts the right item; it is
        // overwritten whenever the holder is reused.
        holder.company = openCompany;
        holder.tvCompanyName.setText(openCompany.getCompanyName());
        holder.tvCompanyOpen.setText(context.getString(R.string.insurance_company_open));
        // The logo field is a relative path appended to a fixed base address; the drawable is
        // passed as the loader's placeholder.
        ImageLoaderUtil.getInstance().loadImage("https://insurance.example/manager/"+openCompany.getLogo(),R.drawable.bg_image_loader_news_place_holder, holder.ivLogo);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private final ImageView ivLogo;
        private final TextView tvCompanyName;
        private final TextView tvCompanyOpen;
        private final ImageView ivDefault;
        private final RelativeLayout layoutItem;
        OpenCompany company;
        public ViewHolder(@LayoutRes int resId, ViewGroup parent) {
            super(inflater.inflate(resId, parent, false));
            ivLogo = (ImageView) itemView.findViewById(R.id.iv_logo);
            tvCompanyName = (TextView) itemView.findViewById(R.id.tv_company_name);
            tvCompanyOpen = (TextView) itemView.findViewById(R.id.tv_company_open);
            ivDefault = (ImageView) itemView.findViewById(R.id.iv_default);
            layoutItem = (RelativeLayout) itemView.findViewById(R.id.layout_item);
            // The whole row is the click target, and the holder itself is the listener.
            layoutItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // company is still null until the holder's first bind.
            if(company == null)
                return;
            switch (view.getId()){
                case R.id.layout_item:
                    ((Activity)context).finish();
                    EventBus.getDefault().post(new OpenCompanyEvent(OpenCompanyEvent.Action.DATA,company));
                    break;
            }
        }
    }
}
