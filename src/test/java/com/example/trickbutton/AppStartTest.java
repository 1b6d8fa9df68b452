/*
 * Robolectric tests of how the splash handles consent and where it goes next, and of the home
 * button. Offline, the splash makes no consent request, still creates the app's ad manager, starts
 * the languages screen and finishes. When the consent update or its form fails, the splash still
 * starts the next screen, with no splash ad loader. On the home screen, the settings button starts
 * SettingActivity.
 */
package com.example.trickbutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.dhruvdapp.button.trick.bataotrick.R;
import com.example.trickbutton.activity.LanguagesListActivity;
import com.example.trickbutton.activity.MainActivity;
import com.example.trickbutton.activity.SettingActivity;
import com.example.trickbutton.splash.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ConsentPlatform;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void offlineSkipsConsentAndMovesOnAtOnce() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network DeviceInfoHelper.isOnline returns false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        // consentInformation stays null because no consent request is made while offline.
        assertNull(splash.consentInformation);
        assertNotNull(((TrickButtonApp) app).adManager);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LanguagesListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void consentFailuresStillLeaveTheSplash() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is kept so the second case can put it back.
        NetworkInfo online = network.getActiveNetworkInfo();
        // The update fails: the network drops after the splash has asked for consent.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().get();
        // The network drops after create but before the looper idles, so the consent request has
        // already started and then fails.
        shadowOf(network).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LanguagesListActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // The update succeeds, but consent is required and its form fails.
        shadowOf(network).setActiveNetworkInfo(online);
        // Static flag, set here and never reset, that makes consent required.
        ConsentPlatform.consentRequired = true;
        splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // This second splash in the test goes to MainActivity, as later launches do in LaunchTest.
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A failed consent form leaves the splash without an ad loader.
        assertNull(splash.adLoader);
    }

    @Test
    public void homeButtonOpensSettings() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        // performClick runs the click listener at once, so the started intent can be read right
        // away.
        home.findViewById(R.id.settingsButton).performClick();

        assertEquals(SettingActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
