// Stand-in for the Audience Network interstitial (see AudienceNetworkAds): show() plays the ad to its
// end at once; a loaded ad does not expire here.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls the listener before returning, where the SDK answers later from the network;
     * onAdClicked and onLoggingImpression are never called here.
     */
    public void loadAd() {
        loaded = AudienceNetworkAds.filling;
        if (loaded) {
            listener.onAdLoaded(this);
        } else {
            listener.onError(this, new AdError());
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
    }

    public void destroy() {
        loaded = false;
    }
}
