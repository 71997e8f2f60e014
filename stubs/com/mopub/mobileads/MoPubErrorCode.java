// Stand-in for the MoPub SDK, which can't be had here: the error type of the failure callbacks
// (never reported, as nothing is fetched).
package com.mopub.mobileads;

public enum MoPubErrorCode { }
