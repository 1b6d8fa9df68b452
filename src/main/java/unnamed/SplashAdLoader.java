/*
 * One-shot loader: load requests an interstitial and runs onFinished after either answer, keeping
 * a loaded ad for show. destroy nulls onFinished, which both callbacks check, so an answer that
 * comes after destroy runs nothing and drops the ad. Unlike InterstitialAdManager it never loads
 * again.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Loads the splash screen's interstitial and reports once the load has answered.
 */
public class SplashAdLoader {

    private final Activity activity;
    private Runnable onFinished;
    public InterstitialAd interstitialAd;

    public SplashAdLoader(Activity activity, Runnable onFinished) {
        this.activity = activity;
        this.onFinished = onFinished;
    }

    /** Calls onFinished once the ad has loaded or failed to, unless destroyed before that. */
    public void load() {
        // The unit id comes from AdConfig, so AdConfig.init must have run first.
        InterstitialAd.load(activity, AdConfig.getInstance().getInterstitialAdId(),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // Returning before the ad is stored keeps a destroyed loader from holding
                        // it.
                        if (onFinished == null) return;
                        interstitialAd = ad;
                        onFinished.run();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if (onFinished != null) onFinished.run();
                    }
                });
    }

    /** Shows the loaded ad and runs next when it closes; with no ad, runs next at once. */
    public void show(Activity activity, Runnable next) {
        if (interstitialAd == null) {
            next.run();
            return;
        }
        // Closing or failing to show both run next through the shared whenClosed callback.
        interstitialAd.setFullScreenContentCallback(InterstitialAdManager.whenClosed(next));
        interstitialAd.show(activity);
    }

    public void destroy() {
        // After destroy, show finds no ad and runs next at once.
        interstitialAd = null;
        onFinished = null;
    }
}
