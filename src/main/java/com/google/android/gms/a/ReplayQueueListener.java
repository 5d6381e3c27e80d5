/*
 * Sets the helper's delegate and runs each queued call on it in the order queued. It then empties
 * the queue and drops the saved state, so that later calls go straight to the delegate.
 */
package com.google.android.gms.a;

final class ReplayQueueListener
    implements OnDelegateCreatedListener
{

    final DeferredLifecycleHelper helper;

    ReplayQueueListener(DeferredLifecycleHelper helper)
    {
        this.helper = helper;
    }

    @Override
    public final void onDelegateCreated(LifecycleDelegate delegate)
    {
        helper.delegate = delegate;
        for(QueuedLifecycleCall call : helper.queuedCalls)
            call.run(helper.delegate);
        helper.queuedCalls.clear();
        helper.savedState = null;
    }
}
