/*
 * Drives a user's journeys through account, profile, scan and web-page screens under Robolectric,
 * against the backend that AppTestSupport starts. Each test builds its screens with the private
 * step helpers at the end of the class (home, openLogin, logIn, register, logout), types into
 * views found by id name, clicks them, and waits in real time for the HTTP answers. Log-in state
 * lives in the FhtLoginHelper singleton and is reset by loggedOut before each test and by the
 * shared teardown after it. The two tests that check LoginEvents register this instance on the
 * default EventBus, and onLoginEvent collects the events into loginEvents.
 */
package com.zendenor.mall.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zendenor.mall.AppTestSupport;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.utils.SharedUtils;
import com.zendenor.mall.base.utils.UrlUtils;
import com.zendenor.mall.model.bdonline.login.event.LoginEvent;
import com.zendenor.mall.model.fht.account.ui.FhtLoginActivity;
import com.zendenor.mall.model.fht.account.ui.FhtReOrUpdatePwdActivity;
import com.zendenor.mall.model.fht.device.ui.DeviceBindingActivity;
import com.zendenor.mall.model.fht.my.ui.AboutActivity;
import com.zendenor.mall.model.fht.my.ui.UserInfoActivity;
import com.zendenor.mall.model.fht.my.ui.UserInfoEditActivity;
import com.zendenor.mall.model.home.HomeFragmentsActivity;
import com.zendenor.mall.model.scan.ui.ScanActivity;
import com.zendenor.mall.model.webview.WebViewActivity;
import com.zendenor.mall.model.welcome.AppIntroActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Start, home news, account (log in, register, reset), profile, logout, about, update, feedback, scan, web page. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTestSupport {

    /**
     * Unseeded, so every run draws new phone numbers, and two registrations in one test almost
     * surely get different numbers.
     */
    private static final Random RANDOM = new Random();

    /** Login events the app posts, as a subscriber sees them. */
    private final List<LoginEvent.Action> loginEvents = new ArrayList<>();

    /**
     * With the default thread mode this runs on the thread that posts the event. Actions are
     * appended in the order they were posted.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        loginEvents.add(event.getAction());
    }

    /**
     * Calls initLoginHelper before each test, as the teardown also does after each one, so the
     * helper's login state depends only on the current test.
     */
    @Before
    public void loggedOut() {
        FhtLoginHelper.INSTANCE.initLoginHelper();
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void a01_laterStartLogsInSilentlyWithTheStoredAccount() {
        // what a first start and a login leave behind
        SharedUtils.putAppIsFirstStartFlag(RuntimeEnvironment.getApplication(), true);
        // Mode 0 is MODE_PRIVATE. The test reads the raw stored values that SharedUtils writes to
        // this file.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("fht_mall_properties", 0);
        SharedUtils.putLoginInfo(RuntimeEnvironment.getApplication(), "13800000002", "123456");
        String first = prefs.getString("password", "");
        SharedUtils.putLoginInfo(RuntimeEnvironment.getApplication(), "13800000002", "123456");
        // Saving the same password twice must give two different stored strings, while
        // getLoginPassword still returns the plain text.
        assertFalse("the same password isn't stored the same way twice", first.equals(prefs.getString("password", "")));
        assertEquals("123456", SharedUtils.getLoginPassword(RuntimeEnvironment.getApplication()));
        // a password saved (DES) before still logs in
        prefs.edit().putString("password", "AxwT5sY73zU=").commit();
        // The intro is built as the launcher would start it, with the first-start flag and the
        // login data already stored above.
        Activity intro = Robolectric.buildActivity(AppIntroActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Nothing is clicked here. The intro has to start the next screen by itself within 10 s.
        // peekNextStartedActivity does not consume the intent, so the getNextStartedActivity below
        // still finds it.
        assertTrue("the welcome slide runs on by itself", waitUntil(10000,
                () -> shadowOf(intro).peekNextStartedActivity() != null));
        assertEquals(HomeFragmentsActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        // The silent login uses the stored phone number and the stored password that was
        // overwritten above. It gets up to 8 s for the server's answer.
        assertTrue("the stored account's answer", waitUntil(8000, FhtLoginHelper.INSTANCE::isFhtUserLogin));
        assertEquals("李先生", FhtLoginHelper.INSTANCE.getUserName());
    }

    @Test
    public void a02_homeNewsFromTheServerOpenInTheInAppBrowser() {
        Activity home = startApp();
        RecyclerView news = (RecyclerView) view(home, "base_refresh_view_id");
        // More than one item is required because position 0 is the banner. With only the banner
        // there is no news row to open.
        assertTrue(waitUntil(8000, () -> news.getAdapter() != null && news.getAdapter().getItemCount() > 1));
        // position 0 is the banner head, then the news rows
        RecyclerView.Adapter adapter = news.getAdapter();
        // The row at position 1 is created and bound through the adapter by hand, so it exists
        // whatever the RecyclerView itself has laid out.
        RecyclerView.ViewHolder row = adapter.createViewHolder(news, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        row.itemView.findViewById(R.id.layout_news).performClick();
        Activity web = next(home);
        assertTrue(web instanceof WebViewActivity);
        assertTrue(((WebViewActivity) web).getUrl().startsWith("https://portal.example/ims/"));
    }

    @Test
    public void a03_logInFromTheMyTab() {
        // home() leaves the home screen on the My tab, where the user-info row opens the login
        // screen while logged out.
        ActivityController<HomeFragmentsActivity> home = home();
        // Registered only after the home screen is built, so loginEvents holds just what this
        // login posts. The default bus is replaced in teardown, so the registration does not
        // outlive this test.
        EventBus.getDefault().register(this);
        FhtLoginActivity login = openLogin(home);
        logIn(login, "13800000002", "123456");
        // The login screen finishing is the sign that the server accepted the credentials.
        assertTrue(waitUntil(8000, login::isFinishing));
        assertTrue(FhtLoginHelper.INSTANCE.isFhtUserLogin());
        assertTrue("the tracker screens are told", loginEvents.contains(LoginEvent.Action.SWITCH_ACCOUNT_PERSONAL_USER));
        // The My tab is read only after the home screen goes through pause and resume, as it would
        // when the login screen closes over it.
        home.pause().resume();
        assertEquals("李先生", text(home.get(), "tv_user_name"));
        assertTrue(view(home.get(), "layout_exit_app").isShown());
    }

    @Test
    public void a04_registerTwoAccountsWithSmsCodesAndLogInToEach() {
        ActivityController<HomeFragmentsActivity> home = home();
        // Two new numbers, so both registrations create new accounts.
        String first = freshPhone();
        String second = freshPhone();
        // register returns with the new user already logged in, so the user code can be checked
        // right away.
        register(openLogin(home), first, "张三", "abc123");
        assertEquals(first, FhtLoginHelper.INSTANCE.getFhtUserInfo().getUserCode());
        // A logout is needed before openLogin, because the user-info row leads to the login screen
        // only while logged out.
        logout(home);
        register(openLogin(home), second, "李四", "xyz789");
        assertEquals("李四", FhtLoginHelper.INSTANCE.getUserName());
        logout(home);

        // Logging in to the first account after the second one was registered shows that both
        // accounts are kept by the server.
        FhtLoginActivity login = openLogin(home);
        logIn(login, first, "abc123");
        assertTrue(waitUntil(8000, login::isFinishing));
        assertEquals("张三", FhtLoginHelper.INSTANCE.getUserName());
    }

    @Test
    public void a05_resetAForgottenPassword() {
        ActivityController<HomeFragmentsActivity> home = home();
        String phone = freshPhone();
        register(openLogin(home), phone, "王五", "old123");
        logout(home);

        FhtLoginActivity login = openLogin(home);
        // The reset screen is the same activity class as registration, opened from the
        // forgot-password button.
        FhtReOrUpdatePwdActivity reset = (FhtReOrUpdatePwdActivity) click(login, "btn_forget_password");
        // The phone number is prefilled from the login data that the registration stored.
        assertEquals("the stored phone is filled in", phone, text(reset, "et_phone"));
        enterCodeAndPassword(reset, "new456");
        // The reset is sent through the same button id that registration uses.
        click(reset, "btn_register");
        assertTrue(waitUntil(8000, reset::isFinishing));
        assertEquals(string(R.string.password_set_success), ShadowToast.getTextOfLatestToast());
        logout(home);

        login = openLogin(home);
        logIn(login, phone, "new456");
        assertTrue(waitUntil(8000, login::isFinishing));
        assertEquals("王五", FhtLoginHelper.INSTANCE.getUserName());
    }

    @Test
    public void a06_viewMyProfile() {
        ActivityController<HomeFragmentsActivity> home = home();
        register(openLogin(home), freshPhone(), "赵六", "abc123");
        // While logged in, the same user-info row opens the profile instead of the login screen.
        Activity info = click(home.get(), "layout_user_info");
        assertTrue(info instanceof UserInfoActivity);
        assertEquals("赵六", text(info, "tv_user_name"));
        // The registration time comes from the server's user record, so it is not empty after
        // registering.
        assertFalse(text(info, "tv_reg_time").isEmpty());
    }

    @Test
    public void a07_editMyProfileAndSeeItAgain() {
        ActivityController<HomeFragmentsActivity> home = home();
        register(openLogin(home), freshPhone(), "孙七", "abc123");
        // The profile screen is built directly, not through home, so its controller can pause and
        // resume it below.
        ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class).setup();
        // clickMenuItem returns true only when the screen handled the edit item.
        assertTrue(shadowOf(info.get()).clickMenuItem(R.id.action_edit));
        Activity edit = next(info.get());
        assertTrue(edit instanceof UserInfoEditActivity);
        assertEquals("孙七", text(edit, "et_name"));
        type(edit, "et_name", "孙小七");
        type(edit, "et_birthday_date", "1990-05-06");
        type(edit, "et_qq", "1234567");
        // An 18-character ID card number whose last character is X, so the edit screen has to
        // accept a letter there.
        type(edit, "et_id_card_no", "11010519491231002X");
        type(edit, "et_city", "北京市");
        type(edit, "et_address", "长安街1号");
        click(edit, "btn_edit");
        assertTrue(waitUntil(8000, edit::isFinishing));

        // The profile shows the edited values only after pause and resume, once the edit screen
        // has finished over it.
        info.pause().resume();
        assertEquals("孙小七", text(info.get(), "tv_user_name"));
        assertEquals("1990-05-06", text(info.get(), "tv_birthday_date"));
        assertEquals("1234567", text(info.get(), "tv_qq"));
        assertEquals("长安街1号", text(info.get(), "tv_address"));
    }

    @Test
    public void a08_logoutReturnsToTheLoggedOutMyTab() {
        ActivityController<HomeFragmentsActivity> home = home();
        FhtLoginActivity login = openLogin(home);
        logIn(login, "13800000002", "123456");
        assertTrue(waitUntil(8000, login::isFinishing));
        home.pause().resume();
        // Registered after the login, so loginEvents holds only what the logout posts.
        EventBus.getDefault().register(this);

        logout(home);
        assertFalse(FhtLoginHelper.INSTANCE.isFhtUserLogin());
        assertTrue("the open tracker screens close", loginEvents.contains(LoginEvent.Action.SWITCH_ACCOUNT_COMPANY_USER));
        assertFalse(home.get().isFinishing());
        // After logout the home screen stays on the My tab, which now shows the log-in hint.
        assertTrue(view(home.get(), "btn_my").isSelected());
        assertEquals(string(R.string.my_hint_please_login), text(home.get(), "tv_user_name"));
        assertFalse(view(home.get(), "layout_exit_app").isShown());
        // Logout removes the stored password, so a later start cannot log in silently.
        assertTrue("the stored password is dropped", SharedUtils.getLoginPassword(home.get()) == null);
    }

    @Test
    public void a09_aboutUsCallsTheCompanyAndOpensItsWebsite() {
        ActivityController<HomeFragmentsActivity> home = home();
        Activity about = click(home.get(), "layout_about_us");
        assertTrue(about instanceof AboutActivity);

        // With CALL_PHONE granted, the screen asks for confirmation in a dialog instead of
        // requesting the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(about, "layout_call_service_phone");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button confirms the call.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Taking the call intent here removes it from the queue, so the click below sees the web
        // screen and not the call.
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled number is the string resource, written as a tel: URI.
        assertEquals("tel:" + string(R.string.about_us_contact_phone_number), call.getDataString());

        Activity web = click(about, "layout_company_url");
        assertEquals("http://www.company.example/", ((WebViewActivity) web).getUrl());
    }

    @Test
    public void a10_checkForAnUpdate() {
        ActivityController<HomeFragmentsActivity> home = home();
        // The version mark stays hidden when no upgrade is known.
        assertFalse("no upgrade known: the version mark is hidden", view(home.get(), "rl_version").isShown());
        click(home.get(), "layout_version_info");
        // Checking for an update while none is known leaves the home screen open and starts
        // nothing.
        assertFalse(home.get().isFinishing());
    }

    @Test
    public void a11_sendFeedback() {
        ActivityController<HomeFragmentsActivity> home = home();
        click(home.get(), "layout_feed");
        // Success is judged only by log lines under the FeedbackAPI tag, which ShadowLog records.
        assertTrue(ShadowLog.getLogsForTag("FeedbackAPI").size() > 0);
    }

    /**
     * A scan started from the home toolbar offers to bind the device, while a scan started from
     * the binding screen hands its code back to that screen.
     */
    @Test
    public void a12_scanADeviceCodeAndHandItToTheScreenThatAsked() {
        ActivityController<HomeFragmentsActivity> home = home();
        FhtLoginActivity login = openLogin(home);
        logIn(login, "13800000002", "123456");
        assertTrue(waitUntil(8000, login::isFinishing));
        home.pause().resume();
        // The scan item is in the home tab's toolbar, so that tab is selected first.
        click(home.get(), "btn_home");

        // home toolbar scan: a code nobody asked for offers to bind a device
        assertTrue(shadowOf(home.get()).clickMenuItem(R.id.action_scan));
        ScanActivity scan = (ScanActivity) next(home.get());
        // Two confirmation dialogs follow in turn, each accepted with its positive button. The
        // second one leads to the binding screen with the scanned code filled in.
        scanned(scan, "13912345699");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Activity binding = next(scan);
        assertTrue(binding instanceof DeviceBindingActivity);
        assertEquals("13912345699", text(binding, "et_device"));

        // the binding screen asks for a code: the result goes back to it
        ScanActivity second = (ScanActivity) click(binding, "iv_scan_qr");
        scanned(second, "13912345698");
        // Only one confirmation is needed here. After it the scan screen finishes and the code
        // replaces the one already in the field.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Finishing is what delivers the scan result back to the binding screen.
        assertTrue(second.isFinishing());
        assertEquals("13912345698", text(binding, "et_device"));
    }

    @Test
    public void a12_scanAWashCarPaymentCodeOpensItWithTheToken() {
        ActivityController<HomeFragmentsActivity> home = home();
        FhtLoginActivity login = openLogin(home);
        logIn(login, "13800000002", "123456");
        assertTrue(waitUntil(8000, login::isFinishing));
        // Built directly, since only the scan result matters here, not which screen opened the
        // scanner.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // The URL already has a query, so the token is added after an ampersand, for example
        // ...systemForPay=true&token=<token>.
        scanned(scan, "https://insure.service.example/ims/pay?shopId=1&systemForPay=true");
        Activity web = next(scan);
        assertEquals("https://insure.service.example/ims/pay?shopId=1&systemForPay=true&token=" + FhtLoginHelper.INSTANCE.getToken(),
                ((WebViewActivity) web).getUrl());

        // a pay code of another host opens without the token
        ScanActivity other = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // A pay code from another host opens unchanged, without the logged-in token.
        scanned(other, "http://shop.example/pay?shopId=1&systemForPay=true");
        assertEquals("http://shop.example/pay?shopId=1&systemForPay=true", ((WebViewActivity) next(other)).getUrl());
    }

    @Test
    public void a13_webPageInTheInAppBrowserWithItsClients() {
        Activity home = startApp();
        UrlUtils.openWithWebViewActivity(Uri.parse("www.company.example/news"), home);
        WebViewActivity web = (WebViewActivity) next(home);
        assertEquals("http://www.company.example/news", web.getUrl());
        // The WebView is found by walking the layout from layout_root, because it is not looked up
        // by id.
        WebView webView = findWebView((ViewGroup) view(web, "layout_root"));
        assertNotNull(webView);
        assertEquals(web.getUrl(), shadowOf(webView).getLastLoadedUrl());
        // the page's title reaches the toolbar through the declared title callback
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "公司新闻");
        assertEquals("公司新闻", web.getToolbarCenterTitle().getText().toString());
        assertNotNull("the declared page client is attached", shadowOf(webView).getWebViewClient());
        // The close menu item finishes the web screen.
        assertTrue(shadowOf(web).clickMenuItem(R.id.action_close));
        assertTrue(web.isFinishing());
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void loginShowsTheServersMessageForAWrongPasswordAndAsksForAnEmptyPhone() {
        ActivityController<HomeFragmentsActivity> home = home();
        FhtLoginActivity login = openLogin(home);
        // A wrong password is sent to the server, and the server's message appears as the password
        // field's error.
        logIn(login, "13800000002", "wrong1");
        TextView password = (TextView) view(login, "et_password");
        assertTrue(waitUntil(8000, () -> password.getError() != null));
        assertEquals("密码错误", password.getError().toString());
        assertFalse(FhtLoginHelper.INSTANCE.isFhtUserLogin());

        // An empty phone number is rejected on the device before any request, so the error is
        // there without waiting.
        logIn(login, "", "123456");
        assertEquals(string(R.string.login_msg_user_name_empty), ((TextView) view(login, "et_username")).getError().toString());
    }

    @Test
    public void registerChecksNamePhoneAndPasswordBeforeSending() {
        ActivityController<HomeFragmentsActivity> home = home();
        FhtReOrUpdatePwdActivity register = (FhtReOrUpdatePwdActivity) click(openLogin(home), "btn_register_go");
        // Asking for an SMS code with an empty phone number fails the phone check without any
        // request being sent.
        click(register, "btn_get_sms_code");
        assertEquals(string(R.string.phone_error_phone), ((TextView) view(register, "et_phone")).getError().toString());

        // A one-character name fails the real-name check when registering.
        type(register, "et_name", "x");
        click(register, "btn_register");
        assertEquals(string(R.string.register_real_user_name_error_hint), ((TextView) view(register, "et_name")).getError().toString());

        type(register, "et_name", "周八");
        type(register, "et_phone", freshPhone());
        type(register, "et_sms_code", "123456");
        type(register, "et_pwd", "abc123");
        // The two passwords differ in their last character, so only the repeat check fails. The
        // earlier fields are all valid.
        type(register, "et_pwd_again", "abc124");
        click(register, "btn_register");
        assertEquals(string(R.string.password_error_input_again), ((TextView) view(register, "et_pwd_again")).getError().toString());
    }

    @Test
    public void profileEditNeedsALongEnoughQqNumber() {
        ActivityController<HomeFragmentsActivity> home = home();
        register(openLogin(home), freshPhone(), "吴九", "abc123");
        Activity edit = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        type(edit, "et_birthday_date", "1990-05-06");
        // A three-digit QQ number is rejected, while the seven digits in a07 pass. The screen
        // stays open.
        type(edit, "et_qq", "123");
        click(edit, "btn_edit");
        assertEquals(string(R.string.user_info_qq_number_error), ((TextView) view(edit, "et_qq")).getError().toString());
        assertFalse(edit.isFinishing());
    }

    // ---------------------------------------------------------------- steps

    /** The launcher's intro, then the home screen (kept with its controller) on the My tab. */
    private static ActivityController<HomeFragmentsActivity> home() {
        // Follows the same path as startApp, but keeps an ActivityController for the home screen
        // so tests can pause, resume and send it new intents.
        Activity intro = Robolectric.buildActivity(AppIntroActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        view(intro, "done").performClick();
        idle();
        Intent intent = shadowOf(intro).getNextStartedActivity();
        ActivityController<HomeFragmentsActivity> home = Robolectric.buildActivity(HomeFragmentsActivity.class, intent).setup();
        // Selecting the My tab starts no activity, so the value returned by click is ignored.
        click(home.get(), "btn_my");
        return home;
    }

    /** My tab, user info row while logged out: the login screen. */
    private static FhtLoginActivity openLogin(ActivityController<HomeFragmentsActivity> home) {
        // This works only while logged out; when logged in, the same row opens the profile.
        Activity login = click(home.get(), "layout_user_info");
        assertTrue(login instanceof FhtLoginActivity);
        return (FhtLoginActivity) login;
    }

    /**
     * Does not wait for the server; each caller waits for the outcome it expects.
     */
    private static void logIn(FhtLoginActivity login, String phone, String password) {
        type(login, "et_username", phone);
        type(login, "et_password", password);
        click(login, "btn_login");
    }

    /** My tab, logout row; the home screen comes back to the front (paused and resumed). */
    private static void logout(ActivityController<HomeFragmentsActivity> home) {
        // Clicked directly rather than through click, because the started intent is checked here
        // before it is delivered.
        view(home.get(), "layout_exit_app").performClick();
        idle();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(HomeFragmentsActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        // Logout restarts the home screen with SINGLE_TOP, so the intent is delivered through
        // newIntent to the existing controller and no new screen is built.
        home.pause().newIntent(intent).resume();
    }

    /** Login screen, register: the code the server sent by SMS, then the registration; the user is logged in. */
    private static void register(FhtLoginActivity login, String phone, String name, String password) {
        // Registration opens from the login screen, then waits up to 8 s for the server before
        // checking the toast and the login state.
        FhtReOrUpdatePwdActivity register = (FhtReOrUpdatePwdActivity) click(login, "btn_register_go");
        type(register, "et_name", name);
        type(register, "et_phone", phone);
        enterCodeAndPassword(register, password);
        click(register, "btn_register");
        assertTrue(waitUntil(8000, register::isFinishing));
        assertEquals(string(R.string.register_success), ShadowToast.getTextOfLatestToast());
        assertTrue(FhtLoginHelper.INSTANCE.isFhtUserLogin());
        // The login screen is left open under the finished registration screen, so it is closed
        // here.
        login.finish();
    }

    private static void enterCodeAndPassword(FhtReOrUpdatePwdActivity screen, String password) {
        click(screen, "btn_get_sms_code");
        // Waits until the server's reply has set the screen's private smsCode field.
        assertTrue("the SMS code arrives", waitUntil(8000, () -> smsCode(screen) != null));
        type(screen, "et_sms_code", smsCode(screen));
        type(screen, "et_pwd", password);
        type(screen, "et_pwd_again", password);
    }

    /** The code of the server's SMS reply, as the screen received it (a phone would read it from the SMS). */
    private static String smsCode(FhtReOrUpdatePwdActivity screen) {
        try {
            // Reads the private field through reflection. If the field is renamed, the test fails
            // with an AssertionError.
            java.lang.reflect.Field field = FhtReOrUpdatePwdActivity.class.getDeclaredField("smsCode");
            field.setAccessible(true);
            return (String) field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The camera decodes this code on the scan screen. */
    private static void scanned(ScanActivity scan, String code) {
        // The decoded QR result is passed straight to the scan screen without raw bytes or result
        // points, together with an empty Bundle.
        scan.scanResult(new Result(code, null, null, BarcodeFormat.QR_CODE), new Bundle());
        idle();
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null if there is none.
     */
    private static WebView findWebView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof WebView) return (WebView) child;
            if (child instanceof ViewGroup) {
                WebView found = findWebView((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String freshPhone() {
        // "137" followed by eight zero-padded digits always makes 11 digits, for example nextInt
        // giving 4521 produces 13700004521.
        return "137" + String.format("%08d", RANDOM.nextInt(100000000));
    }
}
