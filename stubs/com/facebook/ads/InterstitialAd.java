// Stand-in for the Facebook Audience Network SDK, which can't be had here: loadAd makes the ad ready;
// show draws nothing, consumes it and reports it displayed and dismissed to the listener.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad
{
    private InterstitialAdListener adListener;
    private boolean loaded = false;

    public InterstitialAd(Context context, String placementId) { }

    public void setAdListener(InterstitialAdListener listener)
    {
        adListener = listener;
    }

    public void loadAd()
    {
        loaded = true;
        if(adListener != null)
        {
            adListener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded()
    {
        return loaded;
    }

    public boolean show()
    {
        if(!loaded)
        {
            return false;
        }
        loaded = false;
        if(adListener != null)
        {
            adListener.onInterstitialDisplayed(this);
            adListener.onInterstitialDismissed(this);
        }
        return true;
    }

    public void destroy()
    {
        loaded = false;
    }
}
