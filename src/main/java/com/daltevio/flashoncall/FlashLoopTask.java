/*
 * Runs on Flashservice's handler. Each run reads the service's flashOn flag, switches the torch to
 * the other state and posts itself again, so the loop continues until Flashservice removes it from
 * the handler.
 */
package com.daltevio.flashoncall;

import android.hardware.Camera;

// Toggles the torch every 100 ms so the flash blinks
final class FlashLoopTask implements Runnable {

    final Flashservice service;

    FlashLoopTask(Flashservice service) {
        this.service = service;
    }

    public final void run() {

        if (service.flashOn) {

            // If no camera is open, the run only reposts itself, so the loop keeps ticking even
            // after Camera.open failed.
            if (service.camera != null && service.cameraParams != null) {
                // The parameters are read fresh and written back whole, so only the flash mode
                // changes.
                service.cameraParams = service.camera.getParameters();
                service.cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                service.camera.setParameters(service.cameraParams);
                service.camera.stopPreview();
                service.flashOn = false;
            }

        } else {

            if (!service.flashOn) {

                if (service.camera != null && service.cameraParams != null) {
                    service.cameraParams = service.camera.getParameters();
                    service.cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    service.camera.setParameters(service.cameraParams);
                    service.camera.startPreview();
                    service.flashOn = true;
                }
            }
        }

        // A repost follows either branch, which gives 100 ms off and 100 ms on, about five blinks
        // a second.
        service.handler.postDelayed(this, 100);

    }
}
