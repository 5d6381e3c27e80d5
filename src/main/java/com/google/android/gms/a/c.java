package com.google.android.gms.a;

import java.util.Iterator;

final class c
    implements s
{

    final b a;

    c(b b1)
    {
        a = b1;
    }

    @Override
    public final void a(a a1)
    {
        a.a = a1;
        // Queued tasks run in the order they were added, each given the new delegate.
        for(Iterator iterator = a.c.iterator(); iterator.hasNext(); ((j)iterator.next()).b(a.a));
        a.c.clear();
        // The saved state is discarded because the delegate now keeps its own.
        a.b_3 = null;
    }
}
