/*
 * Fragment screen that lists optional insurance programs and collects the dates needed to request
 * a premium quote. Program data arrives through EventBus: a REFRESH event shows the loading bar,
 * and a DATA event either fills ProgramAdapter with the optional list or shows the empty message.
 * A spinner chooses whether compulsory cover is included, expanding the compulsory date row only
 * for position 0. Two date picker dialogs fill the compulsory and business date texts, and
 * onDateSet tells them apart by the tag given when each is shown. The OK button checks those
 * texts, writes them into the shared Insurance held by FhtInsuranceHelper and runs the quote task,
 * which opens InsuranceQuoteActivity on success.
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
 * 可选项目
 */
public class ProgramOptionalFragment extends BaseAppFragment implements BaseRefreshRecyclerView.OnRefreshListener, DatePickerDialog.OnDateSetListener {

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
    @BindView(R.id.expandable_compulsory)
    ExpandableLinearLayout expandableCompulsory;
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

    /**
     * Saved in onAttach and used as the Activity for alerts, the fragment manager lookup and
     * starting screens.
     */
    Context context;
    ProgramAdapter programAdapter;
    /**
     * Shared by both date setups; selectBusinessDate moves it forward one day, so the order of
     * those two calls decides each dialog's start and minimum date.
     */
    Calendar now = Calendar.getInstance();
    DatePickerDialog compulsoryDatePickerDialog;
    DatePickerDialog businessDatePickerDialog;
    /**
     * Last program set delivered by a DATA event; while it is null the edit button does nothing.
     */
    ProgramAll programAll;

    /**
     * 下拉列表状态变动事件
     */
    AdapterView.OnItemSelectedListener spinnerSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is the choice that includes compulsory cover, so only then is its date
            // row shown.
            if (position == 0) {//交强险
                expandableCompulsory.expand();
            } else {
                expandableCompulsory.collapse();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    //保费计算任务
    private InsuranceQuoteTask premiumCalculationTask = new InsuranceQuoteTask() {
        @Override
        public void onStart() {
            showLoginProgressBar(true);
        }

        @Override
        public void onSuccess(InsuranceQuote bean) {
            showLoginProgressBar(false);
            // A nonzero result code means the quote was refused; its description is shown instead
            // of opening the quote screen.
            if (getResCode() != 0) {
                showMsg(getResDesc());
                return;
            }
            if (bean == null) {
                showMsg(getString(R.string.program_btn_submit_error));
                return;
            }
            // The quote is handed to the next screen as a Parcelable under a fixed string key.
            Bundle bundle = new Bundle();
            bundle.putParcelable("bundle_data_key_premium_calculation_info", bean);
            Intent intent = new Intent(context, InsuranceQuoteActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void onError(String message) {
            // The buttons are re-enabled on failure too, so the user can try again.
            showLoginProgressBar(false);
            showMsg(message);
        }
    };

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

    //初始化视图
    @Override
    protected void onInitView() {
        // Business date setup runs first and advances now by one day before the compulsory setup
        // reads it, so both dialogs open on, and cannot go before, the next day.
        initAdapter();
        selectBusinessDate();
        selectCompulsoryDate();
    }

    //初始化列表
    void initAdapter() {
        programAdapter = new ProgramAdapter(context);
        rvBusiness.getRefreshableView().addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        rvBusiness.getRefreshableView().setAdapter(programAdapter);
        rvBusiness.setOnRefreshListener(this);
        //下拉菜单选中状态事件
        acsInsureSelect.setOnItemSelectedListener(spinnerSelectedListener);
    }

    @Override
    public void onRefresh() {
        // Pull to refresh loads nothing here; it only stops the spinner at once, because list data
        // arrives only through ProgramEvent.
        rvBusiness.setRefreshing(false);
    }

    //选择交强险日期
    void selectCompulsoryDate() {
        //初始化日期选择控件
        compulsoryDatePickerDialog = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        //日期控件最小日期设置
        compulsoryDatePickerDialog.setMinDate(now);
        //不使用震动
        compulsoryDatePickerDialog.vibrate(false);
        //日期控件标题
        compulsoryDatePickerDialog.setTitle(getString(R.string.program_compulsory_date_dialog));
    }

    //选择商业险日期
    void selectBusinessDate() {
        // Moves the shared Calendar to the next day, and setMinDate below then keeps today and
        // earlier days from being chosen for the business date.
        now.add(Calendar.DATE, 1);
        //初始化日期选择控件
        businessDatePickerDialog = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        //日期控件最小日期限制
        businessDatePickerDialog.setMinDate(now);
        //不使用震动
        businessDatePickerDialog.vibrate(false);
        //日期控件标题
        businessDatePickerDialog.setTitle(getString(R.string.program_business_info_date_dialog));

    }


    /**
     * 日期控件数据回调
     *
     * @param dialog
     * @param year
     * @param monthOfYear 从0开始
     * @param dayOfMonth
     */
    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        if (dialog == null) {
            return;
        }

        // monthOfYear is zero based, so index 0 becomes month 1; the string is unpadded, and
        // parsing then formatting with yyyy-MM-dd pads it, so month 1 and day 5 come out as 01 and
        // 05.
        String select = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        String tag = dialog.getTag();
        // The tag is the dialog title string passed to show in onViewClicked, and it is the only
        // way the two dialogs are told apart here.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (getString(R.string.program_compulsory_date_dialog).equals(tag)) {//交强险
            tvCompulsoryDate.setText(DateUtils.formatDateTime(DateUtils.parseDate(select, "yyyy-MM-dd"), "yyyy-MM-dd"));
        } else if (getString(R.string.program_business_info_date_dialog).equals(tag)) {//商业险
            tvBusinessDate.setText(DateUtils.formatDateTime(DateUtils.parseDate(select, "yyyy-MM-dd"), "yyyy-MM-dd"));
        }
    }

    //显示加载进程
    public void showProgress() {
        rvBusiness.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvBusiness.setRefreshing(false);
        loading.setVisibility(View.VISIBLE);
    }

    //隐藏加载进程
    public void hideProgress() {
        loading.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvBusiness.setRefreshing(false);
        rvBusiness.setVisibility(View.VISIBLE);
    }

    //提示无记录
    public void showEmpty() {
        loading.setVisibility(View.GONE);
        rvBusiness.setVisibility(View.GONE);
        rvBusiness.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
    }


    //刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshProgramEvent(ProgramEvent event) {
        if (event == null) {
            return;
        }

        // Both subscribers receive every ProgramEvent; this one reacts only to REFRESH, and
        // getProgramEvent only to DATA.
        if (event.getAction() == ProgramEvent.Action.REFRESH) {
            showProgress();
        }
    }

    //列表数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getProgramEvent(ProgramEvent event) {
        if (event == null) {
            return;
        }

        if (event.getAction() != ProgramEvent.Action.DATA) {
            return;
        }
        // The list is made visible before the null and empty checks, which switch to the empty
        // message when needed.
        hideProgress();
        // Stored even when null, so a later edit tap always sees the latest event's data.
        programAll = event.getInsuranceProgramAll();
        if (programAll == null) {
            showEmpty();
            return;
        }
        List<Program> programs = programAll.getOptionalList();

        if (programs == null || programs.size() == 0) {
            showEmpty();
            return;
        }
        // The whole list is replaced rather than appended to.
        programAdapter.clear();
        programAdapter.addAll(programs);
        programAdapter.notifyDataSetChanged();
    }

    //提示信息
    void showMsg(String msg) {
        // Casts context to Activity, so the fragment must be attached to an Activity host for
        // alerts to show.
        Alerter.create((Activity) context).setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    //下一步
    void next() {
        // Without a logged in user the login flow is started and no quote is requested.
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {//未登录
            AppManagerHelper.INSTANCE.reLoginFht();
            return;
        }
        int selectItemId = acsInsureSelect.getSelectedItemPosition();

        boolean hasCni = false;//是否有选择交强险
        String compulsoryDateStr = tvCompulsoryDate.getText().toString().trim();
        if (selectItemId == 0)//交强险和商业险
        {
            hasCni = true;
        }
        // The date texts hold the select_please placeholder until a date is picked, so equality
        // with it means no date was chosen; the compulsory date is required only when the spinner
        // is at position 0.
        if (hasCni && getString(R.string.select_please).equals(compulsoryDateStr)) {
            showMsg(getString(R.string.program_compulsory_date_dialog_error));
            return;
        }

        String businessDateStr = tvBusinessDate.getText().toString().trim();
        if (getString(R.string.select_please).equals(businessDateStr)) {
            showMsg(getString(R.string.program_business_info_date_dialog_error));
            return;
        }

        // With the spinner at position 1, the insurance type becomes "2" and the compulsory date
        // is stored as empty even if one was picked earlier; at position 0 the type is "1,2".
        Insurance insurance = FhtInsuranceHelper.INSTANCE.getInsurance();
        insurance.setProgramType("0");
        insurance.setCompulsoryDate(hasCni ? compulsoryDateStr : "");
        insurance.setBusinessDate(businessDateStr);
        insurance.setInsuranceType(hasCni ? "1,2" : "2");
        FhtInsuranceHelper.INSTANCE.setInsurance(insurance);
        premiumCalculationTask.execPostJson();
    }


    /**
     * Swaps the bottom buttons for a progress bar while the quote runs, disabling both buttons so
     * no second request starts from them.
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

    @OnClick({R.id.layout_business_date, R.id.layout_compulsory_date, R.id.btn_edit, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_business_date://商业险日期选择
                // The dialog title string is passed as the tag that onDateSet matches on.
                businessDatePickerDialog.show(((Activity) context).getFragmentManager(), context.getString(R.string.program_business_info_date_dialog));
                break;
            case R.id.layout_compulsory_date://交强险日期选择
                compulsoryDatePickerDialog.show(((Activity) context).getFragmentManager(), context.getString(R.string.program_compulsory_date_dialog));
                break;
            case R.id.btn_edit://默认项目编辑
                if (programAll == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The edit screen receives the full program list, not only the optional list shown
                // here.
                bundle.putParcelableArrayList("bundle_data_key_get_program_insure_all", (ArrayList<Program>) programAll.getAllProgramList());
                Intent intent = new Intent(context, ProgramEditActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.btn_ok://下一步保费计算
                next();
                break;
        }
    }
}
