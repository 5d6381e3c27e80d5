/*
 * Closes the exit dialog from its cancel row and leaves the activity open. It needs onBackPressed
 * to have set exitDialog first.
 */
package com.daltevio.flashoncall;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {

    final MainActivity activity;

    DismissDialogListener(MainActivity activity){
        this.activity = activity;
    }

    public final void onClick(View view) {

        activity.exitDialog.dismiss();
    }
}
