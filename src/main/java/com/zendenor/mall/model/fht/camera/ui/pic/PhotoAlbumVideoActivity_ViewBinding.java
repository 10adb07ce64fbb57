/*
 * Binds PhotoAlbumVideoActivity's four view fields from a root view. It routes clicks on the
 * empty-data text and on the empty-message layout to the activity's onViewClicked, and unbind
 * undoes all of this. Each clickable view is kept in its own field so that unbind can detach its
 * listener after the target's fields are cleared.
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

public class PhotoAlbumVideoActivity_ViewBinding implements Unbinder {
    private PhotoAlbumVideoActivity target;

    private View tvDataEmptyView;
    private View layoutEmptyMessageView;

    @UiThread
    public PhotoAlbumVideoActivity_ViewBinding(PhotoAlbumVideoActivity target) {
        // With no root given, the search covers the window's decor view, so any view in the
        // activity's content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoAlbumVideoActivity_ViewBinding(final PhotoAlbumVideoActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when the id is missing or the view has
        // the wrong type.
        target.rvVideoList = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'rvVideoList'", BaseRefreshRecyclerView.class);
        target.layoutErrorMessage = Utils.findRequiredViewAsType(source, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_data_empty, "field 'tvDataEmpty' and method 'onViewClicked'");
        target.tvDataEmpty = Utils.castView(view, R.id.tv_data_empty, "field 'tvDataEmpty'", TextView.class);
        tvDataEmptyView = view;
        // The debouncing listener drops further clicks until the first one has been handled, so a
        // double tap rescans only once.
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
        PhotoAlbumVideoActivity target = this.target;
        // The first call sets target to null, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvVideoList = null;
        target.layoutErrorMessage = null;
        target.tvDataEmpty = null;
        target.layoutEmptyMessage = null;

        // Removing the listeners means the views no longer hold a reference to the activity after
        // unbinding.
        tvDataEmptyView.setOnClickListener(null);
        tvDataEmptyView = null;
        layoutEmptyMessageView.setOnClickListener(null);
        layoutEmptyMessageView = null;
    }
}
