/* Stand-in for Google's User Messaging Platform (see ConsentError): no form is ever required. */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class ConsentPlatform {
    private ConsentPlatform() {
    }

    public static ConsentInfo getConsentInfo(Context context) {
        return new ConsentInfo(context);
    }

    public static void showFormIfRequired(Activity activity, ConsentError.Listener onDismissed) {
        onDismissed.onResult(null);
    }
}
