package unnamed;

import com.dhruvdapp.button.trick.bataotrick.R;

/** Colour resource ids of the native ad view. */
public final class Colors {
    public static final int adBackground = R.color.ad_background;

    private Colors() {
    }
}
