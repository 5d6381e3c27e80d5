/*
 * Keeps the activity, attribute bundle and saved state of an early onInflate and passes all three
 * on once the delegate arrives. Its state, 0, is the lowest, so an onDestroy made before the
 * delegate still leaves it queued.
 */
package com.google.android.gms.a;

import android.app.Activity;
import android.os.Bundle;

// Queued onInflate
final class QueuedInflate
    implements QueuedLifecycleCall
{

    final Activity activity;
    final Bundle attrs;
    final Bundle savedInstanceState;

    QueuedInflate(DeferredLifecycleHelper helper, Activity activity, Bundle attrs, Bundle savedInstanceState)
    {
        this.activity = activity;
        this.attrs = attrs;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public final int getState()
    {
        return 0;
    }

    @Override
    public final void run(LifecycleDelegate delegate)
    {
        delegate.onInflate(activity, attrs, savedInstanceState);
    }
}
