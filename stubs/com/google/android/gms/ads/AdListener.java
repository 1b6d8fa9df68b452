/* Stand-in for Google's Mobile Ads SDK (see AdRequest): events of a native ad load. */
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
