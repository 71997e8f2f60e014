// Stand-in for the Google Mobile Ads SDK, which can't be had here: an empty banner view;
// loadAd reports it loaded to the listener, nothing is drawn or fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
    private AdListener adListener;

    public AdView(Context context)
    {
        super(context);
    }

    public void setAdSize(AdSize adSize) { }
    public void setAdUnitId(String adUnitId) { }

    public void setAdListener(AdListener listener)
    {
        adListener = listener;
    }

    public void loadAd(AdRequest adRequest)
    {
        if(adListener != null)
        {
            adListener.onAdLoaded();
        }
    }

    public void pause() { }
    public void resume() { }
    public void destroy() { }
}
