/*
 * Stand-in for Google's Mobile Ads SDK (see AdRequest): what the app-open and interstitial ads
 * share. show reports the ad as shown, then, posted on the main looper, as closed by the user.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback shown = callback;
        if (shown == null) return;
        if (activity == null) {
            shown.onAdFailedToShowFullScreenContent(new AdError(0, "No activity to show the ad in"));
            return;
        }
        shown.onAdShowedFullScreenContent();
        // Dismissal is posted at once; the SDK waits for the user to close the ad.
        new Handler(Looper.getMainLooper()).post(shown::onAdDismissedFullScreenContent);
    }
}
