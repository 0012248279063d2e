// Stand-in for the Axonix 320 by 50 banner.
package com.axonix.android.sdk;

import android.content.Context;

public class AxonixMMABannerXLAdView extends AxonixAdView {
    public AxonixMMABannerXLAdView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (320 * density));
        setMinimumHeight((int) (50 * density));
    }
}
