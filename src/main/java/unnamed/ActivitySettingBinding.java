/*
 * Inflates the settings layout once and keeps its back, language, feedback, rate, share, more apps
 * and privacy buttons and its native ad view in final fields. The screen calls inflate, passes
 * getRoot to setContentView and wires the buttons through these fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.dhruvdapp.button.trick.bataotrick.R;
import com.ralrirex.googlead.GoogleNativeAdView;

/** View binding of R.layout.activity_setting. */
public final class ActivitySettingBinding {

    private final View rootView;
    public final Button backButton;
    public final Button languageButton;
    public final Button feedbackButton;
    public final Button rateButton;
    public final Button shareButton;
    public final Button moreAppsButton;
    public final Button privacyButton;
    public final GoogleNativeAdView nativeAdView;

    /**
     * Each lookup runs once here; a field is null when the layout has no view with that id.
     */
    private ActivitySettingBinding(View rootView) {
        this.rootView = rootView;
        backButton = rootView.findViewById(R.id.backButton);
        languageButton = rootView.findViewById(R.id.languageButton);
        feedbackButton = rootView.findViewById(R.id.feedbackButton);
        rateButton = rootView.findViewById(R.id.rateButton);
        shareButton = rootView.findViewById(R.id.shareButton);
        moreAppsButton = rootView.findViewById(R.id.moreAppsButton);
        privacyButton = rootView.findViewById(R.id.privacyButton);
        nativeAdView = rootView.findViewById(R.id.nativeAdView);
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        // No parent is given and attachToRoot is false, so the root's layout attributes apply only
        // once it becomes the content view.
        return new ActivitySettingBinding(
                inflater.inflate(R.layout.activity_setting, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
