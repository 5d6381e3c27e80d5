package com.google.android.gms.a;

/**
 * Told when the delegate has been created.
 */
public interface s
{

    void a(a delegate);
}
