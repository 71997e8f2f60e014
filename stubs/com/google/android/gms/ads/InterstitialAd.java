// Stand-in for the Google Mobile Ads SDK, which can't be had here: loadAd makes the ad ready;
// show draws nothing, consumes it and reports it closed to the listener.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
    private AdListener adListener;
    private boolean loaded = false;

    public InterstitialAd(Context context) { }
    public void setAdUnitId(String adUnitId) { }

    public void setAdListener(AdListener listener)
    {
        adListener = listener;
    }

    public void loadAd(AdRequest adRequest)
    {
        loaded = true;
        if(adListener != null)
        {
            adListener.onAdLoaded();
        }
    }

    public boolean isLoaded()
    {
        return loaded;
    }

    public void show()
    {
        if(loaded)
        {
            loaded = false;
            if(adListener != null)
            {
                adListener.onAdClosed();
            }
        }
    }
}
