package unnamed;

import android.app.ActionBar;

/**
 * A screen's action bar.
 */
public class AppBar {

    private final ActionBar actionBar;

    public AppBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void hide() {
        actionBar.hide();
    }
}
