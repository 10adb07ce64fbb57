/*
 * Shows the user's own vehicle-trial listings in a RecyclerView and lets each row be opened for
 * editing, toggled between shown and hidden, or swiped away for deletion. Binding stores each list
 * item on its holder, so the holder's click handler acts on the listing that row currently shows.
 * A swipe goes through onItemDismiss to a confirmation dialog, and only a confirmed dialog starts
 * the shared delete task. That task's callback removes the row and shows the empty state once
 * nothing is left. The visibility button flips the item's state locally and sends the new state
 * through the shared change-state task.
 */
package com.zendenor.mall.model.fht.vehicleinspection.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.support.dialog.AlertDialogBuilder;
import com.zendenor.mall.base.support.dialog.AlertDialogWrapper;
import com.zendenor.mall.base.ui.recyclerview.touch.BaseRecycleItemTouchHelperAdapter;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.base.utils.HtmlUtils;
import com.zendenor.mall.model.fht.vehicleinspection.mgr.VehicleInspectionChangeStateTask;
import com.zendenor.mall.model.fht.vehicleinspection.mgr.VehicleInspectionDelTask;
import com.zendenor.mall.model.fht.vehicleinspection.vo.VehicleTrial;

public class VehicleTrialMyListAdapter extends
		BaseRecyclerViewAdapter<VehicleTrial, VehicleTrialMyListAdapter.ViewHolder>
		implements BaseRecycleItemTouchHelperAdapter {

	private final Context context;
	private final LayoutInflater inflater;
	private final VehicleTrialMyActivity activity;

	/**
	 * Last item whose row or button was tapped; ViewHolder.onClick sets it, and the change-state
	 * callback reads it to pick its message.
	 */
	private VehicleTrial trialAnnualInspection;

	/** The item whose delete is waiting for the server's answer. */
	private VehicleTrial pendingTrial;

	public VehicleTrialMyListAdapter(Context context) {
		this.context = context;
		// The context passed in must be a VehicleTrialMyActivity, or this cast throws
		// ClassCastException; the delete callback needs it to call showEmpty.
		this.activity = (VehicleTrialMyActivity) context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(R.layout.activity_vehicle_inspection_item, parent);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// Holders are reused across positions, so the item is stored again on every bind, and a
		// click always refers to the row's current listing.
		final VehicleTrial vehicleInspection = get(position);
		holder.infoData = vehicleInspection;

		/** 描述: */
		String desc = String.format(context.getString(R.string.vehicle_inspection_trial_item_desc), context.getString(R.string.i), vehicleInspection.getTrialScope());
		// Only the description goes through HtmlUtils.fromHtml, so markup in its formatted
		// resource is rendered; the other labels are set as plain text.
		holder.tvDesc.setText(HtmlUtils.fromHtml(desc));
		/** 汽车车型: */
		String carDesc = String.format(context.getString(R.string.vehicle_inspection_trial_item_car_type), vehicleInspection.getVehicleTypeName());
		holder.tvCarDesc.setText(carDesc);
		/** 区域： */
		String area = String.format(context.getString(R.string.vehicle_inspection_trial_item_area), vehicleInspection.getTrialScope());
		holder.tvArea.setText(area);
		/** 更新时间： */
		String updateTime = String.format(context.getString(R.string.vehicle_inspection_item_update_time), vehicleInspection.getUpdateTime());
		holder.tvDate.setText(updateTime);
		/** 浏览次数： */
		String viewCount = String.format(context.getResources().getString(R.string.vehicle_inspection_view_count),
				String.valueOf(vehicleInspection.getViewCount()));
		holder.tvViewCount.setText(viewCount);
		holder.tvType.setText(context.getString(R.string.vehicle_inspection_item_trial));

		holder.btnIsVisible.setVisibility(View.VISIBLE);
		// State 0 shows the green show icon and any other state shows the hide icon, matching the
		// 0/1 flip in changeState.
		holder.btnIsVisible.setImageResource(vehicleInspection.getState() == 0 ? R.drawable.ic_green_show : R.drawable.ic_green_hide);
	}

	@Override
	public void onItemDismiss(final int position) {
		final VehicleTrial vehicleInspection = get(position);
		// If no item is found at the swiped position, the user gets an error alert and no
		// confirmation dialog opens.
		if (vehicleInspection == null) {
			Alerter.create((Activity) context)
					.setTitle(context.getString(R.string.message_notification))
					.setText(
							context.getString(R.string.used_car_my_hint_delete_error))
					.show();
			return;
		}
		// Nothing is deleted yet; the position travels to the dialog so the confirmed click can
		// record which local item the request is for.
		delete(vehicleInspection.getId(), position);
	}

	@Override
	public boolean onItemMove(int fromPosition, int toPosition) {
		// Returning false reports that no move took place, so dragging leaves the list order
		// unchanged.
		return false;
	}

	/**
	 * One task instance serves every delete, and its callbacks know the item only through
	 * pendingTrial, which holds the most recently confirmed delete.
	 */
	private VehicleInspectionDelTask vehicleInspectionDelTask = new VehicleInspectionDelTask() {
		@Override
		public void onSuccess(Boolean isSuccess) {
			// The row is removed only once the server confirms; it is looked up again, as the list
			// may have changed while the request was pending. A refused delete brings the row back.
			if (isSuccess) {
				remove(indexOf(pendingTrial));
			}
			notifyDataSetChanged();
			// The empty view appears when the list is absent or has no items left after the
			// removal.
			if (getList() == null || VehicleTrialMyListAdapter.this.size() == 0) {
				activity.showEmpty();
			}
			Alerter.create(((Activity) context)).setTitle(
					context.getString(R.string.message_notification))
					.setText(isSuccess ? context.getString(R.string.deleted_successfully) : context.getString(R.string.used_car_my_hint_delete_error)).show();
		}

		@Override
		public void onError(String errorMsg) {
			// The item was never removed locally, so rebinding is enough to bring the swiped row
			// back after a failed request.
			notifyDataSetChanged();
			Alerter.create(((Activity) context)).setTitle(
					context.getString(R.string.message_notification))
					.setText(context.getString(R.string.used_car_my_hint_delete_error)).show();
		}
	};

	/**
	 * Asks the user to confirm before anything is sent; id goes to the server, and position
	 * identifies the local item.
	 */
	private void delete(final int id, final int position) {
		AlertDialogBuilder builder = AlertDialogWrapper.createAlertDialogBuilder();
		builder.setMessage(context.getString(R.string.vehicle_inspection_item_dialog_delete));
		builder.setPositiveText(context.getString(R.string.ok));
		builder.setPositiveButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				// The same category string is sent by changeState, so both tasks address the trial
				// kind of listing.
				vehicleInspectionDelTask.setCategory("category_trial");
				vehicleInspectionDelTask.setId(id);
				// The row is removed only when the server confirms the delete.
				pendingTrial = get(position);
				vehicleInspectionDelTask.execPostJson();
			}
		});
		builder.setNegativeButton(new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				// The swipe has already moved the row off screen, so a rebind brings it back.
				notifyDataSetChanged();
			}
		});

		builder.show();

	}

	/**
	 * One instance serves every visibility toggle; it learns which item was toggled only through
	 * trialAnnualInspection.
	 */
	private VehicleInspectionChangeStateTask vehicleInspectionChangeStateTask = new VehicleInspectionChangeStateTask() {
		@Override
		public void onSuccess(Boolean isSuccess) {
			// -1 marks that no item has been tapped. In that case even a failed result skips the
			// error text and falls through to the state-based message. Example: an item at state 1
			// is toggled, so it now reads 0, and a successful answer shows the open hint.
			int state = -1;
			if (trialAnnualInspection != null) {
				state = trialAnnualInspection.getState();
			}

			Alerter.create(((Activity) context)).setTitle(
					context.getString(R.string.message_notification))
					.setText((!isSuccess && state != -1)? context.getString(R.string.vehicle_inspection_item_hint_change_state_error)
							: (state == 0 ? context.getString(R.string.vehicle_inspection_item_hint_open_info)
							: context.getString(R.string.vehicle_inspection_item_hint_gone_info))).show();
		}

		@Override
		public void onError(String errorMsg) {
			Alerter.create(((Activity) context)).setTitle(
					context.getString(R.string.message_notification))
					.setText(context.getString(R.string.vehicle_inspection_item_hint_change_state_error)).show();
		}
	};

	/**
	 * Sends the opposite of the current state, so 0 becomes 1 and anything else becomes 0. It then
	 * applies the same flip locally and rebinds without waiting for the server's answer.
	 */
	private void changeState(VehicleTrial trialAnnualInspection) {
		if(trialAnnualInspection == null)
			return;
		vehicleInspectionChangeStateTask.setCategory("category_trial");
		vehicleInspectionChangeStateTask.setId(trialAnnualInspection.getId());
		vehicleInspectionChangeStateTask.setState((trialAnnualInspection.getState() == 0) ? 1 : 0);
		vehicleInspectionChangeStateTask.execPostJson();
		// This flip runs after the request starts, so the change-state callback later reads the
		// new state when choosing its message.
		trialAnnualInspection.setState((trialAnnualInspection.getState() == 0) ? 1 : 0);
		notifyDataSetChanged();
	}

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		/**
		 * Field initializers run after the super constructor call, so itemView is already the
		 * inflated row when these lookups run.
		 */
		private final TextView tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
		private final TextView tvCarDesc = (TextView) itemView.findViewById(R.id.tv_car);
		private final TextView tvArea = (TextView) itemView.findViewById(R.id.tv_area);
		private final TextView tvType = (TextView) itemView.findViewById(R.id.tv_tag);
		private final TextView tvDate = (TextView) itemView.findViewById(R.id.tv_date);
		private final TextView tvViewCount = (TextView) itemView.findViewById(R.id.tv_view_count);
		private final ImageButton btnIsVisible = (ImageButton) itemView.findViewById(R.id.btn_is_visible);
		private final RelativeLayout layoutItem = (RelativeLayout) itemView.findViewById(R.id.layout_vehicle_inspection_item);

		VehicleTrial infoData;

		public ViewHolder(@LayoutRes int layoutResId, ViewGroup parent) {
			super(inflater.inflate(layoutResId, parent, false));
			// The holder is the listener for both views, and onClick tells them apart by view id.
			btnIsVisible.setOnClickListener(this);
			layoutItem.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// A click that arrives before the first bind carries no item and is ignored.
			if (infoData == null) {
				return;
			}

			// Recorded before the switch so the change-state callback can read the tapped item's
			// state.
			trialAnnualInspection = infoData;

			switch (v.getId()) {
				case R.id.layout_vehicle_inspection_item:
					Bundle bundle = new Bundle();
					// The edit screen receives the listing as a Parcelable under this key.
					bundle.putParcelable("bundle_data_key_trial_info", infoData);
					Intent intent = new Intent(context, VehicleTrialAddEditActivity.class);
					intent.putExtras(bundle);
					context.startActivity(intent);
					break;
				case R.id.btn_is_visible:
					changeState(infoData);
					break;
				default:
					break;
			}
		}
	}
}
