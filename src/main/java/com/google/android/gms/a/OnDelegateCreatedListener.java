package com.google.android.gms.a;

/**
 * Told when the delegate has been created.
 */
public interface OnDelegateCreatedListener
{

    /**
     * Called with the new delegate; the helper's listener then replays the queued calls.
     */
    void onDelegateCreated(LifecycleDelegate delegate);
}
