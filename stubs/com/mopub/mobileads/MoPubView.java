// Stand-in for the MoPub SDK, which can't be had here: an empty banner view;
// loadAd reports it loaded to the listener, nothing is drawn or fetched.
package com.mopub.mobileads;

import android.content.Context;
import android.view.View;

public class MoPubView extends View
{
    public enum MoPubAdSize
    {
        HEIGHT_50
    }

    public interface BannerAdListener
    {
        void onBannerLoaded(MoPubView banner);
        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);
        void onBannerClicked(MoPubView banner);
        void onBannerExpanded(MoPubView banner);
        void onBannerCollapsed(MoPubView banner);
    }

    private BannerAdListener bannerAdListener;

    public MoPubView(Context context)
    {
        super(context);
    }

    public void setAdUnitId(String adUnitId) { }
    public void setAdSize(MoPubAdSize adSize) { }

    public void setBannerAdListener(BannerAdListener listener)
    {
        bannerAdListener = listener;
    }

    public void loadAd()
    {
        if(bannerAdListener != null)
        {
            bannerAdListener.onBannerLoaded(this);
        }
    }

    public void destroy() { }
}
