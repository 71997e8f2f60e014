// Stand-in for the MoPub SDK, which can't be had here: the initialisation listener.
package com.mopub.common;

public interface SdkInitializationListener
{
    void onInitializationFinished();
}
