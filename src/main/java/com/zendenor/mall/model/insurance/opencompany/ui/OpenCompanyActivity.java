/*
 * Shows the insurance companies open in one city and lets the user pick one. onCreate reads an
 * OpenCity from the intent extras, turns it into an area key and a title, attaches the list
 * adapter, and then starts GetOpenCompanyTask. The task's callbacks move the screen between four
 * states: loading, list, empty and error. Pull-to-refresh, a tap on the error panel and a tap on
 * the empty panel all rerun the same request. The cancel button closes the screen, and choosing a
 * company is handled by the adapter.
 */
package com.zendenor.mall.model.insurance.opencompany.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.insurance.opencity.vo.OpenCity;
import com.zendenor.mall.model.insurance.opencompany.mgr.GetOpenCompanyTask;
import com.zendenor.mall.model.insurance.opencompany.vo.OpenCompany;

import java.util.List;

import org.apache.commons.lang3.text.StrBuilder;

public class OpenCompanyActivity extends BaseActivity implements BaseRefreshRecyclerView.OnRefreshListener {

    @BindView(R.id.tv_title_desc)
    TextView tvTitleDesc;
    @BindView(R.id.rv_company)
    BaseRefreshRecyclerView rvCompany;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.tv_data_empty)
    TextView tvDataEmpty;

    /**
     * Created in initAdapter; showData clears and fills it, so initAdapter has to run before the
     * first getList.
     */
    OpenCompanyAdapter companyAdapter;
    /**
     * Request key built as "provinceId:cityId", for example province 11 and city 1101 give
     * "11:1101"; only getBundleData sets it, so it stays null when the extras are missing.
     */
    String areaId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);
        setupToolbar();
        // Must come before getList, because the request reads the areaId that this call fills in.
        getBundleData();
        initAdapter();
        getList();
    }

    void setupToolbar() {
        getToolbar().setTitle("");
        getToolbar().setVisibility(View.GONE);
        getLayoutAppbar().setVisibility(View.INVISIBLE);
    }

    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        // A missing bundle and a bundle without this key are handled the same way: a toast, then
        // finish.
        if (bundle != null && bundle.containsKey("bundle_data_key_insurance_area_info")) {
            OpenCity openCity = bundle.getParcelable("bundle_data_key_insurance_area_info");
            // The key can be present while its value is null, which counts as bad data too.
            if (openCity == null) {
                Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
                finish();
                return;
            }

            StrBuilder strBuilder = new StrBuilder();
            strBuilder.append(openCity.getProvinceId());
            strBuilder.append(":");
            strBuilder.append(openCity.getCityId());
            areaId = strBuilder.toString();

            // The format string takes the province name first and the city name second.
            String desc = String.format(getString(R.string.insurance_open_company_title_format), openCity.getProvinceName(),openCity.getCityName());
            tvTitleDesc.setText(desc);
        } else {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    void initAdapter() {
        this.companyAdapter = new OpenCompanyAdapter(this);
        rvCompany.getRefreshableView().setAdapter(companyAdapter);
        rvCompany.setOnRefreshListener(this);
    }

    public void getList() {
        // The area is set again on every call, so refresh and retry resend the same key.
        getOpenCompanyTask.setAreaId(areaId);
        getOpenCompanyTask.execPostJson();
    }

    @Override
    public void onRefresh() {
        getList();
    }

    /**
     * The error and empty panels double as retry buttons; they have no other action.
     */
    @OnClick({R.id.btn_cancel,
            R.id.layout_error_message,
            R.id.layout_empty_message})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.layout_error_message:
            case R.id.layout_empty_message:
                getList();
                break;
        }
    }

    // tag 7 shows the error layout, tag 8 the empty layout
    public void showEmptyOrError(int tag, String error) {
        // Stops the spinner and hides the list; any tag other than 7 or 8 hides both panels. The
        // message goes into tvDataEmpty and also into an Alerter banner, whichever panel is shown.
        rvCompany.setRefreshing(false);
        rvCompany.setVisibility(View.GONE);
        layoutErrorMessage.setVisibility(tag == 7 ? View.VISIBLE : View.GONE);
        layoutEmptyMessage.setVisibility(tag == 8 ? View.VISIBLE : View.GONE);

        tvDataEmpty.setText(error);
        Alerter.create(this).setTitle(getString(R.string.device_binding_add_empty_hint_title)).setText(error).show();
    }

    public void showData(List<OpenCompany> openCompanies) {
        // A null or zero-size result is treated as the empty state. The adapter is not cleared, so
        // older rows stay in the hidden list.
        if (openCompanies == null || openCompanies.size() == 0) {
            showEmptyOrError(8, getString(R.string.insurance_open_company_empty));
            return;
        }
        rvCompany.setRefreshing(false);
        // Clearing before addAll makes a refresh replace the rows instead of adding to them.
        companyAdapter.clear();
        companyAdapter.addAll(openCompanies);
    }

    public void showProgress() {
        // Makes the list visible again, since an earlier empty or error state hid it.
        rvCompany.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);

        rvCompany.setRefreshing(true);
    }

    public void hideProgress() {
        rvCompany.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);

        rvCompany.setRefreshing(false);
    }

    /**
     * Built as a field initializer, so the task already exists when onCreate first calls getList.
     * onSuccess goes through showData, which also catches an empty list. onEmpty maps to tag 8 and
     * onError to tag 7, passing on the task's message.
     */
    private GetOpenCompanyTask getOpenCompanyTask = new GetOpenCompanyTask() {
        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(List<OpenCompany> openCompanies) {
            showData(openCompanies);
        }

        @Override
        public void onEmpty(String result) {
            showEmptyOrError(8, getString(R.string.delivery_address_list_empty));
        }

        @Override
        public void onError(String msg) {
            showEmptyOrError(7, msg);
        }
    };

}
