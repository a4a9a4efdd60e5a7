// Stand-in for AdMob's reward (see MobileAds).
package com.google.android.gms.ads.reward;

/**
 * Has no type or amount, unlike the SDK's reward item.
 */
public interface RewardItem {
}
