package com.google.android.gms.a;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

// Queued onCreateView: the delegate's view replaces what the content frame held
final class f
    implements j
{

    final FrameLayout b;
    final LayoutInflater c;
    final ViewGroup d;
    final Bundle e;

    f(b b1, FrameLayout contentFrame, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        b = contentFrame;
        c = inflater;
        d = container;
        e = savedInstanceState;
    }

    @Override
    public final int getState()
    {
        return 2;
    }

    @Override
    public final void b(a a1)
    {
        b.removeAllViews();
        b.addView(a1.onCreateView(c, d, e));
    }
}
