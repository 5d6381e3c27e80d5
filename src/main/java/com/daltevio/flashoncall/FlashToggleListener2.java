/*
 * Handles taps on the settings toggle.
 */
package com.daltevio.flashoncall;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

final class FlashToggleListener2 implements View.OnClickListener
{

	final Settingscls settings;
	
	FlashToggleListener2(Settingscls settings)
	{
		this.settings = settings;
	}
	
	@Override
	public final void onClick(View v) 
	{
		// The toggle acts only on devices reporting a camera flash; otherwise an alert is shown
		// instead.
		boolean hasFlash = settings.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
		
		try{
		
		if(hasFlash){
		
		// The new state goes to the flashOn field, to the "onoff" preference and to the button
		// image. commit writes the preference synchronously before the method continues.
		if(settings.flashOn)
		{
			settings.flashOn = false;
			settings.editor.putBoolean("onoff",false);
			settings.editor.commit();
			settings.toggleButton.setBackgroundResource(R.drawable.off1);
			
			Intent svc = new Intent(settings.getApplicationContext(), Flashservice.class);
			// Turning off also stops Flashservice; turning on only records the preference and does
			// not start the service here.
			settings.stopService(svc);
			
		}
		else
		{
			settings.flashOn = true;
			settings.editor.putBoolean("onoff",true);
			settings.editor.commit();
			settings.toggleButton.setBackgroundResource(R.drawable.on1);
		}
	}else{
		 
		AlertDialog.Builder builder = new AlertDialog.Builder(settings);
		builder.setTitle("Flash On Call");
		builder.setMessage("Flash light is not available in your Device")
		.setPositiveButton("Ok", new DialogCancelListener2(this));
		AlertDialog alert = builder.create();
		alert.show();
		}
	}catch(Exception e){}
		
}
	
}
