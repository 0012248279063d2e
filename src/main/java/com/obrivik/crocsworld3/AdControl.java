/*
 * Contract through which game code asks the platform layer to show or hide ads.
 */
package com.obrivik.crocsworld3;

public interface AdControl {
    void showAds(boolean show);

}
