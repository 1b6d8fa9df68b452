/*
 * Shows an app open ad whenever the whole app returns to the foreground, and keeps one loaded ad
 * cached between those moments. The constructor registers the object for per-activity callbacks,
 * which track currentActivity, and for process lifecycle events, whose ON_START runs onStart.
 * onStart uses the kind of foreground activity to decide whether to try showing. showAdIfAvailable
 * either shows the cached ad or starts a load, and dismissing a shown ad clears it and loads the
 * next. isShowingAd and skipNextAd are static, so every instance shares them.
 */
package com.example.trickbutton.googlead;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.dhruvdapp.button.trick.bataotrick.R;
import com.example.trickbutton.TrickButtonApp;
import com.example.trickbutton.activity.MainActivity;
import com.example.trickbutton.activity.SettingActivity;
import com.example.trickbutton.splash.SplashScreen;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import unnamed.PreferenceHelper;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Set true in onAdShowedFullScreenContent and false on dismissal, so a foreground event while
     * an ad is on screen does not start another.
     */
    public static boolean isShowingAd = false;
    /**
     * One-shot flag: when onStart finds it set with MainActivity or SettingActivity in front, it
     * clears it and shows nothing that time.
     */
    public static boolean skipNextAd = false;
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final TrickButtonApp trickButtonApp;
    public Activity currentActivity;
    /**
     * Milliseconds since the epoch when the cached ad arrived; it stays 0 until the first
     * successful load.
     */
    public long loadTime = 0;
    public PreferenceHelper preferenceHelper;
    public AppOpenManager(TrickButtonApp trickButtonApp) {
        this.trickButtonApp = trickButtonApp;
        this.trickButtonApp.registerActivityLifecycleCallbacks(this);
        // The process lifecycle sends ON_START when the app as a whole comes to the foreground,
        // not for each activity start.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

    }
    public void loadAd() {
        // A fresh ad is already cached, so no new request is made.
        if (isAdAvailable())
            return;
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                // Stamps the load so isAdAvailable can expire the ad after four hours.
                loadTime = (new Date()).getTime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        };
        AdRequest request = createAdRequest();
        preferenceHelper = new PreferenceHelper(trickButtonApp);

        AppOpenAd.load(
                this.trickButtonApp, this.trickButtonApp.getString(R.string.app_open), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public final AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            Log.d("20032024", "onAdDismissedFullScreenContent: ");
                            appOpenAd = null;
                            isShowingAd = false;

                            // Preloads the next ad right away so one can be ready for the next
                            // return to the foreground.
                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Log.d("20032024", "onAdFailedToShowFullScreenContent: "+adError.getMessage());
                            // A dead ad no longer counts as available, so the next return reloads.
                            appOpenAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d("20032024", "onAdShowedFullScreenContent: ");

                            isShowingAd = true;

                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // Shows over the activity most recently started or resumed, as recorded by the
            // activity callbacks.
            appOpenAd.show(currentActivity);

        } else {
            // Nothing was shown, so a load starts for a later foreground event; loadAd itself
            // returns early if a fresh ad is already cached.
            loadAd();
        }
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadedWithin(4);
    }

    public final boolean wasLoadedWithin(long numHours) {
        // Example: an ad loaded 3.5 hours ago gives 12,600,000 ms, below 4 × 3,600,000 =
        // 14,400,000, so it still counts; at exactly 4 hours the strict comparison rejects it.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        return (dateDifference < (DateUtils.HOUR_IN_MILLIS * numHours));
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Records the activity that onStart inspects and that show uses.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared when any activity is destroyed, even if it is not the current one.
        currentActivity = null;

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // MainActivity and SettingActivity honour skipNextAd; SplashScreen never gets an ad here.
        if(currentActivity instanceof MainActivity) {
            if (skipNextAd) {
                skipNextAd = false;
            } else {
                showAdIfAvailable();
            }
        }else if(currentActivity instanceof SettingActivity) {
            Log.d("20032024", "onStart: 1");

            if (skipNextAd) {
                Log.d("20032024", "onStart: 2");
                skipNextAd = false;

            } else {
                Log.d("20032024", "onStart: 3");
                showAdIfAvailable();
            }
        } else if(currentActivity instanceof SplashScreen){
            // No app open ad on the splash screen.
        }else{
            // Any other activity tries to show without looking at skipNextAd.
            showAdIfAvailable();
        }
        Log.d("20032024", "onStart" + "ads");

    }
}
