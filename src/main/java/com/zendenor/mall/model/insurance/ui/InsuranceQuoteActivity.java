/*
 * Shows a car-insurance quote handed over in the launching intent and lets the user go on to the
 * transfer step. onCreate binds the views, sets up the collapsing toolbar, prepares the coverage
 * list adapter and then reads the bundle. A missing quote or an empty coverage list ends the
 * screen with a toast. showInfo fills the price and date fields from the quote, and
 * showProgramAdapterData fills the list. The confirm button runs next, which checks login and the
 * agreement checkbox before posting the quote result through insuranceTransferTask; its callbacks
 * swap the button for a progress bar and open InsuranceTransferActivity on success, and a
 * PaySuccessEvent with the close action finishes the screen.
 */
package com.zendenor.mall.model.insurance.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivityCoordinator;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.base.utils.UrlUtils;
import com.zendenor.mall.model.insurance.mgr.InsuranceTransferTask;
import com.zendenor.mall.model.insurance.mgr.PaySuccessEvent;
import com.zendenor.mall.model.insurance.program.vo.Program;
import com.zendenor.mall.model.insurance.vo.InsuranceQuote;
import com.zendenor.mall.model.insurance.vo.InsuranceTransfer;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InsuranceQuoteActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener, BaseRefreshRecyclerView.OnRefreshListener {
    /**
     * Last toolbar state seen by onOffsetChanged. It starts null, so the first offset callback
     * always applies a title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    /**
     * Created in initAdapter and refilled by showProgramAdapterData; it is null until onCreate has
     * run initAdapter.
     */
    InsuranceQuoteBusinessAdapter programAdapter;
    /**
     * 报价信息
     */
    InsuranceQuote premiumCalculation;
    /**
     * The BindView fields are filled by ButterKnife.bind in onCreate and set to null again by the
     * binding's unbind.
     */
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.rv_business)
    BaseRefreshRecyclerView rvBusiness;
    @BindView(R.id.iv_company_logo)
    ImageView ivCompanyLogo;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_price_total)
    TextView tvPriceTotal;
    @BindView(R.id.tv_price_total_unit)
    TextView tvPriceTotalUnit;
    @BindView(R.id.tv_compulsory_price_total)
    TextView tvCompulsoryPriceTotal;
    @BindView(R.id.tv_compulsory_price_total_unit)
    TextView tvCompulsoryPriceTotalUnit;
    @BindView(R.id.tv_compulsory_date)
    TextView tvCompulsoryDate;
    @BindView(R.id.tv_compulsory_price)
    TextView tvCompulsoryPrice;
    @BindView(R.id.tv_vessel_tax_price)
    TextView tvVesselTaxPrice;
    @BindView(R.id.expandable_compulsory)
    ExpandableLinearLayout expandableCompulsory;
    @BindView(R.id.tv_business_price_total)
    TextView tvBusinessPriceTotal;
    @BindView(R.id.tv_business_price_total_unit)
    TextView tvBusinessPriceTotalUnit;
    @BindView(R.id.tv_business_date)
    TextView tvBusinessDate;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.cb_insurance_agreement)
    CheckBox cbInsuranceAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_quote);
        // Binding must follow setContentView so that the annotated ids exist in the inflated
        // layout.
        ButterKnife.bind(this);
        setupToolbar();
        // initAdapter has to run before getBundleData, because loading the bundle pushes the
        // coverage list into programAdapter.
        initAdapter();
        getBundleData();
    }

    /**
     * Hides the built-in toolbar titles so the custom title views and the centre title from
     * onOffsetChanged are the only ones shown, starts the app bar expanded and registers this
     * activity for its offset changes.
     */
    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitle().setText(R.string.insurance_quote_title);
        getTvTitleDesc().setText(getString(R.string.insurance_quote_desc));
        getToolbar().inflateMenu(R.menu.toolbar_menu_light_bulb);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        hasCvInsuranceQuote(0);
    }

    /**
     * Maps the app bar offset to three states and changes the centre title only when the state
     * changes. Offset 0 is fully expanded and clears the title. With a total scroll range of 300,
     * offset -300 counts as collapsed and -120 as intermediate, and both show the quote title.
     */
    @Override
    public void onOffsetChanged(AppBarLayout overLayout, int i) {
        if (i == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                //修改状态标记为展开
                getToolbarCenterTitle().setText("");
                //展开，设置标题的样式
            }
        } else if (Math.abs(i) >= overLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                //修改状态标记为折叠
                getToolbarCenterTitle().setText(getString(R.string.insurance_quote_title));
                //折叠，设置标题的样式
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.insurance_quote_title));
                //设置为中间状态，设置标题的样式
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    /**
     * Reads the quote parcelled under the premium-calculation key. A missing bundle or key, a null
     * quote, or a null or empty coverage list each show a data-error toast and finish the
     * activity, so the fields and the list are only filled from a usable quote.
     */
    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("bundle_data_key_premium_calculation_info")) {
            premiumCalculation = bundle.getParcelable("bundle_data_key_premium_calculation_info");
            if (premiumCalculation == null) {
                Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
                // 关闭这个界面
                finish();
                return;
            }
            //更新险种信息
            List<Program> list = premiumCalculation.getProgramList();
            if (list == null || list.size() == 0) {
                Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
                // 关闭这个界面
                finish();
                return;
            }
            //展示基本信息
            showInfo(premiumCalculation);
            showProgramAdapterData(list);
        } else {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            // 关闭这个界面
            finish();
        }
    }

    /**
     * 展示基本信息
     */
    public void showInfo(InsuranceQuote info) {
        // A null quote leaves every field as it was.
        if (info == null) return;
        //是否投了交强险,2:没有
        if ("2".equals(info.getIsVtrafficInsurance())) {
            // With no compulsory cover, the total shows the not-insured text and the unit is
            // blanked; the date and breakdown fields keep their layout values.
            tvCompulsoryPriceTotal.setText(getString(R.string.program_item_insure_un));
            tvCompulsoryPriceTotalUnit.setText("");
        } else {
            double vTrafficPremium = info.getVtrafficPremium();
            double vVehicleVesselTax = info.getVehicleVesselTax();
            // The compulsory total is the traffic premium plus the vessel tax, printed with
            // String.valueOf(double), so 950.0 and 300.0 show as 1250.0.
            tvCompulsoryPriceTotal.setText(String.valueOf(vTrafficPremium + vVehicleVesselTax));
            tvCompulsoryDate.setText(info.getVtrafficInsuranceDateEx());
            tvCompulsoryPrice.setText(String.valueOf(vTrafficPremium));
            tvVesselTaxPrice.setText(String.valueOf(vVehicleVesselTax));
        }
        tvPriceTotal.setText(String.valueOf(info.getPremium()));
        tvBusinessPriceTotal.setText(String.valueOf(info.getVbusinessPremium()));
        tvBusinessDate.setText(info.getVbusinessInsuranceDateEx());
        tvCompanyName.setText(info.getCompanyName());
        // Replaces the subtitle set in setupToolbar with one formatted from getBname, getLicenseNo
        // and getPlatModelName.
        String desc = String.format(getString(R.string.insurance_quote_car_desc), info.getBname(), info.getLicenseNo(), info.getPlatModelName());
        getTvTitleDesc().setText(desc);
    }

    /*
     * 初始化适配器
     */
    private void initAdapter() {
        programAdapter = new InsuranceQuoteBusinessAdapter(this);
        // Draws a vertical divider between coverage rows and routes pull-to-refresh to onRefresh.
        rvBusiness.getRefreshableView().addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvBusiness.getRefreshableView().setAdapter(programAdapter);
        rvBusiness.setOnRefreshListener(this);
    }

    /**
     * Nothing is reloaded on pull; the spinner is just stopped at once, because the list only
     * comes from the intent.
     */
    @Override
    public void onRefresh() {
        rvBusiness.setRefreshing(false);
    }

    /**
     * 没有险种数据时显示
     */
    public void showEmpty() {
        // Hides the list and shows the empty-message layout; showProgramAdapterData sets these two
        // visibilities the other way round.
        rvBusiness.setVisibility(View.GONE);
        rvBusiness.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Red Alerter banner used by next and by the transfer callbacks to report errors.
     */
    void showMsg(String msg) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    public void showProgramAdapterData(List<Program> list) {
        // From getBundleData the list is never empty, but a caller passing null or no items gets
        // the empty view.
        if (list == null || list.size() == 0) {
            showEmpty();
            return;
        }
        rvBusiness.setVisibility(View.VISIBLE);
        rvBusiness.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.GONE);
        // Clearing before addAll replaces the rows instead of appending, so calling this again
        // does not duplicate them.
        programAdapter.clear();
        programAdapter.addAll(list);
    }

    /**
     * true: 显示进度条，false:隐藏进度条
     */
    private void showLoginProgressBar(boolean bool) {
        // Hiding the disabled button while the request runs stops the transfer from being sent a
        // second time until a callback restores it.
        if (bool) {
            btnOk.setEnabled(false);
            btnOk.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
        } else {
            loading.setVisibility(View.GONE);
            btnOk.setEnabled(true);
            btnOk.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the checks in order. A logged-out user is sent to log in again, an unticked agreement
     * shows an error, and only then is the quote's response result posted as JSON.
     */
    void next() {
        // 先判断是否登录
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            // 请重新登录
            AppManagerHelper.INSTANCE.reLoginFht();
            return;
        }
        if (!cbInsuranceAgreement.isChecked()) {
            // 请先同意《保险协议》
            showMsg(getString(R.string.insurance_checkbox_agreement_insurance_error));
            return;
        }
        insuranceTransferTask.setPremiumCalculationResult(premiumCalculation.getResponeResult());
        insuranceTransferTask.execPostJson();
    }

    /**
     * Callback object for the transfer request, created with the activity and reused for each
     * submit.
     */
    private InsuranceTransferTask insuranceTransferTask = new InsuranceTransferTask() {
        @Override
        public void onStart() {
            // 显示进度条
            showLoginProgressBar(true);
        }

        @Override
        public void onSuccess(InsuranceTransfer insuranceSubmitResult) {
            // 隐藏进度条
            showLoginProgressBar(false);
            // Any result code other than 0 counts as a failure; its description is shown and no
            // screen opens.
            if (getResCode() != 0) {
                showMsg(getResDesc());
                return;
            }
            // A code of 0 with no result object is reported with the submit-error text.
            if (insuranceSubmitResult == null) {
                showMsg(InsuranceQuoteActivity.this.getString(R.string.program_btn_submit_error));
                return;
            }
            // Copies the quote's total premium into the transfer result before it is parcelled to
            // InsuranceTransferActivity under the submit-result key.
            insuranceSubmitResult.setPremium(premiumCalculation.getPremium());
            // 跳转
            Bundle bundle = new Bundle();
            bundle.putParcelable("bundle_data_key_premium_calculation_info_submit_result", insuranceSubmitResult);
            Intent intent = new Intent(InsuranceQuoteActivity.this, InsuranceTransferActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        // Failures also restore the button, so the user can try again.
        @Override
        public void onError(String errorMessage) {
            // 隐藏进度条
            showLoginProgressBar(false);
            showMsg(errorMessage);
        }
    };

    /**
     * The compulsory row and its arrow both toggle the same expandable section; the agreement
     * button opens the agreement page in the in-app web view.
     */
    @OnClick({R.id.btn_ok, R.id.layout_compulsory, R.id.iv_arrow, R.id.btn_insurance_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // 下一步
                next();
                break;
            case R.id.layout_compulsory:
            case R.id.iv_arrow:
                expandableCompulsory.toggle();
                break;
            case R.id.btn_insurance_agreement:
                // 《保险协议》
                UrlUtils.openWithWebViewActivity(Uri.parse("https://agreement-host.example/console/insure/phone/agreement"), this);
                break;
        }
    }

    /**
     * Delivered on the main thread. A PaySuccessEvent with the close action finishes this quote
     * screen; other actions and a null event are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(PaySuccessEvent paySuccessEvent) {
        if (paySuccessEvent == null) {
            return;
        }
        if (paySuccessEvent.getAction() == PaySuccessEvent.Action.PAY_SUCCESS_CLOSE_ACTIVITY) {
            // 关闭这个界面
            finish();
        }
    }
}
