/*
 * Stand-in for Google's Mobile Ads SDK (see ads.AdRequest): a native ad's assets. A click on the
 * view that shows it reaches the AdListener of the load that served it, until it is destroyed.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;

public class NativeAd {
    private AdListener adListener;
    private final String headline;
    private final String body;
    private final String callToAction;
    private final String advertiser;
    private final Double starRating;
    private final String price;
    private Image icon;

    /**
     * A public constructor here; the SDK's NativeAd is abstract and made only by a load.
     */
    public NativeAd(AdListener adListener, String headline, String body, String callToAction,
                    String advertiser, Double starRating, String price, Image icon) {
        this.adListener = adListener;
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
        this.starRating = starRating;
        this.price = price;
        this.icon = icon;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    void reportClick() {
        if (adListener != null) adListener.onAdClicked();
    }

    /**
     * Only drops the click listener and icon, so later clicks reach nobody and getIcon gives null.
     */
    public void destroy() {
        adListener = null;
        icon = null;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public Double getStarRating() {
        return starRating;
    }

    public String getPrice() {
        return price;
    }

    public Image getIcon() {
        return icon;
    }
}
