// Stand-in for the Chartboost SDK, which can't be had here: the delegate class whose
// no-op callbacks the app overrides.
package com.chartboost.sdk;

public abstract class ChartboostDelegate
{
    public void didCloseInterstitial(String location) { }
    public void didDismissInterstitial(String location) { }
}
