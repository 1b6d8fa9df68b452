/*
 * wrap copies the current configuration, sets its locale to the given language code and wraps a
 * context built from that copy, so resources resolve in that language.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * A context whose configuration carries a chosen language.
 */
public class LocaleContextWrapper extends ContextWrapper {

    public LocaleContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, String language) {
        // Working on a copy leaves the base context's own configuration unchanged.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(new Locale(language));
        return new LocaleContextWrapper(context.createConfigurationContext(config));
    }
}
