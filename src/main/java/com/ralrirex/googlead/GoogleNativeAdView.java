/*
 * Shows a native ad inside a RelativeLayout and leaves the fetching to a NativeAdLoader. setup
 * picks a height from the layout type and adds a placeholder. It then installs a loader listener
 * that binds each delivered ad with one of three binders (type 1 price, 2 compact, 3 media), and
 * registers a connectivity receiver whose callback retries loading. Becoming visible makes this
 * view the loader's host and rebinds if the loader holds a different ad. AdGate checks in
 * placeholder, visibility and refresh paths keep or hide the view when ads are disabled. Most
 * paths read activity, loader and height, so they assume setup has already run.
 */
package com.ralrirex.googlead;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dhruvdapp.button.trick.bataotrick.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import unnamed.AdGate;
import unnamed.Dimensions;

public class GoogleNativeAdView extends RelativeLayout {
    public Activity activity;
    public NativeAdLoader loader;
    public NativeAd nativeAd;
    /**
     * Selects the binder: 1 uses bindPriceAd, 2 uses bindCompactAd and 3 uses bindMediaAd; any
     * other value leaves the view unbound in both updateAd and the setup listener.
     */
    public int layoutType;
    public AdGate adGate;

    public final Handler handler = new Handler();
    public final int reloadDelayMs = 60_000;
    public Runnable retryTask;
    public Callback callback;
    /**
     * Child height in pixels; 0 means setup fills it from the layout type (60, 120 or 300 dp),
     * while a value set earlier through setHeight is kept.
     */
    public int height = 0;
    /**
     * Margins are stored in pixels: the defaults are 3 dp, and the setters below convert their dp
     * arguments before storing.
     */
    public int marginLeft = Dimensions.dpToPx(3);
    public int marginTop = Dimensions.dpToPx(3);
    public int marginRight = Dimensions.dpToPx(3);
    public int marginBottom = Dimensions.dpToPx(3);
    /**
     * Created and registered by setup; the listener's full reset unregisters it.
     */
    public ConnectivityReceiver connectivityReceiver = null;
    /**
     * Holds a color resource id, not a color value: each binder resolves it with getColor before
     * tinting.
     */
    public int adsBackgroundColor = R.color.ad_background;


    public GoogleNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Loads the default drawable for the custom background, used only once useBackground is
        // turned on. adGate is created here because addPlaceholder, onVisibilityChanged and
        // refreshAd dereference it.
        backgroundDrawable = getResources().getDrawable(R.drawable.ad_background);
        initAdGate(context);
    }


    /**
     * Retry path run by the connectivity receiver, acting only while the activity is alive and its
     * window is shown. The view is made visible first. A loader in LOADING or SUCCESS state is
     * left alone, so a network change starts a request only after a failed load or before any
     * load. Otherwise the current children give way to a placeholder and a fresh request.
     */
    private void reloadAd(Activity activity, int layoutType) {
        if (activity != null && !activity.isDestroyed() && activity.getWindow().getDecorView().getRootView().isShown()) {
            setVisibility(VISIBLE);
            if (loader == null || loader.isBusy()) {
                return;
            }
            removeAllViews();
            addPlaceholder(layoutType);
            loader.requestAd();
        }
    }


    /**
     * Puts a placeholder in the ad's box while a load is pending. It is skipped when ads are
     * disabled, when the device is offline, or when a child already exists, so repeated calls
     * don't stack placeholders.
     */
    public final void addPlaceholder(int layoutType) {
        if (adGate.isAdsDisabled() || getChildCount() != 0 || !ConnectivityReceiver.isConnected(getContext())) {
            return;
        }

        View adView = null;

        // All three layout types inflate the same placeholder layout; they differ only through the
        // pixel height setup chose.
        switch (layoutType) {
            case 1:
                adView = activity.getLayoutInflater().inflate(
                        R.layout.native_placeholder, null
                );

                break;
            case 2:
                adView = activity.getLayoutInflater().inflate(
                        R.layout.native_placeholder, null
                );

                break;
            case 3:
                adView = activity.getLayoutInflater().inflate(
                        R.layout.native_placeholder, null
                );
                break;

        }
        // Uses the same sizing as the binders (full width, stored pixel height, stored pixel
        // margins), so the bound ad takes the placeholder's box.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                height
        );
        params.leftMargin = marginLeft;
        params.topMargin = marginTop;
        params.rightMargin = marginRight;
        params.bottomMargin = marginBottom;
        addView(adView, params);
    }

    /**
     * Fired at the end of every successful bind, whatever the layout type.
     */
    public interface Callback {
        void onAdUpdated();
    }

    /**
     * Binds the large layout with a media view. removeAllViews first drops the placeholder or
     * previous ad, so a second bind replaces rather than stacks. A missing icon is collapsed with
     * GONE. A missing advertiser, body, rating or button is made INVISIBLE, keeping its space in
     * the layout.
     */
    public void bindMediaAd(NativeAd ad) {
        if (ad == null) return;
        nativeAd = ad;
        removeAllViews();
        NativeAdView adView = (NativeAdView) LayoutInflater.from(getContext()).inflate(R.layout.native_media_ad, this, false);
        // SRC_IN recolors the opaque pixels of the inflated background with the chosen color while
        // keeping its shape. When useBackground is set, the next line replaces that tinted
        // drawable entirely.
        PorterDuffColorFilter filter = new PorterDuffColorFilter(getResources().getColor(adsBackgroundColor), PorterDuff.Mode.SRC_IN);
        adView.getBackground().setColorFilter(filter);
        if (useBackground)
            adView.setBackground(backgroundDrawable);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                height
        );
        params.leftMargin = marginLeft;
        params.topMargin = marginTop;
        params.rightMargin = marginRight;
        params.bottomMargin = marginBottom;
        addView(adView, params);
        // Asset views are registered on the NativeAdView so the SDK ties them to the ad. Their
        // backgrounds are cleared so the ad background shows through.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        mediaView.setBackground(null);
        adView.setMediaView(mediaView);


        View icon = adView.findViewById(R.id.ad_icon);
        icon.setBackground(null);

        View headline = adView.findViewById(R.id.ad_headline);
        headline.setBackground(null);

        View ratingBar = adView.findViewById(R.id.ad_rating);
        ratingBar.setBackground(null);
        adView.setStarRatingView(ratingBar);


        View body = adView.findViewById(R.id.ad_body);
        body.setBackground(null);
        adView.setBodyView(body);

        adView.setIconView(icon);
        adView.setHeadlineView(headline);
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // The icon is hidden when either the image or its drawable is missing.
        NativeAd.Image imageIcon = ad.getIcon();
        if (imageIcon != null) {
            Drawable imageDrawable = imageIcon.getDrawable();
            if (imageDrawable != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(imageDrawable);
            } else {
                adView.getIconView().setVisibility(View.GONE);
            }
        } else {
            adView.getIconView().setVisibility(View.GONE);
        }
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        if (ad.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        if (ad.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(ad.getBody());
        }
        if (ad.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (ad.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
        }
        // setNativeAd runs only after every asset view is registered and filled. The callback then
        // fires with the views in their final state.
        adView.setNativeAd(ad);
        if (callback != null) callback.onAdUpdated();
    }

    /**
     * Binds the small layout without media: the media frame is hidden and the call-to-action is
     * forced visible. It follows the same replace-then-bind flow as bindMediaAd and, like it,
     * honors useBackground.
     */
    public void bindCompactAd(NativeAd ad) {
        if (ad == null) return;

        this.nativeAd = ad;
        removeAllViews();

        NativeAdView adView = (NativeAdView) LayoutInflater.from(getContext()).inflate(R.layout.native_small_ad, this, false);

        PorterDuffColorFilter filter = new PorterDuffColorFilter(getResources().getColor(adsBackgroundColor), PorterDuff.Mode.SRC_IN);
        adView.getBackground().setColorFilter(filter);
        if (useBackground)
            adView.setBackground(backgroundDrawable);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                height
        );
        params.leftMargin = marginLeft;
        params.topMargin = marginTop;
        params.rightMargin = marginRight;
        params.bottomMargin = marginBottom;
        addView(adView, params);
        // Hide media view
        View mediaView = adView.findViewById(R.id.ad_media_frame);
        View callToAction = adView.findViewById(R.id.ad_call_to_action);
        callToAction.setVisibility(VISIBLE);
        mediaView.setVisibility(View.GONE);

        ImageView icon = adView.findViewById(R.id.ad_icon);
        icon.setBackground(null);
        adView.setIconView(icon);
        // Headline
        View headline = adView.findViewById(R.id.ad_headline);
        headline.setBackground(null);
        adView.setHeadlineView(headline);
        // Ratings
        View ratingBar = adView.findViewById(R.id.ad_rating);
        ratingBar.setBackground(null);
        adView.setStarRatingView(ratingBar);
        // Body
        View body = adView.findViewById(R.id.ad_body);
        body.setBackground(null);
        adView.setBodyView(body);
        // CTA
        adView.setCallToActionView(callToAction);
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


        // Bind data
        NativeAd.Image imageIcon = ad.getIcon();
        if (imageIcon != null) {
            Drawable imageDrawable = imageIcon.getDrawable();
            if (imageDrawable != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(imageDrawable);
            } else {
                adView.getIconView().setVisibility(View.GONE);
            }
        } else {
            adView.getIconView().setVisibility(View.GONE);
        }
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        if (ad.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(ad.getBody());
        }
        if (ad.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (ad.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());

        adView.setNativeAd(ad);
        if (callback != null) callback.onAdUpdated();
    }

    /**
     * Example: ad A shown and loader holding B rebinds with B. A shown and loader holding A
     * returns. Nothing shown with a loader present binds loader.loadedAd, which every binder
     * ignores when it is null.
     */
    public void updateAd() {
        // Rebind when a different ad was loaded, or when nothing is shown yet
        if ((loader == null || loader.loadedAd == null || nativeAd == null || nativeAd.equals(loader.loadedAd))
                && (nativeAd != null || loader == null)) {
            return;
        }

        // Uses the same dispatch as the setup listener.
        if (layoutType == 1)
            bindPriceAd(loader.loadedAd);
        else if (layoutType == 2)
            bindCompactAd(loader.loadedAd);
        else if (layoutType == 3)
            bindMediaAd(loader.loadedAd);
    }


    /**
     * Binds the small layout with a price field in place of the advertiser view. Unlike the other
     * two binders, it never applies the custom background and leaves the body's inflated
     * background as is.
     */
    public void bindPriceAd(NativeAd ad) {
        if (ad == null) return;

        this.nativeAd = ad;
        removeAllViews();

        NativeAdView adView = (NativeAdView) LayoutInflater.from(getContext()).inflate(R.layout.native_small_ad, this, false);

        PorterDuffColorFilter filter = new PorterDuffColorFilter(getResources().getColor(adsBackgroundColor), PorterDuff.Mode.SRC_IN);
        adView.getBackground().setColorFilter(filter);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                height
        );
        params.leftMargin = marginLeft;
        params.topMargin = marginTop;
        params.rightMargin = marginRight;
        params.bottomMargin = marginBottom;
        addView(adView, params);
        // Hide media view
        View mediaView = adView.findViewById(R.id.ad_media_frame);
        View callToAction = adView.findViewById(R.id.ad_call_to_action);
        callToAction.setVisibility(VISIBLE);
        mediaView.setVisibility(View.GONE);

        ImageView icon = adView.findViewById(R.id.ad_icon);
        icon.setBackground(null);
        adView.setIconView(icon);
        // Headline
        View headline = adView.findViewById(R.id.ad_headline);
        headline.setBackground(null);
        adView.setHeadlineView(headline);
        // Ratings
        View ratingBar = adView.findViewById(R.id.ad_rating);
        ratingBar.setBackground(null);
        adView.setStarRatingView(ratingBar);
        // Body
        View body = adView.findViewById(R.id.ad_body);
        adView.setBodyView(body);
        // CTA
        adView.setCallToActionView(callToAction);
        adView.setPriceView(adView.findViewById(R.id.ad_price));

        // Bind data
        NativeAd.Image imageIcon = ad.getIcon();
        if (imageIcon != null) {
            Drawable imageDrawable = imageIcon.getDrawable();
            if (imageDrawable != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(imageDrawable);
            } else {
                adView.getIconView().setVisibility(View.GONE);
            }
        } else {
            adView.getIconView().setVisibility(View.GONE);
        }
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        if (ad.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(ad.getBody());
        }
        if (ad.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (ad.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(ad.getPrice());
        }
        // The body gets two lines only when rating and price are both absent, taking the room they
        // would use. For example, a rating of 4.5 with no price leaves one body line.
        if (ad.getStarRating() == null && ad.getPrice() == null)
            ((TextView) adView.getBodyView()).setMaxLines(2);
        else
            ((TextView) adView.getBodyView()).setMaxLines(1);
        ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
        adView.setNativeAd(ad);
        if (callback != null) callback.onAdUpdated();
    }

    /**
     * Collapses the view and drops its children. It also switches this view's own layout height to
     * wrap content, so a fixed height from the parent layout no longer applies.
     */
    public final void hideAd() {
        setVisibility(GONE);
        removeAllViews();
        ViewGroup.LayoutParams params = this.getLayoutParams();
        params.height = LayoutParams.WRAP_CONTENT;
        invalidate();
    }

    public Drawable backgroundDrawable;
    /**
     * Read only by bindMediaAd and bindCompactAd.
     */
    public boolean useBackground = false;

    public void setCustomBackground(Drawable drawable, boolean useBackground) {
        backgroundDrawable = drawable;
        this.useBackground = useBackground;
    }

    /**
     * Dropping the loader's listener stops later loads from binding into or hiding this view. The
     * loader's hostView is not cleared here, so its onAdLoaded still calls updateAd. Any exception
     * is swallowed.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        try {
            if (loader != null) loader.clearListener();

        } catch (Exception e) {

        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // With ads disabled, becoming visible hides the view again; hideAd sets GONE, which
        // re-enters here with a non-visible value and does nothing more.
        if (visibility == VISIBLE && adGate.isAdsDisabled()) {
            hideAd();
            return;
        }

        if (visibility == VISIBLE) {
            if (loader != null) {

                // Making this view the host means the loader's success callback refreshes it.
                // updateAd then catches up on any ad loaded while it was hidden.
                loader.setHostView(this);
                updateAd();
            }
        }
    }

    /**
     * The placeholder is added before the loader is stored, and the listener is installed before
     * the connectivity receiver is registered. Each call registers a new receiver on the activity,
     * bound to this activity and layout type.
     */
    public void setup(Activity activity, NativeAdLoader loader, int layoutType) {
        this.activity = activity;
        this.layoutType = layoutType;
        try {
            // Example: type 2 with no earlier setHeight gives dpToPx(120); a type outside 1 to 3
            // leaves height at 0.
            if (height == 0) {
                switch (layoutType) {
                    case 1:
                        height = Dimensions.dpToPx(60);
                        break;
                    case 2:
                        height = Dimensions.dpToPx(120);
                        break;
                    case 3:
                        height = Dimensions.dpToPx(300);
                        break;
                }
            }

            addPlaceholder(layoutType);
            this.loader = loader;
            loader.setListener(new NativeAdLoader.Listener() {
                @Override
                public void onAdLoaded(NativeAd ad) {


                    try {
                        // Null is what requestAd delivers when AdGate disables ads. The view hides
                        // only if ads are still disabled at this point, and a null with ads
                        // enabled changes nothing.
                        if (ad != null) {
                            if (layoutType == 1)
                                bindPriceAd(ad);
                            else if (layoutType == 2)
                                bindCompactAd(ad);
                            else if (layoutType == 3)
                                bindMediaAd(ad);


                        } else if (adGate.isAdsDisabled()) {
                            hideAd();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onAdReset(boolean destroyed) {
                    // deliverAd resets with false before each new ad, which leaves everything in
                    // place. Only a full release tears down the receiver and any pending retry
                    // task, ignoring errors.
                    if (destroyed) {

                        try {

                            if (connectivityReceiver != null) {
                                getContext().unregisterReceiver(connectivityReceiver);
                            }
                            handler.removeCallbacks(retryTask);
                        } catch (Exception e) {

                        }
                    }
                }
            });
            // The lambda captures this activity and layout type, so every connectivity-driven
            // reload reuses them.
            connectivityReceiver = new ConnectivityReceiver(() -> this.reloadAd(activity, layoutType));
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            activity.registerReceiver(connectivityReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Asks the loader to hand its cached ad to the listener again, or to start a load if it has
     * none and isn't already loading. Does nothing when ads are disabled.
     */
    public void refreshAd() {
        if (!adGate.isAdsDisabled()) {
            try {
                if (loader != null) loader.notifyIfReady();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    public int getAdsBackgroundcolor() {
        return adsBackgroundColor;
    }

    public final void initAdGate(Context context) {
        adGate = new AdGate(context);
    }

    /**
     * Takes a color resource id; it takes effect at the next bind.
     */
    public void setAdsBackgroundcolor(int backgroundcolor) {
        this.adsBackgroundColor = backgroundcolor;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Takes pixels, unlike the margin setters, which take dp. Setting it before setup overrides
     * the type-based default.
     */
    public void setHeight(int heightPx) {

        this.height = heightPx;
    }

    /**
     * Converts dp to pixels; it affects only placeholders and ads bound afterwards.
     */
    public void setMarginBottom(int marginBottom) {

        this.marginBottom = Dimensions.dpToPx(marginBottom);
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = Dimensions.dpToPx(marginLeft);
    }

    public void setMarginRight(int marginRight) {

        this.marginRight = Dimensions.dpToPx(marginRight);
    }

    public void setMarginTop(int marginTop) {

        this.marginTop = Dimensions.dpToPx(marginTop);
    }
}
