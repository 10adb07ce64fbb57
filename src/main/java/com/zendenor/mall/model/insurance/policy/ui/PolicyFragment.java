/*
 * Shows the logged-in user's policies as a pull-to-refresh list. A refresh posts an OrderListTask,
 * and it can come from onResume, a pull, the toolbar refresh item or a tap on the empty or error
 * message. The task's callbacks switch the screen between progress, list, empty and error states.
 * Only orders in state "6" reach the adapter, and the toolbar title then shows their count.
 * onInitView must run setupToolbar before initAdapter, because the adapter is built from the
 * activity field that setupToolbar fills. Logged-out users see a login prompt in the empty
 * message, and tapping it starts a re-login.
 */
package com.zendenor.mall.model.insurance.policy.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseAppFragment;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.home.HomeFragmentsActivity;
import com.zendenor.mall.model.insurance.order.mgr.OrderListTask;
import com.zendenor.mall.model.insurance.order.vo.Order;

import java.util.ArrayList;
import java.util.List;

public class PolicyFragment extends BaseAppFragment implements BaseRefreshRecyclerView.OnRefreshListener {

    @BindView(R.id.toolbar_center_title)
    TextView toolbarCenterTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_order_list)
    BaseRefreshRecyclerView rvOrderList;
    @BindView(R.id.tv_data_empty)
    TextView tvDataEmpty;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;

    PolicyListAdapter orderListAdapter;
    HomeFragmentsActivity activity;

    /**
     * The task's callbacks drive the screen: onStart shows the spinner, onSuccess checks the
     * server code before listing, and onEmpty shows the empty message.
     */
    private OrderListTask orderListTask=new OrderListTask() {
        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(List<Order> orders) {
            hideProgress();
            // A result code of 0 counts as success; any other code shows the server's description
            // in the error layout and an alert, even though a list was delivered.
            if (getResCode() == 0) {
                showOrderList(orders);
            } else {
                showError(getResDesc());
            }
        }

        @Override
        public void onEmpty(String msg) {
            showEmpty();
        }

        @Override
        public void onError(String err) {
            showError(err);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected String getFragmentTitle() {
        return getString(R.string.home_tab_home_safe);
    }

    @Override
    protected void onInitView() {
        setupToolbar();
        initAdapter();
    }

    void setupToolbar() {
        // The cast expects a HomeFragmentsActivity host; activity is then used by initAdapter,
        // onResume and showError, so this must run before them.
        activity = (HomeFragmentsActivity) getActivity();
        activity.setToolbar(toolbar);
        // Clearing the toolbar's own title leaves the centred TextView as the only visible title.
        toolbar.setTitle(null);
        toolbarCenterTitle.setText(activity.getString(R.string.policy_title));

        toolbar.setNavigationIcon(R.drawable.one_px);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            // showEmpty resets the message to the generic empty text, so the login prompt has to
            // be set after it.
            showEmpty();
            tvDataEmpty.setText(activity.getString(R.string.policy_login));
        } else {
            refreshList();
        }
    }

    void initAdapter() {
        orderListAdapter = new PolicyListAdapter(activity);
        rvOrderList.getRefreshableView().setAdapter(orderListAdapter);
        rvOrderList.setOnRefreshListener(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items already in the menu, so only the refresh item inflated here
        // is added by this fragment.
        menu.clear();
        inflater.inflate(R.menu.toolbar_menu_refresh, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_refresh:
                refreshList();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void refreshList() {
        // Without a login no request is sent, and the refreshing flag is cleared so a spinner
        // started by a pull does not keep showing.
        if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            orderListTask.execPostJson();
        } else {
            rvOrderList.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    /**
     * showProgress and hideProgress put the same views in the list state and differ only in the
     * refreshing flag.
     */
    public void showProgress() {
        rvOrderList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvOrderList.setRefreshing(true);
    }

    public void hideProgress() {
        rvOrderList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvOrderList.setRefreshing(false);
    }

    /**
     * Hides both the list and the empty layout, shows the error layout, and pops an alert with msg
     * as its text.
     */
    public void showError(String msg) {
        layoutErrorMessage.setVisibility(View.VISIBLE);
        rvOrderList.setVisibility(View.GONE);
        rvOrderList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.GONE);
        Alerter.create(activity)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .show();
    }

    public void showEmpty() {
        tvDataEmpty.setText(getString(R.string.data_empty));
        rvOrderList.setVisibility(View.GONE);
        rvOrderList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }

    void showOrderList(List<Order> orders) {
        // A null list and an empty list both end in the empty message.
        if (orders == null) {
            showEmpty();
            return;
        }
        if (orders.size() == 0) {
            showEmpty();
            return;
        }

        // only orders in state "6" are shown as policies
        List<Order> policies = new ArrayList<>();
        for (Order order : orders) {
            if ("6".equals(order.getOstate())) {
                policies.add(order);
            }
        }

        int size = policies.size();
        if (size == 0) {
            showEmpty();
            return;
        }

        // The count fills the policy_title_desc format as a string; for example, 3 matching orders
        // put "3" into its placeholder.
        String title = String.format(getString(R.string.policy_title_desc), String.valueOf(size));
        toolbarCenterTitle.setText(title);

        // Clearing before adding replaces the earlier contents instead of appending to them.
        orderListAdapter.clear();
        orderListAdapter.addAll(policies);
    }

    @OnClick({R.id.layout_error_message, R.id.layout_empty_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_empty_message:
                // On the empty message a tap means log in when logged out and retry otherwise; on
                // the error message it always retries.
                if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                    AppManagerHelper.INSTANCE.reLoginFht();
                } else {
                    refreshList();
                }
                break;
            case R.id.layout_error_message:
                refreshList();
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_insurance_policy_list;
    }
}
