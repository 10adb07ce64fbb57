/*
 * Drives the mall, the points ledger, the service-fee payment and the activation code under
 * Robolectric, using the click, login, wait and text helpers inherited from MallbgSupport and
 * AppTestSupport. Each test starts the app itself. Server answers arrive asynchronously, so each
 * task callback stores its result in an AtomicReference or a list, and the test polls that holder
 * with waitUntil for up to 8000 ms. In the payment test, the out-trade number from the first
 * server task becomes the key of the status report sent by the second. findWebView walks the
 * window's view tree to reach the page the mall activity loaded.
 */
package com.zendenor.mall.mallbg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.zendenor.mall.FhtMallConfig;
import com.zendenor.mall.R;
import com.zendenor.mall.model.bdonline.bdpay.mgr.GetWeiXinPayParameterTask;
import com.zendenor.mall.model.bdonline.bdpay.mgr.UpdatePayStatusTask;
import com.zendenor.mall.model.bdonline.bdpay.vo.Goods;
import com.zendenor.mall.model.bdonline.bdpay.vo.Order;
import com.zendenor.mall.model.bdonline.login.mgr.ScanRegisterTask;
import com.zendenor.mall.model.fht.mall.ui.FhtMallHomeActivity;
import com.zendenor.mall.model.fht.mall.ui.FhtMallMyPointInfoActivity;
import com.zendenor.mall.model.pay.weixin.mgr.WeiXinPayHandle;
import com.zendenor.mall.model.pay.weixin.vo.WeiXinPayParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mall, points ledger and record detail; the service-fee payment and the activation code. */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest extends MallbgSupport {

    /** The guarded mall entry asks for a login; the login syncs the mall URL; the mall opens it. */
    @Test
    public void mallOpensWithItsLoginUrl() throws Exception {
        Activity home = startApp();
        // loginFrom clicks the guarded entry and logs in on the screen it opens, but it does not
        // reach the mall, so the entry is clicked again below.
        loginFrom(home, "btn_local_specialty");
        // Started services are run here, before the second click, so their work is done by the
        // time the mall asks for its URL; the assertion fails if the login started none.
        assertTrue(runStartedServices() > 0);
        // Now that the user is logged in, the same entry opens the mall activity itself instead of
        // the login screen.
        Activity mall = click(home, "btn_local_specialty");
        assertTrue(mall instanceof FhtMallHomeActivity);
        String url = ((FhtMallHomeActivity) mall).getUrl();
        // The URL doubles as the failure message, so a mismatch shows what was actually built.
        assertTrue(url, url.contains("/manager/sys/duiba/mall.shtml?type=ttc&uid="));
        WebView web = findWebView(mall.getWindow().getDecorView());
        // The shadow records the last URL the WebView was asked to load; equality shows the page
        // loaded is exactly the one the activity reports.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    /** The ledger lists an income and a spending; tapping one shows its detail. */
    @Test
    public void pointLedgerAndRecordDetail() {
        Activity home = startApp();
        click(home, "btn_my");
        loginFrom(home, "layout_my_integral");
        Activity points = click(home, "layout_my_integral");
        RecyclerView list = (RecyclerView) view(points, "base_refresh_view_id");
        // The rows load asynchronously; at least two (an income and a spending) must arrive within
        // 8 s.
        assertTrue(waitUntil(8000, () -> list.getAdapter().getItemCount() >= 2));
        // The list is never laid out on screen here, so it is measured and laid out by hand to
        // create view holders; without this, findViewHolderForAdapterPosition(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertNotNull(first);
        // The click goes to the layout_point_item view inside the row, not to itemView.
        first.itemView.findViewById(R.id.layout_point_item).performClick();
        Activity info = next(points);
        assertTrue(info instanceof FhtMallMyPointInfoActivity);
        // The detail screen of the first row must show this description text from the server's
        // data.
        assertEquals("积分兑换洗车券", text(info, "tv_account_code_desc"));
    }

    /** A platform-fee order gets its WeChat parameters from the server; with no WeChat app it stays unpaid. */
    @Test
    public void serviceFeePaymentReportsUnpaid() {
        startApp();
        // One goods line for the platform fee; price and total both come from
        // MONEY_PLATFORM_SERVICE, so they agree.
        Goods fee = new Goods();
        fee.setName(FhtMallConfig.BD_PAY.PLATFORM_SERVICE_NAME);
        fee.setPrice(String.valueOf(FhtMallConfig.BD_PAY.MONEY_PLATFORM_SERVICE));
        fee.setCount("1");
        Order order = new Order();
        order.setChannel(FhtMallConfig.BD_PAY.PAY_PARAMETER_SUMBIT_SERVER_CHANNEL);
        order.setPayType(FhtMallConfig.BD_PAY.PAY_PARAMETER_SUMBIT_SERVER_PAY_TYPE_WEIXIN);
        order.setTotalAmount(String.valueOf(FhtMallConfig.BD_PAY.MONEY_PLATFORM_SERVICE));
        order.setTerminalId("13912345601");
        order.setClientIp("127.0.0.1");
        // The one-element list is copied into a mutable ArrayList before it is handed to the
        // order.
        order.setGoods(new ArrayList<>(Collections.singletonList(fee)));

        AtomicReference<WeiXinPayParameter> params = new AtomicReference<>();
        // An anonymous subclass overrides onSuccess to capture the parameters when the server
        // answers.
        GetWeiXinPayParameterTask task = new GetWeiXinPayParameterTask() {
            @Override
            public void onSuccess(WeiXinPayParameter p) {
                params.set(p);
            }
        };
        task.setOrder(order);
        task.execPostJson();
        assertTrue(waitUntil(8000, () -> params.get() != null));
        // The out-trade number must be non-empty, because it identifies the order in the status
        // report below.
        assertFalse(params.get().getOutTradeNo().isEmpty());

        List<String> outcome = new ArrayList<>();
        // Each callback appends its own word, so the assertion below shows that exactly one
        // outcome fired. It also shows that the outcome fired before doPay returned, because the
        // list is checked straight after the call with no wait.
        WeiXinPayHandle.getInstance().doPay(params.get(), new WeiXinPayHandle.WXPayResultCallBack() {
            public void onSuccess() { outcome.add("paid"); }
            public void onError() { outcome.add("error"); }
            public void onCancel() { outcome.add("cancel"); }
            public void onUnInstalled() { outcome.add("unpaid"); }
        });
        assertEquals(Collections.singletonList("unpaid"), outcome);

        AtomicReference<Boolean> reported = new AtomicReference<>();
        UpdatePayStatusTask status = new UpdatePayStatusTask() {
            @Override
            public void onSuccess(Boolean ok) {
                reported.set(ok);
            }
        };
        status.setOutTradeNo(params.get().getOutTradeNo());
        // The order is reported with the error status, because the payment never ran.
        status.setPayStatus(FhtMallConfig.BD_PAY.PAY_STATUS_TAG_ERROR);
        status.execPostJson();
        // Only the arrival of an answer is checked, not its Boolean value.
        assertTrue(waitUntil(8000, () -> reported.get() != null));
    }

    /** An empty security code is refused with the server's message. */
    @Test
    public void emptySecurityCodeGivesTheMessage() {
        startApp();
        AtomicReference<String> message = new AtomicReference<>();
        // Both a refused activation (onSuccess with false) and onError store a message, so the
        // test passes on whichever path the server's answer takes.
        ScanRegisterTask task = new ScanRegisterTask() {
            @Override
            public void onSuccess(Boolean activated) {
                // When the code is not accepted, getResDesc supplies the server's description
                // text.
                message.set(activated ? "activated" : getResDesc());
            }

            @Override
            public void onError(String error) {
                message.set(error);
            }
        };
        task.setTerminalID("13912345602");
        task.setSecurityCode("");
        task.execPostJson();
        assertTrue(waitUntil(8000, () -> message.get() != null));
        assertEquals("设备号或防伪码错误", message.get());
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null when the tree
     * holds none.
     */
    private static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
