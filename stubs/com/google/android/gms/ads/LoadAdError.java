/* Stand-in for Google's Mobile Ads SDK (see AdRequest): why a load failed. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /**
     * Text here; the SDK returns a ResponseInfo object.
     */
    public String getResponseInfo() {
        return "code " + getCode() + ": " + getMessage();
    }
}
