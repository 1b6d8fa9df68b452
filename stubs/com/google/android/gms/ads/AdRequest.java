/*
 * Stand-in for Google's Mobile Ads SDK, which no registry here serves: only the members that the
 * app calls. Every load answers later on the main looper: a blank unit id fails as an invalid
 * request, no connected network fails as a network error, anything else serves a test ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class AdRequest {

    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdRequest() {
    }

    /** Posts the answer to this request for adUnitId: onLoaded, or onFailed with the reason. */
    public void answer(Context context, String adUnitId, Runnable onLoaded, Consumer<LoadAdError> onFailed) {
        LoadAdError error = null;
        if (adUnitId == null || adUnitId.trim().isEmpty()) {
            error = new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid request: blank ad unit id");
        } else if (!isConnected(context)) {
            error = new LoadAdError(ERROR_CODE_NETWORK_ERROR, "Network error: no connection");
        }
        LoadAdError failure = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure == null) onLoaded.run();
            else onFailed.accept(failure);
        });
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
