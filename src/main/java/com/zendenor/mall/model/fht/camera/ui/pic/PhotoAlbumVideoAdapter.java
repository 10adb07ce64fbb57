/*
 * Adapter for the video grid, where each item is a file path shown as a Glide thumbnail with a
 * delete icon. Tapping the thumbnail asks another app to play the file. Tapping delete removes the
 * path from the adapter and then deletes the file from disk. ViewHolder is an inner class so it
 * can use the adapter's inflater, context and list methods.
 */
package com.zendenor.mall.model.fht.camera.ui.pic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.base.utils.FileUtils;

import java.io.File;

public class PhotoAlbumVideoAdapter extends BaseRecyclerViewAdapter<String, PhotoAlbumVideoAdapter.ViewHolder> {


    private final Context context;
    private final LayoutInflater inflater;
    private int index;


    /**
     * This one context supplies the inflater, Glide's lifecycle and the startActivity call for the
     * play intent.
     */
    public PhotoAlbumVideoAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new ViewHolder(R.layout.activity_camera_photo_album_video_item, viewGroup);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        String videoData = get(i);
        // Storing the path in the holder lets onClick act on whichever item the recycled holder
        // currently shows.
        viewHolder.infoData = videoData;
        // thumbnail(0.1f) first loads a version at one tenth of the size as a quick preview while
        // the full frame loads.
        Glide.with(context)
                .load(videoData)
                .thumbnail(0.1f)
                .into(viewHolder.imgThumbnail);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView imgThumbnail;
        private final ImageView ivDelete;

        /**
         * Null until the first bind, so onClick ignores any tap before that.
         */
        String infoData;

        public ViewHolder(@LayoutRes int layoutId, ViewGroup viewGroup) {
            super(inflater.inflate(layoutId, viewGroup, false));
            imgThumbnail = (ImageView) itemView.findViewById(R.id.img_thumbnail);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
            imgThumbnail.setOnClickListener(this);
            ivDelete.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (infoData == null) return;

            switch (v.getId()) {
                case R.id.img_thumbnail:
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setDataAndType(Uri.fromFile(new File(infoData)), "video/*");
                    context.startActivity(intent);
                    break;
                case R.id.iv_delete:
                    // Looking up the path, rather than using a stored position, keeps the removal
                    // correct after earlier deletions shift the items. A negative index means the
                    // path is no longer listed, and nothing is done.
                    int index = indexOf(infoData);
                    if (index < 0) return;
                    remove(index);
                    notifyDataSetChanged();
                    FileUtils.delete(infoData);
                    break;

            }

        }
    }
}
