package com.daltevio.flashoncall;

import android.app.Service;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

/**
 * Started on incoming calls or SMS and stopped when the call stops ringing or the SMS delay ends.
 * While running it blinks the camera flash through FlashLoopTask.
 */
public class Flashservice extends Service {

	Camera camera = null;
	boolean flashOn = false;
	Camera.Parameters cameraParams = null;
    Handler handler = new Handler();
    Runnable flashTask;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // The loop is removed even when the camera failed to open, and before the release, so that
        // FlashLoopTask never outlives the service or touches a released camera.
        handler.removeCallbacks(flashTask);
        if (camera != null && cameraParams != null && handler != null) {
            try {
                camera.release();

                camera = null;
                cameraParams = null;
                flashOn = false;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        super.onDestroy();
    }

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A repeated start command reuses the open camera, because Camera.open throws while this
		// process still holds it.
		if (camera == null) {
			try {
				camera = Camera.open();
                cameraParams = camera.getParameters();
			} catch (RuntimeException ex) {
				Log.e("Camera Error. Failed to Open. Error: ", ex.getMessage());
                Toast.makeText(getApplicationContext(), ex.getMessage(), 1000).show();
			}
		}

		// A repeated start command replaces the running loop, so only one loop blinks the torch
		// and onDestroy removes it.
		handler.removeCallbacks(flashTask);
		flashTask = new FlashLoopTask(this);

        handler.postDelayed(flashTask, 100);

		return super.onStartCommand(intent, flags, startId);
	}
}
