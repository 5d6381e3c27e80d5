/*
 * Drives the flash through its triggers: phone-state broadcasts, an SMS handed straight to
 * SmsReceiver, and Flashservice built through its lifecycle. The tests check which service starts
 * and stops and how the camera's flash mode changes over simulated time. Prefs written by save
 * feed the receivers' on/off checks. Each timed step advances the paused main looper by a set
 * amount, so the assertions show when a task runs.
 */
package com.daltevio.flashoncall;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.telephony.TelephonyManager;

import java.time.Duration;
import java.util.HexFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

/** The flash on calls and SMS, and the service that blinks it. */
@RunWith(RobolectricTestRunner.class)
public class FlashTest {

    /**
     * Application is the same context the receivers and service use, so its started and stopped
     * services are the ones the shadow records.
     */
    final Application app = RuntimeEnvironment.getApplication();
    final ShadowApplication shadowApp = shadowOf(app);

    /**
     * Writes to the preferences file named by the app_name string, which is the file the app
     * reads. commit returns after the write, so the next broadcast already sees the value.
     */
    void save(String key, boolean value) {
        app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE).edit()
                .putBoolean(key, value).commit();
    }

    /**
     * The broadcast reaches registered receivers only when the main looper runs, so idle makes the
     * receiver act before the next assertion.
     */
    void phoneState(String state) {
        app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE").putExtra(TelephonyManager.EXTRA_STATE, state));
        shadowOf(getMainLooper()).idle();
    }

    /** An SMS-DELIVER from +31641600986, as the radio hands it on. */
    static Intent sms() {
        // The PDU goes in the pdus extra as an array holding one byte array, the form the receiver
        // reads.
        byte[] pdu = HexFormat.of().parseHex("07911326040000F0040B911346610089F60000208062917314080CC8F71D14969741F977FD07");
        return new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] {pdu});
    }

    static String component(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * Each getNext call removes the intent it returns, so the null checks at the end see only what
     * the flash_mode false part produced.
     */
    @Test
    public void ringingStartsTheFlashAndAnyOtherStateStopsIt() {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertEquals(Flashservice.class.getName(), component(shadowApp.getNextStartedService()));
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals(Flashservice.class.getName(), component(shadowApp.getNextStoppedService()));

        // With flash_mode false, neither RINGING nor OFFHOOK starts or stops the service.
        save("flash_mode", false);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
        assertNull(shadowApp.getNextStartedService());
        assertNull(shadowApp.getNextStoppedService());
    }

    @Test
    public void smsFlashesForAboutThreeSecondsAndThenLeavesTheServiceAlone() {
        SmsReceiver receiver = new SmsReceiver();
        receiver.onReceive(app, sms());
        assertEquals("+31641600986", receiver.lastSender);
        assertEquals(Flashservice.class.getName(), component(shadowApp.getNextStartedService()));

        // No stop after 3000 ms but one by 3200 ms means the stop is scheduled more than 3000 ms
        // and at most 3200 ms after the SMS.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowApp.getNextStoppedService());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Flashservice.class.getName(), component(shadowApp.getNextStoppedService()));

        // Ten more seconds with no second stop shows that one SMS schedules exactly one stop.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowApp.getNextStoppedService());
    }

    @Test
    public void smsWithOnoffOffStopsTheFlash() {
        // With onoff false, the SMS stops the service instead of starting it.
        save("onoff", false);
        new SmsReceiver().onReceive(app, sms());
        assertNull(shadowApp.getNextStartedService());
        assertEquals(Flashservice.class.getName(), component(shadowApp.getNextStoppedService()));
    }

    @Test
    public void serviceBlinksTheTorchUntilDestroyedThenReleasesTheCamera() {
        // The phone state broadcast can repeat RINGING, so the service gets two start commands.
        ServiceController<Flashservice> controller = Robolectric.buildService(Flashservice.class).create().startCommand(0, 1).startCommand(0, 2);
        Flashservice service = controller.get();
        // The camera is kept in a local variable because destroy sets service.camera to null while
        // the released camera still needs checking.
        Camera camera = service.camera;

        // Steps of 100 ms show the blink: torch on at 100 ms, off at 200 ms and on again at 300
        // ms, with the preview running.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isPreviewing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());

        controller.destroy();
        assertTrue(shadowOf(camera).isReleased());
        assertNull(service.camera);
        // A next scheduled task time of zero means the looper holds no pending task, so destroy
        // ended the blink loop.
        assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
    }

    /** A camera that another app holds: opening it throws, as on a device. */
    @Implements(Camera.class)
    public static class ShadowBusyCamera extends ShadowCamera {
        @Implementation
        protected static Camera open() {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    @Test
    @Config(shadows = ShadowBusyCamera.class)
    public void aCameraThatFailsToOpenIsReportedAndLeavesNoLoopAfterDestroy() {
        // Even when opening the camera fails, the service is created and started, the camera field
        // stays null and the exception's message is shown as a toast.
        ServiceController<Flashservice> controller = Robolectric.buildService(Flashservice.class).create().startCommand(0, 1);
        assertNull(controller.get().camera);
        assertEquals("Fail to connect to camera service", ShadowToast.getTextOfLatestToast());

        controller.destroy();
        assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
    }
}
