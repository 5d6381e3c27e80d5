/*
 * Stand-in for Google Analytics' Tracker: it records and sends nothing.
 */
package com.google.android.gms.analytics;

public final class Tracker {
}
