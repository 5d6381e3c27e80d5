/*
 * Replays an onCreateView made before the delegate existed into the frame the helper had already
 * returned. The caller keeps that same frame object and only its content changes. An onDestroyView
 * made before the delegate arrives trims a queued call with state 2.
 */
package com.google.android.gms.a;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

// Queued onCreateView: the delegate's view replaces what the content frame held
final class QueuedCreateView
    implements QueuedLifecycleCall
{

    final FrameLayout contentFrame;
    final LayoutInflater inflater;
    final ViewGroup container;
    final Bundle savedInstanceState;

    QueuedCreateView(DeferredLifecycleHelper helper, FrameLayout contentFrame, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.contentFrame = contentFrame;
        this.inflater = inflater;
        this.container = container;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public final int getState()
    {
        return 2;
    }

    @Override
    public final void run(LifecycleDelegate delegate)
    {
        // Clearing first drops the status view that was shown while the delegate was missing;
        // without it the frame would hold both views.
        contentFrame.removeAllViews();
        contentFrame.addView(delegate.onCreateView(inflater, container, savedInstanceState));
    }
}
