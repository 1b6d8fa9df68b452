package com.example.trickbutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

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

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void offlineSkipsConsentAndMovesOnAtOnce() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        assertNull(splash.consentInformation);
        assertNotNull(((TrickButtonApp) app).adManager);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LanguagesListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeButtonOpensSettings() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        home.findViewById(R.id.settingsButton).performClick();

        assertEquals(SettingActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
