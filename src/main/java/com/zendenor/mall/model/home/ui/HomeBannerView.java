/*
 * Builds a self-advancing banner from a ViewPager fed by HomeBannerAdapter and a row of indicator
 * dots, one per banner, with the current page's dot drawn red and the rest white. setData rebuilds
 * the dots and the adapter, then starts a timer that moves to the next page after 3000 ms and
 * wraps to the first page after the last. Touching the pager pauses the timer, and lifting the
 * finger or the pager settling to idle restarts it. mImageIndex is shared by the timer and the
 * page listener and tracks the page being shown.
 */
package com.zendenor.mall.model.home.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.RatioImageView;
import com.zendenor.mall.model.home.vo.HomeBanner;

import java.util.List;

public class HomeBannerView extends LinearLayout {

    private Context mContext;

    private ViewPager advertisementPager;
    private HomeBannerAdapter advertisementViewAdapter;

    private LinearLayout indicatorGroup;

    private RatioImageView mImageView;
    private ImageView[] mImageViews;
    private int mImageIndex = 0;

    /**
     * Returns false so the ViewPager still gets the touch and can swipe; any action other than
     * ACTION_UP, including a cancel, removes the pending advance.
     */
    private View.OnTouchListener advertisementImgOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int eventAction = event.getAction();

            if (eventAction != MotionEvent.ACTION_UP) {
                stop();
            } else {
                start();
            }

            return false;
        }
    };

    private Handler mHandler = new Handler();

    /**
     * 每隔固定时间切换广告栏图片
     */
    private Runnable mImageTimerTask = new Runnable() {
        @Override
        public void run() {
            // Null until setData has run, so a tick before any data does nothing.
            if (mImageViews != null) {
                if ((++mImageIndex) == mImageViews.length) {
                    mImageIndex = 0;
                }

                advertisementPager.setCurrentItem(mImageIndex);
            }
        }
    };

    /**
     * This constructor delegates to the attribute constructor, so the layout is inflated here too.
     */
    public HomeBannerView(Context context) {
        this(context, null);
    }

    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.layout_advertisement, this);

        advertisementPager = (ViewPager) findViewById(R.id.advertisement_page);
        advertisementPager.addOnPageChangeListener(new AdvertisementPagerChangeListener());

        indicatorGroup = (LinearLayout) findViewById(R.id.indicator_ll);
        advertisementPager.setOnTouchListener(advertisementImgOnTouchListener);
    }

    public void setDefaultResource(int res) {
        advertisementPager.setBackgroundResource(res);
    }

    public void setData(List<HomeBanner> homeBannerList) {
        // Indicator views already in indicatorGroup are removed here, so calling setData again
        // replaces the dots.
        advertisementPager.removeAllViews();
        indicatorGroup.removeAllViews();

        final int size = homeBannerList.size();
        mImageViews = new ImageView[size];
        for (int i = 0; i < size; i++) {
            mImageView = new RatioImageView(mContext);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mImageView.setLayoutParams(linearParams);
            mImageViews[i] = mImageView;

            if (i == 0) {
                ((ImageView) mImageViews[i]).setImageResource(R.drawable.ic_minus_red);
            } else {
                ((ImageView) mImageViews[i]).setImageResource(R.drawable.ic_minus_white);
            }

            indicatorGroup.addView(mImageViews[i]);
        }

        advertisementViewAdapter = new HomeBannerAdapter(mContext, homeBannerList);
        advertisementPager.setAdapter(advertisementViewAdapter);

        start();
    }

    public void start() {
        // Removing first keeps at most one advance pending, so repeated start calls from touch,
        // idle and setData do not stack.
        stop();
        mHandler.postDelayed(mImageTimerTask, 3000);
    }

    public void stop() {
        mHandler.removeCallbacks(mImageTimerTask);
    }

    private final class AdvertisementPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                start();
            }
        }

        @Override
        public void onPageSelected(int selectedIndex) {
            // Keeping the index in step with swipes makes the next timer tick continue from the
            // page the user chose instead of jumping back.
            mImageIndex = selectedIndex;
            ((ImageView) mImageViews[selectedIndex]).setImageResource(R.drawable.ic_minus_red);

            for (int i = 0; i < mImageViews.length; i++) {
                if (selectedIndex != i) {
                    ((ImageView) mImageViews[i]).setImageResource(R.drawable.ic_minus_white);
                }
            }
        }

    }

}
