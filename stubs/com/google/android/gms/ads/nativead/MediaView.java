/* Stand-in for Google's Mobile Ads SDK (see ads.AdRequest): where a native ad's media goes. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows nothing, unlike the SDK's MediaView.
 */
public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
