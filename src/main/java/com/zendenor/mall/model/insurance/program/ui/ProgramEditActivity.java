/*
 * Lets the user adjust the kinds and amounts of an insurance program, pick the compulsory and
 * business dates, and request a premium quote. The program list comes from the launching Intent,
 * or from insuranceProgramTask when that is absent or empty, and is shown through a
 * ProgramEditAdapter. Edited items arrive as ProgramOptionEvent posts that replace the matching
 * entry. On confirm, next() validates the input and encodes the chosen kinds into a recommend
 * string using the option set held by FhtInsuranceHelper. It stores that string on the shared
 * Insurance and runs premiumCalculationTask, whose success opens InsuranceQuoteActivity; a
 * PaySuccessEvent closes the screen.
 */
package com.zendenor.mall.model.insurance.program.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.DividerItemDecoration;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.base.helper.FhtInsuranceHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.base.utils.DateUtils;
import com.zendenor.mall.model.insurance.mgr.InsuranceQuoteTask;
import com.zendenor.mall.model.insurance.mgr.PaySuccessEvent;
import com.zendenor.mall.model.insurance.program.mgr.ProgramEvent;
import com.zendenor.mall.model.insurance.program.mgr.ProgramOptionEvent;
import com.zendenor.mall.model.insurance.program.mgr.ProgramTask;
import com.zendenor.mall.model.insurance.program.vo.Program;
import com.zendenor.mall.model.insurance.program.vo.ProgramAll;
import com.zendenor.mall.model.insurance.program.vo.ProgramOption;
import com.zendenor.mall.model.insurance.program.vo.ProgramOptionSet;
import com.zendenor.mall.model.insurance.ui.InsuranceQuoteActivity;
import com.zendenor.mall.model.insurance.vo.Insurance;
import com.zendenor.mall.model.insurance.vo.InsuranceQuote;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 参与修改保险方案险种和金额
 */
public class ProgramEditActivity extends BaseActivity implements BaseRefreshRecyclerView.OnRefreshListener,
        DatePickerDialog.OnDateSetListener {
    @BindView(R.id.acs_insure_select)
    AppCompatSpinner acsInsureSelect; // 是否投保交强险
    @BindView(R.id.tv_compulsory_date)
    TextView tvCompulsoryDate;  // 选择交強險日期
    @BindView(R.id.expandable_compulsory)
    ExpandableLinearLayout expandableCompulsory;    // 交強險布局
    @BindView(R.id.tv_business_date)
    TextView tvBusinessDate;    // 选择商业险日期
    @BindView(R.id.rv_business)
    BaseRefreshRecyclerView rvBusiness;
    @BindView(R.id.btn_ok)
    Button btnOk;   // 确定提交
    @BindView(R.id.btn_restore)
    Button btnRestore;  // 恢复默认推荐
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.layout_btn_bottom)
    LinearLayout layoutBtnBottom;
    @BindView(R.id.progress)
    ProgressBar progress;

    /**
     * Shared by both date pickers. selectBusinessDate moves it forward one day before
     * selectCompulsoryDate reads it, so both dialogs open on, and are limited from, the day after
     * creation.
     */
    Calendar now = Calendar.getInstance();
    DatePickerDialog compulsoryDatePickerDialog;
    DatePickerDialog businessDatePickerDialog;
    ProgramEditAdapter programAdapter;
    /**
     * Filled only from the Intent extras in getBundleData. next() and getProgramEvent work on the
     * adapter's list, not on this field.
     */
    List<Program> allProgramList;// 全部险种
    /**
     * Position 0 means compulsory insurance is taken, matching the insureCode check in next(). It
     * expands the compulsory date section; any other position collapses it.
     */
    AdapterView.OnItemSelectedListener spinnerSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(final AdapterView<?> parent, final View view,
                                   final int position, final long id) {
            if (position == 0) {
                expandableCompulsory.expand();
            } else {
                expandableCompulsory.collapse();
            }
        }

        @Override
        public void onNothingSelected(final AdapterView<?> parent) {

        }
    };

    /**
     * 获取全部保险方案数据
     */
    private ProgramTask insuranceProgramTask = new ProgramTask() {

        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(final ProgramAll result) {
            hideProgress();
            // The DATA event is posted before the result code is checked, so subscribers receive
            // the result even when the server reports a non-zero code.
            EventBus.getDefault().post(new ProgramEvent(ProgramEvent.Action.DATA, result));
            if (getResCode() != 0) {
                showMsg(getResDesc());
                return;
            }
            if (result == null) {
                showEmpty();
                return;
            }
            // Resets the option set held by the FhtInsuranceHelper singleton whenever a new list
            // loads successfully; next() reads that set when it builds the recommend string.
            FhtInsuranceHelper.INSTANCE.setProgramOptionSet(null);
            showData(result.getAllProgramList());
        }

        @Override
        public void onError(final String error) {
            super.onError(error);
            showMsg(error);
            showEmpty();
            // Posts a null payload so ProgramEvent subscribers see that the load ended without
            // data; onEmpty does the same.
            EventBus.getDefault().post(new ProgramEvent(ProgramEvent.Action.DATA, null));
        }

        @Override
        public void onEmpty(final String desc) {
            super.onEmpty(desc);
            showMsg(desc);
            showEmpty();
            EventBus.getDefault().post(new ProgramEvent(ProgramEvent.Action.DATA, null));
        }
    };
    private InsuranceQuoteTask premiumCalculationTask = new InsuranceQuoteTask() {

        @Override
        public void onStart() {
            // Disables both buttons while the quote runs, which blocks a second submit until
            // onSuccess or onError re-enables them.
            showLoginProgressBar(true);
        }

        @Override
        public void onSuccess(final InsuranceQuote insuranceQuote) {
            showLoginProgressBar(false);
            if (getResCode() != 0) {
                showMsg(getResDesc());
                return;
            }

            if (insuranceQuote == null) {
                showMsg(getString(R.string.program_btn_submit_error));
                return;
            }
            final Bundle bundle = new Bundle();
            bundle.putParcelable("bundle_data_key_premium_calculation_info", insuranceQuote);

            final Intent intent = new Intent(ProgramEditActivity.this, InsuranceQuoteActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void onError(final String error) {
            showLoginProgressBar(false);
            showMsg(error);
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_program_edit);
        ButterKnife.bind(this);
        setupToolbar();
        // Order matters here: selectBusinessDate must run before selectCompulsoryDate so the
        // shared Calendar is already one day ahead for both dialogs.
        selectBusinessDate();
        selectCompulsoryDate();
        acsInsureSelect.setOnItemSelectedListener(spinnerSelectedListener);
        initAdapter();
        // Must follow initAdapter, because showData fills programAdapter and would fail if the
        // adapter were not yet created.
        getBundleData();
    }

    void setupToolbar() {
        ViewCompat.setElevation(getLayoutAppbar(), 4.0f);
        getToolbarCenterTitle().setText(getString(R.string.program_edit_title));
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });
    }


    /**
     * 跳转该页面传过来的数据
     */
    void getBundleData() {
        final Bundle bundle = getIntent().getExtras();
        // Uses the list passed by the launching screen when it is present and non-empty. A missing
        // bundle, missing key, null list or empty list all fall back to a network load through
        // refresh().
        if (bundle == null || !bundle.containsKey("bundle_data_key_get_program_insure_all")) {
            refresh();
            return;
        }
        allProgramList = bundle.getParcelableArrayList("bundle_data_key_get_program_insure_all");
        if (allProgramList == null || allProgramList.size() == 0) {
            refresh();
            return;
        }

        showData(allProgramList);
    }

    private void initAdapter() {
        programAdapter = new ProgramEditAdapter(this);
        rvBusiness.getRefreshableView().addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvBusiness.getRefreshableView().setAdapter(programAdapter);
        rvBusiness.setOnRefreshListener(this);
    }

    /**
     * 刷新
     */
    void refresh() {
        // Announces the reload before the request starts. The restore button also comes here, so
        // restoring replaces any edited list with a fresh server list.
        EventBus.getDefault().post(new ProgramEvent(ProgramEvent.Action.REFRESH));
        insuranceProgramTask.execPostJson();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-down only clears the refreshing indicator; it does not reload any data.
        rvBusiness.setRefreshing(false);
    }

    /**
     * 选择交强险日期，默认是一天以后。
     */
    void selectCompulsoryDate() {
        compulsoryDatePickerDialog = DatePickerDialog.newInstance(ProgramEditActivity.this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH));
        // The initial and minimum dates both come from the shared now, which is already one day
        // ahead at this point.
        compulsoryDatePickerDialog.setMinDate(now);
        compulsoryDatePickerDialog.vibrate(false);
        compulsoryDatePickerDialog.setTitle(getString(R.string.program_compulsory_date_dialog));
    }

    /**
     * 选择商业险
     */
    void selectBusinessDate() {
        // Mutates the shared Calendar in place; selectCompulsoryDate depends on this having run
        // first.
        now.add(Calendar.DATE, 1);
        businessDatePickerDialog = DatePickerDialog.newInstance(ProgramEditActivity.this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH));
        businessDatePickerDialog.setMinDate(now);
        businessDatePickerDialog.vibrate(false);
        businessDatePickerDialog.setTitle(getString(R.string.program_business_info_date_dialog));
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        if (view == null) {
            return;
        }
        final String dateFormat = "yyyy-MM-dd";
        // The month is zero-based, so one is added. The parts are unpadded: month index 2 and day
        // 5 give "-3-5", and the parse and format with the yyyy-MM-dd pattern produce the text
        // that is finally displayed.
        final String date = year + "-" + ((monthOfYear + 1)) + "-" + dayOfMonth;
        // The tag is the string passed to show() in onViewClicked, which is the same resource text
        // used as that dialog's title; this is how the two pickers are told apart.
        final String tag = view.getTag();
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (getString(R.string.program_compulsory_date_dialog).equals(tag)) {// 交强险日期
            tvCompulsoryDate.setText(DateUtils.formatDateTime(DateUtils.parseDate(date, dateFormat), dateFormat));
        } else if (getString(R.string.program_business_info_date_dialog).equals(tag)) {//商业险日期
            tvBusinessDate.setText(DateUtils.formatDateTime(DateUtils.parseDate(date, dateFormat), dateFormat));
        }
    }

    /**
     * Shows only the loading spinner. Like hideProgress and showEmpty, it sets every state view
     * explicitly so no earlier state stays visible.
     */
    public void showProgress() {
        rvBusiness.setVisibility(View.GONE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvBusiness.setRefreshing(false);
        loading.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        loading.setVisibility(View.GONE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvBusiness.setRefreshing(false);
        rvBusiness.setVisibility(View.VISIBLE);
    }

    public void showEmpty() {
        loading.setVisibility(View.GONE);
        rvBusiness.setVisibility(View.GONE);
        rvBusiness.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }

    void showMsg(final String message) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(message)
                .setBackgroundColor(R.color.red)
                .show();
    }

    public void showData(final List<Program> dataList) {
        // Null or empty input shows the empty layout and leaves the adapter's current rows as they
        // are; otherwise the adapter's contents are fully replaced.
        if (dataList == null || dataList.size() == 0) {
            showEmpty();
            return;
        }
        programAdapter.clear();
        programAdapter.addAll(dataList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the option set held by the FhtInsuranceHelper singleton when this screen is
        // destroyed.
        FhtInsuranceHelper.INSTANCE.setProgramOptionSet(null);
    }

    /**
     * 确认提交保险险种详情
     */
    void next() {
        // The checks run in a fixed order, and each failure shows a message and stops: login
        // first, then the compulsory date when compulsory is selected, then the business date,
        // then a non-empty list.
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            AppManagerHelper.INSTANCE.reLoginFht();
            return;
        }

        //是否投保交强险
        final int insureCode = acsInsureSelect.getSelectedItemPosition();
        // The date views keep the select_please text until a date is picked, which is how an
        // unpicked date is detected.
        final String insureSelect = tvCompulsoryDate.getText().toString().trim();
        final boolean isCompulsory = insureCode == 0;
        if (isCompulsory && getString(R.string.select_please).equals(insureSelect)) {
            showMsg(getString(R.string.program_compulsory_date_dialog_error));
            return;
        }

        /**
         * 商业险险种
         */
        final String businessDate = tvBusinessDate.getText().toString().trim();
        // 商业险日期必填
        if (getString(R.string.select_please).equals(businessDate)) {
            showMsg(getString(R.string.program_business_info_date_dialog_error));
            return;
        }

        /**
         * 商业险险种和险种金额
         */
        if (programAdapter == null) {
            showMsg(getString(R.string.program_btn_submit_error));
            return;
        }
        final List<Program> programList = programAdapter.getList();
        if (programList == null || programList.size() == 0) {
            showMsg(getString(R.string.program_btn_submit_error));
            return;
        }

        // Three flags from this set gate the kind groups. The first case group needs
        // isInsuranceCar, "25" needs insurance three or car goods, "08" needs insurance three, and
        // other codes are not gated.
        final ProgramOptionSet programOptionSet = FhtInsuranceHelper.INSTANCE.getProgramOptionSet();

        // Each included program adds its kindCode, "#Y" when it has a deductible, ":" and its
        // option code, then "-subKindCode:999" for a deductible, then "-" unless it is the last
        // list item. For example, kind "08" with a deductible, code "A" and subKindCode "B" adds
        // "08#Y:A-B:999-".
        final StringBuilder sbRecommendKindStr = new StringBuilder();
        final boolean isInsuranceCar = programOptionSet.isInsuranceCar();
        final boolean isInsuranceThree = programOptionSet.isInsuranceThree();
        final boolean isInsuranceCarGoods = programOptionSet.isInsuranceCarGoods();
        final boolean isInsuranceThreeOrCarGoods = isInsuranceThree || isInsuranceCarGoods;
        final int size = programList.size();
        final int lastIndex = size - 1;
        boolean isRepair = true;
        for (int i = 0; i < size; i++) {
            final Program program = programList.get(i);
            // Null programs, and programs without an option, are skipped and add nothing.
            if (program == null) {
                continue;
            }
            final ProgramOption programOption = program.getInsuranceProgramOption();
            if (programOption == null) {
                continue;
            }
            final String kindCode = program.getKindCode();
            final String subKindCode = program.getSubKindCode();

            switch (kindCode) {
                case "11":
                case "13":
                case "203":
                case "21":
                case "70":
                case "71":
                case "72":
                case "211":
                    // Skipped when the car flag is off or the chosen option code is "0".
                    if (!isInsuranceCar || "0".equals(programOption.getCodeCode())) {
                        break;
                    }
                    sbRecommendKindStr.append(kindCode);
                    if (program.isHasDeductible()) {
                        sbRecommendKindStr.append("#Y");
                    }
                    sbRecommendKindStr.append(":");
                    // 维修地点
                    if ("71".equals(kindCode)) {
                        if (TextUtils.isEmpty(programOptionSet.getInsuranceRepair())) {
                            isRepair = false;
                            sbRecommendKindStr.append(programOption.getCodeCode());
                        } else {
                            sbRecommendKindStr.append(programOptionSet.getInsuranceRepair());
                        }
                    } else {
                        sbRecommendKindStr.append(programOption.getCodeCode());
                    }
                    // 不计免赔险
                    if (program.isHasDeductible()) {
                        sbRecommendKindStr.append("-").append(subKindCode).append(":999");
                    }
                    // The separator depends on list position, not on whether a later item is
                    // included. A skipped final item therefore leaves a trailing "-", which is
                    // removed after the loop.
                    if (i < lastIndex) {
                        sbRecommendKindStr.append("-");
                    }
                    break;

                case "25":
                    if (!isInsuranceThreeOrCarGoods || "0".equals(programOption.getCodeCode())) {
                        break;
                    }
                    sbRecommendKindStr.append(kindCode);
                    if (program.isHasDeductible()) {
                        sbRecommendKindStr.append("#Y");
                    }
                    sbRecommendKindStr.append(":").append(programOption.getCodeCode());
                    // 不计免赔险
                    if (program.isHasDeductible()) {
                        sbRecommendKindStr.append("-").append(subKindCode).append(":999");
                    }
                    if (i < lastIndex) {
                        sbRecommendKindStr.append("-");
                    }
                    break;

                case "08":
                    if (!isInsuranceThree || "0".equals(programOption.getCodeCode())) {
                        break;
                    }
                    sbRecommendKindStr.append(kindCode);
                    if (program.isHasDeductible()) {
                        sbRecommendKindStr.append("#Y");
                    }
                    sbRecommendKindStr.append(":").append(programOption.getCodeCode());
                    // 不计免赔险
                    if (program.isHasDeductible()) {
                        sbRecommendKindStr.append("-").append(subKindCode).append(":999");
                    }
                    if (i < lastIndex) {
                        sbRecommendKindStr.append("-");
                    }
                    break;

                default:
                    // Unlisted kind codes are included whenever their option code is not "0".
                    if ("0".equals(programOption.getCodeCode())) {
                        break;
                    }
                    sbRecommendKindStr.append(kindCode);
                    if (program.isHasDeductible()) {
                        sbRecommendKindStr.append("#Y");
                    }
                    sbRecommendKindStr.append(":").append(programOption.getCodeCode());
                    // 不计免赔险
                    if (program.isHasDeductible()) {
                        sbRecommendKindStr.append("-").append(subKindCode).append(":999");
                    }
                    if (i < lastIndex) {
                        sbRecommendKindStr.append("-");
                    }
                    break;
            }
        }

        // Checked only after the whole list is encoded, so a missing repair value blocks
        // submission even when every other kind is valid.
        if (!isRepair) {
            showMsg(getString(R.string.program_option_repair_error));
            return;
        }
        String recommendKindStr = sbRecommendKindStr.toString();
        LogUtils.e(recommendKindStr);
        // An empty builder means every program was skipped; a result shorter than two characters
        // is rejected in the same way.
        if (TextUtils.isEmpty(recommendKindStr) || recommendKindStr.length() < 2) {
            showMsg(getString(R.string.program_btn_submit_empty));
            return;
        }

        // Removes the single trailing separator left when the last list items were skipped; for
        // example, "08#Y:A-B:999-" becomes "08#Y:A-B:999".
        if (recommendKindStr.endsWith("-")) {
            recommendKindStr = recommendKindStr.substring(0, recommendKindStr.length() - 1).trim();
        }

        final Insurance insurance = FhtInsuranceHelper.INSTANCE.getInsurance();
        insurance.setProgramType("2");
        // The compulsory date is sent only when compulsory is selected; otherwise an empty string
        // replaces any date still shown.
        insurance.setCompulsoryDate(isCompulsory ? insureSelect : "");// 交强险、车船日期
        insurance.setBusinessDate(businessDate);// 商业险日期
        insurance.setRecommendKindStr(recommendKindStr);
        insurance.setInsuranceType(isCompulsory ? "1,2" : "2");// 2：商业险；1：交强险、车船
        // The updated Insurance is stored back into the helper before the quote request is
        // started.
        FhtInsuranceHelper.INSTANCE.setInsurance(insurance);

        premiumCalculationTask.execPostJson();
    }

    /**
     * 进度条
     */
    private void showLoginProgressBar(final boolean isShow) {
        // While loading, the bottom button bar is hidden and the progress bar takes its place; the
        // false branch restores both buttons and the bar.
        if (isShow) {
            btnOk.setEnabled(false);
            btnRestore.setEnabled(false);
            layoutBtnBottom.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
            return;
        }
        progress.setVisibility(View.GONE);
        btnRestore.setEnabled(true);
        btnOk.setEnabled(true);
        layoutBtnBottom.setVisibility(View.VISIBLE);
    }

    /**
     * 接收修改后的险种选项数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getProgramEvent(ProgramOptionEvent pEvent) {
        // Only DATA events that carry a Program are applied, and only once the adapter already
        // holds a non-empty list.
        if (pEvent == null || pEvent.getAction() != ProgramOptionEvent.Action.DATA) {
            return;
        }
        final Program program = pEvent.getInsuranceProgram();
        if (program == null) {
            return;
        }
        if (programAdapter == null) {
            return;
        }
        final List<Program> insureBeanList = programAdapter.getList();
        // 数据未加载完成前不能选择
        if (insureBeanList == null || insureBeanList.size() == 0) {
            return;
        }

        // The lookup uses indexOf, so it depends on Program.equals. An event for a program that is
        // not in the list is ignored.
        final int index = insureBeanList.indexOf(program);
        if (index < 0) {
            return;
        }
        insureBeanList.set(index, program);
        // Redraws every row, not only the replaced one.
        programAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.layout_compulsory_date, R.id.layout_business_date, R.id.btn_ok, R.id.btn_restore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_compulsory_date:// 选择交強險
                // The tag passed here is the same text that onDateSet compares against to tell
                // which date was picked.
                compulsoryDatePickerDialog.show(getFragmentManager(), getString(R.string.program_compulsory_date_dialog));
                break;
            case R.id.layout_business_date:// 选择商业险日期
                businessDatePickerDialog.show(getFragmentManager(), getString(R.string.program_business_info_date_dialog));
                break;
            case R.id.btn_ok:// 确定提交
                next();
                break;
            case R.id.btn_restore:// 恢复默认推荐
                // Restoring the defaults reloads the list from the server through refresh(),
                // discarding any edits.
                refresh();
                break;
        }
    }

    /**
     * 支付成功后关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(PaySuccessEvent paySuccessEvent) {
        // Only the PAY_SUCCESS_CLOSE_ACTIVITY action closes the screen; other PaySuccessEvent
        // actions are ignored.
        if (paySuccessEvent == null || paySuccessEvent.getAction() != PaySuccessEvent.Action.PAY_SUCCESS_CLOSE_ACTIVITY) {
            return;
        }
        finish();
    }
}
