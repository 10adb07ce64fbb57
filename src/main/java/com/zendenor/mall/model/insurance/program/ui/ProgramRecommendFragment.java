/*
 * Lets a signed-in user pick a coverage mix and two start dates, shows programs recommended by the
 * server, and sends a premium quote request. ProgramEvent messages drive the list. A REFRESH event
 * shows the loading bar, and a DATA event stores the ProgramAll and then fills ProgramAdapter or
 * shows the empty view. The spinner choice and the two date fields feed next(), which writes them
 * into the Insurance held by FhtInsuranceHelper and starts premiumCalculationTask. That task's
 * callbacks toggle the bottom buttons and open InsuranceQuoteActivity with the quote, while the
 * edit button hands the full program list to ProgramEditActivity.
 */
package com.zendenor.mall.model.insurance.program.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.base.helper.FhtInsuranceHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseAppFragment;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.base.utils.DateUtils;
import com.zendenor.mall.model.insurance.mgr.InsuranceQuoteTask;
import com.zendenor.mall.model.insurance.program.mgr.ProgramEvent;
import com.zendenor.mall.model.insurance.program.vo.Program;
import com.zendenor.mall.model.insurance.program.vo.ProgramAll;
import com.zendenor.mall.model.insurance.ui.InsuranceQuoteActivity;
import com.zendenor.mall.model.insurance.vo.Insurance;
import com.zendenor.mall.model.insurance.vo.InsuranceQuote;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 保险方案推荐页面：
 * 1. 显示由后台推荐的方案；
 * 2. 供用户选择性价比方案；
 */
public class ProgramRecommendFragment extends BaseAppFragment implements BaseRefreshRecyclerView.OnRefreshListener,
        DatePickerDialog.OnDateSetListener {
    /**
     * Shared by both date dialogs. selectBusinessDate moves it forward one day in place, so every
     * later read sees the shifted date.
     */
    Calendar now = java.util.Calendar.getInstance();

    /**
     * Kept from onAttach and cast to Activity for alerts and dialog hosting, so the host must be
     * an Activity.
     */
    Context context;
    ProgramAdapter programAdapter;
    /**
     * The last ProgramAll from a DATA event. It stays null until one arrives, or becomes null when
     * an event carries none, and the edit button does nothing while it is null.
     */
    ProgramAll programAll;
    /**
     * Each dialog is built once in onInitView and reused on every tap. The tag given to show() is
     * what onDateSet matches to tell the two dialogs apart.
     */
    DatePickerDialog compulsoryDatePickerDialog;
    DatePickerDialog businessDatePickerDialog;

    @BindView(R.id.rv_business)
    BaseRefreshRecyclerView rvBusiness;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;

    @BindView(R.id.acs_insure_select)
    AppCompatSpinner acsInsureSelect;
    @BindView(R.id.tv_compulsory_date)
    TextView tvCompulsoryDate;
    @BindView(R.id.tv_business_date)
    TextView tvBusinessDate;
    @BindView(R.id.layout_btn_bottom)
    LinearLayout layoutBtnBottom;
    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.btn_edit)
    Button btnEdit;

    @BindView(R.id.expandable_compulsory)
    ExpandableLinearLayout expandableCompulsory;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    protected String getFragmentTitle() {
        return getString(R.string.program_home);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_insurance_program_list;
    }

    @Override
    protected void onInitView() {
        initAdapter();
        // Order matters here: selectBusinessDate advances now by a day before selectCompulsoryDate
        // reads it, so the compulsory dialog is also built from the next day.
        selectBusinessDate();
        selectCompulsoryDate();
    }

    /**
     * Must run after views are bound, since it dereferences rvBusiness and acsInsureSelect.
     */
    void initAdapter() {
        programAdapter = new ProgramAdapter(context);
        rvBusiness.getRefreshableView().addItemDecoration(new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL));
        rvBusiness.getRefreshableView().setAdapter(programAdapter);
        rvBusiness.setOnRefreshListener(this);
        acsInsureSelect.setOnItemSelectedListener(spinnerSelectedListener);
    }

    /**
     * Pull-to-refresh loads nothing here, because list data only arrives through ProgramEvent.
     */
    @Override
    public void onRefresh() {
        // 触发刷新时直接停止刷新
        rvBusiness.setRefreshing(false);
    }

    void selectCompulsoryDate() {// 选择强制险起保日期
        compulsoryDatePickerDialog = DatePickerDialog.newInstance(this, now.get(java.util.Calendar.YEAR), now.get(java
                .util.Calendar.MONTH), now.get(java.util.Calendar.DAY_OF_MONTH));
        // The minimum date is taken from now as it stands when this method runs.
        compulsoryDatePickerDialog.setMinDate(now);
        compulsoryDatePickerDialog.vibrate(false);
        compulsoryDatePickerDialog.setTitle(getString(R.string.program_compulsory_date_dialog));
    }

    void selectBusinessDate() {// 选择商业险起保日期
        now.add(java.util.Calendar.DAY_OF_MONTH, 1);// 商业险最小只能从明天开始
        businessDatePickerDialog = DatePickerDialog.newInstance(this, now.get(java.util.Calendar.YEAR), now.get(java
                .util.Calendar.MONTH), now.get(java.util.Calendar.DAY_OF_MONTH));
        businessDatePickerDialog.setMinDate(now);
        businessDatePickerDialog.vibrate(false);
        businessDatePickerDialog.setTitle(getString(R.string.program_business_info_date_dialog));
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        if (datePickerDialog == null) return;

        // monthOfYear is zero-based like Calendar.MONTH, so monthOfYear 0 with dayOfMonth 9 yields
        // year-1-9. That unpadded string is then parsed and re-formatted through DateUtils with
        // the yyyy-MM-dd pattern.
        String dateStr = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        // Both dialogs report to this one listener. The tag is the title string passed to show()
        // in onViewClicked, and a dialog shown without a tag is ignored.
        String signTag = datePickerDialog.getTag();
        if (TextUtils.isEmpty(signTag)) return;

        if (getString(R.string.program_compulsory_date_dialog).equals(signTag)) {
            tvCompulsoryDate.setText(DateUtils.formatDateTime(DateUtils.parseDate(dateStr, "yyyy-MM-dd"),
                    "yyyy-MM-dd"));
        } else if (getString(R.string.program_business_info_date_dialog).equals(signTag)) {
            tvBusinessDate.setText(DateUtils.formatDateTime(DateUtils.parseDate(dateStr, "yyyy-MM-dd"),
                    "yyyy-MM-dd"));
        }
    }

    /**
     * showProgress, hideProgress and showEmpty each set all three of the list, the loading bar and
     * the empty view, so only one is visible afterwards. Each also ends any pull-to-refresh
     * animation.
     */
    public void showProgress() {
        rvBusiness.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvBusiness.setRefreshing(false);
        loading.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        loading.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvBusiness.setRefreshing(false);
        rvBusiness.setVisibility(View.VISIBLE);
    }

    public void showEmpty() {
        loading.setVisibility(View.GONE);
        rvBusiness.setVisibility(View.GONE);
        rvBusiness.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Both subscribers receive every delivered ProgramEvent on the main thread and act only on
     * their own action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshProgramEvent(ProgramEvent event) {
        if (event == null) return;
        if (event.getAction() == ProgramEvent.Action.REFRESH) {
            showProgress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getProgramEvent(ProgramEvent event) {
        if (event == null) return;
        if (event.getAction() == ProgramEvent.Action.DATA) {
            // The list is made visible first, then replaced by the empty view if there is nothing
            // to show.
            hideProgress();
            // Stored before the null check, so a missing payload also clears any earlier
            // ProgramAll used by the edit button.
            programAll = event.getInsuranceProgramAll();
            if (programAll == null) {
                showEmpty();
                return;
            }

            List<Program> list = programAll.getRecommendList();
            if (list == null || list.size() == 0) {
                showEmpty();
                return;
            }

            // Clearing before addAll makes a repeated DATA event replace the rows rather than
            // append to them.
            programAdapter.clear();
            programAdapter.addAll(list);
            programAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requires context to be an Activity, and passes the color resource id to Alerter.
     */
    void showMsg(String msg) {
        Alerter.create((Activity) context)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    // 获取用户选择的信息，生成保险投保单信息
    void next() {
        // Returns before touching Insurance when the user is not logged in.
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            AppManagerHelper.INSTANCE.reLoginFht();// 如果用户未登录，则跳转到登录界面
            return;
        }

        int position = acsInsureSelect.getSelectedItemPosition();
        String compulsoryDate = tvCompulsoryDate.getText().toString().trim();
        // Spinner position 0 means commercial plus compulsory and any other position means
        // commercial only, so only position 0 needs a compulsory date.
        boolean isNeedCompulsory = position == 0;// 是否需要强制险
        // A field nobody has set still shows the select_please placeholder, which is how an
        // unchosen date is detected. For positions other than 0 the compulsory field is not
        // checked at all.
        if (isNeedCompulsory && getString(R.string.select_please).equals(compulsoryDate)) {
            showMsg(getString(R.string.program_compulsory_date_dialog_error));
            return;
        }

        String businessDate = tvBusinessDate.getText().toString().trim();
        if (getString(R.string.select_please).equals(businessDate)) {
            showMsg(getString(R.string.program_business_info_date_dialog_error));
            return;
        }

        // Mutates the shared Insurance and stores it back before the request is posted. With
        // commercial only, the compulsory date is blanked and the type is "2"; otherwise the type
        // is "1,2".
        Insurance insurance = FhtInsuranceHelper.INSTANCE.getInsurance();
        insurance.setProgramType("0");
        insurance.setCompulsoryDate(!isNeedCompulsory ? "" : compulsoryDate);
        insurance.setBusinessDate(businessDate);
        insurance.setInsuranceType(!isNeedCompulsory ? "2" : "1,2");
        FhtInsuranceHelper.INSTANCE.setInsurance(insurance);

        // 将投保信息提交给服务端进行保费计算
        premiumCalculationTask.execPostJson();
    }

    /**
     * A single task instance is reused for every submit. The buttons are disabled while it runs,
     * which blocks a second submit.
     */
    private InsuranceQuoteTask premiumCalculationTask = new InsuranceQuoteTask() {
        @Override
        public void onStart() {
            showLoginProgressBar(true);
        }

        @Override
        public void onSuccess(InsuranceQuote quote) {
            showLoginProgressBar(false);
            // The task's result code is checked before the quote, and on a non-zero code its
            // description is shown.
            if (getResCode() != 0) {// 计算失败，提示用户
                showMsg(getResDesc());
                return;
            }

            if (quote == null) {// 计算失败，提示用户
                showMsg(getString(R.string.program_btn_submit_error));
                return;
            }

            // 计算成功，进入保费计算详情界面
            Bundle bundle = new Bundle();
            // InsuranceQuoteActivity must read the quote under this same key.
            bundle.putParcelable("bundle_data_key_premium_calculation_info", quote);
            Intent intent = new Intent(context, InsuranceQuoteActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void onError(String error) {
            // Buttons are restored on error as on success, so the user can retry.
            showLoginProgressBar(false);
            showMsg(error);
        }
    };

    /**
     * Swaps the bottom button row for the progress bar while a quote request runs, and swaps it
     * back afterwards.
     */
    private void showLoginProgressBar(boolean show) {
        if (show) {
            btnOk.setEnabled(false);
            btnEdit.setEnabled(false);
            layoutBtnBottom.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.GONE);
            btnOk.setEnabled(true);
            btnEdit.setEnabled(true);
            layoutBtnBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Position 0 shows the compulsory date section, matching next(), which requires that date only
     * for position 0.
     */
    AdapterView.OnItemSelectedListener spinnerSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (position == 0) {// 0：商业保险+强制保险  1：商业保险
                expandableCompulsory.expand();
            } else {
                expandableCompulsory.collapse();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    @OnClick({R.id.layout_compulsory_date, R.id.layout_business_date, R.id.btn_ok, R.id.btn_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_compulsory_date:
                // This tag string must equal the string that onDateSet compares against, or the
                // picked date is dropped.
                compulsoryDatePickerDialog.show(((Activity) context).getFragmentManager(), context.getString(R
                        .string.program_compulsory_date_dialog));
                break;
            case R.id.layout_business_date:
                businessDatePickerDialog.show(((Activity) context).getFragmentManager(), context.getString(R
                        .string.program_business_info_date_dialog));
                break;
            case R.id.btn_ok:
                next();
                break;
            case R.id.btn_edit:// 查看所有的保险方案列表
                // Does nothing until a DATA event has supplied a ProgramAll.
                if (programAll == null) return;

                Bundle bundle = new Bundle();
                // The cast requires getAllProgramList to return an ArrayList of Parcelable items
                // for putParcelableArrayList.
                bundle.putParcelableArrayList("bundle_data_key_get_program_insure_all",
                        (ArrayList) programAll.getAllProgramList());
                Intent intent = new Intent(context, ProgramEditActivity.class);// 保险方案列表
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
}
