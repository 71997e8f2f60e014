// Stand-in for the MoPub SDK, which can't be had here: initialising only calls the listener back.
package com.mopub.common;

import android.content.Context;

public class MoPub
{
    public static void initializeSdk(Context context, SdkConfiguration sdkConfiguration, SdkInitializationListener listener)
    {
        listener.onInitializationFinished();
    }
}
