/*
 * When the interstitial closes, it starts loading the next one, then shows the main layout and
 * calls setupViews, which needs that layout set first.
 */
package com.daltevio.flashoncall;

import com.google.android.gms.ads.AdListener;

final class AdClosedListener extends AdListener {

    final MainActivity activity;

    AdClosedListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {

        activity.loadInterstitialAd();
        activity.setContentView(R.layout.activity_main);
        activity.setupViews();
    }
}
