/*
 * Lists the app's languages with flags, keeps the chosen row and, after an interstitial ad,
 * switches the app locale and restarts at MainActivity. onCreate fills the names from a string
 * array and the flags in the same order, and hands both with the preferences to
 * LanguageListAdapter. It then restores the selection from the "pref_lang" preference, which holds
 * the row index as text. Row taps come back through onLanguageSelected, and the done button goes
 * through adManager.showAd to applySavedLanguage, which saves the index and maps it to a language
 * code for setLocale. A native ad at the bottom becomes visible through its callback.
 */
package com.example.trickbutton.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dhruvdapp.button.trick.bataotrick.R;
import com.example.trickbutton.TrickButtonApp;
import com.ralrirex.googlead.GoogleNativeAdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import unnamed.OnLanguageSelectListener;
import unnamed.InterstitialAdManager;
import unnamed.PreferenceHelper;
import unnamed.AdConfig;
import unnamed.LanguageListAdapter;
import unnamed.LocaleContextWrapper;
import unnamed.ActivityLanguagesBinding;
import unnamed.BaseActivity;

public class LanguagesListActivity extends BaseActivity implements OnLanguageSelectListener {

    /**
     * Index i here is the same language as flagIcons index i and case i in applySavedLanguage.
     */
    public ArrayList<String> languageNames = new ArrayList<>();
    public ArrayList<Drawable> flagIcons = new ArrayList<>();
    public LanguageListAdapter adapter;
    public PreferenceHelper preferences;
    /**
     * Overwritten in onCreate from the fromSetting extra, which is false when the launching intent
     * lacks it.
     */
    public boolean fromSettings = true;
    /* ---------------------------------------------------------
     * Apply Language & Restart App
     * --------------------------------------------------------- */
    public final void applySavedLanguage() {
        // Nothing is saved while the adapter is null, that is, before onCreate has built it.
        if (adapter == null) return;
        // The row index is saved as decimal text for onCreate to parse back; for example, row 3
        // saves "3" and applies "fr".
        int savedId = adapter.getSelectedPosition();
        // save language preference
        preferences.putString("pref_lang", String.valueOf(savedId));
        // set and apply locale
        switch (savedId) {
            // An index outside 0 to 11 matches no case: it is still saved, but no locale is set
            // and this screen stays open.
            case 0 -> setLocale("en");
            case 1 -> setLocale("pt");
            case 2 -> setLocale("es");
            case 3 -> setLocale("fr");
            case 4 -> setLocale("de");
            case 5 -> setLocale("zh");
            case 6 -> setLocale("vi");
            case 7 -> setLocale("ja");
            case 8 -> setLocale("pl");
            case 9 -> setLocale("uk");
            case 10 -> setLocale("ms");
            case 11 -> setLocale("ko");
        }

    }
    public InterstitialAdManager adManager;

    public ActivityLanguagesBinding binding;

    /* ---------------------------------------------------------
     * Save Button → Ad → Apply Language
     * --------------------------------------------------------- */
    private void onSaveLanguageClicked(View view) {
        // The language change runs only as the callback passed to showAd, not directly from the
        // click.
        adManager.showAd(
                this,
                this::applySavedLanguage
        );
    }
    /* ---------------------------------------------------------
     * Lifecycle
     * --------------------------------------------------------- */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityLanguagesBinding.inflate(
                getLayoutInflater()
        );
        setContentView(binding.getRoot());

        preferences = new PreferenceHelper(this);

        // getAdManager also tells an already created manager to loadAd, so opening this screen
        // starts another load.
        adManager =
                ((TrickButtonApp)
                        getApplicationContext())
                        .getAdManager();

        GoogleNativeAdView bottomAd =
                findViewById(R.id.adView);

        RelativeLayout adContainer =
                findViewById(R.id.nativeAdLyt);

        // showLayout runs only from the ad view's callback; nothing else here changes the
        // container's visibility.
        bottomAd.setCallback(
                () -> showLayout(adContainer)
        );

        bottomAd.setup(
                this,
                AdConfig
                        .getInstance()
                        .getNativeAdLoader(),
                3
        );

        bottomAd.setCustomBackground(
                ContextCompat.getDrawable(
                        this,
                        R.drawable.larg_border_ad
                ),
                true
        );

        bottomAd.refreshAd();

        fromSettings =
                getIntent().getBooleanExtra(
                        "fromSetting",
                        false
                );

        Collections.addAll(
                languageNames,
                getResources().getStringArray(R.array.Languages)
        );

        // Flags follow the order of R.array.Languages and the switch in applySavedLanguage, so a
        // language that is added or moved must change all three.
        flagIcons.add(getResources().getDrawable(R.drawable.flag_english));
        flagIcons.add(getResources().getDrawable(R.drawable.flag_portuguese));
        flagIcons.add(getResources().getDrawable(R.drawable.flag_spanish));
        flagIcons.add(getResources().getDrawable(R.drawable.flag_french));
        flagIcons.add(getResources().getDrawable(R.drawable.flag_german));
        flagIcons.add(getResources().getDrawable(R.drawable.flag_chinese));
        flagIcons.add(getResources().getDrawable(R.drawable.flag_vietnamese));
        flagIcons.add(getResources().getDrawable(R.drawable.flag_japanese));
        flagIcons.add(getResources().getDrawable(R.drawable.flag_polish));
        flagIcons.add(getResources().getDrawable(R.drawable.flag_ukrainian));
        flagIcons.add(getResources().getDrawable(R.drawable.flag_malay));
        flagIcons.add(getResources().getDrawable(R.drawable.flag_korean));

        binding.backButton.setOnClickListener(this::onBackClicked);
        binding.doneButton.setOnClickListener(this::onSaveLanguageClicked);
        adapter =
                new LanguageListAdapter(
                        this,
                        languageNames,
                        flagIcons,
                        preferences
                );

        binding.languageRecycler.setLayoutManager(
                new LinearLayoutManager(this)
        );

        binding.languageRecycler.setAdapter(adapter);

        // The adapter reports row taps back through onLanguageSelected.
        adapter.setListener(this);

        Log.e("pref", String.valueOf(preferences.getString("pref_lang")));

        // A saved index restores the highlighted row; with nothing saved, row 0, which the switch
        // maps to "en", is selected.
        if (preferences.getString("pref_lang") != null) {
            adapter.setSelectedPosition(
                    Integer.parseInt(
                            preferences.getString(
                                    "pref_lang"
                            )
                    )
            );
        } else {
            adapter.setSelectedPosition(0);
        }
    }

    /* ---------------------------------------------------------
     * Helpers
     * --------------------------------------------------------- */
    public void setLocale(String lang) {

        // The new locale is written into the Resources of a context wrapped for lang. MainActivity
        // then starts with FLAG_ACTIVITY_CLEAR_TOP, and finishAffinity closes this activity and
        // those below it in the task that share its affinity, so the UI is rebuilt in the new
        // language.
        Context context=LocaleContextWrapper.wrap(this,lang);

        // Built from a bare language code such as "pt", so it carries no country.
        Locale locale = new Locale(lang);

        Resources resources =
                context.getResources();

        DisplayMetrics dm =
                resources.getDisplayMetrics();

        Configuration config =
                resources.getConfiguration();

        config.locale = locale;

        resources.updateConfiguration(
                config,
                dm
        );

        Intent intent =
                new Intent(
                        getApplicationContext(),
                        MainActivity.class
                );

        intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
        );

        startActivity(intent);

        finishAffinity();
    }

    public static void showLayout(RelativeLayout layout) {
        layout.setVisibility(View.VISIBLE);
    }
    /* ---------------------------------------------------------
     * Listener
     * --------------------------------------------------------- */

    @Override
    public void onLanguageSelected(int position) {
        // Only the highlight moves; nothing reaches preferences until the done button leads to
        // applySavedLanguage.
        if (adapter != null) {
            adapter.setSelectedPosition(position);
        }
    }

    /* ---------------------------------------------------------
     * Click Handler
     * --------------------------------------------------------- */

    private void onBackClicked(View v) {
        onBackPressed();
    }
}
