/*
 * Keeps the saved state from an onCreate made before the delegate existed and replays it
 * unchanged. Its state, 1, places it after inflate and before view creation.
 */
package com.google.android.gms.a;

import android.os.Bundle;

// Queued onCreate
final class QueuedCreate
    implements QueuedLifecycleCall
{

    final Bundle savedInstanceState;

    QueuedCreate(DeferredLifecycleHelper helper, Bundle savedInstanceState)
    {
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public final int getState()
    {
        return 1;
    }

    @Override
    public final void run(LifecycleDelegate delegate)
    {
        delegate.onCreate(savedInstanceState);
    }
}
