/*
 * Runs the home tab. One-time setup styles the host toolbar, wires the news list and its header,
 * sends the banner request and asks for the permissions in the permission array. Each resume
 * restarts location, the banner rotation and the news request. The news task's callbacks switch
 * between the list, spinner, empty and error layouts through the show and hide methods, so after a
 * response exactly one of list, empty or error is visible. Tapping the empty or error layout
 * retries the news request. Permission results pass through EasyPermissions back into
 * onPermissionsDenied, which can open the app settings screen.
 */
package com.zendenor.mall.model.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.base.helper.LocationHelper;
import com.zendenor.mall.base.support.dialog.AlertDialogWrapper;
import com.zendenor.mall.base.ui.BaseAppFragment;
import com.zendenor.mall.base.ui.BaseRecyclerViewHeader;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.base.utils.ApplicationUtil;
import com.zendenor.mall.model.bdonline.CarSafeActivity;
import com.zendenor.mall.model.fht.homesafe.ui.HomeSafeActivity;
import com.zendenor.mall.model.fht.mall.ui.FhtMallHomeActivity;
import com.zendenor.mall.model.home.mgr.GetHomeBannerTask;
import com.zendenor.mall.model.home.mgr.GetHomeNewsTask;
import com.zendenor.mall.model.home.ui.HomeBannerView;
import com.zendenor.mall.model.home.ui.HomeNewsAdapter;
import com.zendenor.mall.model.home.vo.HomeBanner;
import com.zendenor.mall.model.home.vo.HomeNews;
import com.zendenor.mall.model.insurance.ui.InsuranceOwnerActivity;
import com.zendenor.mall.model.scan.ui.ScanActivity;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class HomeFragment extends BaseAppFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * These are checked and requested as one group. The explanation dialog appears when any single
     * entry is missing, and the request always asks for the whole array with request code 1.
     */
    static final String[] permission = new String[]{Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.REQUEST_INSTALL_PACKAGES};

    @BindView(R.id.rv_hot_news_list)
    BaseRefreshRecyclerView rvHotNewsList;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.horizontal_banner_view)
    HomeBannerView horizontalBannerView;
    @BindView(R.id.toolbar_center_title)
    TextView toolbarCenterTitle;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.rv_hot_news_header)
    BaseRecyclerViewHeader rvHotNewsHeader;
    String userName;
    String password;
    boolean rememberPassword;

    HomeNewsAdapter hotNewsListAdapter;
    Activity activity;
    String loginType;

    /**
     * The banner request is sent once from onInitView. A null or empty list returns early, which
     * leaves the default page image set in setupToolbar in place.
     */
    private GetHomeBannerTask getHorizontalBannerAdInfoTask = new GetHomeBannerTask() {

        @Override
        public void onSuccess(List<HomeBanner> result) {
            if (result == null || result.size() == 0) {
                return;
            }

            horizontalBannerView.setData(result);
        }
    };

    /**
     * The news request is sent on every resume and on every retry tap. Its callbacks only toggle
     * visibility and pass data to showData, so each outcome ends with the spinner hidden.
     */
    private GetHomeNewsTask getHotNewsTask = new GetHomeNewsTask() {

        @Override
        public void onStart() {
            showNewsProgress();
        }

        @Override
        public void onSuccess(List<HomeNews> result) {
            hideNewsProgress();
            // A delivered list still counts as a failure when the response code is non-zero.
            // hideNewsProgress runs first so the spinner is cleared, then showError hides the list
            // and shows the error layout.
            if (getResCode() != 0) {
                showError();
                return;
            }
            showData(result);
        }

        @Override
        public void onEmpty(String message) {
            showEmpty();
        }

        @Override
        public void onError(String message) {
            showError();
        }
    };

    @Override
    protected String getFragmentTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fragment_fht_insurance_home;
    }

    /**
     * Order matters here. setupToolbar casts the host activity and sets the banner's default image
     * before loadHorizontalBannerView can fill it. setupRecyclerViewAndHead needs the activity
     * field stored in onAttach.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onInitView() {

        setupToolbar();
        setupRecyclerViewAndHead();
        loadHorizontalBannerView();

        checkPermission();

    }


    @Override
    public void onAttach(Context context) {
        // The host is stored before super runs. The adapter, the layout manager and the click and
        // menu handlers all read this field instead of calling getActivity().
        activity = getActivity();
        super.onAttach(context);
    }

    void setupToolbar() {
        // The host must be HomeFragmentsActivity; any other host throws ClassCastException here.
        HomeFragmentsActivity homeActivity = (HomeFragmentsActivity) getActivity();
        setHasOptionsMenu(true);
        homeActivity.setToolbar(toolbar);
        toolbar.setTitle(null);
        toolbar.inflateMenu(R.menu.toolbar_menu_scan);
        horizontalBannerView.setDefaultResource(R.drawable.ic_img_default_horizontal_banner_view_page_bg);
        toolbarCenterTitle.setText(homeActivity.getString(R.string.app_name));
        // The one_px drawable fills the navigation icon slot that the host opens with
        // setDisplayHomeAsUpEnabled(true).
        toolbar.setNavigationIcon(R.drawable.one_px);
    }

    void setupRecyclerViewAndHead() {
        hotNewsListAdapter = new HomeNewsAdapter(activity);
        rvHotNewsList.getRefreshableView().setHasFixedSize(true);
        rvHotNewsList.getRefreshableView().setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rvHotNewsList.getRefreshableView().setAdapter(hotNewsListAdapter);
        // The header is attached only after the layout manager and adapter are set on the same
        // inner RecyclerView.
        rvHotNewsHeader.attachTo(rvHotNewsList.getRefreshableView());
    }

    public void checkPermission() {
        try {
            // hasPermissions is true only when every entry is granted, so a single missing
            // permission leads to the dialog.
            if (EasyPermissions.hasPermissions(getActivity(), permission)) {
                // Already have permission, nothing to do
            } else {
                // Do not have permissions, request them now
                View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_permissions_show, null);
                // The positive button sends the system request. The negative button only closes
                // the dialog, and nothing is requested.
                AlertDialogWrapper.showCustomViewAlertDialog(dialogView, getString(R.string.permission_btn_nex),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(getActivity(), permission, 1);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }
                );
            }

        } catch (Exception e) {
            // Any failure in this method, such as getActivity() returning null on a detached
            // fragment, is logged and reported to Bugly instead of crashing.
            LogUtils.e(e.toString());
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Location is started on every resume but stopped only in onDestroy. The banner runs only
        // between resume and pause.
        LocationHelper.INSTANCE.startLocate();
        LocationHelper.INSTANCE.requestLocation();
        horizontalBannerView.start();
        // The news list is reloaded each time the fragment resumes, so coming back from a launched
        // screen refreshes it.
        loadHotNews();
    }

    @Override
    public void onPause() {
        super.onPause();
        horizontalBannerView.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        horizontalBannerView.stop();
        LocationHelper.INSTANCE.stopLocate();
    }


    void loadHorizontalBannerView() {
        getHorizontalBannerAdInfoTask.execPostJson();
    }

    void loadHotNews() {
        getHotNewsTask.execPostJson();
    }

    public void showNewsProgress() {
        // The list stays visible under the spinner, so earlier results remain on screen while a
        // reload is in progress.
        rvHotNewsList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);

    }

    public void hideNewsProgress() {
        rvHotNewsList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
    }

    public void showError() {
        rvHotNewsList.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        layoutErrorMessage.setVisibility(View.VISIBLE);
        layoutEmptyMessage.setVisibility(View.GONE);
    }

    public void showEmpty() {
        rvHotNewsList.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }

    public void showData(List<HomeNews> hotNews) {
        // Removal uses the count the adapter held before the clear, and insertion uses the size of
        // the incoming list. For example, with 3 items held and 5 incoming, removal of positions
        // 0 to 2 is reported, the 5 items are added, and insertion of positions 0 to 4 is reported.
        int currentDataCount = hotNewsListAdapter.getItemCount();
        if (currentDataCount > 0) {
            hotNewsListAdapter.clear();
            hotNewsListAdapter.notifyItemRangeRemoved(0, currentDataCount);
        }
        hotNewsListAdapter.addAll(hotNews);

        hotNewsListAdapter.notifyItemRangeInserted(0, hotNews.size());
    }


    @Override

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        //设置Menu
        menu.clear();
        // menu.clear() above drops items from earlier calls, so exactly one scan action exists
        // after each inflate.
        inflater.inflate(R.menu.toolbar_menu_scan, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //单击Menu触发
        if (item.getItemId() == R.id.action_scan) {
            // Scan opens through fhtLoginVerification with the target class. Returning true marks
            // the item as handled.
            AppManagerHelper.INSTANCE.fhtLoginVerification(activity, ScanActivity.class);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Clicks arrive through the binding class. Insure, car safe and home safe start their screens
     * directly. Local specialty goes through the login check. The empty and error layouts act as
     * retry buttons.
     */
    @OnClick({R.id.btn_insure, R.id.btn_car_safe, R.id.btn_local_specialty, R.id.btn_home_safe, R.id.layout_empty_message, R.id.layout_error_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_insure:
                startActivity(new Intent(activity, InsuranceOwnerActivity.class));
                break;
            case R.id.btn_car_safe:
                startActivity(new Intent(activity, CarSafeActivity.class));
                break;
            case R.id.btn_home_safe:
                startActivity(new Intent(activity, HomeSafeActivity.class));
                break;
            case R.id.btn_local_specialty:
                AppManagerHelper.INSTANCE.fhtLoginVerification(activity, FhtMallHomeActivity.class);
                break;
            case R.id.layout_error_message:
            case R.id.layout_empty_message:
                loadHotNews();
                break;
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding waits for the view returned by super, because ButterKnife looks up the ids
        // inside that view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The raw result is passed to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(
                requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        try {
            // The full array is checked again. While any entry is still missing, the settings
            // dialog's positive button opens the app's system details screen through
            // ApplicationUtil.jumpToApplicationDetail.
            if (EasyPermissions.hasPermissions(getActivity(), permission)) {
                // Already have permission, nothing to do
            } else {
                // Permissions still missing, offer to open the app settings
                View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_permissions_setting, null);
                AlertDialogWrapper.showCustomViewAlertDialog(dialogView, getString(R.string.permission_btn_set),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ApplicationUtil.jumpToApplicationDetail(getActivity());
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }
                );
            }

        } catch (Exception e) {
            LogUtils.e(e.toString());
            CrashReport.postCatchedException(e);
        }
    }
}
