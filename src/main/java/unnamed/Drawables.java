package unnamed;

import com.dhruvdapp.button.trick.bataotrick.R;

/** Drawable resource ids of the native ad view. */
public final class Drawables {
    public static final int adBackground = R.drawable.ad_background;

    private Drawables() {
    }
}
