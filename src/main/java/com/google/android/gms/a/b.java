package com.google.android.gms.a;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.LinkedList;

/**
 * Holds lifecycle calls as queued tasks until the delegate is created, then replays them in order.
 */
public abstract class b
{

    a a;
    LinkedList c;
    private final s d_2 = new c(this);
    Bundle b_3;

    public b()
    {
    }

    // Drops queued tasks whose state is at or above the given one
    private void a(int i)
    {
        do
        {
            // Tasks are trimmed from the end so a later teardown cancels matching setup steps that
            // never ran.
            if(c.isEmpty() || ((j)c.getLast()).getState() < i)
                return;
            c.removeLast();
        } while(true);
    }

    public static void b(FrameLayout framelayout)
    {
        Context context = framelayout.getContext();
        // The availability code chooses both the message and the optional button label shown in
        // the frame.
        int i = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        String s1 = GooglePlayServicesUtil.getStatusMessage(context, i);
        String s2 = GooglePlayServicesUtil.getResolutionLabel(context, i);
        LinearLayout linearlayout = new LinearLayout(framelayout.getContext());
        linearlayout.setOrientation(1);
        // Minus two in both dimensions is WRAP_CONTENT.
        linearlayout.setLayoutParams(new android.widget.FrameLayout.LayoutParams(-2, -2));
        framelayout.addView(linearlayout);
        TextView textview = new TextView(framelayout.getContext());
        textview.setLayoutParams(new android.widget.FrameLayout.LayoutParams(-2, -2));
        textview.setText(s1);
        linearlayout.addView(textview);
        // A button appears only when there is a label for a resolving action.
        if(s2 != null)
        {
            Button button = new Button(context);
            button.setLayoutParams(new android.widget.FrameLayout.LayoutParams(-2, -2));
            button.setText(s2);
            linearlayout.addView(button);
            button.setOnClickListener(new g(context, i));
        }
    }

    protected abstract void a(s listener);

    public a gC()
    {
        return a;
    }

    public void onCreate(final Bundle savedInstanceState)
    {
        a(savedInstanceState, new e(this, savedInstanceState));
    }

    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        final FrameLayout contentFrame = new FrameLayout(inflater.getContext());
        a(savedInstanceState, new f(this, contentFrame, inflater, container, savedInstanceState));
        // Without a delegate yet, the frame shows the Play services status instead of content.
        if(a == null)
            a(contentFrame);
        return contentFrame;
    }

    public void onDestroy()
    {
        if(a != null)
        {
            a.onDestroy();
            return;
        } else
        {
            // Passing 1 drops queued tasks of state 1 or above, undoing creation work that never
            // happened.
            a(1);
            return;
        }
    }

    public void onDestroyView()
    {
        if(a != null)
        {
            a.onDestroyView();
            return;
        } else
        {
            a(2);
            return;
        }
    }

    public void onInflate(final Activity activity, final Bundle attrs, final Bundle savedInstanceState)
    {
        a(savedInstanceState, new d(this, activity, attrs, savedInstanceState));
    }

    public void onLowMemory()
    {
        if(a != null)
            a.onLowMemory();
    }

    public void onPause()
    {
        if(a != null)
        {
            a.onPause();
            return;
        } else
        {
            a(5);
            return;
        }
    }

    public void onResume()
    {
        a(null, new i(this));
    }

    public void onSaveInstanceState(Bundle bundle)
    {
        // Before the delegate exists, the saved state gathered from queued calls is written back
        // so it is not lost.
        if(a != null)
            a.onSaveInstanceState(bundle);
        else
        if(b_3 != null)
            bundle.putAll(b_3);
    }

    public void onStart()
    {
        a(null, new h(this));
    }

    public void onStop()
    {
        if(a != null)
        {
            a.onStop();
            return;
        } else
        {
            a(4);
            return;
        }
    }

    protected void a(FrameLayout framelayout)
    {
        b(framelayout);
    }

    // Runs the task now if the delegate exists, otherwise queues it and keeps the state
    private void a(Bundle bundle, j task)
    {
        // With a delegate present, the task runs at once and nothing is queued.
        if(a != null)
        {
            task.b(a);
            return;
        }
        if(c == null)
            c = new LinkedList();
        c.add(task);
        if(bundle != null)
        {
            // The first state is cloned so later merges do not change the caller's bundle.
            if(b_3 == null)
            {
                b_3 = (Bundle)bundle.clone();
            } else
            {
                b_3.putAll(bundle);
            }
        }
        // Requests the delegate every time a task is queued; the listener drains the queue when it
        // arrives.
        a(d_2);
    }
}
