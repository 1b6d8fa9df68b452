/* Stand-in for Google's Mobile Ads SDK (see ads.AdRequest): an interstitial test ad. */
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        request.answer(context, adUnitId, () -> callback.onAdLoaded(new InterstitialAd()),
                callback::onAdFailedToLoad);
    }
}
