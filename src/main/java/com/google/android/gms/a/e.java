package com.google.android.gms.a;

import android.os.Bundle;

// Queued onCreate
final class e
    implements j
{

    final Bundle b;

    e(b b1, Bundle savedInstanceState)
    {
        b = savedInstanceState;
    }

    @Override
    public final int getState()
    {
        return 1;
    }

    @Override
    public final void b(a a1)
    {
        a1.onCreate(b);
    }
}
