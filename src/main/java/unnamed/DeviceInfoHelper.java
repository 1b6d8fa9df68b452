/*
 * Static helpers that ask the system whether a network is connected and build a short text of
 * maker, model, Android release and API level and the app's version name.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public final class DeviceInfoHelper {

    private DeviceInfoHelper() {
    }

    /** True when a network is connected. */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A few lines that describe the device and the app, for the feedback mail. */
    public static String getDeviceInfo(Context context) {
        String appVersion;
        try {
            // Looks up this package's own versionName; if the package manager cannot find the
            // package, the text says "unknown" instead.
            appVersion = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = "unknown";
        }
        // Four newline-separated lines such as "Android: 13 (API 33)"; SettingTest looks for
        // "Model: " in the feedback mail.
        return "Manufacturer: " + Build.MANUFACTURER
                + "\nModel: " + Build.MODEL
                + "\nAndroid: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
                + "\nApp version: " + appVersion;
    }
}
