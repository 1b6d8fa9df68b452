/*
 * Fetches native ads through the Google Mobile Ads AdLoader and keeps at most one loaded ad,
 * reporting to one Listener and, on success, to a host view. requestAd marks LOADING and builds a
 * fresh AdLoader. The SDK hands the ad to deliverAd, which destroys the previous ad before storing
 * and announcing the new one. The AdListener records SUCCESS or FAILURE and calls the host's
 * updateAd. state gates repeat requests through isBusy and notifyIfReady.
 */
package com.ralrirex.googlead;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import unnamed.AdGate;
import unnamed.LoadState;

public class NativeAdLoader {

    public interface Listener {
        void onAdLoaded(NativeAd ad);      // نجاح تحميل الإعلان
        void onAdReset(boolean fullyRelease);      // إعادة تعيين واجهة الإعلان
    }

    public final AdGate adGate;
    public final String adUnitId;
    public final Context context;
    public NativeAd loadedAd;   // الإعلان المحمّل
    public GoogleNativeAdView hostView;
    public Listener listener;
    /**
     * DEFAULT until the first request; LOADING, SUCCESS and FAILURE are set by requestAd and by
     * the AdListener in performLoad.
     */
    public LoadState state = LoadState.DEFAULT;
    public int attempts = 0;


    public NativeAdLoader(Context context, AdGate adGate, String adUnitId) {
        this.context = context;
        this.adGate = adGate;
        this.adUnitId = adUnitId;
    }

    /**
     * Destroying first frees the old ad and fires onAdReset(false). Because that clears loadedAd,
     * the null check then passes and the new ad is stored before the listener sees it.
     */
    private void deliverAd(NativeAd ad) {
        destroyAd(false); // تنظيف الإعلان القديم قبل إضافة الجديد
        if (loadedAd == null) {
            loadedAd = ad;
        } else {
            return;
        }

        try {

            if (listener != null) listener.onAdLoaded(ad);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void notifyIfReady() {
        try {

            // Without a listener nothing happens, so a detached view never triggers a load through
            // here.
            if (listener == null) return;
            if (loadedAd != null) {
                listener.onAdLoaded(loadedAd);     // لو الإعلان جاهز
            } else if (LoadState.LOADING != state) {
                requestAd();                        // لو لسا ما تم التحميل → أطلب إعلان جديد
            }
        } catch (Exception e) {
            Log.i("eeeeeeeee", e.toString());
        }
    }


    public void destroyAd(boolean fullyRelease) {
        if (loadedAd != null) {
            loadedAd.destroy();      // حذف الإعلان من الذاكرة
            loadedAd = null;         // تصفير المرجع
        }
        if (listener != null) listener.onAdReset(fullyRelease); // إعلام المستمع عن إعادة التعيين
    }

    /**
     * With ads disabled, no load starts and the listener gets null instead, which the view treats
     * as a cue to hide.
     */
    public void requestAd() {
        Log.d("adload", "start");
        if (!adGate.isAdsDisabled()) {

            state = LoadState.LOADING; // تحديث الحالة
            performLoad();      // تنفيذ عملية التحميل
        } else {
            if (listener != null) listener.onAdLoaded(null); // لا يُسمح بتحميل الإعلانات
        }
    }


    public final void performLoad() {
        Log.e("reload", "yess");
        // A new AdLoader is built for every request, with video ads set to start muted.
        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);

        NativeAdOptions options = new NativeAdOptions.Builder()
                .setVideoOptions(new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build())
                .build();

        builder.withNativeAdOptions(options)
                .forNativeAd(this::deliverAd);

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // A click starts loading the next ad at once, so the clicked ad is replaced when
                // the new one arrives.
                requestAd();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d("AdsError", "onAdFailedToLoad: " + loadAdError.getResponseInfo());
                // FAILURE makes isBusy false, so a connectivity retry or notifyIfReady can request
                // again.
                state = LoadState.FAILURE; // فشل التحميل
            }

            @Override
            public void onAdLoaded() {
                state = LoadState.SUCCESS; // نجاح التحميل
                // If the listener has already bound this same ad, updateAd finds it equal to the
                // shown one and returns, so it is not bound twice.
                if (hostView != null) hostView.updateAd(); // تحديث واجهة الإعلان
            }
        });

        builder.build().loadAd(new AdRequest.Builder().build()); // طلب تحميل الإعلان
    }

    public void clearListener() {
        listener = null;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * SUCCESS counts as busy, so connectivity retries don't replace a loaded ad; only DEFAULT or
     * FAILURE let reloadAd request.
     */
    public boolean isBusy() {
        return state == LoadState.LOADING || state == LoadState.SUCCESS;
    }


    public void setHostView(GoogleNativeAdView hostView) {
        this.hostView = hostView;
    }
}
