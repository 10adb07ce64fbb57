/*
 * Launches the app the way a launcher would, prints each screen, and saves it as a PNG. The launch
 * test keeps two pieces of state: the current activity and a screen counter. The counter numbers
 * both the printed headings and the PNG file names. Each token of app.clicks either clicks a view
 * or lets time pass. After each token, the first activity that token started (if any) becomes the
 * current screen, and the screen is shown again. The servers are started once in @BeforeClass,
 * before the app runs. main runs the same test through JUnitCore and turns any failure into exit
 * code 1.
 */
package com.zendenor.mall.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import com.zendenor.mall.stub.backend.BackendServer;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a launcher would: finds the MAIN/LAUNCHER activity in the manifest, creates it
 * (Application first), then prints the screen as text and saves it as PNG. Optional
 * -Dapp.clicks=fab,... clicks views by id name, following any activity they start.
 * A click token "wait" lets 4 s pass (timers, answers of the stand-in servers) and follows what started.
 * The backend and device server of stubs/backend run on 127.0.0.1 (the pom points the app at them).
 * Not a test (name matches no surefire include): run with  mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    /**
     * This runs once before the test method, so the servers are listening before Robolectric
     * creates the Application and the launcher activity.
     */
    @BeforeClass
    public static void startServers() throws Exception {
        BackendServer.startAll();
    }

    @Test
    public void launch() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // setPackage limits resolution to this app's own activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = pm.queryIntentActivities(main, 0);
        // The first match is used if the manifest declares several launcher activities.
        if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
        String name = found.get(0).activityInfo.name;
        System.out.println("application: " + app.getClass().getName() + "  launcher: " + name);

        // The resolved component is set on the same intent, so the activity receives it as its
        // launch intent.
        main.setClassName(app, name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // setup() takes the activity through create, start, resume and becoming visible.
        Activity activity = Robolectric.buildActivity(cls, main).setup().get();
        int screen = 1;
        show(activity, screen);

        // An empty or missing property means no tokens. The empty check matters because
        // "".split(",") returns one empty string, which would otherwise be looked up as an id.
        String clicks = System.getProperty("app.clicks", "").trim();
        for (String id : clicks.isEmpty() ? new String[0] : clicks.split(",")) {
            id = id.trim();
            if (id.equals("wait")) {
                System.out.println("> wait");
                // Forty rounds of 100 ms give 4 s. Each round sleeps in real time, so server
                // threads can deliver their answers, and advances the main looper's clock, so
                // posted timers fire.
                for (int i = 0; i < 40; i++) {
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                }
            } else {
                // getIdentifier returns 0 for an unknown name; that case is treated as a missing
                // view.
                int resId = activity.getResources().getIdentifier(id, "id", app.getPackageName());
                View v = resId == 0 ? null : activity.findViewById(resId);
                if (v == null) throw new IllegalArgumentException("no view with id '" + id + "' on " + activity);
                System.out.println("> click " + id);
                v.performClick();
                // Runs the work the click posted to the main looper before a new activity is
                // looked for.
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Checked after every token, including wait. Only the next started activity is taken,
            // and an intent without a component leaves the current screen in place.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> nc = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                // The previous activity is not finished; further tokens act on the new one.
                activity = Robolectric.buildActivity(nc, next).setup().get();
            }
            // Every token produces a new numbered screen, even when nothing changed.
            show(activity, ++screen);
        }
    }

    /**
     * Needs a laid-out decor view, because createBitmap requires positive width and height. The
     * file is named with a two-digit index and the class name (for example screen 3 of
     * MainActivity gives 03-MainActivity.png) and goes under app.screens, or target/screens by
     * default.
     */
    private static void show(Activity activity, int n) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("=== screen " + n + ": " + activity.getClass().getSimpleName()
                + " \"" + activity.getTitle() + "\" " + root.getWidth() + "x" + root.getHeight());
        dump(root.findViewById(android.R.id.content), "  ");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Under GraphicsMode NATIVE, drawing into the canvas produces real pixels for the PNG.
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("app.screens", "target/screens"), String.format("%02d-%s.png", n, activity.getClass().getSimpleName()));
        // Creates any missing folders; the boolean result is not checked.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("  (saved " + out.getPath() + ")");
    }

    /**
     * Prints one line per visible view, nesting children two spaces deeper. A view that is not
     * VISIBLE is skipped together with its whole subtree.
     */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for ids that are not declared resources; the catch
                // below leaves such lines without a name.
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException ignored) {
                // generated id
            }
        }
        // Only non-empty text is printed, in quotes.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    /** Lets exec:java / exec:exec start the same thing through JUnit. */
    public static void main(String[] args) {
        // Each failure's trace goes to standard error, and the exit code is 1 if any failure
        // occurred, so exec callers can detect one.
        int failures = 0;
        for (Failure f : JUnitCore.runClasses(LaunchApp.class).getFailures()) {
            System.err.println(f.getTrace());
            failures++;
        }
        System.exit(failures == 0 ? 0 : 1);
    }
}
