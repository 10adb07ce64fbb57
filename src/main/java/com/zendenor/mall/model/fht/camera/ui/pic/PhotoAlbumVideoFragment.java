/*
 * The fragment version of the video album. It lists the video files from the FunPath video
 * directory in a three-column grid of PhotoAlbumVideoAdapter items, using the host
 * CameraHomeActivity as the adapter's context. onCreateView binds the views, onInitView builds the
 * adapter and runs the first scan, and showList chooses between the grid and the empty message. A
 * tap on the empty-message layout rescans; neither pull-to-refresh nor onResume does.
 */
package com.zendenor.mall.model.fht.camera.ui.pic;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.BaseAppFragment;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.fht.camera.ui.home.CameraHomeActivity;
import com.lib.funsdk.support.FunPath;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumVideoFragment extends BaseAppFragment {

    /**
     * Set in onAttach and used as the Context for the adapter and the layout manager, so it must
     * be assigned before onInitView runs.
     */
    CameraHomeActivity activity;
    @BindView(R.id.rv_video_list)
    BaseRefreshRecyclerView rvVideoList;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.tv_data_empty)
    TextView tvDataEmpty;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    PhotoAlbumVideoAdapter adapter;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_photo_album_video_list;
    }

    @Override
    public void onAttach(Context context) {
        // The cast runs before super.onAttach and throws ClassCastException if the host is any
        // other activity type.
        activity = (CameraHomeActivity) getActivity();
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The view fields stay null until this bind, so onInitView's use of them must follow it.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected String getFragmentTitle() {
        return getString(R.string.home_tab_home_safe);
    }

    @Override
    protected void onInitView() {
        // The adapter must exist before showList, which fills it.
        initAdapter();
        showList(getPictures(FunPath.PATH_VIDEO));
    }

    /**
     * Only forwards to the base class. Nothing is rescanned on resume, so videos added in the
     * meantime appear only through a rescan from the empty message.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    void initAdapter() {


        adapter = new PhotoAlbumVideoAdapter(activity);
        // Three columns per row.
        rvVideoList.getRefreshableView().setLayoutManager(new GridLayoutManager(activity, 3));
        rvVideoList.getRefreshableView().setAdapter(adapter);
        rvVideoList.setRefreshing(false);
        // Pull-to-refresh just stops the spinner and leaves the list unchanged.
        rvVideoList.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 关闭刷新
                rvVideoList.setRefreshing(false);
            }


        });

    }

    /**
     * The list is hidden here and made visible again by showList when a later scan finds videos.
     */
    public void showEmpty() {
        rvVideoList.setVisibility(View.GONE);
        rvVideoList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }

    /**
     * Null from an unlistable directory and an empty scan both fall through to showEmpty.
     * Otherwise clear followed by addAll replaces the adapter's contents, so rescanning the same
     * three files still shows three items. Both message layouts are then hidden.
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
        layoutErrorMessage.setVisibility(View.GONE);
    }

    /**
     * Keeps regular files ending in .mp4, .3gp or .mov, in any letter case. For example, /v/a.MP4
     * gives the suffix .MP4, which lowercases to .mp4 and is kept, while /v/a.mkv is skipped.
     * Returns null rather than an empty list when listFiles fails.
     */
    public ArrayList<String> getPictures(String path) {

        //截取目录下所有在图片保存到集合
        ArrayList<String> data = new ArrayList<>();

        File f = new File(path);
        File[] files = f.listFiles();

        if (files == null) return null;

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
        // tv_data_empty also routes here but matches no case; only layout_empty_message triggers
        // the rescan.
        switch (view.getId()) {
            case R.id.layout_empty_message:
                showList(getPictures(FunPath.PATH_VIDEO));
                break;
        }
    }


}
