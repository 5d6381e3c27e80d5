/*
 * Main-thread check posted by RefreshTimerTask on each tick. It shows the interstitial as soon as
 * it has loaded; either way, the wait ends with the timer cancelled and the progress dialog
 * dismissed.
 */
package com.daltevio.flashoncall;

final class TimerCheckTask implements Runnable {

    final RefreshTimerTask timerTask;

    TimerCheckTask(RefreshTimerTask timerTask){
        this.timerTask = timerTask;
    }

    public final void run() {

        // On this path the main layout is set later, by AdClosedListener when the ad is closed.
        if (timerTask.activity.interstitialAd.isLoaded()) {

            timerTask.activity.interstitialAd.show();

            // Checks already posted can still run after the cancel; the null check keeps them from
            // cancelling or dismissing a second time.
            if (timerTask.activity.timer != null) {
                timerTask.activity.timer.cancel();
                timerTask.activity.timer = null;
                timerTask.activity.progressDialog.dismiss();
            }

        } else if (timerTask.activity.timerTicks == 10) {
            // Give up waiting for the ad after 10 ticks and show the main screen
            timerTask.activity.timer.cancel();
            timerTask.activity.timer = null;
            timerTask.activity.progressDialog.dismiss();
            timerTask.activity.setContentView(R.layout.activity_main);
            timerTask.activity.setupViews();
            timerTask.activity.timerTicks = 0;
        }
    }
}
