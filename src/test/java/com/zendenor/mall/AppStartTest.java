/*
 * Runs the app under Robolectric against the backend started by AppTestSupport and checks its
 * start: the Application object and the default EventBus exist, the launcher intro leads to the
 * home screen with its four tabs and the server's news, and a data-sync code starts the matching
 * service.
 */
package com.zendenor.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.zendenor.mall.base.helper.DataSyncHelper;
import com.zendenor.mall.model.home.HomeFragmentsActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start: the launcher's intro leads to the home screen with its tabs and the server's news. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestSupport {

    @Test
    public void startsFromLauncherToHome() {
        // The application class comes from the manifest, so this fails if the manifest names a
        // different Application.
        assertTrue(RuntimeEnvironment.getApplication() instanceof FhtMallApplication);
        assertNotNull("the application context is kept", FhtMallApplication.getAppContext());
        // the Application installed the index-built bus
        assertNotNull(EventBus.getDefault());

        Activity home = startApp();
        assertTrue(home instanceof HomeFragmentsActivity);
        // isShown is true only when the view and all of its ancestors are visible, so each tab has
        // to be really on screen.
        for (String tab : new String[] {"btn_home", "btn_insurance_order", "btn_insure_claim", "btn_my"}) {
            assertTrue(view(home, tab).isShown());
        }
        RecyclerView news = (RecyclerView) view(home, "base_refresh_view_id");
        // Polls every 50 ms for up to 5000 ms, letting real time pass so the HTTP answer can
        // arrive and be posted to the main looper.
        assertTrue("the server's news are listed", waitUntil(5000,
                () -> news.getAdapter() != null && news.getAdapter().getItemCount() > 0));
    }

    @Test
    public void syncCodesStartTheirServices() {
        // Sync code 8 is expected to start the list-sort sync service. getNextStartedService
        // removes and returns the earliest recorded service start.
        DataSyncHelper.INSTANCE.sync(8);
        assertEquals("com.zendenor.mall.model.service.FhtListSortSyncService",
                org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                        .getNextStartedService().getComponent().getClassName());
    }
}
