/*
 * Closes the no-flash alert by cancelling the dialog when its button is pressed.
 */
package com.daltevio.flashoncall;

import android.content.DialogInterface;

final class DialogCancelListener2 implements DialogInterface.OnClickListener{
	

	final FlashToggleListener2 owner;
	
	DialogCancelListener2(FlashToggleListener2 owner){
		this.owner = owner;
		
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		
	}
}
