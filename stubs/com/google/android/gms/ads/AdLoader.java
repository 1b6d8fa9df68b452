/*
 * Stand-in for Google's Mobile Ads SDK (see AdRequest): loads one native test ad, hands it to the
 * native-ad listener and then reports onAdLoaded to the AdListener, which also hears its clicks.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        AdListener listener = builder.adListener != null ? builder.adListener : new AdListener();
        request.answer(builder.context, builder.adUnitId, () -> {
            // Every success serves this one fixed ad, with a headline built from the unit id; the
            // SDK serves real ads from its network.
            NativeAd ad = new NativeAd(listener, "Test ad: " + builder.adUnitId,
                    "A test ad served in place of the ad network", "Open", "Test advertiser",
                    4.5, "Free", new NativeAd.Image(new ColorDrawable(0xFF3F51B5)));
            if (builder.nativeAdListener != null) builder.nativeAdListener.onNativeAdLoaded(ad);
            listener.onAdLoaded();
        }, listener::onAdFailedToLoad);
    }

    public static class Builder {
        private final Context context;
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        /**
         * Options are ignored here; the SDK applies them to the load.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
