/*
 * Holds at most one loaded interstitial and a loading flag that keeps requests from overlapping.
 * The constructor starts the first load. showAd takes the held ad out of the field before showing
 * it, and once it closes or fails to show, or at once when none was held, runs the caller's
 * continuation and then loadAd. whenClosed is shared with SplashAdLoader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps one interstitial ready: it loads on creation and again after each show.
 */
public class InterstitialAdManager {

    private final Context context;
    public InterstitialAd interstitialAd;
    public boolean loading = false;

    public InterstitialAdManager(Context context) {
        this.context = context;
        loadAd();
    }

    /** Starts a load unless an ad is held or a load is under way. */
    public void loadAd() {
        // Repeated calls, one after every showAd, start at most one request at a time.
        if (interstitialAd != null || loading) return;
        loading = true;
        // The unit id comes from AdConfig, so AdConfig.init must have run before the first load.
        InterstitialAd.load(context, AdConfig.getInstance().getInterstitialAdId(),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // loading is cleared in both callbacks, so a later loadAd can try again
                        // after a failure.
                        loading = false;
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        loading = false;
                    }
                });
    }

    /**
     * Shows the held ad and runs onClosed once it is dismissed or fails to show; with no ad held,
     * runs onClosed at once. Either way the next ad is then loaded.
     */
    public void showAd(Activity activity, Runnable onClosed) {
        // The ad is read into a local and the field cleared before show, so the loadAd run by next
        // after dismissal isn't blocked by the spent ad.
        InterstitialAd ad = interstitialAd;
        Runnable next = () -> {
            // onClosed runs before loadAd, so the caller goes on without waiting for the new
            // request.
            onClosed.run();
            loadAd();
        };
        if (ad == null) {
            next.run();
            return;
        }
        interstitialAd = null;
        // The callback is set before show, so a dismissal or a failure to show always reaches
        // next.
        ad.setFullScreenContentCallback(whenClosed(next));
        ad.show(activity);
    }

    /** A callback that runs next once a shown ad is dismissed or fails to show. */
    public static FullScreenContentCallback whenClosed(Runnable next) {
        return new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                next.run();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                next.run();
            }
        };
    }
}
