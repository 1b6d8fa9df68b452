/*
 * Application subclass that owns the ad managers: the interstitial manager sits in an instance
 * field and the app-open manager in a static one. Each getter builds its manager on the first call
 * and asks an existing one to loadAd on later calls. attachBaseContext stores the running instance
 * statically.
 */
package com.example.trickbutton;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.example.trickbutton.googlead.AppOpenManager;

import unnamed.InterstitialAdManager;
import unnamed.AdConfig;

public class TrickButtonApp extends Application {

    public InterstitialAdManager adManager;

    public static TrickButtonApp instance;
    public static AppOpenManager appOpenManager;

    /* ------------------ App Startup ------------------ */

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Single initialization point for ads SDK.
     */
    public void initAds() {
        // The shared AdConfig is given this Application before getAdManager creates or reloads the
        // interstitial manager.
        AdConfig
                .getInstance()
                .init(this);

        getAdManager();
    }

    /* ------------------ AppOpen Ads ------------------ */

    public AppOpenManager getAppOpenManager() {
        if (appOpenManager == null) {
            appOpenManager = new AppOpenManager(this);
        } else {
            appOpenManager.loadAd();
        }
        return appOpenManager;
    }

    /* ------------------ Context ------------------ */

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install needs the attached base context, so it follows super.attachBaseContext.
        MultiDex.install(this);
        instance = this;
    }

    /* ------------------ Interstitial Ads Manager ------------------ */

    public InterstitialAdManager getAdManager() {
        if (adManager == null) {
            adManager = new InterstitialAdManager(this);
        } else {
            adManager.loadAd();
        }
        return adManager;
    }
}
