/*
 * One eagerly created instance holds the interstitial ad unit id read from string resources and a
 * single NativeAdLoader built with an AdGate and the native ad unit id. Both getters return null
 * until init has run on a context.
 */
package unnamed;

import android.content.Context;

import com.dhruvdapp.button.trick.bataotrick.R;
import com.ralrirex.googlead.NativeAdLoader;

/**
 * The app's ad settings, one per process: the ad unit ids and the native ad loader that every
 * screen shares. init must run before any of them is asked for.
 */
public class AdConfig {

    private static final AdConfig INSTANCE = new AdConfig();

    private String interstitialAdId;
    private NativeAdLoader nativeAdLoader;

    private AdConfig() {
    }

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    /**
     * A second call reads the ids again and builds a new loader, so screens that already fetched
     * the old loader keep using it.
     */
    public void init(Context context) {
        interstitialAdId = context.getString(R.string.interstitial_ad_id);
        nativeAdLoader = new NativeAdLoader(
                context, new AdGate(context), context.getString(R.string.native_ad_id));
    }

    public String getInterstitialAdId() {
        return interstitialAdId;
    }

    /** The app's one native ad loader, which the screens hand to their GoogleNativeAdView. */
    public NativeAdLoader getNativeAdLoader() {
        return nativeAdLoader;
    }
}
