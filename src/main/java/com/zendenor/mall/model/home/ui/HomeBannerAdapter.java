/*
 * Supplies the pages of a horizontal banner carousel to a ViewPager, where each page is one image
 * view showing a HomeBanner's image, and tapping a page opens the banner's news link in a web view
 * activity. Views removed by destroyItem go into a cache that instantiateItem draws from first, so
 * pages are recycled rather than rebuilt. The view itself is the page key, which is why
 * isViewFromObject compares by identity.
 */
package com.zendenor.mall.model.home.ui;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.RatioImageView;
import com.zendenor.mall.base.support.image.loader.ImageLoaderUtil;
import com.zendenor.mall.base.utils.UrlUtils;
import com.zendenor.mall.model.home.vo.HomeBanner;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * Detached page views waiting for reuse; destroyItem is the only method that fills it, and
     * instantiateItem takes from its front.
     */
    private ArrayList<ImageView> mImageViewCacheList;

    private List<HomeBanner>  mHorizontalBannerAdInfoList = new ArrayList<>();

    public HomeBannerAdapter(Context context, List<HomeBanner> horizontalBannerAdInfoList) {
        this.mContext = context;
        // The caller's list is held by reference, not copied; a null list makes getCount throw.
        this.mHorizontalBannerAdInfoList = horizontalBannerAdInfoList;
        this.mImageViewCacheList = new ArrayList<ImageView>();
    }

    /**
     * 获得size
     */
    @Override
    public int getCount() {
        return mHorizontalBannerAdInfoList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageView imageView;
        if (mImageViewCacheList.isEmpty()) {
            imageView = new RatioImageView(mContext);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(linearParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            // A reused view keeps its old image until the load below replaces it, and its old
            // click listener is overwritten just after.
            imageView = mImageViewCacheList.remove(0);
        }
        final HomeBanner advertisement = mHorizontalBannerAdInfoList.get(position);

        ImageLoaderUtil.getInstance().loadImage(advertisement.getImgUrl(),R.drawable.ic_img_default_horizontal_banner_view_page_bg, imageView);

        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final String url = advertisement.getNewsUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }

                UrlUtils.openWithWebViewActivity(Uri.parse(url), mContext);
            }
        });

        container.setTag(R.id.glide_id_tag);

        container.addView(imageView);
        return imageView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView imageView = (ImageView) object;
        // Caching the view here lets the next instantiateItem skip creating one.
        container.removeView(imageView);
        mImageViewCacheList.add(imageView);
    }

}
