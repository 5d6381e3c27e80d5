package com.google.android.gms.a;

import android.app.Activity;
import android.os.Bundle;

// Queued onInflate
final class d
    implements j
{

    final Activity b;
    final Bundle c;
    final Bundle d;

    d(b b1, Activity activity, Bundle attrs, Bundle savedInstanceState)
    {
        b = activity;
        c = attrs;
        d = savedInstanceState;
    }

    @Override
    public final int getState()
    {
        return 0;
    }

    @Override
    public final void b(a a1)
    {
        a1.onInflate(b, c, d);
    }
}
