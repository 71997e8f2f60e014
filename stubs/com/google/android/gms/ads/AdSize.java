// Stand-in for the Google Mobile Ads SDK, which can't be had here: the banner size constant.
package com.google.android.gms.ads;

public class AdSize
{
    public static final AdSize BANNER = new AdSize();
}
