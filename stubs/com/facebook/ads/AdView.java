// Stand-in for the Facebook Audience Network SDK, which can't be had here: an empty banner view;
// loadAd reports it loaded to the listener, nothing is drawn or fetched.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad
{
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize)
    {
        super(context);
    }

    public void setAdListener(AdListener listener)
    {
        adListener = listener;
    }

    public void loadAd()
    {
        if(adListener != null)
        {
            adListener.onAdLoaded(this);
        }
    }

    public void destroy() { }
}
