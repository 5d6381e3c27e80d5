/*
 * Timer-thread tick: it counts the tick, then posts TimerCheckTask to the main-thread handler,
 * where the ad and the views can be used.
 */
package com.daltevio.flashoncall;

import java.util.TimerTask;

final class RefreshTimerTask extends TimerTask {

    final MainActivity activity;

    RefreshTimerTask(MainActivity activity){
        this.activity = activity;
    }

    public final void run() {
        activity.timerTicks += 1;

        activity.handler.post(new TimerCheckTask(RefreshTimerTask.this));

    }
}
