/*
 * Wraps a vertically scrolling RecyclerView inside a BaseSwipeRefreshLayout so the list can be
 * pulled down to refresh, with both built together in init. A pull gesture sets the isRefreshing
 * flag and then calls the outer OnRefreshListener. Callers end the refresh with
 * setRefreshing(false). Scroll events from the inner list are forwarded to an optional
 * OnScrollListener, and isSlideToBottom tells callers whether the list has been scrolled to its
 * end.
 */
package com.zendenor.mall.base.ui.recyclerview.ui;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.zendenor.mall.R;

/**
 * 带swipeRefresh的RecyclerView
 */
public class BaseRefreshRecyclerView extends RelativeLayout {

    private RecyclerView refreshableView;

    private BaseSwipeRefreshLayout swipeView;

    /**
     * Runs when the user's pull starts a refresh. The flag is set before the outer listener is
     * called, so the listener already sees isRefreshing() as true; nothing here clears it again
     * except setRefreshing(false).
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            isRefreshing = true;
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        }
    };

    private boolean isRefreshing = false;

    private BaseRefreshRecyclerView.OnRefreshListener onRefreshListener;

    public BaseRefreshRecyclerView(Context context) {
        super(context);
        init(context, null);
    }

    public BaseRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BaseRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The same XML attributes are given to the inner list as well as to this layout, so list
        // attributes declared on this view also reach the RecyclerView.
        refreshableView = new RecyclerView(context,attrs);
        swipeView = new BaseSwipeRefreshLayout(context);

        // Returning true lets the item animator run predictive animations for items that move in
        // from or out of the visible area.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return true;
            }
        };

        refreshableView.setLayoutManager(layoutManager);

        BaseRecyclerViewSlideInItemAnimator recyclerViewSlideInItemAnimator = new BaseRecyclerViewSlideInItemAnimator();
        refreshableView.setItemAnimator(recyclerViewSlideInItemAnimator);
        // All four animation kinds use the same 300 ms length.
        refreshableView.getItemAnimator().setAddDuration(300);
        refreshableView.getItemAnimator().setRemoveDuration(300);
        refreshableView.getItemAnimator().setMoveDuration(300);
        refreshableView.getItemAnimator().setChangeDuration(300);

        // The inner views need ids for the framework to save and restore their state, such as the
        // scroll position.
        refreshableView.setId(R.id.base_refresh_view_id);
        refreshableView.addOnScrollListener(scrollListener);
        swipeView.setId(R.id.base_swipe_view_id);

        // Changes to adapter contents will not resize the list itself, which fills its parent
        // anyway, so the RecyclerView can skip a full relayout on each change.
        refreshableView.setHasFixedSize(true);
        LayoutParams layout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        swipeView.addView(refreshableView,layout);

        LayoutParams swipeViewLayout = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        addView(swipeView,swipeViewLayout);

        swipeView.setOnRefreshListener(refreshListener);
        // The spinner starts at 0 and stops 24dp below the top, converted to pixels; at a density
        // of 2.0 that is 48px.
        swipeView.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                        .getDisplayMetrics()));
    }

    public boolean isRefreshing() {
        return isRefreshing;
    }

    /**
     * The flag changes at once, but the visible spinner is changed in a posted runnable. That
     * runnable runs later on the swipe view's message queue, after any work already pending there.
     */
    public void setRefreshing(final boolean isRefreshing) {
        this.isRefreshing = isRefreshing;

        swipeView.post(new Runnable() {
            @Override
            public void run() {
                swipeView.setRefreshing(isRefreshing);
            }
        });
    }

    public RecyclerView getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(BaseRefreshRecyclerView.OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public BaseSwipeRefreshLayout getSwipeView() {
        return swipeView;
    }

    public void setSwipeView(BaseSwipeRefreshLayout swipeView) {
        this.swipeView = swipeView;
    }

    private OnScrollListener onScrollListener;

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setOnBottomCallback(OnBottomCallback onBottomCallback) {
        this.mOnBottomCallback = onBottomCallback;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnScrollListener {
        void onScrollStateChanged(RecyclerView view,int scrollState);
        void onScrolled(RecyclerView view,int dx,int dy);
    }


    /**
     * Passes both scroll callbacks straight to the caller's listener and does nothing while none
     * is set.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {


        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if(onScrollListener != null){
                onScrollListener.onScrollStateChanged(recyclerView,newState);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if(onScrollListener != null){
                onScrollListener.onScrolled(recyclerView,dx,dy);
            }
        }
    };
    private BaseRefreshRecyclerView.OnBottomCallback mOnBottomCallback;

    public  interface OnBottomCallback{
        void onBottom();
    }

    /**
     * True when the visible height plus the scrolled distance reaches the total scroll range. For
     * example, with a visible height of 800, an offset of 1200 and a range of 2000, the sum 2000
     * >= 2000 gives true. If no inner view is present, it returns false.
     */
    public boolean isSlideToBottom(){
        if(refreshableView != null){
            if(refreshableView.computeVerticalScrollExtent() + refreshableView.computeVerticalScrollOffset() >= refreshableView.computeVerticalScrollRange()){
                return true;
            }
        }
        return false;
    }

}
