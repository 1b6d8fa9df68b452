/*
 * Converts dp to pixels with the system display density, rounded to the nearest pixel; at density
 * 2.0, 8 dp gives 16 px.
 */
package unnamed;

import android.content.res.Resources;

public final class Dimensions {

    private Dimensions() {
    }

    /** dp to pixels with the display's density; needs no context. */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
