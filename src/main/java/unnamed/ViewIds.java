package unnamed;

import com.dhruvdapp.button.trick.bataotrick.R;

/** View ids inside the native ad layouts. */
public final class ViewIds {
    public static final int media = R.id.ad_media;
    public static final int mediaFrame = R.id.ad_media_frame;
    public static final int icon = R.id.ad_icon;
    public static final int headline = R.id.ad_headline;
    public static final int advertiser = R.id.ad_advertiser;
    public static final int rating = R.id.ad_rating;
    public static final int body = R.id.ad_body;
    public static final int callToAction = R.id.ad_call_to_action;
    public static final int price = R.id.ad_price;

    private ViewIds() {
    }
}
