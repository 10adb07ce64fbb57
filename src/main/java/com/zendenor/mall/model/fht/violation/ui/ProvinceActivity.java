/*
 * Shows a five-column grid of the provinces that violation queries support. The grid is first
 * filled from the locally stored list, and a network task refreshes it on pull-down or when the
 * empty or error panel is tapped. The task's callbacks switch the screen between progress, data,
 * empty and error states by toggling the list and the two message panels. The user picks one
 * province in ProvinceAdapter. The select button posts it on EventBus as a SELECT_PROVINCE
 * ViolationEvent and closes the screen, while cancel just closes it.
 */
package com.zendenor.mall.model.fht.violation.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.base.utils.ViewUtils;
import com.zendenor.mall.model.fht.violation.event.ViolationEvent;
import com.zendenor.mall.model.fht.violation.mgr.ViolationMgr;
import com.zendenor.mall.model.fht.violation.mgr.ViolationProvinceListTask;
import com.zendenor.mall.model.fht.violation.vo.ViolationProvince;

import io.realm.RealmResults;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProvinceActivity extends BaseActivity implements BaseRefreshRecyclerView.OnRefreshListener {

    @BindView(R.id.rv_province_list)
    BaseRefreshRecyclerView rvProvinceList;

    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;

    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;

    @BindView(R.id.layout_submit_and_cancel)
    LinearLayout layoutSubmitAndCancel;

    ProvinceAdapter provinceAdapter;
    /**
     * Province rows read from the local store in initProvinceAdapter; a later network refresh
     * replaces the adapter contents but not this field.
     */
    RealmResults<ViolationProvince> illegalProvinceRealmResults;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_violation_province);

        setupToolbar();
        initProvinceAdapter();
    }

    void setupToolbar() {
        ViewUtils.setVisibleOrGone(getToolbar(), false);
    }

    void initProvinceAdapter() {
        illegalProvinceRealmResults = ViolationMgr.queryAllIllegalProVince();
        rvProvinceList.getRefreshableView().setLayoutManager(new GridLayoutManager(this, 5));
        rvProvinceList.setOnRefreshListener(this);
        //添加adapter
        provinceAdapter = new ProvinceAdapter(this);
        rvProvinceList.getRefreshableView().setAdapter(provinceAdapter);
        // A null or empty local store shows the empty panel, which the user can tap to start a
        // network load; otherwise the stored rows are shown without contacting the server.
        if (illegalProvinceRealmResults == null || illegalProvinceRealmResults.size() == 0) {
            showEmpty();
        } else {
            provinceAdapter.addAll(illegalProvinceRealmResults);
        }
    }

    @Override
    public void onRefresh() {
        loadProvinceData();
    }

    void loadProvinceData(){
        getProvinceListTask.execPostJson();
    }

    /**
     * This single task instance serves every refresh, whether it comes from pull-down or from a
     * tap on the empty or error panel; its callbacks drive the state methods below.
     */
    private ViolationProvinceListTask getProvinceListTask = new ViolationProvinceListTask() {

        @Override
        public void onStart() {
            ProvinceActivity.this.showProgress();
        }

        @Override
        public void onSuccess(List<ViolationProvince> illegalProvinceList) {
            ProvinceActivity.this.hideProgress();
            // A delivered list with a non-zero result code is still treated as an error, so only
            // code 0 replaces the grid contents.
            if (getResCode() != 0) {
                ProvinceActivity.this.showError();
                return;
            }
            ProvinceActivity.this.showData(illegalProvinceList);
        }

        @Override
        public void onEmpty(String resMsg) {
            ProvinceActivity.this.showEmpty();
        }

        @Override
        public void onError(String resMsg) {
            ProvinceActivity.this.showError();
        }
    };

    /**
     * Keeps the list visible with its refresh spinner on and hides both message panels;
     * hideProgress does the same with the spinner off.
     */
    public void showProgress() {
        rvProvinceList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvProvinceList.setRefreshing(true);
    }

    public void hideProgress() {
        rvProvinceList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvProvinceList.setRefreshing(false);
    }

    public void showError() {
        layoutErrorMessage.setVisibility(View.VISIBLE);
        rvProvinceList.setVisibility(View.GONE);
        rvProvinceList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.GONE);
    }

    public void showEmpty() {
        rvProvinceList.setVisibility(View.GONE);
        rvProvinceList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }

    /**
     * Relies on hideProgress having already made the list visible. For example, with 3 old rows
     * and 5 new ones, rows 0–2 are reported removed and then rows 0–4 inserted. With an empty new
     * list nothing is cleared, so the old rows stay.
     */
    public void showData(List<ViolationProvince> illegalProvinceList) {
        int totalCount = illegalProvinceList.size();
        if (totalCount > 0) {
            int oldCount = provinceAdapter.getItemCount();
            provinceAdapter.clear();
            provinceAdapter.notifyItemRangeRemoved(0, oldCount);
        }
        provinceAdapter.addAll(illegalProvinceList);
        provinceAdapter.notifyItemRangeInserted(0, totalCount);
    }

    /**
     * A missing adapter and a missing selection both show the same prompt asking the user to
     * choose an area; only a non-null selection is posted, and only then does the activity finish.
     */
    void getSelectProvince(){
        if(provinceAdapter == null ){
            Alerter.create( this ).setTitle( getString( R.string.message_notification) )
                    .setText( getString( R.string.violation_msg_please_select_areas ) )
                    .show();
            return;
        }

        ViolationProvince province = provinceAdapter.getSelect();

        if(province == null){
            Alerter.create( this ).setTitle( getString( R.string.message_notification) )
                    .setText( getString( R.string.violation_msg_please_select_areas ) )
                    .show();
            return;
        }


        //发射所选的省份
        EventBus.getDefault().post( new ViolationEvent( ViolationEvent.Action.SELECT_PROVINCE, province ) );
        finish();
    }

    /**
     * The empty and error panels both retry the network load rather than rereading the local
     * store.
     */
    @OnClick(value = {R.id.layout_empty_message, R.id.layout_error_message, R.id.btn_cancel, R.id
            .btn_select})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_empty_message:
            case R.id.layout_error_message:
                loadProvinceData();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_select:
                getSelectProvince();
                break;
            default:
                break;
        }
    }
}
