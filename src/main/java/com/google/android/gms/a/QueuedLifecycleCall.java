package com.google.android.gms.a;

/**
 * A lifecycle call queued until the delegate exists. Its state orders it against the teardown
 * calls that trim the queue.
 */
interface QueuedLifecycleCall
{

    /**
     * Higher values come later in the lifecycle; a trim removes values at or above its level.
     */
    int getState();

    void run(LifecycleDelegate delegate);
}
