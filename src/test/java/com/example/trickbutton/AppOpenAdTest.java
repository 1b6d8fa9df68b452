/*
 * Robolectric tests of the app-open ad manager that TrickButtonApp hands out. Setup resets the
 * static manager and skip flag, gets the manager, idles the main looper so its first load
 * completes and checks that an ad is held. foregroundOn brings the app to the foreground by
 * setting the manager's current activity and calling onStart, and records whether an ad went on
 * screen before idling. The tests cover showing and then reloading, skipNextAd sparing one return,
 * the splash never showing, and a stale ad being reloaded instead of shown.
 */
package com.example.trickbutton;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;

import com.example.trickbutton.activity.MainActivity;
import com.example.trickbutton.activity.SettingActivity;
import com.example.trickbutton.googlead.AppOpenManager;
import com.example.trickbutton.splash.SplashScreen;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    private AppOpenManager manager;

    @Before
    public void loadAnAppOpenAd() {
        TrickButtonApp app = (TrickButtonApp) RuntimeEnvironment.getApplication();
        // Both fields are static, so without this reset a manager or flag from an earlier test in
        // the same process would carry over.
        TrickButtonApp.appOpenManager = null;
        AppOpenManager.skipNextAd = false;
        app.getAppOpenManager();
        manager = app.getAppOpenManager();
        idle();
        assertNotNull(manager.appOpenAd);
    }

    @After
    public void unregister() {
        // The manager observes the process lifecycle; removing it keeps earlier tests' managers
        // from reacting to later foreground changes.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(manager);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Brings the app to the foreground on activity; true when an ad went on screen. */
    private boolean foregroundOn(Class<? extends Activity> activity) {
        manager.currentActivity = Robolectric.buildActivity(activity).get();
        manager.onStart();
        // Read before idling, because the ad shown here is closed while the looper idles and the
        // flag is cleared then.
        boolean shown = AppOpenManager.isShowingAd;
        idle();
        return shown;
    }

    @Test
    public void returningToTheForegroundOnMainShowsTheAdAndLoadsTheNext() {
        // Starting the androidx startup provider sets up the process lifecycle, so real activity
        // stops and restarts reach the manager.
        Robolectric.setupContentProvider(InitializationProvider.class,
                "com.dhruvdapp.button.trick.bataotrick.androidx-startup");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.pause().stop();
        // The process lifecycle reports going to the background only after a short delay, so a
        // second of looper time is let pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppOpenAd before = manager.appOpenAd;
        assertNotNull(before);

        // Restarting the home screen brings the process back to the foreground, which must put the
        // ad on screen at once.
        home.restart().resume();
        assertTrue(AppOpenManager.isShowingAd);
        idle();

        // Once the shown ad closes during idle a new one is loaded, so the held ad is a different,
        // non-null object.
        assertNotSame(before, manager.appOpenAd);
        assertNotNull(manager.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);
    }

    @Test
    public void skipNextAdSparesOneReturnOnMainAndSettings() {
        for (Class<? extends Activity> screen : List.of(MainActivity.class, SettingActivity.class)) {
            // One return is spared and clears the flag; the next return on the same screen shows
            // the ad.
            AppOpenManager.skipNextAd = true;
            assertFalse(foregroundOn(screen));
            assertFalse(AppOpenManager.skipNextAd);
            assertTrue(foregroundOn(screen));
        }
    }

    @Test
    public void theSplashNeverShowsTheAd() {
        AppOpenAd held = manager.appOpenAd;

        // Coming back on the splash must neither show the held ad nor replace it.
        assertFalse(foregroundOn(SplashScreen.class));

        assertSame(held, manager.appOpenAd);
    }

    @Test
    public void anAdOlderThanFourHoursIsLoadedAgainInsteadOfShown() {
        AppOpenAd old = manager.appOpenAd;
        // Moving loadTime five hours back makes the ad older than the four-hour limit the test
        // name gives.
        manager.loadTime -= Duration.ofHours(5).toMillis();

        assertFalse(foregroundOn(MainActivity.class));

        assertNotSame(old, manager.appOpenAd);
        // The new ad is loaded during idle, so one is available again even though none was shown.
        assertTrue(manager.isAdAvailable());
    }
}
