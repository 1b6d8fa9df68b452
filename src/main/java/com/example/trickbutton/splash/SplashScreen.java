/*
 * Runs the full-screen splash that gathers ad consent, starts ads and then moves to the next
 * screen. When online it asks for a consent update; consent allowing ads leads to initializeAds,
 * whose flag lets it run once, and the splash ad loader's finish callback hands goToNextScreen to
 * the loader's show. Offline, or when ads may not be requested, it goes straight to
 * goToNextScreen. That method sends a first launch to the language list and later launches to
 * MainActivity, finishing the splash both times.
 */
package com.example.trickbutton.splash;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.example.trickbutton.TrickButtonApp;
import com.example.trickbutton.activity.LanguagesListActivity;
import com.example.trickbutton.activity.MainActivity;
import com.example.trickbutton.googlead.AppOpenManager;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BaseActivity;
import unnamed.ConsentError;
import unnamed.ConsentInfo;
import unnamed.ConsentParams;
import unnamed.ConsentPlatform;
import unnamed.DeviceInfoHelper;
import unnamed.PreferenceHelper;
import unnamed.SplashAdLoader;
import unnamed.SplashScreenBinding;

@SuppressLint("CustomSplashScreen")
public class SplashScreen extends BaseActivity {
    /**
     * Guards initializeAds, which both requestConsent and onConsentUpdate can reach; getAndSet
     * lets only the first caller continue.
     */
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    public SplashScreenBinding binding;
    public SplashAdLoader adLoader;
    public PreferenceHelper preferenceHelper;
    public ConsentInfo consentInformation;
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SplashScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        preferenceHelper = new PreferenceHelper(SplashScreen.this);

        // Show the loading view
        binding.loadingView.setVisibility(View.VISIBLE);
        hideSystemUi();
        getWindow()
                .getDecorView()
                .setOnSystemUiVisibilityChangeListener(this::onSystemUiVisibilityChange);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Let the layout extend into the display cutout area
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // Offline, consent cannot be requested, so the app's ads start without the splash loader
        // and the splash leaves at once.
        if (DeviceInfoHelper.isOnline(SplashScreen.this)) {
            requestConsent();
        } else {
            ((TrickButtonApp) getApplicationContext()).initAds();
            goToNextScreen();
        }
    }

    public final void hideSystemUi() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }


    /**
     * Called when the adLoader finishes loading all the ads.
     */
    private void onAdLoaderFinished() {
        if (adLoader != null) {
            // The loader receives goToNextScreen as its completion callback, so navigation waits
            // for it.
            adLoader.show(this, this::goToNextScreen);
        } else {
            goToNextScreen();
        }
    }


    /**
     * Hides the system UI again once it leaves fullscreen mode.
     */
    private void onSystemUiVisibilityChange(int visibility) {
        // A cleared FULLSCREEN bit means the status bar has come back.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            hideSystemUi();
        }
    }
    /**
     * Called when leaving the Splash Screen.
     */
    public final void goToNextScreen() {
        // Until isFirst has been stored as true, the user goes to the language list; the flag is
        // written before navigating, so later launches open MainActivity.
        if(!preferenceHelper.getBoolean("isFirst")){
            preferenceHelper.put("isFirst",true);
            Intent intent = new Intent(SplashScreen.this, LanguagesListActivity.class);
            intent.putExtra("fromSetting", false);
            startActivity(intent);
            finish();
        }else{
            startActivity(new Intent(SplashScreen.this, MainActivity.class));
            finish();
        }
        // disposeAdLoader tolerates a null loader, so the second call from onDestroy does nothing.
        disposeAdLoader();
    }


    private void showConsentForm() {
        ConsentPlatform.showFormIfRequired(
                this,
                this::onConsentUpdate);
    }


    private void onConsentUpdate(@Nullable ConsentError consentError) {
        if (consentError != null) {
            // Consent could not be loaded
            logConsentError(consentError);
        }

        // The decision rests on canRequestAds alone, even after an error.
        if (consentInformation.canRequestAds()) {
            // Consent has been gathered
            initializeAds();
        } else {
            // Ads may not be requested, so the splash moves on without them.
            goToNextScreen();
        }
    }

    /**
     * Initialize ads once.
     */
    public final void initializeAds() {
        if (adsInitialized.getAndSet(true)) {
            return;
        }

        ((TrickButtonApp) getApplicationContext()).initAds();

        appOpenManager = ((TrickButtonApp) getApplicationContext()).getAppOpenManager();
        // The loader is created only after the app's ads are initialised, and it reports back
        // through onAdLoaderFinished.
        adLoader = new SplashAdLoader(this, this::onAdLoaderFinished);

        adLoader.load();
    }

    public static void logConsentError(ConsentError consentError) {
        // Logged as "code: message".
        Log.w("TAG", String.format("%s: %s", consentError.getErrorCode(),
                consentError.getMessage()));
    }

    /**
     * Dispose the adLoader and release unused resources.
     */
    public final void disposeAdLoader() {
        if (adLoader != null) {
            adLoader.destroy();
            // Nulling the field makes a repeat call skip destroy.
            adLoader = null;
        }
    }

    @Override
    public void onDestroy() {
        // A load still under way must not reach this screen or start the next one after it closes.
        disposeAdLoader();
        super.onDestroy();
    }

    /**
     * Request Consent to access Google ads (if required)
     */
    public final void requestConsent() {
        try {
            // Build the consent request parameters.
            ConsentParams params = new ConsentParams.Builder().setUnderAgeOfConsent(false).build();

            consentInformation = ConsentPlatform.getConsentInfo(this);
            // On success showConsentForm runs; on failure onConsentUpdate receives the error
            // directly.
            consentInformation.requestUpdate(
                    this,
                    params,
                    this::showConsentForm,
                    this::onConsentUpdate);
            // Checked right away without waiting for the callbacks; if ads start here,
            // adsInitialized turns the later call from onConsentUpdate into a no-op.
            if (consentInformation.canRequestAds()) {
                // Consent has been gathered
                initializeAds();
            }
        }catch (Exception e){
            // Any exception while requesting consent still starts ads, with no consent check.
            initializeAds();
        }


    }

}
