/*
 * Robolectric tests of the languages screen. A tap moves the mark without saving. Done saves the
 * index under "pref_lang" only after the interstitial closes, or at once when none is loaded, and
 * then starts MainActivity. An index saved earlier is marked when the screen opens. Setup
 * initialises ads on the app so the screen's interstitial can load while the looper idles.
 */
package com.example.trickbutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.dhruvdapp.button.trick.bataotrick.R;
import com.example.trickbutton.activity.LanguagesListActivity;
import com.example.trickbutton.activity.MainActivity;
import com.example.trickbutton.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class LanguagesTest {

    private TrickButtonApp app;
    private PreferenceHelper preferences;

    @Before
    public void initAds() {
        app = (TrickButtonApp) RuntimeEnvironment.getApplication();
        app.initAds();
        preferences = new PreferenceHelper(app);
    }

    private LanguagesListActivity open() {
        LanguagesListActivity screen =
                Robolectric.buildActivity(LanguagesListActivity.class).setup().get();
        idle();
        return screen;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(LanguagesListActivity screen, int position) {
        // Scrolling and idling first get the row laid out, because
        // findViewHolderForAdapterPosition returns null for rows that aren't on screen.
        screen.binding.languageRecycler.scrollToPosition(position);
        idle();
        return screen.binding.languageRecycler.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void doneAfterTheInterstitialClosesSavesAndAppliesFrench() {
        LanguagesListActivity screen = open();
        // The delayed path below needs an interstitial loaded after the idle in open.
        assertTrue(app.adManager.interstitialAd != null);
        row(screen, 3).performClick();

        screen.binding.doneButton.performClick();
        // While the interstitial is on screen nothing has been saved yet.
        assertNull(preferences.getString("pref_lang"));

        // Idling closes the ad; the close callback then saves "3", starts MainActivity and
        // finishes the screen.
        idle();
        assertEquals("3", preferences.getString("pref_lang"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // Built from the started intent, MainActivity attaches in French through BaseActivity, so
        // its button shows the French label, and so does a SettingActivity opened later.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("Paramètres", ((Button) home.findViewById(R.id.settingsButton)).getText());
        SettingActivity later = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Langue", later.binding.languageButton.getText());
    }

    @Test
    public void doneWithNoInterstitialLoadedAppliesAtOnce() {
        LanguagesListActivity screen =
                Robolectric.buildActivity(LanguagesListActivity.class).setup().get();
        // With the held ad cleared, showAd runs its continuation at once, and with no tap the
        // first row, index 0, is saved.
        app.adManager.interstitialAd = null;

        screen.binding.doneButton.performClick();

        assertEquals("0", preferences.getString("pref_lang"));
    }

    @Test
    public void aTapMovesTheMarkAndSavesNothing() {
        LanguagesListActivity screen = open();

        // Position 5 is tapped, so only the mark moves to it.
        row(screen, 5).performClick();
        idle();

        assertEquals(5, screen.adapter.getSelectedPosition());
        assertNull(preferences.getString("pref_lang"));
    }

    @Test
    public void theSavedPositionIsHighlightedWhenTheScreenOpens() {
        // The index is stored as a string, as BaseActivity expects when it parses it.
        preferences.putString("pref_lang", "2");

        LanguagesListActivity screen = open();

        assertEquals(2, screen.adapter.getSelectedPosition());
        RadioButton mark = row(screen, 2).findViewById(R.id.selectedMark);
        assertTrue(mark.isChecked());
    }
}
