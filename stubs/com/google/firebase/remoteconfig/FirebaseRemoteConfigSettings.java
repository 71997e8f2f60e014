// Stand-in for the Firebase Remote Config SDK, which can't be had here: settings are accepted and unused,
// as nothing is fetched.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings
{
    public static class Builder
    {
        public Builder() { }

        public Builder setMinimumFetchIntervalInSeconds(long minimumFetchIntervalInSeconds)
        {
            return this;
        }

        public FirebaseRemoteConfigSettings build()
        {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
