/*
 * Starts the app from its launcher entry, prints each screen reached, and follows the online path
 * through the ad and the apps feed whenever the main screen opens with a progress dialog.
 */
package com.daltevio.flashoncall;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import feedserver.FeedServer;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under Robolectric, its host here: not a test, so the plain test command leaves
 * it out. It opens the launcher activity as a new user would and prints each screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server serves the files under stubs/feed, and base() is its root URL.
        FeedServer feed = new FeedServer(new File("stubs/feed"));
        // The feed URL is a static field, so it must be set before MainActivity is built, or the
        // feed request would go to the default address.
        MainActivity.appsFeedUrl = feed.base() + "/tools.xml";
        // The feed is parsed in full before the count is printed.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        Application app = RuntimeEnvironment.getApplication();
        // The class is read from the launch intent instead of being named, so the screen printed
        // first is whatever the manifest makes the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Screen: " + splash.getLocalClassName());

        // The main looper is paused, so this advances its clock by two seconds and runs the
        // splash's delayed start; ScreensTest shows that nothing starts at 1.9 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("After 2 s it opens " + next.getComponent().getShortClassName()
                + (splash.isFinishing() ? " and finishes" : ""));

        // Building MainActivity from the intent the splash started keeps any extras the splash
        // passed along.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Screen: " + main.getLocalClassName());
        // The progress dialog is null offline and showing online, so this picks the branch without
        // this class setting the network itself.
        if (main.progressDialog != null) {
            System.out.println("Online: \"please wait...\" while the ad loads");
            Dialog ad = OnlineTest.waitForAd(main);
            System.out.println("Ad shown; closing it");
            // Dismissing the ad is what builds the main screen, and idle runs that work before the
            // toast and toggle are read.
            ad.dismiss();
            shadowOf(getMainLooper()).idle();
        }
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        // The toggle's background resource name shows the mode that was read at start, such as on1
        // or off1.
        System.out.println("Toggle: " + app.getResources().getResourceEntryName(
                shadowOf(main.toggleButton.getBackground()).getCreatedFromResId()));
        if (main.progressDialog != null) {
            // Waits for at least four apps because the exit dialog shows four. The fetch runs
            // after the ad closes, so the list may still be null here.
            OnlineTest.waitUntil(() -> MainActivity.apps != null && MainActivity.apps.size() >= 4);
            System.out.println("Apps feed: " + MainActivity.apps.size() + " apps, first "
                    + ((AppItem) MainActivity.apps.get(0)).getAppName());
        }
        // Stopping the server at the end frees its port for the next run.
        feed.stop();
    }
}
