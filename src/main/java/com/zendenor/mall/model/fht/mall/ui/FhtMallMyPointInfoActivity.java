/*
 * Shows the details of one points billing record passed in through the launching Intent's extras.
 * onCreate inflates the layout, binds the view fields with ButterKnife, sets up the collapsing
 * toolbar and then reads the record. Binding has to come first, because both setupToolbar and
 * showBillingInfo write to bound views. While the app bar scrolls, onOffsetChanged swaps the
 * centre toolbar title using a three-state field. A missing or null record closes the screen with
 * an error toast.
 */
package com.zendenor.mall.model.fht.mall.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.BaseActivityCoordinator;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.model.fht.mall.vo.BillingInfo;

public class FhtMallMyPointInfoActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.tv_point_record_pay_income)
    TextView tvPointRecordPayIncome;

    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;          // 商品名称
    @BindView(R.id.tv_record_info)
    TextView tvRecordInfo;           // 积分变动描述
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;              // 时间
    @BindView(R.id.tv_seller_name)
    TextView tvSellerName;          // 付款单位

    @BindView(R.id.tv_account_code)
    TextView tvAccountCode;       // 账单编号
    @BindView(R.id.tv_account_code_desc)
    TextView tvAccountCodeDesc; // 详情

    @BindView(R.id.tv_logistics_order_state)
    TextView tvLogisticsOrderState;
    @BindView(R.id.tv_logistics_company)
    TextView tvLogisticsCompany;
    @BindView(R.id.tv_logistics_number)
    TextView tvLogisticsNumber;

    /**
     * Last collapse state seen by onOffsetChanged. It starts as null, so it differs from every
     * state and the first offset callback always sets the centre title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_my_point_info);
        ButterKnife.bind(this);

        setupToolbar();

        getBundleData();
    }


    /**
     * Clears the toolbar's own title and the collapsing layout's title so only the custom title
     * views show. It also starts the bar expanded and registers this activity for offset
     * callbacks. The back arrow only finishes the activity.
     */
    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitle().setText(R.string.point_record_title);
        getTvTitleDesc().setText(getString(R.string.my_title_integral));
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * The offset is 0 when the bar is fully expanded and reaches minus the total scroll range when
     * it is fully collapsed. Each branch writes the title only when the state changes, so steady
     * scrolling does not reset the text on every callback. For example, with a scroll range of
     * 300, offsets 0, -150 and -300 give EXPANDED (empty title), INTERNEDIATE and COLLAPSED (both
     * show the record title).
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                // 展开
                getToolbarCenterTitle().setText("");


            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                // 缩进
                getToolbarCenterTitle().setText(getString(R.string.point_record_title));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.point_record_title));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    /**
     * A missing key and a key that holds null both lead to the same data-error toast and finish().
     * The key string must match the one the list adapter puts in its click Intent.
     */
    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("bundle_data_key_point_record_info")) {
            BillingInfo billingInfo = bundle.getParcelable("bundle_data_key_point_record_info");
            if (null == billingInfo) {
                Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
                finish();
                return;
            }

            showBillingInfo(billingInfo);
        } else {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * An empty point string shows the default-value text and leaves the colour as the layout set
     * it. Otherwise any account type other than "in", including null, counts as spending. For
     * example, point "20" with type "in" shows "+ 20" in orange, and with type "out" it shows "-
     * 20" in red.
     */
    void showBillingInfo(BillingInfo billingInfo) {
        // 积分支出或收入情况
        String inOut = billingInfo.getAccountType();
        String point = billingInfo.getPoint();
        if (TextUtils.isEmpty(point)) {
            tvPointRecordPayIncome.setText(getString(R.string.default_value));
        } else {
            if ("in".equals(inOut)) {
                // 收入
                tvPointRecordPayIncome.setText("+ " + point);
                tvPointRecordPayIncome.setTextColor(ContextCompat.getColor(this, R.color.orange));
            } else {
                // 支出
                tvPointRecordPayIncome.setText("- " + point);
                tvPointRecordPayIncome.setTextColor(ContextCompat.getColor(this, R.color.red));
            }
        }


        // The service object is used whenever it is non-empty, otherwise the goods name; the list
        // rows use the same rule.
        String sgName = billingInfo.getServiceObject();
        String goodsName = billingInfo.getConsumerGoodsName();
        tvGoodsName.setText(TextUtils.isEmpty(sgName) ? goodsName : sgName);
        tvRecordInfo.setText(billingInfo.getConsumptionDesc());
        tvPayTime.setText(billingInfo.getCreateTime());
        tvSellerName.setText(billingInfo.getSellerName());
        tvAccountCode.setText(billingInfo.getAccountCode());
        tvAccountCodeDesc.setText(billingInfo.getAccountCodeDesc());
        tvLogisticsCompany.setText(billingInfo.getLogisticsCompanyName());
        tvLogisticsNumber.setText(billingInfo.getLogisticsNumber());

        // States 0 to 5 map to fixed labels: awaiting payment, awaiting shipment, shipped and
        // awaiting receipt, completed, refunded and cancelled. Any other value clears the label.
        int state = billingInfo.getOrderMainState();
        switch (state) {
            case 0:
                tvLogisticsOrderState.setText("待支付");
                break;
            case 1:
                tvLogisticsOrderState.setText("待发货");
                break;
            case 2:
                tvLogisticsOrderState.setText("已发货,待收货");
                break;
            case 3:
                tvLogisticsOrderState.setText("已完成");
                break;
            case 4:
                tvLogisticsOrderState.setText("已退款");
                break;
            case 5:
                tvLogisticsOrderState.setText("已取消");
                break;
            default:
                tvLogisticsOrderState.setText("");
                break;
        }
    }
}
