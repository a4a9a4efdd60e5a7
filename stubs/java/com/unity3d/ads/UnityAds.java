// Stand-in for the Unity Ads SDK: no ad network is reachable here. Every placement is ready once
// initialised while filling is on (a test may switch it off to reach the fallbacks), and show() plays
// the ad to its end at once.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
    public static boolean filling = true;
    private static IUnityAdsListener listener;

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        UnityAds.listener = listener;
    }

    /**
     * Ignores the placement id, and onUnityAdsReady is never called, where the SDK calls it as
     * each placement loads.
     */
    public static boolean isReady(String placementId) {
        return listener != null && filling;
    }

    public static void show(Activity activity, String placementId) {
        if (!isReady(placementId)) {
            return;
        }
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
