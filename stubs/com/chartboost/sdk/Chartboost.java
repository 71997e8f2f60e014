// Stand-in for the Chartboost SDK, which can't be had here: cacheInterstitial makes the location ready;
// showInterstitial draws nothing, consumes it and reports it closed and dismissed to the delegate.
package com.chartboost.sdk;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class Chartboost
{
    private static final Set<String> cachedLocations = new HashSet<>();
    private static ChartboostDelegate delegate;

    public static void startWithAppId(Context context, String appId, String appSignature) { }
    public static void onCreate(Activity activity) { }
    public static void onStart(Activity activity) { }
    public static void onResume(Activity activity) { }
    public static void onPause(Activity activity) { }
    public static void onStop(Activity activity) { }
    public static void onDestroy(Activity activity) { }
    public static void setAutoCacheAds(boolean autoCacheAds) { }

    public static void setDelegate(ChartboostDelegate chartboostDelegate)
    {
        delegate = chartboostDelegate;
    }

    public static void cacheInterstitial(String location)
    {
        cachedLocations.add(location);
    }

    public static boolean hasInterstitial(String location)
    {
        return cachedLocations.contains(location);
    }

    public static void showInterstitial(String location)
    {
        if(cachedLocations.remove(location) && delegate != null)
        {
            delegate.didCloseInterstitial(location);
            delegate.didDismissInterstitial(location);
        }
    }
}
