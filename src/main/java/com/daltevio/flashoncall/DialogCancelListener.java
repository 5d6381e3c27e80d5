/*
 * Closes the "flash light is not available" alert when its Ok button is pressed, and leaves the
 * saved setting unchanged.
 */
package com.daltevio.flashoncall;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {

    final FlashToggleListener toggleListener;

    DialogCancelListener(FlashToggleListener toggleListener){
        this.toggleListener = toggleListener;
    }

    public final void onClick(DialogInterface dialog, int id) {


        // cancel() dismisses the dialog and also fires any cancel listener set on it.
        dialog.cancel();
    }
}
