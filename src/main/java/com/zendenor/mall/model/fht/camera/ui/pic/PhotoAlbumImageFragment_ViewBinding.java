/*
 * Wires PhotoAlbumImageFragment's layoutNinePhotoAdd field to the R.id.layout_nine_photo_add view
 * under a given root, and clears the field again on unbind.
 */
package com.zendenor.mall.model.fht.camera.ui.pic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.zendenor.mall.R;

public class PhotoAlbumImageFragment_ViewBinding implements Unbinder {
    private PhotoAlbumImageFragment target;

    @UiThread
    public PhotoAlbumImageFragment_ViewBinding(PhotoAlbumImageFragment target, View source) {
        this.target = target;

        // Fails with an error naming the field if the view is absent or is not a
        // BGASortableNinePhotoLayout.
        target.layoutNinePhotoAdd = Utils.findRequiredViewAsType(source, R.id.layout_nine_photo_add, "field 'layoutNinePhotoAdd'", BGASortableNinePhotoLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoAlbumImageFragment target = this.target;
        // The first unbind sets target to null, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutNinePhotoAdd = null;
    }
}
