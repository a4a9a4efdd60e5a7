// Stand-in for the Audience Network rewarded video (see AudienceNetworkAds): the app only declares one.
package com.facebook.ads;

/**
 * Has no constructor arguments or methods, unlike the SDK's rewarded video.
 */
public class RewardedVideoAd {
}
