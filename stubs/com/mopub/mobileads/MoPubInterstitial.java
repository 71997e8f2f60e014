// Stand-in for the MoPub SDK, which can't be had here: load makes the ad ready;
// show draws nothing, consumes it and reports it shown and dismissed to the listener.
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubInterstitial
{
    public interface InterstitialAdListener
    {
        void onInterstitialLoaded(MoPubInterstitial interstitial);
        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);
        void onInterstitialShown(MoPubInterstitial interstitial);
        void onInterstitialClicked(MoPubInterstitial interstitial);
        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private InterstitialAdListener adListener;
    private boolean ready = false;

    public MoPubInterstitial(Activity activity, String adUnitId) { }

    public void setInterstitialAdListener(InterstitialAdListener listener)
    {
        adListener = listener;
    }

    public void load()
    {
        ready = true;
        if(adListener != null)
        {
            adListener.onInterstitialLoaded(this);
        }
    }

    public boolean isReady()
    {
        return ready;
    }

    public boolean show()
    {
        if(!ready)
        {
            return false;
        }
        ready = false;
        if(adListener != null)
        {
            adListener.onInterstitialShown(this);
            adListener.onInterstitialDismissed(this);
        }
        return true;
    }

    public void destroy()
    {
        ready = false;
    }
}
