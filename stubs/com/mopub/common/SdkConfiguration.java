// Stand-in for the MoPub SDK, which can't be had here: an empty configuration and its builder.
package com.mopub.common;

public class SdkConfiguration
{
    public static class Builder
    {
        public Builder(String adUnitId) { }

        public Builder withLegitimateInterestAllowed(boolean legitimateInterestAllowed)
        {
            return this;
        }

        public SdkConfiguration build()
        {
            return new SdkConfiguration();
        }
    }
}
