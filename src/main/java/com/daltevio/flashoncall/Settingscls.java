/*
 * Settings screen. It sizes its button, title and picture from the display, as the main screen
 * does, and sets the button image from the saved "onoff" value, stopping Flashservice when that
 * value is off. Clicks go to FlashToggleListener2, and each resume puts in a fresh banner ad. It
 * reads "onoff", the key SmsReceiver checks, not the "flash_mode" key used by MainActivity and
 * IncomingCallInterceptor.
 */
package com.daltevio.flashoncall;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Settingscls extends Activity {

	ImageView  titleView;
	ImageView picView;
	/**
	 * These are separate from MainActivity's fields and are filled here from the window's default
	 * display.
	 */
	public static int screenWidth;
	public static int screenHeight;
    ImageButton toggleButton;
	
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	boolean flashOn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Settingscls.screenWidth = displayMetrics.widthPixels;
        Settingscls.screenHeight = displayMetrics.heightPixels;

        this.toggleButton = (ImageButton) findViewById(R.id.btn);

        this.titleView = (ImageView) findViewById(R.id.title);
        this.picView = (ImageView) findViewById(R.id.pic);

        // Example at 720 x 1280: the button becomes 240 x 240, the title 360 x 142 and the picture
        // 180 x 180.
        ViewGroup.LayoutParams mainButton_params = this.toggleButton.getLayoutParams();
        mainButton_params.width = Settingscls.screenWidth/3 ;
        mainButton_params.height = Settingscls.screenWidth/3 ;

        ViewGroup.LayoutParams title_params = this.titleView.getLayoutParams();
        title_params.width = Settingscls.screenWidth/2 ;
        title_params.height = Settingscls.screenHeight/9 ;

        ViewGroup.LayoutParams picView_params = this.picView.getLayoutParams();
        picView_params.width = Settingscls.screenWidth/4 ;
        picView_params.height = Settingscls.screenWidth/4;

        prefs = getSharedPreferences(getResources()
                .getString(R.string.app_name), MODE_PRIVATE);
        editor = prefs.edit();

        // Defaults to true, the same default SmsReceiver uses for this key.
        flashOn = prefs.getBoolean("onoff", true);

        if (getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {

            if (flashOn) {
                toggleButton.setBackgroundResource(R.drawable.on1);

            } else {
                // Opening settings while the value is off also stops any Flashservice that is
                // running.
                stopService(new Intent(getApplicationContext(),
                        Flashservice.class));

                toggleButton.setBackgroundResource(R.drawable.off1);

            }
        } else {
            // Without flash hardware the off image is shown whatever the stored value is.
            toggleButton.setBackgroundResource(R.drawable.off1);
        }

        toggleButton.setOnClickListener(new FlashToggleListener2(this));


	}
	
	@Override
	protected void onResume() {
	
		// As in MainActivity.onResume, a new banner replaces the old one on each resume, and any
		// exception, such as a missing banner frame, is ignored.
		try{
			  AdView mAdView = new AdView(this) ; 
		        mAdView.setAdSize(AdSize.BANNER);
		        mAdView.setAdUnitId(MainActivity.bannerAdUnitId);

		        FrameLayout layout = (FrameLayout)findViewById(R.id.banner);
			    layout.removeAllViews();
			    layout.addView(mAdView);
			  
			   AdRequest adRequest = new AdRequest.Builder().build();
			   mAdView.loadAd(adRequest); 
		        
			}
			catch(Exception ex){

			}
		
	
		super.onResume();
	}
}
