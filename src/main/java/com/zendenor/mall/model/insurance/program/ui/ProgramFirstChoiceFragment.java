/*
 * Shows the preferred insurance programs in a refreshable list and collects the coverage choice
 * and start dates needed to request a premium quote. Program data arrives only through
 * ProgramEvent messages: REFRESH switches the screen to a loading state, and DATA either fills the
 * adapter or shows the empty message, with the last payload kept for the edit button. The spinner
 * decides whether a compulsory date is required, and two date dialogs write their picks into text
 * views. The confirm button validates those views, writes the choices into the shared Insurance
 * held by FhtInsuranceHelper and starts InsuranceQuoteTask, whose success opens
 * InsuranceQuoteActivity with the quote.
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
import java.util.Date;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Both date dialogs report back to this fragment through onDateSet, and the list's pull gesture
 * calls onRefresh.
 */
public class ProgramFirstChoiceFragment
        extends BaseAppFragment
        implements BaseRefreshRecyclerView.OnRefreshListener, DatePickerDialog.OnDateSetListener {

    @BindView(R.id.btn_edit)
    Button btnEdit;
    @BindView(R.id.acs_insure_select)
    AppCompatSpinner acsInsureSelect;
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
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.tv_compulsory_date)
    TextView tvCompulsoryDate;
    @BindView(R.id.rv_business)
    BaseRefreshRecyclerView rvBusiness;

    ProgramAdapter programAdapter;
    /**
     * Host set in onAttach. It is later cast to Activity for Alerter, for the dialogs' fragment
     * manager and for intents, so the host must be an Activity.
     */
    Context context;
    /**
     * Shared by both date setup methods. selectBusinessDate moves it forward one day in place, so
     * the order in which they run decides each dialog's start and minimum date.
     */
    Calendar now = Calendar.getInstance();
    DatePickerDialog compulsoryDatePickerDialog, businessDatePickerDialog;
    /**
     * Last payload of a DATA event, possibly null; the edit button does nothing while it is null.
     */
    ProgramAll programAll;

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
        selectBusinessDate();
        selectCompulsoryDate();
    }

    void initAdapter() {
        programAdapter = new ProgramAdapter(context);
        rvBusiness.getRefreshableView().addItemDecoration(new
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        rvBusiness.getRefreshableView().setAdapter(programAdapter);
        rvBusiness.setOnRefreshListener(this);
        acsInsureSelect.setOnItemSelectedListener(spinnerSelectedListener);
    }

    @Override
    public void onRefresh() {
        rvBusiness.setRefreshing(false);
    }

    void selectCompulsoryDate() {
        compulsoryDatePickerDialog = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );

        // Uses the same instant the dialog opens on, so no day before the starting one can be
        // picked.
        compulsoryDatePickerDialog.setMinDate(now);
        compulsoryDatePickerDialog.vibrate(false);
        compulsoryDatePickerDialog.setTitle(getString(R.string.program_compulsory_date_dialog));
    }

    void selectBusinessDate() {
        // Advances the shared calendar by one day, so the business date can start no earlier than
        // tomorrow; the change stays in now for any later reader.
        now.add(Calendar.DAY_OF_MONTH, 1);
        businessDatePickerDialog = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );

        businessDatePickerDialog.setMinDate(now);
        businessDatePickerDialog.vibrate(false);
        businessDatePickerDialog.setTitle(getString(R.string.program_business_info_date_dialog));
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        if (view == null) return;

        // monthOfYear is zero-based like Calendar.MONTH, hence the +1; for example, month index 2
        // is written as 3. Neither month nor day is zero-padded at this point.
        String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

        // The tag is the one passed to show() in onViewClicked, built from the same string
        // resources as the titles. It is the only way to tell which dialog fired, and an untagged
        // dialog is ignored.
        String tag = view.getTag();
        if (TextUtils.isEmpty(tag)) return;

        if (getString(R.string.program_compulsory_date_dialog).equals(tag)) {
            // Parsing and re-formatting with the same pattern normalizes the raw string before
            // display; next() later sends this displayed text as the date.
            Date selectDate = DateUtils.parseDate(date, "yyyy-MM-dd");
            date = DateUtils.formatDateTime(selectDate, "yyyy-MM-dd");
            tvCompulsoryDate.setText(date);
            return;
        }

        if (getString(R.string.program_business_info_date_dialog).equals(tag)) {
            Date selectDate = DateUtils.parseDate(date, "yyyy-MM-dd");
            date = DateUtils.formatDateTime(selectDate, "yyyy-MM-dd");
            tvBusinessDate.setText(date);
            return;
        }
    }

    // The compulsory date section is only shown for the first spinner entry
     AdapterView.OnItemSelectedListener spinnerSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is the same index next() treats as including compulsory cover.
            if (position == 0) {
                expandableCompulsory.expand();
            }else {
                expandableCompulsory.collapse();
            }


        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Loading state: hides both the list and the empty message and shows the spinner; it runs for
     * REFRESH events.
     */
    public void showProgress() {
        rvBusiness.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvBusiness.setRefreshing(false);

        loading.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the list. getProgramEvent calls this first and may then switch to showEmpty.
     */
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
     * Every ProgramEvent reaches both subscriber methods; each acts on its own action and ignores
     * the other.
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
            hideProgress();
            // Stored before the checks, so a null result also replaces earlier data and disables
            // the edit button.
            programAll = event.getInsuranceProgramAll();

            if (programAll == null) {
                showEmpty();
                return;
            }

            List<Program> list = programAll.getPreferredList();
            if (list == null || list.size() == 0) {
                showEmpty();
                return;
            }

            // The adapter is replaced only when the new list is non-empty. On an empty result the
            // old rows stay in the adapter, but the list is hidden.
            programAdapter.clear();
            programAdapter.addAll(list);
            programAdapter.notifyDataSetChanged();
        }
    }

    void showMsg(String msg) {
        // context is the host Activity stored in onAttach; the alert is shown with a red
        // background.
        Alerter.create((Activity) context)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    void next() {
        // A logged-in user is required; otherwise re-login starts and no request is sent.
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            AppManagerHelper.INSTANCE.reLoginFht();
            return;
        }
        int position = acsInsureSelect.getSelectedItemPosition();
        boolean isCompulsory = false;

        String strCompulsoryDate = tvCompulsoryDate.getText().toString().trim();

        // Position 0 means compulsory plus commercial cover, sent as insurance type "1,2"; any
        // other position is commercial only, sent as "2".
        if (position == 0) {
            isCompulsory = true;
        }

        // A date view still showing the select_please text has never been picked. The compulsory
        // date is checked only when that cover is chosen, but the business date is always checked.
        if (isCompulsory && getString(R.string.select_please).equals(strCompulsoryDate)) {
            showMsg(getString(R.string.program_compulsory_date_dialog_error));
            return;
        }

        String strBusinessDate = tvBusinessDate.getText().toString().trim();
        if (getString(R.string.select_please).equals(strBusinessDate)) {
            showMsg(getString(R.string.program_business_info_date_dialog_error));
            return;
        }

        // The shared Insurance is updated and stored back before the quote request starts. The
        // compulsory date becomes an empty string when that cover is not requested.
        Insurance insurance = FhtInsuranceHelper.INSTANCE.getInsurance();
        insurance.setProgramType("0");
        insurance.setCompulsoryDate(isCompulsory ? strCompulsoryDate : "");
        insurance.setBusinessDate(strBusinessDate);
        insurance.setInsuranceType(isCompulsory ? "1,2" : "2");
        FhtInsuranceHelper.INSTANCE.setInsurance(insurance);

        premiumCalculationTask.execPostJson();
    }

    private InsuranceQuoteTask premiumCalculationTask = new InsuranceQuoteTask() {
        @Override
        public void onStart() {
            // Disables both buttons while the request runs, so they can't start it again.
            showLoginProgressBar(true);
        }

        @Override
        public void onSuccess(InsuranceQuote insuranceQuote) {
            showLoginProgressBar(false);


            // Any code other than 0 is treated as failure; its description is shown and no page
            // opens.
            if (getResCode() != 0) {
                showMsg(getResDesc());
                return;
            }


            if (insuranceQuote == null) {
                showMsg(getString(R.string.program_btn_submit_error));
                return;
            }


            Bundle b = new Bundle();
            // InsuranceQuoteActivity must read the quote back under this exact key.
            b.putParcelable("bundle_data_key_premium_calculation_info", insuranceQuote);

            Intent intent = new Intent(context, InsuranceQuoteActivity.class);
            intent.putExtras(b);
            startActivity(intent);
        }

        @Override
        public void onError(String errMsg) {
            showLoginProgressBar(false);
            showMsg(errMsg);
        }
    };

    /**
     * Swaps the bottom button row for the progress bar and back. onStart passes true, and both
     * onSuccess and onError pass false, so the buttons return after every finished request.
     */
    private void showLoginProgressBar(boolean isShow) {
        if (isShow) {
            {
                btnOk.setEnabled(false);
                btnEdit.setEnabled(false);
                layoutBtnBottom.setVisibility(View.GONE);

                progress.setVisibility(View.VISIBLE);
            }
        } else {
            {
                progress.setVisibility(View.GONE);

                btnOk.setEnabled(true);
                btnEdit.setEnabled(true);
                layoutBtnBottom.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Bound to these four ids by ProgramFirstChoiceFragment_ViewBinding; the id decides the
     * branch.
     */
    @OnClick({R.id.layout_compulsory_date, R.id.layout_business_date, R.id.btn_edit, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_compulsory_date:
                // The tag given here is what onDateSet compares to route the picked date.
                compulsoryDatePickerDialog.show(
                        ((Activity) context).getFragmentManager(),
                        context.getString(R.string.program_compulsory_date_dialog)
                );
                break;
            case R.id.layout_business_date:
                businessDatePickerDialog.show(
                        ((Activity) context).getFragmentManager(),
                        context.getString(R.string.program_business_info_date_dialog)
                );
                break;
            case R.id.btn_edit:

                // Sends the full program list, not only the preferred one, to ProgramEditActivity.
                // Nothing happens before the first non-null DATA payload.
                if (programAll == null) return;
                Bundle b = new Bundle();
                b.putParcelableArrayList(
                        "bundle_data_key_get_program_insure_all",
                        (ArrayList) programAll.getAllProgramList()
                );

                Intent intent = new Intent(context, ProgramEditActivity.class);
                intent.putExtras(b);

                startActivity(intent);


                break;
            case R.id.btn_ok:

                next();
                break;
        }
    }
}
