/*
 * Handles the exit button by dismissing the exit dialog first, then finishing MainActivity.
 */
package com.daltevio.flashoncall;

import android.view.View;

final class ExitDialogClickListener implements View.OnClickListener
{
	final MainActivity activity;
	
	ExitDialogClickListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) 
	{
		activity.exitDialog.dismiss();
		activity.finish();
	}
}
