// Stand-in for the Google Mobile Ads SDK, which can't be had here: an empty ad request and its builder.
package com.google.android.gms.ads;

public class AdRequest
{
    public static class Builder
    {
        public Builder() { }

        public Builder addTestDevice(String deviceId)
        {
            return this;
        }

        public AdRequest build()
        {
            return new AdRequest();
        }
    }
}
