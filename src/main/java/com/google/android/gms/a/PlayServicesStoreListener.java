package com.google.android.gms.a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

// The status button's listener: opens the store page of Google Play services, which resolves the
// status that the button was made for
final class PlayServicesStoreListener
    implements android.view.View.OnClickListener
{

    final Context context;

    PlayServicesStoreListener(Context context, int status)
    {
        this.context = context;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms"));
        // Starting an activity from a context that is not an activity needs a new task, so the
        // flag is set.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
