/*
 * Wraps the private "app_preferences" file. Each put writes with apply, which updates memory at
 * once and saves to disk later, so a get right after a put already sees the new value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own SharedPreferences.
 */
public class PreferenceHelper {

    private final SharedPreferences preferences;

    public PreferenceHelper(Context context) {
        // Every instance opens the same file by name, so helpers made on any context share their
        // values.
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** Null when nothing is stored under key. */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** False when nothing is stored under key. */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }
}
