/*
 * Drives DeferredLifecycleHelper through a Host whose delegate arrives only when a test calls the
 * stored listener. A proxy delegate records each callback name, which shows the order of replay.
 * The first test checks the status view shown before the delegate and its store button. The second
 * uses replayed to show which queued calls a teardown call removes.
 */
package com.google.android.gms.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesUtil;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Lifecycle calls made before the delegate exists. */
@RunWith(RobolectricTestRunner.class)
public class DeferredLifecycleTest {

    /**
     * Keeps the listener instead of making a delegate, so each test decides when the delegate
     * arrives.
     */
    static final class Host extends DeferredLifecycleHelper {
        OnDelegateCreatedListener listener;

        @Override
        protected void createDelegate(OnDelegateCreatedListener l) {
            listener = l;
        }
    }

    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final List<String> calls = new ArrayList<>();
    View delegateView;
    /**
     * The proxy records every callback's name and returns a new View only for onCreateView,
     * keeping it in delegateView so the frame's content can be compared by identity.
     */
    final LifecycleDelegate delegate = (LifecycleDelegate) Proxy.newProxyInstance(LifecycleDelegate.class.getClassLoader(),
            new Class<?>[] {LifecycleDelegate.class},
            (proxy, method, args) -> {
                calls.add(method.getName());
                return method.getName().equals("onCreateView") ? (delegateView = new View(activity)) : null;
            });

    @Test
    public void queuedCallsReplayInOrderOnceTheDelegateArrives() {
        Host host = new Host();
        host.onInflate(activity, new Bundle(), null);
        host.onCreate(null);
        FrameLayout frame = (FrameLayout) host.onCreateView(LayoutInflater.from(activity), null, null);
        host.onStart();
        host.onResume();

        LinearLayout status = (LinearLayout) frame.getChildAt(0);
        // Before the delegate, the frame holds a status layout: the message for status 1, then a
        // button.
        assertEquals(GooglePlayServicesUtil.getStatusMessage(activity, 1), ((TextView) status.getChildAt(0)).getText().toString());
        Button resolve = (Button) status.getChildAt(1);
        assertEquals("Get Google Play services", resolve.getText().toString());
        // The button opens the Google Play services store page as an activity started from the
        // host activity.
        resolve.performClick();
        assertEquals("market://details?id=com.google.android.gms",
                shadowOf(activity).getNextStartedActivity().getDataString());

        host.listener.onDelegateCreated(delegate);
        assertEquals(Arrays.asList("onInflate", "onCreate", "onCreateView", "onStart", "onResume"), calls);
        // After replay the frame holds the delegate's view alone, because the queued onCreateView
        // cleared the status layout first.
        assertEquals(1, frame.getChildCount());
        assertSame(delegateView, frame.getChildAt(0));

        // Once the delegate is set, onPause goes straight to it instead of into the queue, so it
        // is the sixth recorded call.
        host.onPause();
        assertEquals("onPause", calls.get(5));
    }

    /** Makes the named lifecycle calls before the delegate exists, then returns what it replays. */
    List<String> replayed(String names) throws Exception {
        Host host = new Host();
        // Names are separated by single spaces. The three calls that take arguments are made
        // directly; the rest are public no-argument methods invoked by reflection.
        for (String name : names.split(" ")) {
            switch (name) {
                case "onInflate": host.onInflate(activity, new Bundle(), null); break;
                case "onCreate": host.onCreate(null); break;
                case "onCreateView": host.onCreateView(LayoutInflater.from(activity), null, null); break;
                default: DeferredLifecycleHelper.class.getMethod(name).invoke(host);
            }
        }
        // calls is a field shared with the proxy, so it is cleared to keep only what the replay
        // records.
        calls.clear();
        host.listener.onDelegateCreated(delegate);
        return calls;
    }

    @Test
    public void teardownBeforeTheDelegateTrimsWhatNeverRan() throws Exception {
        // onPause removes the queued onResume (state 5), onStop removes onStart (4), onDestroyView
        // removes onCreateView (2) and onDestroy removes onCreate (1), leaving onInflate (0) each
        // time it is queued.
        assertEquals(Arrays.asList("onCreate", "onCreateView", "onStart"),
                replayed("onCreate onCreateView onStart onResume onPause"));
        assertEquals(Arrays.asList("onCreate", "onCreateView"), replayed("onCreate onCreateView onStart onStop"));
        assertEquals(Arrays.asList("onCreate"), replayed("onCreate onCreateView onDestroyView"));
        assertEquals(Arrays.asList("onInflate"), replayed("onInflate onCreate onDestroy"));
    }
}
