/*
 * Lists fences in a RecyclerView and handles taps and swipes on its rows. Tapping a row records
 * that fence's id and asks the activity to draw a circle at the fence's position and radius.
 * Swiping a row opens a confirm dialog. On OK it clears the map if that fence is the one drawn,
 * then sends a delete request. The shared task's callbacks remove the row only on a true result
 * and otherwise redraw the list, so the swiped row comes back. The context must be the fence
 * activity, since the constructor casts it.
 */
package com.zendenor.mall.model.bdonline.operation.ui;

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
import com.zendenor.mall.model.bdonline.operation.mgr.DeleteFenceTask;
import com.zendenor.mall.model.bdonline.operation.vo.Fence;

/**
 * Drag reordering is refused, while a swipe dismissal starts the delete flow; both arrive through
 * the touch-helper interface.
 */
public class BdOnlineRemoteOperationFenceAdapter
    extends BaseRecyclerViewAdapter<Fence, BdOnlineRemoteOperationFenceAdapter.ViewHolder>
    implements BaseRecycleItemTouchHelperAdapter {

  private final LayoutInflater inflater;
  private Context context;
  /**
   * Id of the fence last tapped, set in the holder's click handler and zero until any row is
   * tapped; a deleted fence's id is compared with it to decide whether to clear the map.
   */
  private int circleID;
  private BdOnlineRemoteOperationFenceActivity bdOnlineRemoteOperationFenceActivity;
  /** The fence whose delete is waiting for the server's answer. */
  private Fence pendingFence;
  /**
   * One task instance serves every delete; the row is removed only on a true result, and a
   * failure or a false result brings the swiped row back and shows an alert.
   */
  private DeleteFenceTask deleteFenceTask = new DeleteFenceTask() {
    @Override
    public void onSuccess(Boolean result) {
      // The fence is looked up again, as the list may have changed while the request was pending.
      if (result) {
        remove(indexOf(pendingFence));
      }
      // Runs on every result, so after a false result the swiped row, hidden by the touch helper,
      // is drawn again.
      notifyDataSetChanged();
      // When no fence is left, the activity switches to its empty view.
      if (getList() == null || size() == 0) {
        bdOnlineRemoteOperationFenceActivity.showEmpty();
      }
      if (!result) {
        Alerter.create((Activity) BdOnlineRemoteOperationFenceAdapter.this.context)
            .setTitle(BdOnlineRemoteOperationFenceAdapter.this.context.getString(R.string.message_notification))
            .setText(BdOnlineRemoteOperationFenceAdapter.this.context.getString(R.string.car_remote_operation_fence_error_delete))
            .show();
      }
    }

    @Override
    public void onError(String e) {
      // A failed request removes nothing; redrawing brings the swiped row back before the alert
      // shows.
      notifyDataSetChanged();
      Alerter.create((Activity) BdOnlineRemoteOperationFenceAdapter.this.context)
          .setTitle(BdOnlineRemoteOperationFenceAdapter.this.context.getString(R.string.message_notification))
          .setText(BdOnlineRemoteOperationFenceAdapter.this.context.getString(R.string.car_remote_operation_fence_error_delete))
          .show();
    }
  };

  public BdOnlineRemoteOperationFenceAdapter(Context context) {
    this.context = context;
    // The cast throws ClassCastException for any other context, which ties this adapter to the
    // fence activity.
    bdOnlineRemoteOperationFenceActivity = (BdOnlineRemoteOperationFenceActivity) context;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(R.layout.activity_fragment_bd_online_remote_operation_fence_adapter, parent);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    Fence fence = get(position);
    holder.fence = fence;
    String name = fence.getName();
    // A null or empty name falls back to a default string, so a fence saved without a name still
    // shows a label.
    name =
        TextUtils.isEmpty(name) ? context.getString(R.string.car_remote_operation_fence_msg_name_default)
            : name;
    holder.tvName.setText(name);
    // The radius number is shown followed by a fixed text label, so a radius of 500 shows as 500
    // and then that label.
    holder.tvRadius.setText(String.valueOf(fence.getRadius()) + " 米范围报警");
  }

  @Override
  public boolean onItemMove(int fromPosition, int toPosition) {
    // Returning false tells the touch helper the move was not accepted, so rows cannot be
    // reordered.
    return false;
  }

  @Override
  public void onItemDismiss(final int position) {
    Fence fence = get(position);
    // A null item means there is no fence at that position, so an alert is shown and no request is
    // sent.
    if (fence == null) {
      Alerter.create((Activity) context).setTitle(context.getString(R.string.message_notification))
          .setText(context.getString(R.string.car_remote_operation_fence_error_delete))
          .show();
      return;
    }
    deleteFence(position, fence.getId(), fence);
  }

  private void deleteFence(final int position, final int id, final Fence fence) {
    AlertDialogBuilder builder = AlertDialogWrapper.createAlertDialogBuilder();
    builder.setMessage(context.getString(R.string.car_remote_operation_fence_msg_delete));
    builder.setPositiveText(context.getString(R.string.ok));
    builder.setPositiveButton(new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // The map is only cleared when the fence being deleted is the one last drawn on it.
        if (id == circleID) {
          // 清除圆形
          if (bdOnlineRemoteOperationFenceActivity.aMap != null) {
            bdOnlineRemoteOperationFenceActivity.aMap.clear();
          }
        }
        // The same task object serves every delete, so its id is overwritten here each time and
        // passed as a string.
        deleteFenceTask.setId(String.valueOf(id));
        // The row is removed only when the server confirms the delete.
        pendingFence = fence;
        deleteFenceTask.execPostJson();
      }
    });
    builder.setNegativeButton(new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // Cancelling redraws the list so the row that was swiped away comes back.
        notifyDataSetChanged();
      }
    });
    builder.show();
  }

  public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final TextView tvName;
    private final TextView tvRadius;
    private final LinearLayout layoutFence;
    /**
     * Set on every bind, so it follows the holder through recycling; it is null only before the
     * first bind, which the click handler checks.
     */
    Fence fence;

    public ViewHolder(@LayoutRes int itemViewRes, ViewGroup parent) {
      super(inflater.inflate(itemViewRes, parent, false));
      tvName = (TextView) itemView.findViewById(R.id.name);
      tvRadius = (TextView) itemView.findViewById(R.id.radius);
      layoutFence = (LinearLayout) itemView.findViewById(R.id.layout_fence);
      layoutFence.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      if (fence == null) return;
      switch (v.getId()) {
        case R.id.layout_fence:
          // Recording the id here is what lets a later delete of this fence clear its circle from
          // the map.
          circleID = fence.getId();
          LatLng latLng = new LatLng(fence.getLatitude(), fence.getLongitude());
          bdOnlineRemoteOperationFenceActivity.onMapClick(latLng, fence.getRadius());
          break;
      }
    }
  }
}
