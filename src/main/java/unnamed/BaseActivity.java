/*
 * Every screen that extends it has its base context wrapped, before onCreate, in a locale picked
 * by the stored language index.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Base of every screen: each one is created in the language saved as "pref_lang".
 */
public class BaseActivity extends Activity {

    /** Language codes in the order of R.array.Languages; "pref_lang" stores an index into it. */
    public static final String[] LANGUAGE_CODES =
            {"en", "pt", "es", "fr", "de", "zh", "vi", "ja", "pl", "uk", "ms", "ko"};

    @Override
    protected void attachBaseContext(Context base) {
        // A new PreferenceHelper on base is used because the activity's own context isn't attached
        // yet. Null means no choice was saved and the device language stays; a saved "3" picks
        // LANGUAGE_CODES[3], "fr".
        String saved = new PreferenceHelper(base).getString("pref_lang");
        super.attachBaseContext(saved == null
                ? base
                : LocaleContextWrapper.wrap(base, LANGUAGE_CODES[Integer.parseInt(saved)]));
    }
}
