/*
 * Reacts to phone-state broadcasts. While the saved "flash_mode" setting is on, it starts
 * Flashservice when the phone rings and stops it for any other state. While the setting is off, it
 * does nothing.
 */
package com.daltevio.flashoncall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

public class IncomingCallInterceptor extends BroadcastReceiver {

	/**
	 * Reloaded by get at the start of every broadcast, so a toggle on the main screen applies from
	 * the next call.
	 */
	boolean enabled;

	public void onReceive(Context ctx, Intent intent) {

        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

        get(ctx);

        if (enabled) {
            // equals is called on the constant, so a missing state extra counts as not ringing and
            // stops the service instead of throwing.
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                Intent myintent = new Intent(ctx, Flashservice.class);
                ctx.startService(myintent);
            } else {
                ctx.stopService(new Intent(ctx, Flashservice.class));
            }
        }

	}

    public void get(Context ctx) {

        SharedPreferences prefs = ctx.getSharedPreferences(ctx.getResources()
                .getString(R.string.app_name),
                Context.MODE_PRIVATE);

        // The default is true, as in MainActivity.get, so the feature is on until the user saves
        // it off.
        enabled = prefs.getBoolean("flash_mode", true);

    }

}
