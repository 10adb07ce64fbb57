package com.zendenor.mall.model.insurance.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.model.insurance.mgr.InsurancePayInterface;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.ChromeClientCallbackManager;
import com.just.agentweb.DefaultWebClient;

/**
 * 保险支付: opens the insurer's pay page for an order in a web view. The pay URL comes from the
 * order screens under "bundle_data_key_insurance_order_pay". The page reports a finished payment
 * through the JavaScript bridge InsurancePayInterface ("android".paySuccessReturn), which closes
 * this screen and posts PaySuccessEvent(PAY_SUCCESS_CLOSE_ACTIVITY) so that the insurance flow
 * screens close too.
 */
public class InsurancePayActivity extends BaseActivity {

    /**
     * Name under which the pay page finds the bridge object.
     */
    static final String JS_INTERFACE_NAME = "android";

    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;

    AgentWeb mAgentWeb;

    String payUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        setupToolbar();
        if (!getBundleData()) {
            return;
        }
        setupWebView();
    }

    private void setupToolbar() {
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(reBackListener);
        getToolbarCenterTitle().setText(getString(R.string.insurance_transfer_btn_pay));
    }

    /**
     * A missing or empty URL ends the screen with the pay error, since there is nothing to show.
     */
    boolean getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("bundle_data_key_insurance_order_pay")) {
            payUrl = bundle.getString("bundle_data_key_insurance_order_pay");
        }
        if (TextUtils.isEmpty(payUrl)) {
            Toast.makeText(this, getString(R.string.insurance_pay_error), Toast.LENGTH_LONG).show();
            finish();
            return false;
        }
        if (!payUrl.startsWith("http://") && !payUrl.startsWith("https://")) {
            payUrl = "http://" + payUrl;
        }
        return true;
    }

    void setupWebView() {
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(layoutRoot, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setReceivedTitleCallback(mCallback)
                .setMainFrameErrorView(R.layout.layout_error_webview, -1)
                .setOpenOtherAppWays(DefaultWebClient.OpenOtherAppWays.ASK)
                .interceptUnkownScheme()
                .createAgentWeb()
                .ready()
                .go(payUrl);
        // The pay page calls paySuccessReturn on this object when the payment has gone through.
        mAgentWeb.getJsInterfaceHolder().addJavaObject(JS_INTERFACE_NAME, new InsurancePayInterface(mAgentWeb, this));
    }

    protected ChromeClientCallbackManager.ReceivedTitleCallback mCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            LogUtils.i(title);
            if (TextUtils.isEmpty(title) || getToolbarCenterTitle() == null) return;
            // Long titles are cut to their first 10 characters.
            getToolbarCenterTitle().setText(title.length() > 10 ? title.substring(0, 10).concat("...") : title);
        }
    };

    /**
     * Back goes through the pay page's own history first and closes the screen only when there is
     * none left; leaving this way does not count as a payment.
     */
    private View.OnClickListener reBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mAgentWeb != null && mAgentWeb.back()) {
                return;
            }
            finish();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        if (mAgentWeb != null) mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAgentWeb != null) mAgentWeb.getWebLifeCycle().onDestroy();
    }
}
