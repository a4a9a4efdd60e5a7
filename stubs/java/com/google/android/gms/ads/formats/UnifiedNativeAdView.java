// Stand-in for AdMob's native ad view (see MobileAds): it keeps the asset views that the app hands it.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    private View headline, callToAction, icon, starRating, advertiser;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps nothing, unlike the other asset setters here.
     */
    public void setMediaView(MediaView view) {
    }

    public void setHeadlineView(View view) {
        headline = view;
    }

    public View getHeadlineView() {
        return headline;
    }

    public void setCallToActionView(View view) {
        callToAction = view;
    }

    public View getCallToActionView() {
        return callToAction;
    }

    public void setIconView(View view) {
        icon = view;
    }

    public View getIconView() {
        return icon;
    }

    public void setStarRatingView(View view) {
        starRating = view;
    }

    public View getStarRatingView() {
        return starRating;
    }

    public void setAdvertiserView(View view) {
        advertiser = view;
    }

    public View getAdvertiserView() {
        return advertiser;
    }

    /**
     * Does nothing, where the SDK registers the ad with the view to track its impressions and
     * clicks.
     */
    public void setNativeAd(UnifiedNativeAd ad) {
    }
}
