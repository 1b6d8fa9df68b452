/*
 * Stand-in for Google's User Messaging Platform (see ConsentError). An update answers on the main
 * looper: with no network it fails, else it keeps the status in SharedPreferences. Consent is not
 * required unless a test sets ConsentPlatform.consentRequired; ads may be requested once a status
 * other than required is known.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInfo {
    public static final String STATUS_NOT_REQUIRED = "not_required";
    public static final String STATUS_REQUIRED = "required";
    public static final int ERROR_NETWORK = 2;
    private static final String KEY_STATUS = "consent_status";

    private final SharedPreferences store;

    ConsentInfo(Context context) {
        store = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    /**
     * The params are ignored here; the UMP SDK acts on the under-age flag.
     */
    public void requestUpdate(Activity activity, ConsentParams params, Runnable onSuccess,
                              ConsentError.Listener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!DeviceInfoHelper.isOnline(activity)) {
                onFailure.onResult(new ConsentError(ERROR_NETWORK, "Network error: no connection"));
                return;
            }
            store.edit().putString(KEY_STATUS,
                    ConsentPlatform.consentRequired ? STATUS_REQUIRED : STATUS_NOT_REQUIRED).apply();
            onSuccess.run();
        });
    }

    public boolean canRequestAds() {
        String status = store.getString(KEY_STATUS, null);
        return status != null && !STATUS_REQUIRED.equals(status);
    }

    boolean isRequired() {
        return STATUS_REQUIRED.equals(store.getString(KEY_STATUS, null));
    }
}
