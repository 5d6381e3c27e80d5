/*
 * Main screen and launch flow. Offline, onCreate sets the main layout at once. Online, it loads an
 * interstitial and shows a progress dialog while a Timer runs RefreshTimerTask every 500 ms, and
 * each tick posts TimerCheckTask to the handler. The main layout then appears when the ad closes
 * (AdClosedListener) or after ten ticks with no ad. setupViews loads the saved flash setting,
 * sizes views from the screen and wires listeners. When online, back opens an exit dialog built
 * from the static apps list; otherwise back finishes.
 */
package com.daltevio.flashoncall;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity {

	ImageView  titleView;
	ImageView  picView;
	ImageView nextView;
    ImageButton toggleButton;
	/**
	 * Display size in pixels. setupViews writes these and onBackPressed uses them to size the exit
	 * dialog. Being static ints, they read 0 until setupViews has run in this process.
	 */
	public static int screenWidth;
	public static int screenHeight;

	/**
	 * Shared with the four app click listeners; the exit dialog and those listeners read entries 0
	 * to 3 by position.
	 */
	public  static List<AppItem> apps;
    /**
     * In-memory copy of the "flash_mode" preference: get loads it, FlashToggleListener flips it
     * and save writes it back.
     */
    boolean flashMode;
    Timer timer;
    ProgressDialog progressDialog;
    TimerTask timerTask;
    /**
     * Replaced each time onBackPressed builds the dialog, so DismissDialogListener closes the
     * dialog shown most recently.
     */
    Dialog exitDialog;

	public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
	private static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	public static String appsFeedUrl = "https://tools.example/tools.xml";

	InterstitialAd interstitialAd;
	private ConnectionDetector connectionDetector;
	/**
	 * Set once in onCreate. setupViews and onBackPressed use this snapshot, not the current
	 * network state.
	 */
	private Boolean connected = false;

    /**
     * Incremented by RefreshTimerTask on the Timer thread. TimerCheckTask gives up waiting for the
     * ad when it equals 10 and then resets it to 0.
     */
    int timerTicks = 0;

    /**
     * Built during field setup on the main thread, so runnables posted from the Timer thread run
     * on the UI thread.
     */
    final Handler handler = new Handler();

    HashMap<TrackerType, Tracker> trackers = new HashMap<TrackerType, Tracker>();


    /**
     * Creates a tracker from R.xml.app_tracker the first time a type is requested and returns the
     * cached one afterwards. Because the method is synchronized, two callers cannot both create a
     * tracker for the same type.
     */
    private synchronized Tracker getTracker(TrackerType trackerType) {
        if (!trackers.containsKey(trackerType)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);

            Tracker tracker = analytics.newTracker(R.xml.app_tracker);

            trackers.put(trackerType, tracker);

        }
        return trackers.get(trackerType);
    }

	/**
	 * Must run after setContentView(R.layout.activity_main), because every lookup here expects
	 * that layout. onCreate calls it offline, and AdClosedListener and TimerCheckTask's timeout
	 * call it online. It first reloads flashMode, so the button image matches the saved value.
	 */
	final void setupViews(){

        get(getApplicationContext());
        toggleButton = (ImageButton) findViewById(R.id.btn);

        titleView = (ImageView) findViewById(R.id.title);
		picView = (ImageView) findViewById(R.id.pic);
		nextView = (ImageView) findViewById(R.id.next);

        // Example at 1080 x 1920 with integer division: the button becomes 360 x 360, the title
        // 540 x 213, the picture 270 x 270 and the next image 154 x 154.
        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        MainActivity.screenWidth = displayMetrics.widthPixels;
        MainActivity.screenHeight = displayMetrics.heightPixels;

        ViewGroup.LayoutParams mainButton_params = toggleButton.getLayoutParams();
        mainButton_params.width = MainActivity.screenWidth/3 ;
        mainButton_params.height = MainActivity.screenWidth/3 ;

        ViewGroup.LayoutParams title_params = this.titleView.getLayoutParams();
        title_params.width = MainActivity.screenWidth/2 ;
        title_params.height = MainActivity.screenHeight/9 ;

        ViewGroup.LayoutParams picView_params = this.picView.getLayoutParams();
        picView_params.width = MainActivity.screenWidth/4 ;
        picView_params.height = MainActivity.screenWidth/4;


        ViewGroup.LayoutParams nextView_params = this.nextView.getLayoutParams();
        nextView_params.width = MainActivity.screenWidth/7 ;
        nextView_params.height = MainActivity.screenWidth/7 ;

        // Without flash hardware the button gets btn_off and no toast. The listener below is still
        // attached and shows the unavailable alert on click.
        if (getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {

            if (flashMode) {
                this.toggleButton.setBackgroundResource(R.drawable.on1);
                Toast.makeText(getApplicationContext(),
                        "Flash On Call Active Mode", Toast.LENGTH_SHORT)
                        .show();
            } else {
                this.toggleButton.setBackgroundResource(R.drawable.off1);
                Toast.makeText(getApplicationContext(),
                        "Flash On Call Disable Mode", Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            this.toggleButton.setBackgroundResource(R.drawable.btn_off);
        }

        this.toggleButton.setOnClickListener(new FlashToggleListener(this));


		nextView.setOnClickListener(new SettingsOpenListener(MainActivity.this));

        // Offline, no ParseXmlTask starts; its single empty-string argument is what execute hands
        // to the task.
        if(connected){

            ParseXmlTask xmlParser = new ParseXmlTask(this);
            xmlParser.execute(new String[]{""});

        }

	}

	/**
	 * Needs interstitialAd to exist, and onCreate creates it only when online. AdClosedListener
	 * calls this again, so another ad loads after one closes.
	 */
	final void loadInterstitialAd(){
		AdRequest interstitialAdRequest = new AdRequest.Builder().build();
	    interstitialAd.loadAd(interstitialAdRequest);
	}

	/**
	 * Reads the preferences file named by the app_name string. A size marker of 0 means save has
	 * never run, so flash mode starts on; save sets the marker to 1, and after that the stored
	 * boolean is used.
	 */
	public void get(Context ctx) {

        SharedPreferences prefs = getSharedPreferences(getResources()
                .getString(R.string.app_name),
                MODE_PRIVATE);

        int flashSize = prefs.getInt(("flash_mode" + "_size"), 0);

        // No saved value yet: flash mode defaults to on
        if (flashSize == 0) {
            flashMode = true;
        } else {
            flashMode = prefs.getBoolean("flash_mode", true);
        }

    }

    /**
     * Builds a new RefreshTimerTask on each call, because one TimerTask instance cannot be
     * scheduled twice.
     */
    public void initializeTimerTask() {


        timerTask = new RefreshTimerTask(MainActivity.this);
    }

	/**
	 * Online, back builds and shows the exit dialog and returns without finishing. Offline, or if
	 * any step of the build throws, the empty catch lets control reach finish().
	 */
	@Override
	public void onBackPressed() {
        if (connected) {
            try {
                exitDialog = new Dialog(MainActivity.this);

                exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                exitDialog.setContentView(R.layout.exit_layout);
                exitDialog.setCancelable(false);
                exitDialog.show();

                // The dialog covers seven eighths of each screen side. At 1080 x 1920 it is 945 x
                // 1680, the bottom bar is 1680 / 8 = 210 tall and each app row is 1680 / 7 = 240
                // tall.
                int dlg_lt_w = MainActivity.screenWidth - (MainActivity.screenWidth / 8);
                int dlg_lt_h = MainActivity.screenHeight - (MainActivity.screenHeight / 8);

                RelativeLayout rootLayout = (RelativeLayout) exitDialog.findViewById(R.id.rootLayout);
                android.view.ViewGroup.LayoutParams rootLayoutParams = rootLayout.getLayoutParams();
                rootLayoutParams.width = dlg_lt_w;
                rootLayoutParams.height = dlg_lt_h;

                RelativeLayout bottomLayout = (RelativeLayout) exitDialog.findViewById(R.id.bottomlayout);
                android.view.ViewGroup.LayoutParams bottomLayoutParams = bottomLayout.getLayoutParams();
                bottomLayoutParams.width = dlg_lt_w;
                bottomLayoutParams.height = dlg_lt_h / 8;

                RelativeLayout exit = (RelativeLayout) exitDialog.findViewById(R.id.exit);
                RelativeLayout cancel = (RelativeLayout) exitDialog.findViewById(R.id.cancel);

                RelativeLayout one = (RelativeLayout) exitDialog.findViewById(R.id.one);
                RelativeLayout two = (RelativeLayout) exitDialog.findViewById(R.id.two);
                RelativeLayout three = (RelativeLayout) exitDialog.findViewById(R.id.three);
                RelativeLayout four = (RelativeLayout) exitDialog.findViewById(R.id.four);

                ImageView pic1 = (ImageView) exitDialog.findViewById(R.id.one_pic);
                TextView textView1 = (TextView) exitDialog.findViewById(R.id.one_textView1);
                TextView textView2 = (TextView) exitDialog.findViewById(R.id.one_textView2);

                ImageView pic2 = (ImageView) exitDialog.findViewById(R.id.two_pic);
                TextView textView3 = (TextView) exitDialog.findViewById(R.id.two_textView1);
                TextView textView4 = (TextView) exitDialog.findViewById(R.id.two_textView2);

                ImageView pic3 = (ImageView) exitDialog.findViewById(R.id.three_pic);
                TextView textView5 = (TextView) exitDialog.findViewById(R.id.three_textView1);
                TextView textView6 = (TextView) exitDialog.findViewById(R.id.three_textView2);

                ImageView pic4 = (ImageView) exitDialog.findViewById(R.id.four_pic);
                TextView textView7 = (TextView) exitDialog.findViewById(R.id.four_textView1);
                TextView textView8 = (TextView) exitDialog.findViewById(R.id.four_textView2);

                ImageView star1 = (ImageView) exitDialog.findViewById(R.id.imageView2);
                ImageView star2 = (ImageView) exitDialog.findViewById(R.id.imageView3);
                ImageView star3 = (ImageView) exitDialog.findViewById(R.id.imageView4);
                ImageView star4 = (ImageView) exitDialog.findViewById(R.id.imageView5);


                RelativeLayout bottom1 = (RelativeLayout) exitDialog.findViewById(R.id.onebottom);
                android.view.ViewGroup.LayoutParams bottom1Params = bottom1.getLayoutParams();
                bottom1Params.height = dlg_lt_h / 7;

                RelativeLayout bottom2 = (RelativeLayout) exitDialog.findViewById(R.id.twobottom);
                android.view.ViewGroup.LayoutParams bottom2Params = bottom2.getLayoutParams();
                bottom2Params.height = dlg_lt_h / 7;

                RelativeLayout bottom3 = (RelativeLayout) exitDialog.findViewById(R.id.threebottom);
                android.view.ViewGroup.LayoutParams bottom3Params = bottom3.getLayoutParams();
                bottom3Params.height = dlg_lt_h / 7;

                RelativeLayout bottom4 = (RelativeLayout) exitDialog.findViewById(R.id.fourbottom);
                android.view.ViewGroup.LayoutParams bottom4Params = bottom4.getLayoutParams();
                bottom4Params.height = dlg_lt_h / 7;

                // Names, captions and stars are filled only when apps has entries; entries 0 to 3
                // are then read by position.
                if (apps != null && apps.size() > 0) {
                    textView1.setText(apps.get(0).getAppName());
                    textView2.setText(apps.get(0).getAppCaption());
                    star1.setImageResource(R.drawable.stars);

                    textView3.setText(apps.get(1).getAppName());
                    textView4.setText(apps.get(1).getAppCaption());
                    star2.setImageResource(R.drawable.stars);

                    textView5.setText(apps.get(2).getAppName());
                    textView6.setText(apps.get(2).getAppCaption());
                    star3.setImageResource(R.drawable.stars);

                    textView7.setText(apps.get(3).getAppName());
                    textView8.setText(apps.get(3).getAppCaption());
                    star4.setImageResource(R.drawable.stars);


                }

                // Images are set in a separate pass under the same condition.
                if (apps != null && apps.size() > 0) {

                    pic1.setImageBitmap(apps.get(0).getImage());
                    pic2.setImageBitmap(apps.get(1).getImage());
                    pic3.setImageBitmap(apps.get(2).getImage());
                    pic4.setImageBitmap(apps.get(3).getImage());

                }

                // Rows get click listeners only when online and when at least four apps exist, so
                // each listener's fixed index from 0 to 3 has an entry.
                if (connected && apps != null && apps.size() >= 4) {


                    one.setOnClickListener(new AppOneClickListener(this));


                    two.setOnClickListener(new AppTwoClickListener(this));


                    three.setOnClickListener(new AppThreeClickListener(MainActivity.this));


                    four.setOnClickListener(new AppFourClickListener(this));

                }


                // The exit row goes to ExitDialogClickListener; the cancel row only dismisses the
                // dialog.
                exit.setOnClickListener(new ExitDialogClickListener(MainActivity.this));
                cancel.setOnClickListener(new DismissDialogListener(MainActivity.this));
                // Returning here skips finish(), so the activity stays open behind the dialog.
                return;
            } catch (Exception ex) {
            }
        }
            finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

                // The connection is checked once here and cached in connected.
                connectionDetector = new ConnectionDetector(getApplicationContext());
                connected = connectionDetector.isConnectingToInternet();

                 if(connected) {

                    // The ad must exist before loadInterstitialAd and startTimer run, because
                    // TimerCheckTask polls interstitialAd.isLoaded().
                    interstitialAd = new InterstitialAd(MainActivity.this);
                    interstitialAd.setAdUnitId(interstitialAdUnitId);

                     loadInterstitialAd();

                     // Online, no layout is set yet; the progress dialog covers the wait until the
                     // ad shows or ten ticks pass.
                     startTimer();

                     interstitialAd.setAdListener(new AdClosedListener(MainActivity.this));



                 }

                else {

                    setContentView(R.layout.activity_main);
                    setupViews();

                }

        // Called for its side effect of creating and caching the app tracker; the returned value
        // is not kept.
        getTracker(TrackerType.APP_TRACKER);




	}

	@Override
	protected void onResume() {


		try{

            // A new AdView replaces the last one on every resume. If the banner frame is missing,
            // the catch ignores it.
            AdView mAdView = new AdView(this);
            // Online, onCreate sets no layout, so on the first resume the banner frame is not yet
            // present.
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(bannerAdUnitId);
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


    @Override
    protected void onStart() {
        super.onStart();
        // Report the activity start to Analytics
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        // Report the activity stop to Analytics
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        super.onStop();
    }




    /**
     * Writes the flag and the size marker together, then commits synchronously, so a get or
     * IncomingCallInterceptor read right after sees the new value.
     */
    public void save(Context ctx) {
        SharedPreferences prefs = this
                .getSharedPreferences(getResources().getString(
                        R.string.app_name), MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("flash_mode", flashMode);
        editor.putInt(("flash_mode" + "_size"), 1);
        editor.commit();
    }

    /**
     * The progress dialog cannot be cancelled, so the user waits until TimerCheckTask dismisses
     * it. The first tick comes after 10 ms and then one every 500 ms, so the tenth tick falls at
     * about 10 + 9 x 500 = 4510 ms.
     */
    public void startTimer() {

            progressDialog = ProgressDialog.show(MainActivity.this, null,
                    "please wait...", false, false);

                timer = new Timer();

                 initializeTimerTask();

                 timer.schedule(timerTask, 10, 500);

    }

}
