// Stand-in for the Google Mobile Ads SDK, which can't be had here: the listener class whose
// no-op callbacks the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener
{
    public void onAdLoaded() { }
    public void onAdFailedToLoad(int errorCode) { }
    public void onAdClosed() { }
}
