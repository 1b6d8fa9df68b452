/*
 * Inflates the splash layout and keeps its root and its loading view; LaunchTest expects
 * loadingView to be visible while the splash waits.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dhruvdapp.button.trick.bataotrick.R;

/** View binding of R.layout.splash_screen. */
public final class SplashScreenBinding {

    private final View rootView;
    public final LinearLayout loadingView;

    private SplashScreenBinding(View rootView) {
        this.rootView = rootView;
        loadingView = rootView.findViewById(R.id.loadingView);
    }

    public static SplashScreenBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout attributes apply only once it becomes the
        // content view.
        return new SplashScreenBinding(inflater.inflate(R.layout.splash_screen, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
