package com.zendenor.mall;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.model.bdonline.mina.mgr.MinaLongConnectManager;
import com.zendenor.mall.model.welcome.AppIntroActivity;
import com.zendenor.mall.stub.backend.BackendServer;
import com.zendenor.mall.stub.backend.DeviceServer;
import com.zendenor.mall.stub.backend.Store;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared by the job tests: the stand-in servers of stubs/backend run on 127.0.0.1 (the pom points the
 * app at them), the app starts from its launcher, and a user's clicks are followed screen by screen.
 */
public abstract class AppTestSupport {

    @BeforeClass
    public static void startServers() throws Exception {
        BackendServer.startAll();
    }

    /**
     * Each test is a fresh start of the app, as a new process would be. Robolectric makes a new Application
     * for each test in one JVM, so what outlives it is undone here: the long connection (its MINA thread
     * would post into the next test), the logged-in user, the stand-in backend's data, and the default
     * EventBus, which FhtMallApplication installs and which may be installed once only.
     */
    @After
    public void freshStartForTheNextTest() throws Exception {
        try {
            // answers still on their way are let in now, not into the next test (a late log-in, say)
            awaitAnswers();
            if (MinaLongConnectManager.session != null) {
                MinaLongConnectManager.getInstance(RuntimeEnvironment.getApplication()).closeConnect();
            }
            // every other connection of this test (online queries, older sessions) is dropped by the device side
            DeviceServer.dropClients();
            DeviceServer.start(); // running again if the test stopped it
            Thread.sleep(300);
            FhtLoginHelper.INSTANCE.initLoginHelper();
            Store.reset();
        } finally {
            java.lang.reflect.Field field = EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Launcher, the four guide pages, then the home screen. */
    protected static Activity startApp() {
        Activity intro = Robolectric.buildActivity(AppIntroActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Activity home = click(intro, "done");
        assertNotNull("the intro leads home", home);
        return home;
    }

    /** Clicks the view with this id name and returns the activity it started, or null. */
    protected static Activity click(Activity on, String idName) {
        view(on, idName).performClick();
        idle();
        return next(on);
    }

    /** The activity that was started last from this one, created and resumed, or null. */
    @SuppressWarnings("unchecked")
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) return null;
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static View view(Activity on, String idName) {
        int id = on.getResources().getIdentifier(idName, "id", on.getPackageName());
        View v = id == 0 ? null : on.findViewById(id);
        assertNotNull("no view '" + idName + "' on " + on.getClass().getSimpleName(), v);
        return v;
    }

    protected static String text(Activity on, String idName) {
        return ((TextView) view(on, idName)).getText().toString();
    }

    protected static void type(Activity on, String idName, String value) {
        ((TextView) view(on, idName)).setText(value);
    }

    /** Waits until no HTTP call is running or queued, then runs what their answers posted. */
    protected static void awaitAnswers() {
        okhttp3.Dispatcher http = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitUntil(3000, () -> http.runningCallsCount() == 0 && http.queuedCallsCount() == 0);
        idle();
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets real time pass for the servers' answers (OkHttp and MINA threads) and runs what they post. */
    protected static void waitFor(long millis) {
        for (long t = 0; t < millis; t += 50) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Waits until the condition holds or the time is up; true when it held. */
    protected static boolean waitUntil(long millis, java.util.function.BooleanSupplier condition) {
        for (long t = 0; t < millis; t += 50) {
            if (condition.getAsBoolean()) return true;
            waitFor(50);
        }
        return condition.getAsBoolean();
    }

    protected static String string(int resId, Object... args) {
        return RuntimeEnvironment.getApplication().getString(resId, args);
    }
}
