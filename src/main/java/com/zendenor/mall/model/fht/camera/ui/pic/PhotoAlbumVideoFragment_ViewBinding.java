/*
 * Binds PhotoAlbumVideoFragment's view fields under the fragment's root view and sends clicks on
 * the empty-data text and the empty-message layout to onViewClicked; unbind reverses both. The
 * clickable views are held in their own fields so their listeners can still be cleared after the
 * target's fields are set to null.
 */
package com.zendenor.mall.model.fht.camera.ui.pic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class PhotoAlbumVideoFragment_ViewBinding implements Unbinder {
    private PhotoAlbumVideoFragment target;

    private View tvDataEmptyView;
    private View layoutEmptyMessageView;

    @UiThread
    public PhotoAlbumVideoFragment_ViewBinding(final PhotoAlbumVideoFragment target, View source) {
        this.target = target;

        // Lookups fail with an error naming the field if the id is absent from the layout or the
        // view type does not match.
        target.rvVideoList = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'rvVideoList'", BaseRefreshRecyclerView.class);
        target.layoutErrorMessage = Utils.findRequiredViewAsType(source, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
        View view;
        // The view is looked up once, cast into its field and kept for unbind, because it both
        // fills a field and takes a click listener.
        view = Utils.findRequiredView(source, R.id.tv_data_empty, "field 'tvDataEmpty' and method 'onViewClicked'");
        target.tvDataEmpty = Utils.castView(view, R.id.tv_data_empty, "field 'tvDataEmpty'", TextView.class);
        tvDataEmptyView = view;
        // The debouncing listener drops repeated taps that arrive before the first one is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onViewClicked'");
        target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
        layoutEmptyMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoAlbumVideoFragment target = this.target;
        // target is set to null on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvVideoList = null;
        target.layoutErrorMessage = null;
        target.tvDataEmpty = null;
        target.layoutEmptyMessage = null;

        // Removing the listeners keeps the views from holding a reference to the fragment after
        // unbind.
        tvDataEmptyView.setOnClickListener(null);
        tvDataEmptyView = null;
        layoutEmptyMessageView.setOnClickListener(null);
        layoutEmptyMessageView = null;
    }
}
