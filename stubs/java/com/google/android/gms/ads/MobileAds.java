// Stand-in for the AdMob SDK (Google Mobile Ads): no ad network is reachable here.
// Every AdMob load fills at once while filling is on; a test may switch it off to reach the fallbacks.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static boolean filling = true;

    public static void initialize(Context context, String appId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // Makes a new ad on every call, where the SDK hands back one shared instance.
        return new RewardedVideoAd();
    }
}
