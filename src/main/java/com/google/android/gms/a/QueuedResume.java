/*
 * Replays an early onResume. Its state, 5, is the one that an onPause made before the delegate
 * arrives removes from the queue.
 */
package com.google.android.gms.a;

// Queued onResume
final class QueuedResume
    implements QueuedLifecycleCall
{

    QueuedResume(DeferredLifecycleHelper helper)
    {
    }

    @Override
    public final int getState()
    {
        return 5;
    }

    @Override
    public final void run(LifecycleDelegate delegate)
    {
        delegate.onResume();
    }
}
