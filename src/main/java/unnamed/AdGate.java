/*
 * Answers from the "ads_removed" flag in the app's own preferences through PreferenceHelper; with
 * nothing stored the answer is false, so ads stay on.
 */
package unnamed;

import android.content.Context;

/**
 * Tells whether ads are switched off. The app has no purchase that sets the flag.
 */
public class AdGate {

    public static final String KEY_ADS_REMOVED = "ads_removed";

    private final PreferenceHelper preferences;

    public AdGate(Context context) {
        preferences = new PreferenceHelper(context);
    }

    public boolean isAdsDisabled() {
        return preferences.getBoolean(KEY_ADS_REMOVED);
    }
}
