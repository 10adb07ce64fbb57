/*
 * Shows the image files found directly in the directory FunPath.PATH_PHOTO in a sortable
 * nine-photo grid. Tapping an item opens a full-screen preview, and the delete action removes both
 * the item and its file. onCreate sets the content, configures the toolbar, registers this
 * activity as the grid delegate and loads the list from getPictures.
 */
package com.zendenor.mall.model.fht.camera.ui.pic;

import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewCompat;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.base.utils.FileUtils;
import com.lib.funsdk.support.FunPath;

import java.io.File;
import java.util.ArrayList;

/**
 * 照片相册图片
 */
public class PhotoAlbumImageActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {
    @BindView(R.id.layout_nine_photo_add)
    BGASortableNinePhotoLayout layoutNinePhotoAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_photo_album_image);

        setupToolbar();
        layoutNinePhotoAdd.setDelegate(this);
        // getPictures returns null when the directory cannot be listed, and that null is what the
        // grid receives.
        layoutNinePhotoAdd.setData(getPictures(FunPath.PATH_PHOTO));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    void setupToolbar() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // Gives the app bar 4 pixels of elevation.
        ViewCompat.setElevation(getLayoutAppbar(), 4);
        getToolbarCenterTitle().setText(getString(R.string.camera_photo_album_image_title));
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        // The back arrow closes the activity.
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Scans only the direct children of strPath, not subfolders. It keeps files whose extension,
     * compared case-insensitively, is .jpg, .jpeg, .bmp, .png or .gif; for example /x/IMG.JPG is
     * kept and /x/a.mp4 is not. It returns null if the directory is missing or unreadable, and an
     * empty list if the directory has no images. The order is whatever listFiles returns.
     */
    public ArrayList<String> getPictures(String strPath) {
        ArrayList<String> vecFile = new ArrayList<String>();
        File dir = new File(strPath);
        File[] files = dir.listFiles();
        if (files == null)
            return null;
        for (int i = 0; i < files.length; i++) {
            // 获取根目录下的所有文件
            File file = files[i];
            if (file.isFile()) {
                int idx = file.getPath().lastIndexOf(".");
                // The dot is searched for in the whole path. For /a.b/file the suffix becomes
                // ".b/file", which matches no extension, so that file is skipped.
                if (idx <= 0) {
                    continue;
                }
                String suffix = file.getPath().substring(idx);
                if (suffix.toLowerCase().equals(".jpg")
                        || suffix.toLowerCase().equals(".jpeg")
                        || suffix.toLowerCase().equals(".bmp")
                        || suffix.toLowerCase().equals(".png")
                        || suffix.toLowerCase().equals(".gif")) {
                    vecFile.add(file.getPath());
                }
            }
        }
        return vecFile;
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the preview with the current list passed as both list arguments and the tapped
        // position as the start, using request code 2.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this, layoutNinePhotoAdd.getMaxItemCount(), models,
                models, position, false), 2);
    }


    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {

    }


    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The path is read before removeItem, because removing an item shifts later items down and
        // position would then refer to the next photo.
        String filePath = layoutNinePhotoAdd.getData().get(position);
        LogUtils.e("filePath", filePath);
        layoutNinePhotoAdd.removeItem(position);
        // Deletes the file on disk, so it is also absent from the next getPictures listing.
        FileUtils.delete(filePath);
    }
}
