/*
 * Runs after the splash delay. It opens MainActivity and then finishes the splash screen, so Back
 * does not return to it.
 */
package com.daltevio.flashoncall;

import android.content.Intent;

final class LaunchMainRunnable implements Runnable
{
	final Splashscreen splashScreen;
	LaunchMainRunnable(Splashscreen splashScreen)
	{
		 this.splashScreen = splashScreen;
	}
	
	@Override
	public final void run() 
	{
		splashScreen.startActivity(new Intent(splashScreen.getApplicationContext(), MainActivity.class));
		splashScreen.finish();
	}
}
