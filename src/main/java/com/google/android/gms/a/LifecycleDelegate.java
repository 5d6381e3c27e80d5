/*
 * Declares the callbacks a delegate receives. QueuedLifecycleCall objects hold calls made before
 * the delegate exists and later replay them through these same methods, in the order they were
 * made.
 */
package com.google.android.gms.a;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The delegate that DeferredLifecycleHelper hands its lifecycle calls to once it exists.
 */
public interface LifecycleDelegate
{

    void onInflate(Activity activity, Bundle attrs, Bundle savedInstanceState);

    void onCreate(Bundle savedInstanceState);

    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroyView();

    void onDestroy();

    void onSaveInstanceState(Bundle outState);

    void onLowMemory();
}
