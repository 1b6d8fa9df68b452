/*
 * Inflates the languages screen layout and looks up its back and done buttons, language list, ad
 * container and native ad view once, so the screen reaches them through final fields. Call
 * inflate, then hand getRoot to setContentView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dhruvdapp.button.trick.bataotrick.R;
import com.ralrirex.googlead.GoogleNativeAdView;

/** View binding of R.layout.activity_languages. */
public final class ActivityLanguagesBinding {

    private final View rootView;
    public final Button backButton;
    public final Button doneButton;
    public final RecyclerView languageRecycler;
    public final RelativeLayout nativeAdLyt;
    public final GoogleNativeAdView adView;

    private ActivityLanguagesBinding(View rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id the layout lacks, so any of these fields can be
        // null.
        backButton = rootView.findViewById(R.id.backButton);
        doneButton = rootView.findViewById(R.id.doneButton);
        languageRecycler = rootView.findViewById(R.id.languageRecycler);
        nativeAdLyt = rootView.findViewById(R.id.nativeAdLyt);
        adView = rootView.findViewById(R.id.adView);
    }

    public static ActivityLanguagesBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and attachToRoot false, so the root's own layout
        // attributes have no parent to apply to until it is set as content.
        return new ActivityLanguagesBinding(
                inflater.inflate(R.layout.activity_languages, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
