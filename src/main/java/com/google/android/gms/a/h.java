package com.google.android.gms.a;

// Queued onStart
final class h
    implements j
{

    h(b b1)
    {
    }

    @Override
    public final int getState()
    {
        return 4;
    }

    @Override
    public final void b(a a1)
    {
        a1.onStart();
    }
}
