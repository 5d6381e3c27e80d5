/*
 * Opens the link of the second apps entry from the exit dialog's second row, by starting a view
 * intent through MainActivity.
 */
package com.daltevio.flashoncall;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AppTwoClickListener implements View.OnClickListener {

    final MainActivity activity;

    AppTwoClickListener(MainActivity activity){
        this.activity = activity;
    }

    public final void onClick(View view) {

        // MainActivity attaches this listener only when apps holds at least four entries, so
        // get(1) has an entry to read.
        if(MainActivity.apps != null && MainActivity.apps.size() > 0)
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.apps.get(1).getAppUrl())));
    }
}
