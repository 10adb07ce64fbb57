/*
 * Shows the image files found in the FunPath photo directory in a sortable nine-photo grid, and
 * lets the user open or delete them. onInitView scans the directory with getPictures and hands the
 * list of paths to layoutNinePhotoAdd. The grid then calls back into this fragment through its
 * Delegate methods. A tap opens the library's preview activity with every listed path, and a
 * delete tap removes the grid entry and then the file on disk. The bound view must be in place,
 * through ButterKnife.bind in onCreateView, before onInitView touches it.
 */
package com.zendenor.mall.model.fht.camera.ui.pic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.BaseAppFragment;
import com.zendenor.mall.base.utils.FileUtils;
import com.zendenor.mall.model.fht.camera.ui.home.CameraHomeActivity;
import com.lib.funsdk.support.FunPath;

import java.io.File;
import java.util.ArrayList;

public class PhotoAlbumImageFragment extends BaseAppFragment implements BGASortableNinePhotoLayout.Delegate {

    /**
     * Host activity, cast in onAttach and used as the Context for the preview intent.
     */
    CameraHomeActivity activity;
    @BindView(R.id.layout_nine_photo_add)
    BGASortableNinePhotoLayout layoutNinePhotoAdd;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_camera_photo_album_image;
    }


    @Override
    public void onAttach(Context context) {
        // The cast runs before super.onAttach and throws ClassCastException if the host is not a
        // CameraHomeActivity.
        activity = (CameraHomeActivity) getActivity();
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds layoutNinePhotoAdd from the inflated view. Until this runs the field is null, so
        // onInitView must come later.
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    protected String getFragmentTitle() {
        return getString(R.string.home_tab_home_safe);
    }

    @Override
    protected void onInitView() {
        layoutNinePhotoAdd.setDelegate(this);
        // The delegate is set first so that grid clicks reach this fragment. getPictures returns
        // null when the directory cannot be listed, and that null goes straight to setData.
        layoutNinePhotoAdd.setData(getPictures(FunPath.PATH_PHOTO));
    }

    /**
     * Returns the full paths of regular files whose extension, compared case-insensitively, is
     * jpg, jpeg, bmp, png or gif. They come in listFiles order, which is not guaranteed. It
     * returns null, not an empty list, when the path cannot be listed.
     */
    public ArrayList<String> getPictures(String path) {
//        截取目录下所有在图片保存到集合
        ArrayList<String> data = new ArrayList<>();
        File f = new File(path);
        File[] files = f.listFiles();
        if (files == null) return null;
        for (int i = 0; i < files.length; i++) {
            File fs = files[i];
            if (fs.isFile()) {
                // The suffix starts at the last dot in the whole path. For example, /x/IMG_1.JPG
                // yields .JPG, which lowercases to .jpg and is kept. A file with no dot in its own
                // name, such as /x.y/raw, yields .y/raw and is skipped.
                int idx = fs.getPath().lastIndexOf(".");
                if (idx > 0) {
                    String suffix = fs.getPath().substring(idx);
                    if (suffix.toLowerCase().equals(".jpg") ||
                            suffix.toLowerCase().equals(".jpeg") ||
                            suffix.toLowerCase().equals(".bmp") ||
                            suffix.toLowerCase().equals(".png")   ||
                            suffix.toLowerCase().equals(".gif") ) {
                        data.add(fs.getPath());
                    }
                }
            }
        }
        return data;
    }




    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        //移除指定图片
        String fileName = layoutNinePhotoAdd.getData().get(position);
        // The path was read before removeItem, because after the removal this position would index
        // the next photo.
        layoutNinePhotoAdd.removeItem(position);
        FileUtils.delete(fileName);
    }


    /**
     * models serves as both the selected list and the preview list, position picks the first photo
     * shown, and the last flag is passed as false. Any result returns to onActivityResult under
     * request code 2.
     */
    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
//        将所有的图片传递到预览展示的Activity
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(activity, layoutNinePhotoAdd.getMaxItemCount(), models, models, position, false), 2);

    }


    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
    }


}
