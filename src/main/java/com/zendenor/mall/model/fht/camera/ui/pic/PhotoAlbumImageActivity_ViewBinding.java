/*
 * Binds the activity's nine-photo grid field by id and nulls it on unbind. The one-argument
 * constructor looks the grid up in the window's decor view, and the lookup throws if the id is
 * missing or has another type.
 */
package com.zendenor.mall.model.fht.camera.ui.pic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.zendenor.mall.R;

public class PhotoAlbumImageActivity_ViewBinding implements Unbinder {
  private PhotoAlbumImageActivity target;

  @UiThread
  public PhotoAlbumImageActivity_ViewBinding(PhotoAlbumImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoAlbumImageActivity_ViewBinding(PhotoAlbumImageActivity target, View source) {
    this.target = target;

    target.layoutNinePhotoAdd = Utils.findRequiredViewAsType(source, R.id.layout_nine_photo_add, "field 'layoutNinePhotoAdd'", BGASortableNinePhotoLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoAlbumImageActivity target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNinePhotoAdd = null;
  }
}
