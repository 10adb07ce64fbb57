/*
 * Binds each Fence to a row that shows its name, or a default string when the name is empty, and
 * its radius followed by a fixed alarm-range suffix. Tapping a row records that fence's id in
 * circleID and asks the activity to draw the fence on the map. Confirming a swipe-delete stores
 * the fence in pendingFence and posts the request through one shared task. That task's callbacks
 * then update the list and show the activity's empty state or an error alert. The context must be
 * a WatchFenceActivity, since the constructor casts it.
 */
package com.zendenor.mall.model.fht.watch.fence.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.zendenor.mall.R;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.support.dialog.AlertDialogBuilder;
import com.zendenor.mall.base.support.dialog.AlertDialogWrapper;
import com.zendenor.mall.base.ui.recyclerview.touch.BaseRecycleItemTouchHelperAdapter;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.model.bdonline.operation.vo.Fence;
import com.zendenor.mall.model.fht.watch.fence.mgr.DeleteWatchFenceTask;

/**
 * Shows the watch's fences in a list. Swiping an item away asks for confirmation, then deletes
 * that fence on the server and removes it from the list once the server confirms.
 */
public class WatchFenceAdapter extends BaseRecyclerViewAdapter<Fence, WatchFenceAdapter.ViewHolder>
        implements BaseRecycleItemTouchHelperAdapter {
    private final LayoutInflater inflater;
    private Context context;
    /**
     * Holds the id of the fence last tapped in the list, or 0 before any tap. The delete dialog
     * compares against it to decide whether to clear the map.
     */
    private int circleID;
    /**
     * This is the same object as context, cast once, and it is used to reach aMap, onMapClick and
     * showEmpty.
     */
    private WatchFenceActivity bdOnlineRemoteOperationFenceActivity;
    /** The fence whose delete is waiting for the server's answer. */
    private Fence pendingFence;
    /**
     * One task instance is reused for every delete, and setId is called on it before each post.
     */
    private DeleteWatchFenceTask deleteFenceTask = new DeleteWatchFenceTask() {
        @Override
        public void onSuccess(Boolean aBoolean) {
            // The fence is removed from the list only once the server confirms; it is looked up
            // again, as the list may have changed meanwhile. A false result brings the row back.
            if (aBoolean) {
                remove(indexOf(pendingFence));
            }
            // This runs for both results, so a row that was swiped but not deleted is drawn again.
            notifyDataSetChanged();
            // The activity switches to its empty view when the list is missing or no fences
            // remain.
            if (getList() == null || size() == 0) {
                bdOnlineRemoteOperationFenceActivity.showEmpty();
            }
            if (!aBoolean) {
                Alerter.create((Activity) WatchFenceAdapter.this.context)
                        .setTitle(WatchFenceAdapter.this.context.getString(R.string.message_notification))
                        .setText(WatchFenceAdapter.this.context.getString(R.string.car_remote_operation_fence_error_delete))
                        .show();
            }
        }

        @Override
        public void onError(String msg) {
            // The list is redrawn so the swiped row reappears, since nothing was removed.
            notifyDataSetChanged();
            Alerter.create((Activity) WatchFenceAdapter.this.context)
                    .setTitle(WatchFenceAdapter.this.context.getString(R.string.message_notification))
                    .setText(WatchFenceAdapter.this.context.getString(R.string.car_remote_operation_fence_error_delete))
                    .show();
        }
    };

    public WatchFenceAdapter(Context context) {
        this.context = context;
        // If context is not a WatchFenceActivity, this cast throws ClassCastException.
        bdOnlineRemoteOperationFenceActivity = (WatchFenceActivity) context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout, and viewType is ignored.
        return new ViewHolder(R.layout.activity_fragment_bd_online_remote_operation_fence_adapter, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Fence item = get(position);
        // The holder keeps the fence, so a later tap acts on the fence currently bound to it
        // rather than on a position that may have shifted.
        viewHolder.fence = item;
        String name = item.getName();
        if (TextUtils.isEmpty(name)) {
            name = context.getString(R.string.car_remote_operation_fence_msg_name_default);
        }
        viewHolder.tvName.setText(name);
        // For example, a radius of 500 is shown as "500 米范围报警".
        viewHolder.tvRadius.setText(item.getRadius() + " 米范围报警");
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Returning false refuses drags, so rows cannot be reordered.
        return false;
    }

    @Override
    public void onItemDismiss(final int position) {
        final Fence fence = get(position);
        // A null entry at the swiped position only shows the delete-error alert, and no request is
        // sent.
        if (fence == null) {
            Alerter.create((Activity) context)
                    .setTitle(context.getString(R.string.message_notification))
                    .setText(context.getString(R.string.car_remote_operation_fence_error_delete))
                    .show();
            return;
        }
        final int circleId = fence.getId();
        deleteFence(position, circleId, fence);
    }

    private void deleteFence(final int position, final int circleId, final Fence fence) {
        AlertDialogBuilder builder = AlertDialogWrapper.createAlertDialogBuilder();
        builder.setMessage(context.getString(R.string.car_remote_operation_fence_msg_delete));
        builder.setPositiveText(context.getString(R.string.ok));
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                // The map is cleared only when the deleted fence is the one last tapped and shown
                // on it.
                if (circleId == circleID && bdOnlineRemoteOperationFenceActivity.aMap != null) {
                    bdOnlineRemoteOperationFenceActivity.aMap.clear();
                }
                // The delete request is sent and the row is removed only when the server
                // confirms it.
                deleteFenceTask.setId(String.valueOf(circleId));
                // This must be set before the post, because onSuccess looks this fence up again to
                // remove it.
                pendingFence = fence;
                deleteFenceTask.execPostJson();
            }
        });
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                // Cancelling redraws the list so the swiped row slides back into place.
                notifyDataSetChanged();
            }
        });
        builder.show();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final LinearLayout layoutFence;

        private final TextView tvName;
        private final TextView tvRadius;
        Fence fence;

        public ViewHolder(@LayoutRes int resId, ViewGroup recyclerView) {
            super(inflater.inflate(resId, recyclerView, false));
            tvName = (TextView) itemView.findViewById(R.id.name);
            tvRadius = (TextView) itemView.findViewById(R.id.radius);
            layoutFence = (LinearLayout) itemView.findViewById(R.id.layout_fence);
            // Only the inner layout_fence view listens, which is why onClick switches on that id.
            layoutFence.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // fence stays null until onBindViewHolder has run for this holder.
            if (fence == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.layout_fence:
                    // Remembering the id lets a later delete of this same fence clear the map it
                    // is drawn on.
                    circleID = fence.getId();
                    LatLng latLng = new LatLng(fence.getLatitude(), fence.getLongitude());
                    // For example, a fence at latitude 30.5 and longitude 114.3 with radius 200
                    // passes LatLng(30.5, 114.3) and 200 to the activity.
                    bdOnlineRemoteOperationFenceActivity.onMapClick(latLng, fence.getRadius());
                    break;
            }
        }
    }
}
