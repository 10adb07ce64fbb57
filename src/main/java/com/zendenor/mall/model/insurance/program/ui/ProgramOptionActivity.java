/*
 * Lets the user pick one option of an insurance program passed in the intent extras, plus a
 * deductible checkbox, and hands the choice back by event. onCreate reads the Program parcel and
 * shows its name and deductible state, then marks the current option in the list and fills
 * ProgramOptionAdapter. A tap on a row is kept by the adapter, which can also untick the
 * deductible box through setCbDeductible. On edit, the chosen option and deductible flag are
 * written into the Program, and coverage flags in the shared ProgramOptionSet held by
 * FhtInsuranceHelper.INSTANCE are set from the program's kind code. A ProgramOptionEvent carrying
 * the Program is then posted on the default EventBus.
 */
package com.zendenor.mall.model.insurance.program.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.FhtInsuranceHelper;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.insurance.program.mgr.ProgramOptionEvent;
import com.zendenor.mall.model.insurance.program.vo.Program;
import com.zendenor.mall.model.insurance.program.vo.ProgramOption;
import com.zendenor.mall.model.insurance.program.vo.ProgramOptionSet;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProgramOptionActivity extends BaseActivity {

    @BindView(R.id.rv_option)
    BaseRefreshRecyclerView rvOption;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_edit)
    Button btnEdit;
    @BindView(R.id.tv_program_name)
    TextView tvProgramName;
    @BindView(R.id.cb_deductible)
    CheckBox cbDeductible;
    @BindView(R.id.layout_deductible)
    RelativeLayout layoutDeductible;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;

    /**
     * Program read from the extras; null when the extras were missing or held no Program, in which
     * case the activity is already finishing.
     */
    Program insuranceProgram;
    ProgramOptionAdapter programOptionAdapter;
    /**
     * Option in effect: starts as the program's current option, and edit replaces it with the
     * adapter's last tapped row if there is one.
     */
    ProgramOption programOption;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_program_option);
        setupToolbar();
        // Must run before initAdapter, which reads insuranceProgram and programOption as set here.
        getBundleData();
        initAdapter();
    }

    /**
     * Hides the base toolbar and app bar, so only this layout's own name row and buttons show.
     */
    void setupToolbar() {
        getToolbar().setTitle("");
        getToolbar().setVisibility(View.GONE);
        getLayoutAppbar().setVisibility(View.INVISIBLE);
    }

    /**
     * Reads the Program under the key below; on failure it shows a toast, finishes and leaves the
     * fields null.
     */
    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null || !bundle.containsKey("bundle_data_key_insurance_program_option")) {
            Toast.makeText(ProgramOptionActivity.this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        insuranceProgram = (Program) bundle.getParcelable("bundle_data_key_insurance_program_option");
        if (insuranceProgram == null) {
            Toast.makeText(ProgramOptionActivity.this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        programOption = insuranceProgram.getInsuranceProgramOption();
        tvProgramName.setText(insuranceProgram.getRationName());
        // The deductible row shows only when the program has a sub kind code. With an empty code
        // the row is hidden and the box is forced unchecked, so edit stores false. With a
        // non-empty code the row shows the program's stored flag.
        boolean kind = TextUtils.isEmpty(insuranceProgram.getSubKindCode());
        layoutDeductible.setVisibility(kind ? View.GONE : View.VISIBLE);
        cbDeductible.setChecked(kind ? false : insuranceProgram.isHasDeductible());
    }

    private void initAdapter() {
        // bundle data was missing and the activity is already finishing
        if (insuranceProgram == null) {
            return;
        }
        List<ProgramOption> list = insuranceProgram.getOptionList();
        if (list == null || list.size() == 0) {
            return;
        }
        // Only list entries whose code matches the current option's code are checked, so the row
        // marker starts on the saved choice.
        for (ProgramOption programOption : list) {
            boolean check = this.programOption.getCodeCode().equals(programOption.getCodeCode());
            programOption.setCheck(check);
        }
        programOptionAdapter = new ProgramOptionAdapter(this, this);
        // Refresh is stopped at once, both here and in the listener, because the list comes only
        // from the Program and there is nothing to reload.
        rvOption.setRefreshing(false);
        rvOption.getRefreshableView().setAdapter(programOptionAdapter);
        // Clearing before addAll leaves the adapter holding exactly this program's option list.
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
     * Called by the adapter when the row with code "0" is tapped, to untick the deductible box.
     */
    public void setCbDeductible(boolean check) {
        this.cbDeductible.setChecked(check);
    }

    void edit() {
        ProgramOptionSet programOptionSet = FhtInsuranceHelper.INSTANCE.getProgramOptionSet();
        String kindCode = insuranceProgram.getKindCode();
        // The adapter returns null until a row is tapped; until then the option from the bundle
        // stays in use.
        if (programOptionAdapter != null) {
            ProgramOption option = programOptionAdapter.getProgramOption();
            if (option != null) {
                programOption = option;
            }
        }
        // True only when the chosen option is checked and has code "0", and each coverage flag
        // below is set to its inverse. E.g. picking code "0" on kind "02" sets the three and car
        // goods flags to false; any other code sets them to true.
        boolean isNoOption = programOption.isCheck() && (programOption.getCodeCode().equals("0"));
        LogUtils.e(!isNoOption);
        // Kind codes "1" and "01" set only the car flag, "2" and "02" set the three and car goods
        // flags, and "08" sets only car goods. Any other code leaves the set unchanged, but it is
        // still stored back below.
        switch (kindCode) {
            case "1":
                programOptionSet.setInsuranceCar(!isNoOption);
                break;
            case "2":
                programOptionSet.setInsuranceThree(!isNoOption);
                programOptionSet.setInsuranceCarGoods(!isNoOption);
                break;
            case "01":
                programOptionSet.setInsuranceCar(!isNoOption);
                break;
            case "02":
                programOptionSet.setInsuranceThree(!isNoOption);
                programOptionSet.setInsuranceCarGoods(!isNoOption);
                break;
            case "08":
                programOptionSet.setInsuranceCarGoods(!isNoOption);
                break;
        }
        // finish only asks the system to close the activity, so the updates and the event post
        // below still run in this call.
        finish();
        insuranceProgram.setInsuranceProgramOption(programOption);
        insuranceProgram.setHasDeductible(cbDeductible.isChecked());
        FhtInsuranceHelper.INSTANCE.setProgramOptionSet(programOptionSet);
        // Listeners receive the same Program instance, which now carries the new option and
        // deductible flag.
        EventBus.getDefault().post(new ProgramOptionEvent(ProgramOptionEvent.Action.DATA, insuranceProgram));
    }

    /**
     * Cancel closes without saving anything; edit saves through edit().
     */
    @OnClick({R.id.btn_cancel, R.id.btn_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_edit:
                edit();
                break;
        }
    }
}
