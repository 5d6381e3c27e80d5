/*
 * Switches the call-flash setting from the main screen's button. On a device with a flash it flips
 * MainActivity.flashMode, swaps the button image, saves the new value and shows a toast. Without a
 * flash it shows an alert and leaves the setting as it was.
 */
package com.daltevio.flashoncall;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

final class FlashToggleListener implements View.OnClickListener {

    final MainActivity activity;

    FlashToggleListener(MainActivity activity){
        this.activity = activity;
    }

    public final void onClick(View view) {

        if (activity.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {

            // The new value decides the image: true becomes false with off1, and false becomes
            // true with on1.
            if (activity.flashMode) {
                activity.toggleButton.setBackgroundResource(R.drawable.off1);
                activity.flashMode = false;
                // save commits "flash_mode" and its size marker, so the next phone-state broadcast
                // seen by IncomingCallInterceptor uses the new value.
                activity.save(activity.getApplicationContext());
                Toast.makeText(activity.getApplicationContext(),
                        "Flash On Call Disable Mode", Toast.LENGTH_SHORT).show();


            } else {
                activity.toggleButton.setBackgroundResource(R.drawable.on1);
                activity.flashMode = true;
                activity.save(activity.getApplicationContext());
                Toast.makeText(activity.getApplicationContext(),
                        "Flash On Call Active Mode", Toast.LENGTH_SHORT)
                        .show();

            }

			}

        else {

            // The alert's only button uses DialogCancelListener, which just closes it.
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    activity);
            builder.setTitle("Flash On Call");
            builder.setMessage(
                    "Flash light is not available in your Device")
                    .setPositiveButton("Ok",
                            new DialogCancelListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }

    }


}
