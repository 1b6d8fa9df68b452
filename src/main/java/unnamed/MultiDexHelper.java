package unnamed;

import android.content.Context;

import androidx.multidex.MultiDex;

public final class MultiDexHelper {

    private MultiDexHelper() {
    }

    public static void install(Context context) {
        MultiDex.install(context);
    }
}
