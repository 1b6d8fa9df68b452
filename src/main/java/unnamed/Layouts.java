package unnamed;

import com.dhruvdapp.button.trick.bataotrick.R;

/** Layout ids of the native ad view: the compact and price ads share one layout. */
public final class Layouts {
    public static final int mediaAd = R.layout.native_media_ad;
    public static final int compactAd = R.layout.native_small_ad;
    public static final int priceAd = R.layout.native_small_ad;
    public static final int mediaPlaceholder = R.layout.native_placeholder;
    public static final int compactPlaceholder = R.layout.native_placeholder;
    public static final int pricePlaceholder = R.layout.native_placeholder;

    private Layouts() {
    }
}
