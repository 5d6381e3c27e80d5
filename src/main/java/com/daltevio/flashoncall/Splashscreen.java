/*
 * Splash screen. It initialises the AdSdk library before setting its layout, then posts
 * LaunchMainRunnable to run after 2000 ms on a main-thread handler. onDestroy calls
 * AdSdk.dismissFloat for this activity.
 */
package com.daltevio.flashoncall;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.iinmobi.adsdklib.AdSdk;

public class Splashscreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        AdSdk.initSdk(Splashscreen.this);
		setContentView(R.layout.splash);

		new Handler().postDelayed(new LaunchMainRunnable(this), 2000);
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        AdSdk.dismissFloat(Splashscreen.this);
    }
}
