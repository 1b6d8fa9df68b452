/*
 * Stand-in for Google's User Messaging Platform (see ConsentError). It has no consent form: where
 * consent is required, showing the form fails.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class ConsentPlatform {
    public static final int ERROR_FORM_UNAVAILABLE = 3;

    /** Set only by a test: updates then find consent required. */
    public static boolean consentRequired = false;

    private ConsentPlatform() {
    }

    public static ConsentInfo getConsentInfo(Context context) {
        return new ConsentInfo(context);
    }

    public static void showFormIfRequired(Activity activity, ConsentError.Listener onDismissed) {
        onDismissed.onResult(getConsentInfo(activity).isRequired()
                ? new ConsentError(ERROR_FORM_UNAVAILABLE, "No consent form in this stand-in")
                : null);
    }
}
