// Stand-in for the Unity Ads SDK, which can't be had here: initialize makes the "video" and
// "rewardedVideo" placements ready; show draws nothing and, like the SDK caching the next ad itself, leaves them ready.
package com.unity3d.ads;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class UnityAds
{
    private static final Set<String> readyPlacements = new HashSet<>();

    public static void initialize(Activity activity, String gameId, boolean testMode)
    {
        readyPlacements.add("video");
        readyPlacements.add("rewardedVideo");
    }

    public static boolean isReady()
    {
        return !readyPlacements.isEmpty();
    }

    public static boolean isReady(String placementId)
    {
        return readyPlacements.contains(placementId);
    }

    public static void show(Activity activity, String placementId) { }
}
