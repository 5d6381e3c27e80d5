/*
 * Replays an early onStart. Its state, 4, is what an onStop made before the delegate arrives
 * removes.
 */
package com.google.android.gms.a;

// Queued onStart
final class QueuedStart
    implements QueuedLifecycleCall
{

    QueuedStart(DeferredLifecycleHelper helper)
    {
    }

    @Override
    public final int getState()
    {
        return 4;
    }

    @Override
    public final void run(LifecycleDelegate delegate)
    {
        delegate.onStart();
    }
}
