/*
 * Stand-in for Google Play services' availability helper: it answers from whether the Play
 * services package is installed on the device, in its own words.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

public final class GooglePlayServicesUtil {

    static final int SUCCESS = 0;
    static final int SERVICE_MISSING = 1;

    /**
     * Checks only that the package is installed; the real method also reports outdated, disabled
     * or invalid services.
     */
    public static int isGooglePlayServicesAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return SERVICE_MISSING;
        }
    }

    /** The message shown for a status. */
    public static String getStatusMessage(Context context, int status) {
        if (status == SUCCESS)
            return "Google Play services is ready.";
        return "This needs Google Play services, which is not installed on this device.";
    }

    /** The label of the button that resolves a status, or null where nothing does. */
    public static String getResolutionLabel(Context context, int status) {
        return status == SERVICE_MISSING ? "Get Google Play services" : null;
    }
}
