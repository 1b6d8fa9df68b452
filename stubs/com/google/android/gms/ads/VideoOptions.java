/* Stand-in for Google's Mobile Ads SDK (see AdRequest): video settings of a native ad. */
package com.google.android.gms.ads;

public class VideoOptions {
    /**
     * A public field here; the SDK offers getStartMuted() instead.
     */
    public final boolean startMuted;

    private VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(startMuted);
        }
    }
}
