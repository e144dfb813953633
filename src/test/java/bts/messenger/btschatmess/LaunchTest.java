/*
 * Drives the launcher through each config case. Every test points config.url at a server holding a
 * variant of the sample config, or at nothing, and builds ListCallLauncherActivity. It then pumps
 * the main looper until the launcher finishes and starts ListCallActivity, or until the ad or
 * update screen appears. The variants are made with string replace on the sample file, so they
 * depend on its exact spacing, such as "isShowAds": false.
 */
package bts.messenger.btschatmess;

import static bts.messenger.btschatmess.AppHost.idleUntil;
import static bts.messenger.btschatmess.AppHost.nextStarted;
import static bts.messenger.btschatmess.AppHost.sampleConfig;
import static bts.messenger.btschatmess.AppHost.serveConfig;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import bts.messenger.btschatmess.listcall.ListCallActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.master.btschatmess.R;
import com.sun.net.httpserver.HttpServer;
import com.valtelix.h.PrefKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private HttpServer server;

    @After
    public void stopServer() {
        // launch(null) leaves server null, since serveConfig starts nothing then.
        if (server != null) {
            server.stop(0);
        }
    }

    private ListCallLauncherActivity launch(String config) throws Exception {
        // The property is set before the activity is built, so any fetch during setup goes to this
        // server.
        server = serveConfig(config);
        return Robolectric.buildActivity(ListCallLauncherActivity.class).setup().get();
    }

    private static void assertMemberListOpened(ListCallLauncherActivity launcher) throws InterruptedException {
        idleUntil(launcher::isFinishing);
        assertEquals(ListCallActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void appStartInitialisesNetworkingAndAds() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        // App and the Audience Network are already set up when Robolectric creates the
        // application, before any activity.
        assertTrue(AudienceNetworkAds.isInitialized(app));
        // the networking client MyApp set up fetches the config
        launch(sampleConfig());
        // The preference fills only in init's onResponse, so a non-empty value proves the fetch
        // reached this server.
        idleUntil(() -> !PrefKt.getData(app, "CONFIG_ADS").isEmpty());
    }

    @Test
    public void noServerGoesStraightToMemberList() throws Exception {
        ListCallLauncherActivity launcher = launch(null);
        assertMemberListOpened(launcher);
        // After a failed fetch nothing was stored, and the member list opens anyway.
        assertEquals("", PrefKt.getData(launcher, "CONFIG_ADS"));
    }

    @Test
    public void adsOffStoresConfigAndGoesOn() throws Exception {
        ListCallLauncherActivity launcher = launch(sampleConfig());
        assertMemberListOpened(launcher);
        // The stored form is matched without the space that the sample file has after the colon.
        assertTrue(PrefKt.getData(launcher, "CONFIG_ADS").contains("\"isShowAds\":false"));
    }

    @Test
    public void adsOnWithoutNetworkGoesStraightOn() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the launcher must still open the member list.
        shadowOf(cm).setActiveNetworkInfo(null);
        ListCallLauncherActivity launcher = launch(sampleConfig().replace("\"isShowAds\": false", "\"isShowAds\": true"));
        assertMemberListOpened(launcher);
    }

    @Test
    public void adsOnShowsBannerProgressThenCloseThroughInterstitial() throws Exception {
        // A non-empty c_id stops the AdColony calls from answering false at once.
        ListCallLauncherActivity launcher = launch(sampleConfig().replace("\"isShowAds\": false", "\"isShowAds\": true")
                .replace("\"c_id\": \"\"", "\"c_id\": \"app\""));
        ViewGroup rlAds = launcher.findViewById(R.id.rlAds);
        ProgressBar progress = launcher.findViewById(R.id.progress);
        View imgClose = launcher.findViewById(R.id.imgClose);
        // Waits until one banner child is in rlAds and the progress bar has started.
        idleUntil(() -> rlAds.getChildCount() == 1 && progress.getProgress() > 0);
        assertEquals(View.INVISIBLE, imgClose.getVisibility());
        idleUntil(() -> progress.getVisibility() == View.GONE);
        // Two more seconds of looper time pass after the bar is gone, and only then must the close
        // button show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, imgClose.getVisibility());

        imgClose.performClick();
        // A ProgressDialog as the latest dialog matches the loading dialog that the interstitial
        // calls show.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertMemberListOpened(launcher);
    }

    @Test
    public void outOfDateAppAsksForUpdate() throws Exception {
        // is_exists false together with a different id is the case where the launcher must ask for
        // an update to that id.
        ListCallLauncherActivity launcher = launch(sampleConfig().replace("\"is_exists\": true", "\"is_exists\": false")
                .replace("\"id\": \"com.bts.btscall.BTSMessenger3.btsvideocall\"", "\"id\": \"com.example.newer\""));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog cannot be cancelled, and the launcher stays open while it shows.
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(launcher.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = nextStarted();
        assertEquals("market://details?id=com.example.newer", store.getDataString());
        // The store Intent carries FLAG_ACTIVITY_NEW_TASK, as AppUtils.moreApp adds it.
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(launcher.isFinishing());
    }
}
