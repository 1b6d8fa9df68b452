/*
 * Stand-in for Google's User Messaging Platform (see ConsentError). Consent is not required here:
 * an update answers success on the main looper and keeps that status in the app's
 * SharedPreferences, so ads may be requested once a status is known.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInfo {
    public static final String STATUS_NOT_REQUIRED = "not_required";
    private static final String KEY_STATUS = "consent_status";

    private final SharedPreferences store;

    ConsentInfo(Context context) {
        store = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public void requestUpdate(Activity activity, ConsentParams params, Runnable onSuccess,
                              ConsentError.Listener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            store.edit().putString(KEY_STATUS, STATUS_NOT_REQUIRED).apply();
            onSuccess.run();
        });
    }

    public boolean canRequestAds() {
        return store.getString(KEY_STATUS, null) != null;
    }
}
