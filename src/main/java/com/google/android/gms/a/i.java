package com.google.android.gms.a;

// Queued onResume
final class i
    implements j
{

    i(b b1)
    {
    }

    @Override
    public final int getState()
    {
        return 5;
    }

    @Override
    public final void b(a a1)
    {
        a1.onResume();
    }
}
