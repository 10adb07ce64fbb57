package com.zendenor.mall.mallbg;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;

import com.zendenor.mall.AppTestSupport;
import com.zendenor.mall.base.helper.FhtLoginHelper;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the mall, payment and background tests share: logging in from a guarded entry, running started services. */
abstract class MallbgSupport extends AppTestSupport {

    /** Clicks a login-guarded entry, logs in on the login screen it opens as the fixture user. */
    static void loginFrom(Activity on, String idName) {
        FhtLoginHelper.INSTANCE.initLoginHelper();
        Activity login = click(on, idName);
        type(login, "et_username", "13800000001");
        type(login, "et_password", "123456");
        click(login, "btn_login");
        assertTrue("logged in", waitUntil(8000, FhtLoginHelper.INSTANCE::isFhtUserLogin));
    }

    /** Runs the services the app started (Robolectric starts none by itself); returns how many ran. */
    @SuppressWarnings("unchecked")
    static int runStartedServices() throws Exception {
        int n = 0;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<?> cls = Class.forName(intent.getComponent().getClassName());
            if (IntentService.class.isAssignableFrom(cls)) {
                Robolectric.buildIntentService((Class<? extends IntentService>) cls, intent).create().handleIntent();
            } else {
                Robolectric.buildService((Class<? extends Service>) cls, intent).create().startCommand(0, 1);
            }
            n++;
        }
        return n;
    }
}
