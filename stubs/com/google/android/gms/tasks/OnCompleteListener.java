// Stand-in for the Google Play services Tasks library, which can't be had here: the completion listener.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult>
{
    void onComplete(Task<TResult> task);
}
