/*
 * A stand-alone screen that lists the video files from the FunPath video directory in a
 * three-column grid, using the same scan-and-show flow as PhotoAlbumVideoFragment. onCreate sets
 * the layout, configures the toolbar and StrictMode, and creates the adapter. It then scans with
 * getPictures and passes the result to showList. showList either fills the adapter and shows the
 * grid, or falls back to showEmpty for a null or empty scan. A tap on the empty-message layout
 * repeats the scan, and that is the only path that reloads the list.
 */
package com.zendenor.mall.model.fht.camera.ui.pic;

import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.lib.funsdk.support.FunPath;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumVideoActivity extends BaseActivity {

    @BindView(R.id.rv_video_list)
    BaseRefreshRecyclerView rvVideoList;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.tv_data_empty)
    TextView tvDataEmpty;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    /**
     * Created in initAdapter; showList relies on it being non-null.
     */
    PhotoAlbumVideoAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before setupToolbar and initAdapter, because both reach views
        // in this layout.
        setContentView(R.layout.activity_photo_album_video_list);
        setupToolbar();
        initAdapter();
        showList(getPictures(FunPath.PATH_VIDEO));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    void setupToolbar() {
        // Replaces the VM policy with an empty one so file:// URIs can be handed to other apps
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        // Elevation is given in pixels; a value of 4 lifts the app bar above the content so it
        // casts a shadow.
        ViewCompat.setElevation(getLayoutAppbar(), 4);
        getToolbarCenterTitle().setText(getString(R.string.camera_photo_album_video_title));
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        // The back arrow closes this screen.
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    void initAdapter() {

        adapter = new PhotoAlbumVideoAdapter(this);
        // Three videos per row.
        rvVideoList.getRefreshableView().setLayoutManager(new GridLayoutManager(this, 3));
        rvVideoList.getRefreshableView().setAdapter(adapter);
        rvVideoList.setRefreshing(false);
        // Pulling to refresh only stops the spinner; it does not rescan the directory.
        rvVideoList.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 关闭刷新
                rvVideoList.setRefreshing(false);
            }


        });

    }


    /**
     * Hides the grid and the error layout and shows the empty message. Tapping that message
     * triggers a rescan.
     */
    public void showEmpty() {
        rvVideoList.setVisibility(View.GONE);
        rvVideoList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }


    /**
     * Null (an unlistable directory) and an empty list both go to showEmpty. Otherwise the
     * adapter's contents are replaced, not appended, so a rescan does not duplicate entries.
     * Unlike the fragment version, this leaves the error layout as it is.
     */
    void showList(List<String> dataList) {
        if (null == dataList) {
            showEmpty();
            return;
        } else if (0 == dataList.size()) {
            showEmpty();
            return;
        }
        adapter.clear();
        adapter.addAll(dataList);
        rvVideoList.setVisibility(View.VISIBLE);
        layoutEmptyMessage.setVisibility(View.GONE);
    }


    /**
     * Runs the same scan as the image fragment but keeps .mp4, .3gp and .mov, compared
     * case-insensitively. For example, /v/CLIP.MOV gives the suffix .MOV and is kept. Returns null
     * when the path cannot be listed.
     */
    public ArrayList<String> getPictures(String path) {
//        截取目录下所有在图片保存到集合
        ArrayList<String> data = new ArrayList<>();

        File f = new File(path);
        File[] files = f.listFiles();
        if (files == null) {
            return null;
        }
        for (int i = 0; i < files.length; i++) {

            File fs = files[i];

            if (fs.isFile()) {
                int idx = fs.getPath().lastIndexOf(".");
                if (idx > 0) {
                    String suffix = fs.getPath().substring(idx);
                    if (suffix.toLowerCase().equals(".mp4") ||
                            suffix.toLowerCase().equals(".3gp") ||
                            suffix.toLowerCase().equals(".mov")) {
                        data.add(fs.getPath());
                    }
                }
            }
        }
        return data;
    }


    @OnClick({R.id.tv_data_empty, R.id.layout_empty_message})
    public void onViewClicked(View view) {
        // tv_data_empty is also bound to this method but has no case here, so only a tap on
        // layout_empty_message rescans.
        switch (view.getId()) {
            case R.id.layout_empty_message:
                showList(getPictures(FunPath.PATH_VIDEO));
                break;
        }
    }


}
