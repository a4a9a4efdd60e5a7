// Stand-in for an Audience Network error (see AudienceNetworkAds).
package com.facebook.ads;

/**
 * Carries no error code or message, unlike the SDK's AdError.
 */
public class AdError {
}
