/*
 * Binds a list of HomeNews items into RecyclerView rows, each showing a thumbnail and a summary,
 * and opens an item's news link in a web view activity when its row is tapped. onCreateViewHolder
 * builds every row from one layout and onBindViewHolder fills it. Each holder remembers the item
 * last bound to it, so its click handler acts on the item it currently shows.
 */
package com.zendenor.mall.model.home.ui;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.image.loader.ImageLoaderUtil;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.base.utils.UrlUtils;
import com.zendenor.mall.model.home.vo.HomeNews;

public class HomeNewsAdapter extends BaseRecyclerViewAdapter<HomeNews, HomeNewsAdapter.ViewHolder> {

    private final Context    context;
    private final LayoutInflater inflater;

    public HomeNewsAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout; viewType is not used.
        return new ViewHolder(R.layout.activity_hot_new_list_item,parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HomeNews homeHotNews = get(position);
        // Stored so onClick opens the link of whatever item this recycled holder shows now.
        holder.hotNews =homeHotNews;

        String summaryStr = homeHotNews.getSummary();
        final String newsImgStr = homeHotNews.getImgUrl();
        // With no image URL nothing is loaded; the placeholder is shown instead.
        if (!TextUtils.isEmpty(newsImgStr)) {
            ImageLoaderUtil.getInstance().loadImage(newsImgStr, R.drawable.bg_image_loader_news_place_holder, holder.ivNewsImg);
        } else {
            holder.ivNewsImg.setImageResource(R.drawable.bg_image_loader_news_place_holder);
        }

        holder.tvNewsDes.setText(summaryStr);
    }

    /**
     * Non-static so it can use the adapter's inflater and context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView                ivNewsImg;
        private final TextView                 tvNewsDes;
        private final LinearLayout layoutNews;
        HomeNews hotNews;

        public ViewHolder(@LayoutRes int layoutResId, ViewGroup parent) {
            // attachToRoot is false because the RecyclerView adds the row itself; the parent is
            // passed so the root's layout params are resolved against it.
            super(inflater.inflate(layoutResId, parent, false));
            this.ivNewsImg = (ImageView) itemView.findViewById(R.id.iv_news_img);
            this.tvNewsDes = (TextView) itemView.findViewById(R.id.subtitle);
            this.layoutNews = (LinearLayout) itemView.findViewById(R.id.layout_news);
            layoutNews.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A holder that was never bound has no item, so the tap is ignored; an empty or null
            // link is ignored the same way.
            if (hotNews==null) {
                return;
            }
            if (v.getId() == R.id.layout_news) {
                final String nuwsUrl = hotNews.getNewsUrl();
                if (TextUtils.isEmpty(nuwsUrl)) {
                    return;
                }

                UrlUtils.openWithWebViewActivity(Uri.parse(nuwsUrl), context);
            }
        }
    }
}
