/*
 * Binds insurance orders to card rows in a RecyclerView. Each row shows an owner line, premium
 * lines, the total premium and a status label decoded from the order's status code. When the touch
 * helper dismisses a row, a confirmation dialog opens. Confirming stores the order in pendingOrder
 * and posts a delete through orderDelTask, whose callbacks remove the order, refresh the rows and,
 * once the list is empty, call showEmpty on the activity. Tapping a card opens OrderInfoActivity
 * with the order parcelled into the intent.
 */
package com.zendenor.mall.model.insurance.order.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.CommonCardView;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.support.dialog.AlertDialogBuilder;
import com.zendenor.mall.base.support.dialog.AlertDialogWrapper;
import com.zendenor.mall.base.ui.recyclerview.touch.BaseRecycleItemTouchHelperAdapter;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.model.insurance.order.mgr.OrderDelTask;
import com.zendenor.mall.model.insurance.order.vo.Order;

/**
 * <p>
 * 订单列表数据显示的adapter
 * </p>
 */
public class OrderListAdapter extends BaseRecyclerViewAdapter<Order, OrderListAdapter.ViewHolder> implements
    BaseRecycleItemTouchHelperAdapter {

  private final Context context;
  private final OrderListActivity activity;
  private final LayoutInflater inflater;
  /** 正在删除的订单 */
  private Order pendingOrder;

  public OrderListAdapter(Context context) {
    this.context = context;
    // The context is cast, so the adapter can only be built from an OrderListActivity; any other
    // context throws ClassCastException here.
    activity = (OrderListActivity) context;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // viewType is ignored, so every row uses the same item layout.
    return new ViewHolder(R.layout.activity_insurance_order_item, parent);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, final int position) {
    final Order info = get(position);
    // Kept on the holder so a later click knows which order the card shows.
    holder.infoData = info;

    String bname = info.getBname();
    String licenseNo = info.getLicenseNo();
    // TextUtils.isEmpty treats null and "" alike, so an order with no plate shows the placeholder
    // string instead of an empty slot.
    String owner = String.format(context.getString(R.string.order_item_owner), bname,
        TextUtils.isEmpty(licenseNo) ? context.getString(R.string.order_item_license_un) : licenseNo);
    holder.tvOwner.setText(owner);

    String isVtrafficInsurance = info.getIsVtrafficInsurance();
    // getState switches on the string, so a null status code throws NullPointerException here;
    // unknown codes give "".
    String state = getState(info.getOstate());
    String vtrafficValue;
    String tasValue;
    // Only the exact code "2" hides the compulsory and vessel tax amounts behind the default value
    // and shows the not-insured label; null or any other code shows the amounts with the order
    // state.
    if ("2".equals(isVtrafficInsurance)) {
      vtrafficValue = context.getString(R.string.default_value);
      tasValue = context.getString(R.string.default_value);

      holder.tvCompulsoryState.setText(context.getString(R.string.program_item_insure_un));
      holder.tvVesselTaxState.setText(context.getString(R.string.program_item_insure_un));
    } else {
      // String.valueOf on a double keeps the decimal, so 950 is shown as "950.0".
      vtrafficValue = String.valueOf(info.getVtrafficPremium());
      tasValue = String.valueOf(info.getVehicleVesselTax());

      holder.tvCompulsoryState.setText(state);
      holder.tvVesselTaxState.setText(state);
    }

    String compulsory = String.format(context.getString(R.string.order_item_compulsory), vtrafficValue);
    String vesselTax = String.format(context.getString(R.string.order_item_vessel_tax), tasValue);
    holder.tvCompulsory.setText(compulsory);
    holder.tvVesselTax.setText(vesselTax);

    String business = String.format(context.getString(R.string.order_item_business),
        String.valueOf(info.getVbusinessPremium()));
    holder.tvBusiness.setText(business);

    String premium = String.format(context.getString(R.string.insurance_transfer_btn_pay_price),
        String.valueOf(info.getPremium()));
    holder.tvPremiumPrice.setText(premium);
    // The business line has no insured check of its own and always shows the overall order state.
    holder.tvBusinessState.setText(state);
    holder.tvOrderState.setText(state);

    holder.tvCompany.setText(info.getCompanyName());
  }

  /** 订单状态码转显示文字，未知状态返回空串 */
  private String getState(String ostate) {
    String state = "";
    // For example, "2" gives 待支付 and "-1" gives 投保异常; a code outside these nine cases leaves state
    // as "".
    switch (ostate) {
      case "0":
        state = "未完成录入";
        break;
      case "1":
        state = "待审核";
        break;
      case "2":
        state = "待支付";
        break;
      case "3":
        state = "审核失败";
        break;
      case "4":
        state = "已支付";
        break;
      case "5":
        state = "已过期";
        break;
      case "6":
        state = "投保成功";
        break;
      case "7":
        state = "锁定";
        break;
      case "-1":
        state = "投保异常";
        break;
    }
    return state;
  }

  @Override
  public void onItemDismiss(int position) {
    Order order = get(position);
    // With no order at this position, only the error alert is shown and no dialog or request
    // follows.
    if (order == null) {
      Alerter.create((Activity) context).setTitle(context.getString(R.string.message_notification))
          .setText(context.getString(R.string.used_car_my_hint_delete_error)).show();
      return;
    }
    delete(order.getId(), position);
  }

  @Override
  public boolean onItemMove(int fromPosition, int toPosition) {
    // Returning false refuses every drag, so rows cannot be reordered.
    return false;
  }

  /** 删除订单 */
  private void delete(final long id, final int position) {
    // The list data is not touched until the server confirms, so a dismissed row stays in the
    // backing list while the dialog is open.
    AlertDialogBuilder dialog = AlertDialogWrapper.createAlertDialogBuilder();
    dialog.setMessage(context.getString(R.string.order_item_dialog_delete));
    dialog.setPositiveText(context.getString(R.string.ok));
    dialog.setPositiveButton(new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        orderDelTask.setId(id);
        // pendingOrder must be set before the request is sent, because onSuccess uses it to find
        // the row to remove.
        pendingOrder = get(position);
        orderDelTask.execPostJson();
      }
    });
    dialog.setNegativeButton(new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // Rebinding from the unchanged list draws the dismissed row again.
        notifyDataSetChanged();
      }
    });
    dialog.show();
  }

  /**
   * Holds one card's views and the order last bound to it.
   */
  public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    Order infoData;

    private final TextView tvOwner;
    private final TextView tvCompany;
    private final TextView tvCompulsory, tvVesselTax;
    private final TextView tvBusiness;
    private final TextView tvCompulsoryState, tvVesselTaxState;
    private final TextView tvBusinessState;
    private final TextView tvPremiumPrice, tvOrderState;
    private final CommonCardView itemOrder;

    public ViewHolder(@LayoutRes int itemLayoutRes, ViewGroup parent) {
      // attachToRoot is false because RecyclerView attaches the item view itself.
      super(OrderListAdapter.this.inflater.inflate(itemLayoutRes, parent, false));

      tvOwner = (TextView) itemView.findViewById(R.id.tv_owner);
      tvCompany = (TextView) itemView.findViewById(R.id.tv_company);

      tvCompulsory = (TextView) itemView.findViewById(R.id.tv_compulsory);
      tvVesselTax = (TextView) itemView.findViewById(R.id.tv_vessel_tax);
      tvBusiness = (TextView) itemView.findViewById(R.id.tv_business);

      tvCompulsoryState = (TextView) itemView.findViewById(R.id.tv_compulsory_state);
      tvVesselTaxState = (TextView) itemView.findViewById(R.id.tv_vessel_tax_state);
      tvBusinessState = (TextView) itemView.findViewById(R.id.tv_business_state);

      tvPremiumPrice = (TextView) itemView.findViewById(R.id.tv_premium_price);
      tvOrderState = (TextView) itemView.findViewById(R.id.tv_order_state);

      itemOrder = (CommonCardView) itemView.findViewById(R.id.item_order);
      // Only the card root gets this listener, which is why onClick checks for the item_order id.
      itemOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // infoData stays null until the holder is first bound, so early taps are ignored.
      if (infoData == null) {
        return;
      }
      int id = v.getId();
      if (id == R.id.item_order) {
        Bundle bundle = new Bundle();
        // Order is Parcelable, so the whole object goes into the bundle under this key.
        bundle.putParcelable("bundle_data_key_order_info", infoData);
        Intent intent = new Intent(context, OrderInfoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
      }
    }
  }

  /**
   * Receives the result of the delete request: a true value means the server deleted the order.
   */
  private OrderDelTask orderDelTask = new OrderDelTask() {
    @Override
    public void onSuccess(Boolean value) {
      if (value) {
        // The order is looked up again, as the list may have been reloaded while the request was
        // pending.
        remove(indexOf(pendingOrder));
        notifyDataSetChanged();
        // When the last order is removed, the activity switches to its empty view.
        if (getList() == null || size() == 0) {
          activity.showEmpty();
        }
      } else {
        // The server refused the delete, so the row is drawn again from the unchanged list.
        notifyDataSetChanged();
      }
      // One alert covers both outcomes; its text follows the same value.
      Alerter.create((Activity) context).setTitle(context.getString(R.string.message_notification))
          .setText(value ? context.getString(R.string.deleted_successfully)
              : context.getString(R.string.used_car_my_hint_delete_error)).show();
    }

    @Override
    public void onError(String desc) {
      // The error text in desc is not shown; the row is restored and the generic delete error is
      // shown instead.
      notifyDataSetChanged();
      Alerter.create((Activity) context).setTitle(context.getString(R.string.message_notification))
          .setText(context.getString(R.string.used_car_my_hint_delete_error)).show();
    }
  };

}
