/*
 * Covers the screens with no network, where MainActivity takes its offline path with no progress
 * dialog or exit dialog. Flash support is switched per test through the camera-flash system
 * feature, and toggles are checked through their background resource, their toast or alert, and
 * the values left in the shared preferences file. The Settingscls toggle also stops Flashservice
 * when it turns off.
 */
package com.daltevio.flashoncall;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The splash, main and settings screens, their toggles and banners, and Back, on a device with no network. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void goOffline() {
        // A null active network makes ConnectionDetector return false.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    static void setFlash(boolean present) {
        // Tests that do not call this run with no camera flash, which
        // withoutFlashBothTogglesAlertAndSaveNothing relies on.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, present);
    }

    /**
     * The same preferences file that FlashTest.save writes, named by the app_name string.
     */
    SharedPreferences prefs() {
        return app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    static int background(View view) {
        // Reads back which drawable resource the background was made from, such as on1, off1 or
        // btn_off.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void splashOpensTheMainScreenAfterTwoSeconds() {
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        // 1900 ms starts nothing and 100 ms more starts MainActivity and finishes the splash, so
        // the delay is more than 1.9 s and at most 2 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void toggleSavesFlashModeWhichTheNextStartReads() {
        setFlash(true);
        MainActivity main = startMain();
        assertNull(main.progressDialog);
        // The toggle's width is a third of the static screen width that MainActivity measures.
        assertEquals(MainActivity.screenWidth / 3, main.toggleButton.getLayoutParams().width);
        assertEquals(R.drawable.on1, background(main.toggleButton));
        assertEquals("Flash On Call Active Mode", ShadowToast.getTextOfLatestToast());

        main.toggleButton.performClick();
        assertEquals(R.drawable.off1, background(main.toggleButton));
        assertEquals("Flash On Call Disable Mode", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("flash_mode", true));

        // A fresh MainActivity reads the saved false and starts in off1 with the disable toast.
        MainActivity again = startMain();
        assertEquals(R.drawable.off1, background(again.toggleButton));
        assertEquals("Flash On Call Disable Mode", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutFlashBothTogglesAlertAndSaveNothing() {
        MainActivity main = startMain();
        assertEquals(R.drawable.btn_off, background(main.toggleButton));
        main.toggleButton.performClick();
        assertEquals("Flash light is not available in your Device",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        Settingscls settings = Robolectric.buildActivity(Settingscls.class).setup().get();
        // Resetting drops main's alert, so the check sees the alert raised by the settings toggle.
        ShadowAlertDialog.reset();
        settings.toggleButton.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Neither toggle writes anything when flash is missing, so the preferences file stays
        // empty.
        assertTrue(prefs().getAll().isEmpty());
    }

    @Test
    public void settingsToggleSavesOnoffAndTurningOffStopsTheService() {
        setFlash(true);
        MainActivity main = startMain();
        // nextView opens Settingscls; the started intent is reused so settings is built as the app
        // opened it.
        main.nextView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Settingscls.class.getName(), open.getComponent().getClassName());

        Settingscls settings = Robolectric.buildActivity(Settingscls.class, open).setup().get();
        assertEquals(R.drawable.on1, background(settings.toggleButton));
        settings.toggleButton.performClick();
        assertFalse(prefs().getBoolean("onoff", true));
        assertEquals(R.drawable.off1, background(settings.toggleButton));
        // Turning onoff off stops Flashservice, and turning it back on stops nothing.
        assertEquals(Flashservice.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());

        settings.toggleButton.performClick();
        assertTrue(prefs().getBoolean("onoff", false));
        assertNull(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void bannersAreAddedOnResumeAndTheTrackerIsMade() {
        MainActivity main = startMain();
        // setup runs onResume, so the banner frame's first child is already an AdView.
        assertTrue(((FrameLayout) main.findViewById(R.id.banner)).getChildAt(0) instanceof AdView);
        assertTrue(main.trackers.containsKey(TrackerType.APP_TRACKER));

        Settingscls settings = Robolectric.buildActivity(Settingscls.class).setup().get();
        assertTrue(((FrameLayout) settings.findViewById(R.id.banner)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void backOfflineClosesTheApp() {
        MainActivity main = startMain();
        main.onBackPressed();
        // Offline, Back makes no exit dialog and finishes at once.
        assertNull(main.exitDialog);
        assertTrue(main.isFinishing());
    }
}
