package com.daltevio.flashoncall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.gsm.SmsMessage;

/**
 * On an incoming SMS it starts the flash service, and FlashStopRunnable stops it about three
 * seconds later.
 */
public class SmsReceiver extends BroadcastReceiver {

	String lastSender = "";
	SharedPreferences prefs;
	boolean enabled;

	Handler handler = new Handler();
	Runnable delayedTask = new com.daltevio.flashoncall.FlashStopRunnable(this);
	int pendingCount = 0;

	Context context;

	public void onReceive(Context con, Intent intent) {
		// Stored so that FlashStopRunnable can stop the service after onReceive returns.
		context = con;

		get(context);

		if (enabled) {

			Bundle bundle = intent.getExtras();
			SmsMessage[] msgs = null;

			if (bundle != null) {

				// Only the last PDU's sender is kept in lastSender.
				Object[] pdus = (Object[]) bundle.get("pdus");
				msgs = new SmsMessage[pdus.length];
				for (int i = 0; i < msgs.length; i++) {
					msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);

					lastSender = msgs[i].getOriginatingAddress();

				}

				context.startService(new Intent(context, Flashservice.class));

				// The first stop check runs after 100 ms, then FlashStopRunnable counts on every
				// second until it stops the service.
				handler.postDelayed(delayedTask, 100);

			}
		} else if (!enabled) {
			context.stopService(new Intent(context, Flashservice.class));
		}
	}

	public void get(Context ctx) {

		prefs = ctx.getSharedPreferences(
				ctx.getResources().getString(R.string.app_name),
				Context.MODE_PRIVATE);
		// Reads "onoff", the settings-screen key, not the "flash_mode" key used for calls.
		enabled = prefs.getBoolean("onoff", true);

	}
	
	private class FlashStopRunnable implements Runnable {

		  @Override
		  public void run() {

		   context.stopService(new Intent(context, Flashservice.class));
		  }

		 }

}
