/*
 * Runs the app with a connected network, so the progress dialog, the ad and the apps feed are all
 * exercised. Each test points MainActivity's static feed URL at a local server and clears the
 * static app list first. waitUntil mixes real sleeps with main-looper idles because the ad timer
 * fires on another thread. startOnline is shared with AppStart and returns the main screen once
 * the ad is closed.
 */
package com.daltevio.flashoncall;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;
import android.widget.TextView;

import feedserver.FeedServer;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The start with a network, the apps feed from the stand-in server, and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest {

    FeedServer server;

    @Before
    public void goOnline() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A connected Wi-Fi NetworkInfo makes ConnectionDetector's active network non-null and
        // connected, so it returns true.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        server = new FeedServer(new File("stubs/feed"));
        MainActivity.appsFeedUrl = server.base() + "/tools.xml";
        // apps is static, so it is cleared here; a list left from an earlier test would otherwise
        // pass the size checks.
        MainActivity.apps = null;
        // The feed task runs at once on the thread that starts it, so that its result is known
        // when the main thread next idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main thread's work until done holds, while the ad timer runs on its own thread. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 10 ms gives about ten seconds of real time. The final assertTrue
        // turns a timeout into a test failure instead of a hang.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Idling runs whatever the timer thread posted to the main looper since the last
            // round.
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Lets the stand-in ad load, then waits for the timer to show it in place of the progress dialog. */
    static Dialog waitForAd(MainActivity main) throws InterruptedException {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The progress dialog hides when the ad takes its place, so the latest dialog is then the
        // ad.
        waitUntil(() -> !main.progressDialog.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static MainActivity startOnline() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.progressDialog.isShowing());

        Dialog ad = waitForAd(main);
        assertTrue(ad.isShowing());
        // No btn view while the ad is up shows that the main screen is built only after the ad
        // closes.
        assertNull(main.findViewById(R.id.btn));

        ad.dismiss();
        shadowOf(getMainLooper()).idle();
        assertNotNull(main.findViewById(R.id.btn));
        return main;
    }

    @Test
    public void closedAdLeadsToTheMainScreenWhichFetchesTheFeed() throws Exception {
        startOnline();
        // The feed has five items. The first is checked field by field, including a 48-pixel-wide
        // icon.
        assertEquals(5, MainActivity.apps.size());

        AppItem first = (AppItem) MainActivity.apps.get(0);
        assertEquals("Torch Light", first.getAppName());
        assertEquals("A bright torch in one tap", first.getAppCaption());
        assertEquals("https://apps.example/torch", first.getAppUrl());
        assertEquals(48, first.getImage().getWidth());

        AppItem noIcon = (AppItem) MainActivity.apps.get(4);
        assertEquals("Icon Missing", noIcon.getAppName());
        // An item whose icon is missing gets a null image instead of failing the whole feed.
        assertNull(noIcon.getImage());
    }

    @Test
    public void withNoAdReadyTheTenthTickBuildsTheMainScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Setting the counter to 9 makes the next tick the tenth. No idleFor has let the ad load,
        // so that tick builds the main screen, clears the timer and hides the dialog.
        main.timerTicks = 9;

        waitUntil(() -> main.findViewById(R.id.btn) != null);
        assertNull(main.timer);
        assertFalse(main.progressDialog.isShowing());
    }

    @Test
    public void backShowsTheFourAppsWhichOpenTheirPages() throws Exception {
        MainActivity main = startOnline();

        main.onBackPressed();
        Dialog exit = main.exitDialog;
        assertTrue(exit.isShowing());
        // The four slots one to four show the first four apps in order; the fifth app is not
        // shown.
        assertEquals("Torch Light", ((TextView) exit.findViewById(R.id.one_textView1)).getText().toString());
        assertEquals("Weather Now", ((TextView) exit.findViewById(R.id.four_textView1)).getText().toString());
        assertEquals("Today's forecast at a glance",
                ((TextView) exit.findViewById(R.id.four_textView2)).getText().toString());
        ImageView icon = exit.findViewById(R.id.three_pic);
        // The third slot's icon is the same bitmap as apps.get(2), not a copy read again.
        assertEquals(((AppItem) MainActivity.apps.get(2)).getImage(), ((BitmapDrawable) icon.getDrawable()).getBitmap());
        assertEquals(R.drawable.stars, shadowOf(((ImageView) exit.findViewById(R.id.imageView5)).getDrawable())
                .getCreatedFromResId());

        exit.findViewById(R.id.two).performClick();
        // Slot two opens the second app's URL as the data of a started activity.
        assertEquals("https://apps.example/compass", shadowOf(main).getNextStartedActivity().getDataString());

        // Cancel hides the dialog without finishing; only the exit button, after a second Back,
        // finishes the activity.
        exit.findViewById(R.id.cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        main.exitDialog.findViewById(R.id.exit).performClick();
        assertFalse(main.exitDialog.isShowing());
        assertTrue(main.isFinishing());
    }
}
