/*
 * Runs the about screen inside a collapsing app bar reached through the base class's getters, and
 * handles taps on its rows. onCreate sets the layout and then configures the toolbar, the header
 * texts and image, and this activity as the app bar's offset listener. onOffsetChanged keeps a
 * three-state record of the bar and changes the centred toolbar title only when that state
 * changes. The link rows open one web page. The phone row opens a confirmation dialog that checks
 * the CALL_PHONE permission before dialling.
 */
package com.zendenor.mall.model.fht.my.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.support.dialog.AlertDialogBuilder;
import com.zendenor.mall.base.support.dialog.AlertDialogWrapper;
import com.zendenor.mall.base.ui.BaseActivityCoordinator;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.utils.UrlUtils;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 关于我们
 */

public class AboutActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Back arrow handler; finishing returns to whichever screen started this activity.
     */
    View.OnClickListener navigationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    /**
     * Last app bar state seen by onOffsetChanged. It starts null, so the first offset callback
     * always counts as a change and sets the title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setupToolbar();
    }

    void setupToolbar() {
        // The toolbar title and the collapsing layout's own title are both turned off, so the only
        // visible title is the centred text view that onOffsetChanged drives.
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        getLayoutAppbar().addOnOffsetChangedListener(this);
        //背景头
        getTvTitle().setText(R.string.app_name);
        getTvTitleDesc().setText(R.string.about_us);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_insurance_user_top_bg);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(navigationOnClickListener);
        getLayoutCopyright().setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.layout_call_service_phone, R.id.layout_company_url,
            R.id.tv_company_introduce_url, R.id.tv_service_agreement_url})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_company_url:
                //公司介绍
            case R.id.tv_company_introduce_url:
                //服务协议
            case R.id.tv_service_agreement_url:
                // The layout_company_url and tv_company_introduce_url cases have no break, so they
                // fall through to this line. All three link views therefore open the same page in
                // the in-app web view.
                UrlUtils.openWithWebViewActivity(Uri.parse("http://www.company.example/"), this);
                break;
            case R.id.layout_call_service_phone:
                callServicePhone();
                break;
        }
    }

    /**
     * Builds and shows a two-button dialog. Only the positive button can place a call, and it uses
     * ACTION_CALL, which dials directly and so needs the CALL_PHONE runtime permission.
     */
    void callServicePhone() {
        AlertDialogBuilder builder = AlertDialogWrapper.createAlertDialogBuilder();
        builder.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_customer_service_green));
        builder.setTitle(getString(R.string.about_us_contact_us));
        builder.setMessage(getString(R.string.about_us_service_time_dialog_message));
        builder.setPositiveText(getString(R.string.about_us_btn_call));
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //关闭对话框
                dialog.cancel();
                // Without the permission, the system prompt is requested, a notice is shown and
                // this tap ends without dialling. A call is only attempted on a tap made while the
                // permission is already held.
                if (!EasyPermissions.hasPermissions(AboutActivity.this, Manifest.permission.CALL_PHONE)) {
                    ActivityCompat.requestPermissions(AboutActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                    Alerter.create(AboutActivity.this)
                            .setTitle(getString(R.string.message_notification))
                            .setText(getString(R.string.permission_error_call_phone_error_msg))
                            .show();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_CALL);
                // The number comes from a string resource, so changing the service line means
                // editing resources.
                Uri data = Uri.parse("tel:" + getString(R.string.about_us_contact_phone_number));
                intent.setData(data);
                // startActivity can still throw, for example when no app handles ACTION_CALL. The
                // same notice is then shown instead of the exception escaping.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    Alerter.create(AboutActivity.this)
                            .setTitle(getString(R.string.message_notification))
                            .setText(getString(R.string.permission_error_call_phone_error_msg))
                            .show();
                }
            }
        });
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //关闭对话框
                dialog.cancel();
            }
        });
        //显示对话框
        builder.show();
    }

    /**
     * verticalOffset is 0 when the bar is fully expanded and goes negative as it collapses,
     * reaching minus getTotalScrollRange at full collapse. With a range of 300, an offset of 0
     * gives EXPANDED and an empty title. An offset of -120 gives INTERNEDIATE and shows app_name,
     * and -300 gives COLLAPSED and also shows it. Each branch writes text only when entering its
     * state.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.app_name));
            }
        } else if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
            getToolbarCenterTitle().setText(getString(R.string.app_name));
            baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
        }
    }
}
