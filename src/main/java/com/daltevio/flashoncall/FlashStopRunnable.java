/*
 * Stops Flashservice once the receiver's shared pendingCount reaches 3. Until then, each run
 * increments the count and reposts itself, so starting from 0 the service stops on the fourth run,
 * about three seconds later.
 */
package com.daltevio.flashoncall;

import android.content.Intent;

final class FlashStopRunnable implements Runnable
{
	final SmsReceiver receiver;
	
	FlashStopRunnable(SmsReceiver receiver) 
	{
		this.receiver = receiver;
	}
	
	@Override
	public final void run() 
	{
		if(receiver.pendingCount == 3)
		{
			Intent svc = new Intent(receiver.context, Flashservice.class);
			receiver.context.stopService(svc);
			// Removes any pending posts of the receiver's delayedTask from the shared handler.
			receiver.handler.removeCallbacks(receiver.delayedTask);
		}
		else
		{
			receiver.pendingCount ++;
			// Reposts itself every second until the service has been stopped.
			receiver.handler.postDelayed(this, 1000);
		}
	}
}
