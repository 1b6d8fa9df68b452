/*
 * Robolectric tests of GoogleNativeAdView: which ad fields its compact, price and media layouts
 * show or hide, that removed ads stop both display and loading, and that a failed load is retried
 * on a connectivity change while a click loads a replacement. Ad loads answer on the main looper,
 * so each test builds a screen and idles that looper before asserting. The view and the tests
 * share one native loader from AdConfig, so both see the same state and loadedAd.
 */
package com.ralrirex.googlead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dhruvdapp.button.trick.bataotrick.R;
import com.example.trickbutton.TrickButtonApp;
import com.example.trickbutton.activity.LanguagesListActivity;
import com.example.trickbutton.activity.SettingActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import unnamed.AdConfig;
import unnamed.AdGate;
import unnamed.LoadState;
import unnamed.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class GoogleNativeAdViewTest {

    /**
     * Set up for ads before each test; also the source of preferences, system services and
     * broadcasts.
     */
    private TrickButtonApp app;

    @Before
    public void initAds() {
        app = (TrickButtonApp) RuntimeEnvironment.getApplication();
        app.initAds();
    }

    /**
     * Runs all tasks posted to the main looper, where ad loads answer; before it runs, no ad is
     * bound.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates, starts and resumes the settings screen, then idles so its ad load answers.
     */
    private static GoogleNativeAdView settingsAdView() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle();
        return screen.binding.nativeAdView;
    }

    /**
     * With no layout bound, getChildAt gives null, and so does this.
     */
    private static NativeAdView shown(GoogleNativeAdView view) {
        return (NativeAdView) view.getChildAt(0);
    }

    /**
     * An id outside the bound layout makes findViewById give null and this throw.
     */
    private static int visibility(NativeAdView ad, int id) {
        return ad.findViewById(id).getVisibility();
    }

    private static int bodyLines(GoogleNativeAdView view) {
        return ((TextView) shown(view).getBodyView()).getMaxLines();
    }

    @Test
    public void theLanguageScreenShowsTheLoadedAdInTheMediaLayout() {
        LanguagesListActivity screen =
                Robolectric.buildActivity(LanguagesListActivity.class).setup().get();
        idle();

        assertEquals(View.VISIBLE, screen.binding.nativeAdLyt.getVisibility());
        NativeAdView ad = shown(screen.binding.adView);
        assertNotNull(ad.findViewById(R.id.ad_media));
        // Loaded headlines are "Test ad: " plus the unit id, so this checks that the screen loaded
        // with native_ad_id.
        assertEquals("Test ad: " + screen.getString(R.string.native_ad_id),
                ((TextView) ad.getHeadlineView()).getText().toString());
        assertEquals(View.VISIBLE, visibility(ad, R.id.ad_advertiser));
    }

    @Test
    public void compactAndPriceLayoutsBindTheirFields() {
        GoogleNativeAdView view = settingsAdView();

        // Arguments: listener, headline, body, call to action, advertiser, rating, price, icon; a
        // null icon leaves the icon view GONE.
        view.bindCompactAd(new NativeAd(null, "Headline", "Body", "Go", "Maker", 4.0, null, null));
        assertEquals(View.GONE, visibility(shown(view), R.id.ad_media_frame));
        assertEquals("Maker", ((TextView) shown(view).getAdvertiserView()).getText().toString());
        assertEquals(View.GONE, shown(view).getIconView().getVisibility());

        view.bindPriceAd(new NativeAd(null, "Headline", "Body", "Go", null, null, null, null));
        // With neither price nor rating the body gets two lines and the price view is INVISIBLE; a
        // price alone or a rating alone each cut the body to one line.
        assertEquals(2, bodyLines(view));
        assertEquals(View.INVISIBLE, shown(view).getPriceView().getVisibility());
        view.bindPriceAd(new NativeAd(null, "Headline", "Body", "Go", null, null, "$1", null));
        assertEquals(1, bodyLines(view));
        assertEquals("$1", ((TextView) shown(view).getPriceView()).getText().toString());
        view.bindPriceAd(new NativeAd(null, "Headline", "Body", "Go", null, 4.5, null, null));
        assertEquals(1, bodyLines(view));
    }

    @Test
    public void missingFieldsAreHiddenInTheMediaLayout() {
        GoogleNativeAdView view = settingsAdView();

        // Its icon image has a null drawable yet still counts as missing and goes GONE; absent
        // text fields go INVISIBLE.
        view.bindMediaAd(new NativeAd(null, "Headline", null, null, null, null, null,
                new NativeAd.Image(null)));

        NativeAdView ad = shown(view);
        assertEquals(View.GONE, ad.getIconView().getVisibility());
        for (View field : new View[]{ad.getAdvertiserView(), ad.getBodyView(),
                ad.getStarRatingView(), ad.getCallToActionView()}) {
            assertEquals(View.INVISIBLE, field.getVisibility());
        }
    }

    @Test
    public void withAdsRemovedTheViewHidesAndLoadsNothing() {
        // Stored before the screen is built, so the view finds ads removed at creation.
        new PreferenceHelper(app).put(AdGate.KEY_ADS_REMOVED, true);

        GoogleNativeAdView view = settingsAdView();

        assertEquals(View.GONE, view.getVisibility());
        assertEquals(0, view.getChildCount());
        assertEquals(LoadState.DEFAULT, AdConfig.getInstance().getNativeAdLoader().state);
    }

    @Test
    public void aFailedLoadIsRequestedAgainWhenConnectivityChanges() {
        ConnectivityManager manager =
                (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(manager);
        // Kept to restore later; with no active network the load fails with a network error.
        NetworkInfo online = manager.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        GoogleNativeAdView view = settingsAdView();
        NativeAdLoader loader = AdConfig.getInstance().getNativeAdLoader();
        assertEquals(LoadState.FAILURE, loader.state);
        assertEquals(0, view.getChildCount());

        network.setActiveNetworkInfo(online);
        // The connectivity broadcast starts the retry; the idle runs its delivery and then the new
        // load's posted answer.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();

        assertEquals(LoadState.SUCCESS, loader.state);
        assertSame(loader.loadedAd, view.nativeAd);
        assertTrue(view.getChildAt(0) instanceof NativeAdView);
    }

    @Test
    public void aClickOnTheAdLoadsAReplacement() {
        GoogleNativeAdView view = settingsAdView();
        NativeAd first = view.nativeAd;
        NativeAdLoader loader = AdConfig.getInstance().getNativeAdLoader();

        // LOADING before any idle shows that the click starts the replacement load at once; only
        // its answer waits on the looper.
        shown(view).getCallToActionView().performClick();
        assertEquals(LoadState.LOADING, loader.state);
        idle();

        assertNotSame(first, view.nativeAd);
        assertSame(loader.loadedAd, view.nativeAd);
    }
}
