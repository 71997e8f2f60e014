// Stand-in for the Facebook Audience Network SDK, which can't be had here: the error type of onError
// (never reported, as nothing is fetched).
package com.facebook.ads;

public class AdError { }
