/*
 * Stand-in for the splash screen's ad SDK: it shows no float, so there is nothing to dismiss.
 */
package com.iinmobi.adsdklib;

import android.app.Activity;

public final class AdSdk {

    public static void initSdk(Activity activity) {
    }

    public static void dismissFloat(Activity activity) {
    }
}
