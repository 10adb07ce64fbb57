/*
 * Lets the user pick a repair option for an insurance program and, for any option other than code
 * "0", enter a day count and an amount. The Program comes from the intent extras. The last saved
 * repair value is read from the shared ProgramOptionSet held by FhtInsuranceHelper.INSTANCE and
 * used to prefill both fields. On submit, the chosen option (from ProgramOptionRepairAdapter when
 * a row was tapped) is validated, and a "day#money" value and a text description are stored in the
 * set. The Program is then updated, and a ProgramOptionEvent is posted on the default EventBus
 * before the screen closes.
 */
package com.zendenor.mall.model.insurance.program.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.FhtInsuranceHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.insurance.program.mgr.ProgramOptionEvent;
import com.zendenor.mall.model.insurance.program.vo.Program;
import com.zendenor.mall.model.insurance.program.vo.ProgramOption;
import com.zendenor.mall.model.insurance.program.vo.ProgramOptionSet;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProgramOptionRepairActivity extends BaseActivity {
    @BindView(R.id.rv_option)
    BaseRefreshRecyclerView rvOption;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_repair_day)
    MaterialEditText etRepairDay;
    @BindView(R.id.et_repair_money)
    MaterialEditText etRepairMoney;
    @BindView(R.id.layout_edit)
    LinearLayout layoutEdit;

    Program insuranceProgram;
    /**
     * Shared option set taken from FhtInsuranceHelper.INSTANCE; next writes the repair value and
     * description into it and stores it back.
     */
    ProgramOptionSet programOptionSet;
    /**
     * Option in effect: starts as the program's saved option, and next replaces it with the
     * adapter's selection when there is one.
     */
    ProgramOption programOption;
    ProgramOptionRepairAdapter programOptionAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_program_option_repair);
        setupToolbar();
        getBundleData();
    }

    void setupToolbar() {
        getToolbar().setTitle("");
        getToolbar().setVisibility(View.GONE);
    }

    /**
     * Reads the Program, prefills the fields and builds the list. On missing data it shows a toast
     * and finishes before initAdapter, so the list stays empty.
     */
    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null || !bundle.containsKey("bundle_data_key_insurance_program_option")) {
            Toast.makeText(ProgramOptionRepairActivity.this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        insuranceProgram = (Program) bundle.getParcelable("bundle_data_key_insurance_program_option");
        if (insuranceProgram == null) {
            Toast.makeText(ProgramOptionRepairActivity.this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        programOptionSet = FhtInsuranceHelper.INSTANCE.getProgramOptionSet();
        programOption = insuranceProgram.getInsuranceProgramOption();
        tvName.setText(insuranceProgram.getRationName());
        // The saved value holds the days and the amount joined by "#". E.g. "30#150" splits into
        // "30" and "150" and fills both fields; a value without "#" gives one part, and the fields
        // stay empty.
        String insuranceRepair = programOptionSet.getInsuranceRepair();
        if (!TextUtils.isEmpty(insuranceRepair)) {
            String[] split = insuranceRepair.split("#");
            LogUtils.e(split.length);
            if (split.length == 2) {
                etRepairDay.setText(split[0]);
                etRepairMoney.setText(split[1]);
            }
        }
        initAdapter();
    }

    private void initAdapter() {
        List<ProgramOption> list = insuranceProgram.getOptionList();
        if (list == null || list.size() == 0) {
            return;
        }
        // The edit layout follows the checked item: hidden if it is the "0" option, shown otherwise.
        for (ProgramOption programOption : list) {
            boolean check = this.programOption.getCodeCode().equals(programOption.getCodeCode());
            programOption.setCheck(check);
            if (check && programOption.getCodeCode().equals("0")) {
                isShowEdit(View.GONE);
            } else if (check) {
                isShowEdit(View.VISIBLE);
            }
        }
        // The adapter is given this activity twice, once as the owning activity and once as the
        // context.
        programOptionAdapter = new ProgramOptionRepairAdapter(this, this);
        // Refresh is stopped at once, here and on each pull, because the list comes only from the
        // Program.
        rvOption.setRefreshing(false);
        rvOption.getRefreshableView().setAdapter(programOptionAdapter);
        programOptionAdapter.clear();
        programOptionAdapter.addAll(list);
        rvOption.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rvOption.setRefreshing(false);
            }
        });
    }

    /**
     * Takes a View visibility constant such as View.GONE or View.VISIBLE.
     */
    void isShowEdit(int isShow) {
        layoutEdit.setVisibility(isShow);
    }

    /**
     * Returns 0 for text that is not a whole number or is outside int range, and the checks in
     * next treat that the same as an entry of zero.
     */
    private static int parseOrZero(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    void showMsg(String err) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(err)
                .setBackgroundColor(R.color.red)
                .show();
    }

    /**
     * Expands the app bar so the field can come into view, then focuses the field and shows the
     * error on it.
     */
    void positionViewAndShowErrorMsg(MaterialEditText view, String err) {
        getLayoutAppbar().setExpanded(true);
        view.requestFocus();
        view.setError(err);
    }

    /**
     * Validates and saves the choice; if a check fails it returns and the screen stays open.
     */
    void next() {
        if (programOptionAdapter != null) {
            // The adapter's selection replaces the current option only when it is non-null.
            ProgramOption option = programOptionAdapter.getInsuranceProgramOptions();
            if (option != null) {
                programOption = option;
            }
        }
        String repairDay = etRepairDay.getText().toString().trim();
        String repairMoney = etRepairMoney.getText().toString().trim();
        // value is what gets stored and is later split by getBundleData; desc is the readable text
        // for the same choice.
        StringBuilder value = new StringBuilder();
        StringBuilder desc = new StringBuilder();
        if (!programOption.getCodeCode().equals("0")) {
            // Days must be 1 to 90 and money 1 to 300. Text that is not a whole number is
            // treated as invalid.
            if (TextUtils.isEmpty(repairDay) || 90 < parseOrZero(repairDay) || parseOrZero(repairDay) == 0) {
                positionViewAndShowErrorMsg(etRepairDay, getString(R.string.program_option_repair_day));
                return;
            }
            if (TextUtils.isEmpty(repairMoney) || 300 < parseOrZero(repairMoney) || parseOrZero(repairMoney) == 0) {
                positionViewAndShowErrorMsg(etRepairMoney, getString(R.string.program_option_repair_money));
                return;
            }
            // E.g. days "45" and money "200" give the value "45#200". Days "120" fails the first
            // check, and "abc" parses to 0 and fails it too.
            value.append(repairDay).append("#").append(repairMoney);
            desc.append("投保：").append(repairDay).append("天*").append(repairMoney).append("元");
        } else {
            // For the "0" option the stored value is empty, so the next visit leaves both fields
            // blank, and the description is the option's own name.
            value.append("");
            desc.append(programOption.getCodeName());
        }
        // A repair choice always clears the program's deductible flag.
        insuranceProgram.setHasDeductible(false);
        insuranceProgram.setInsuranceProgramOption(programOption);
        programOptionSet.setInsuranceRepairDesc(desc.toString());
        programOptionSet.setInsuranceRepair(value.toString());
        FhtInsuranceHelper.INSTANCE.setProgramOptionSet(programOptionSet);
        // The event carries the updated Program; finish comes after it and only schedules the
        // close.
        EventBus.getDefault().post(new ProgramOptionEvent(ProgramOptionEvent.Action.DATA, insuranceProgram));
        finish();
    }

    /**
     * Cancel closes without saving; submit runs next.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_submit:
                next();
                break;
        }
    }
}
