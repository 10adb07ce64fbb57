/*
 * Connects the activity's view fields to the views with the matching ids, and clears them again.
 * The constructor looks up each id under a source view, which by default is the window's decor
 * view, and stores the result in the matching field. unbind then sets those fields and the stored
 * target to null.
 */
package com.zendenor.mall.model.fht.mall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

public class FhtMallMyPointInfoActivity_ViewBinding implements Unbinder {
  private FhtMallMyPointInfoActivity target;

  @UiThread
  public FhtMallMyPointInfoActivity_ViewBinding(FhtMallMyPointInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FhtMallMyPointInfoActivity_ViewBinding(FhtMallMyPointInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, and the message names
    // the field. A layout that no longer matches therefore fails at bind time rather than on first
    // use.
    target.tvPointRecordPayIncome = Utils.findRequiredViewAsType(source, R.id.tv_point_record_pay_income, "field 'tvPointRecordPayIncome'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvRecordInfo = Utils.findRequiredViewAsType(source, R.id.tv_record_info, "field 'tvRecordInfo'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'tvSellerName'", TextView.class);
    target.tvAccountCode = Utils.findRequiredViewAsType(source, R.id.tv_account_code, "field 'tvAccountCode'", TextView.class);
    target.tvAccountCodeDesc = Utils.findRequiredViewAsType(source, R.id.tv_account_code_desc, "field 'tvAccountCodeDesc'", TextView.class);
    target.tvLogisticsOrderState = Utils.findRequiredViewAsType(source, R.id.tv_logistics_order_state, "field 'tvLogisticsOrderState'", TextView.class);
    target.tvLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.tv_logistics_company, "field 'tvLogisticsCompany'", TextView.class);
    target.tvLogisticsNumber = Utils.findRequiredViewAsType(source, R.id.tv_logistics_number, "field 'tvLogisticsNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FhtMallMyPointInfoActivity target = this.target;
    // A second call to unbind throws, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPointRecordPayIncome = null;
    target.tvGoodsName = null;
    target.tvRecordInfo = null;
    target.tvPayTime = null;
    target.tvSellerName = null;
    target.tvAccountCode = null;
    target.tvAccountCodeDesc = null;
    target.tvLogisticsOrderState = null;
    target.tvLogisticsCompany = null;
    target.tvLogisticsNumber = null;
  }
}
