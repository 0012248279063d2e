// Stand-in for the Axonix banner listener.
package com.axonix.android.sdk;

public interface AxonixAdViewListener {
    void onSuccessfulLoad(AxonixAdView adView);

    void onFailedLoad(AxonixAdView adView, int error);

    void onAdClick(AxonixAdView adView);

    void onCustomAdTouchThrough(AxonixAdView adView, String touchThrough);

    boolean onOpenAllocationLoad(AxonixAdView adView, int allocation);

    String keywords();

    String query();
}
