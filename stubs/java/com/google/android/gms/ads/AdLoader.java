// Stand-in for AdMob's native ad loader (see MobileAds): a load hands one ad with a headline and no
// other assets to the listener.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * Calls back before returning, where the SDK answers later; with filling off and no AdListener
     * set, nothing is called at all.
     */
    public void loadAd(AdRequest request) {
        if (MobileAds.filling) {
            builder.adLoaded.onUnifiedNativeAdLoaded(new UnifiedNativeAd("Sponsored: a faster plan"));
        } else if (builder.listener != null) {
            builder.listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoaded;
        private AdListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoaded) {
            this.adLoaded = adLoaded;
            return this;
        }

        /**
         * Ignores the options, which the SDK applies to the ads it loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
