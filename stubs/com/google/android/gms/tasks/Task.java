// Stand-in for the Google Play services Tasks library, which can't be had here: an already finished task
// holding its success and result; listeners are called later on the main thread, as the real one does.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<TResult>
{
    private final boolean successful;
    private final TResult result;

    public Task(boolean successful, TResult result)
    {
        this.successful = successful;
        this.result = result;
    }

    public boolean isSuccessful()
    {
        return successful;
    }

    public Task<TResult> addOnCompleteListener(Activity activity, final OnCompleteListener<TResult> listener)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run()
            {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }
}
