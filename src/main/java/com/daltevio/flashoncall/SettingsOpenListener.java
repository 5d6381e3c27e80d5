/*
 * Opens the settings screen when the main screen's next image is tapped. The intent is explicit
 * and is started through the activity, so no new-task flag is needed.
 */
package com.daltevio.flashoncall;

import android.content.Intent;
import android.view.View;

final class SettingsOpenListener implements View.OnClickListener {

    final MainActivity activity;

    SettingsOpenListener(MainActivity activity){
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(
                activity.getApplicationContext(),
                Settingscls.class);
        activity.startActivity(intent);
    }
}
