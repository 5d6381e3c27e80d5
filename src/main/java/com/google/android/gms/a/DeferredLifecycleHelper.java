/*
 * Forwards Android lifecycle callbacks to a LifecycleDelegate that may not exist yet. Inflate,
 * create, create-view, start and resume run at once when the delegate exists. Otherwise they are
 * queued in call order, any saved-state bundle is merged into savedState, and createDelegate is
 * invoked again with the shared listener. Pause, stop, destroy-view and destroy go to the delegate
 * if present; otherwise they drop queued calls from the tail of the queue at or above a fixed
 * level. When no delegate is available for a view, a Google Play services status message and an
 * optional resolve button are shown.
 */
package com.google.android.gms.a;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.LinkedList;

public abstract class DeferredLifecycleHelper
{

    /**
     * Every lifecycle method checks this first and either forwards to it or falls back to the
     * queue.
     */
    LifecycleDelegate delegate;
    /**
     * Created lazily by runOrQueue and trimmed only from the tail, so the remaining entries keep
     * their call order.
     */
    LinkedList<QueuedLifecycleCall> queuedCalls;
    private final OnDelegateCreatedListener delegateCreatedListener = new ReplayQueueListener(this);
    /**
     * Holds a clone of the first non-null bundle plus later ones merged in, and is written out by
     * onSaveInstanceState while no delegate exists.
     */
    Bundle savedState;

    public DeferredLifecycleHelper()
    {
    }

    // Drops queued tasks whose state is at or above the given one
    private void trimQueue(int state)
    {
        // Stops at the first tail entry whose state is below the limit. For example, with queued
        // states 1, 2, 5, trimQueue(2) removes 5 and then 2, leaving 1.
        do
        {
            if(queuedCalls.isEmpty() || queuedCalls.getLast().getState() < state)
                return;
            queuedCalls.removeLast();
        } while(true);
    }

    /**
     * Static so that any container frame can show the status without a helper instance. The status
     * code from isGooglePlayServicesAvailable drives both the message text and the button label.
     */
    public static void showPlayServicesStatus(FrameLayout framelayout)
    {
        Context context = framelayout.getContext();
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        String message = GooglePlayServicesUtil.getStatusMessage(context, status);
        String buttonLabel = GooglePlayServicesUtil.getResolutionLabel(context, status);
        LinearLayout linearlayout = new LinearLayout(framelayout.getContext());
        linearlayout.setOrientation(LinearLayout.VERTICAL);
        linearlayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        framelayout.addView(linearlayout);
        TextView textview = new TextView(framelayout.getContext());
        textview.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        textview.setText(message);
        linearlayout.addView(textview);
        // A null resolution label means no button is added. Otherwise the button gets a
        // PlayServicesStoreListener built from the same context and status.
        if(buttonLabel != null)
        {
            Button button = new Button(context);
            button.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            button.setText(buttonLabel);
            linearlayout.addView(button);
            button.setOnClickListener(new PlayServicesStoreListener(context, status));
        }
    }

    /**
     * Invoked by runOrQueue each time a call is queued while no delegate exists, so it may be
     * called several times before one appears.
     */
    protected abstract void createDelegate(OnDelegateCreatedListener listener);

    public LifecycleDelegate getDelegate()
    {
        return delegate;
    }

    public void onCreate(final Bundle savedInstanceState)
    {
        runOrQueue(savedInstanceState, new QueuedCreate(this, savedInstanceState));
    }

    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        // The frame is returned in every case, so the host always gets a view even when the
        // delegate is still missing.
        final FrameLayout contentFrame = new FrameLayout(inflater.getContext());
        runOrQueue(savedInstanceState, new QueuedCreateView(this, contentFrame, inflater, container, savedInstanceState));
        // Checked after runOrQueue, which has already invoked createDelegate; if there is still no
        // delegate, the frame shows the Play services status.
        if(delegate == null)
            handleMissingDelegate(contentFrame);
        return contentFrame;
    }

    public void onDestroy()
    {
        if(delegate != null)
        {
            delegate.onDestroy();
            return;
        } else
        {
            // With no delegate, this drops every queued call from the tail whose state is 1 or
            // higher. The other teardown methods use levels 2, 5 and 4 in the same way.
            trimQueue(1);
            return;
        }
    }

    public void onDestroyView()
    {
        if(delegate != null)
        {
            delegate.onDestroyView();
            return;
        } else
        {
            trimQueue(2);
            return;
        }
    }

    public void onInflate(final Activity activity, final Bundle attrs, final Bundle savedInstanceState)
    {
        runOrQueue(savedInstanceState, new QueuedInflate(this, activity, attrs, savedInstanceState));
    }

    public void onLowMemory()
    {
        if(delegate != null)
            delegate.onLowMemory();
    }

    public void onPause()
    {
        if(delegate != null)
        {
            delegate.onPause();
            return;
        } else
        {
            trimQueue(5);
            return;
        }
    }

    public void onResume()
    {
        // Start and resume carry no bundle, so queuing them leaves savedState unchanged.
        runOrQueue(null, new QueuedResume(this));
    }

    public void onSaveInstanceState(Bundle bundle)
    {
        if(delegate != null)
            delegate.onSaveInstanceState(bundle);
        else
        if(savedState != null)
            bundle.putAll(savedState);
    }

    public void onStart()
    {
        runOrQueue(null, new QueuedStart(this));
    }

    public void onStop()
    {
        if(delegate != null)
        {
            delegate.onStop();
            return;
        } else
        {
            trimQueue(4);
            return;
        }
    }

    protected void handleMissingDelegate(FrameLayout framelayout)
    {
        showPlayServicesStatus(framelayout);
    }

    // Runs the task now if the delegate exists, otherwise queues it and keeps the state
    private void runOrQueue(Bundle bundle, QueuedLifecycleCall task)
    {
        if(delegate != null)
        {
            task.run(delegate);
            return;
        }
        if(queuedCalls == null)
            queuedCalls = new LinkedList<>();
        queuedCalls.add(task);
        if(bundle != null)
        {
            if(savedState == null)
            {
                // Cloned so that later putAll merges do not modify the caller's bundle.
                savedState = (Bundle)bundle.clone();
            } else
            {
                savedState.putAll(bundle);
            }
        }
        // Called only after the task is queued and the state stored, so both are already in place
        // when a delegate is produced.
        createDelegate(delegateCreatedListener);
    }
}
