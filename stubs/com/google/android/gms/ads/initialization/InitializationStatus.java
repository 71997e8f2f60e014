// Stand-in for the Google Mobile Ads SDK, which can't be had here: the (empty) status passed on initialisation.
package com.google.android.gms.ads.initialization;

public class InitializationStatus { }
