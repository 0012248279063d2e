/*
 * Starts the launcher activity under Robolectric and checks three things: the declared orientation
 * is landscape, the layout holds the game's GL view followed by three banner views in a fixed
 * order, and the banners rotate. Thirty calls of showAds(true) must each leave exactly one banner
 * visible, and showAds(false) must hide them all.
 */
package com.obrivik.crocsworld3.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.axonix.android.sdk.AxonixAdView;
import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20;
import com.google.android.gms.ads.AdView;
import com.smaato.soma.BannerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    @Test
    public void layoutHoldsGameViewAndBannersAndShowsAtMostOneBanner() throws Exception {
        ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        AndroidLauncher launcher = controller.get();
        ActivityInfo declared = launcher.getPackageManager().getActivityInfo(launcher.getComponentName(), 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, declared.screenOrientation);
        // The layout is taken as the parent of the first banner, so all four views must share that
        // one parent.
        ViewGroup layout = (ViewGroup) launcher.adView.getParent();
        assertEquals(4, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof GLSurfaceView20);
        assertTrue(layout.getChildAt(1) instanceof AdView);
        assertTrue(layout.getChildAt(2) instanceof BannerView);
        assertTrue(layout.getChildAt(3) instanceof AxonixAdView);

        // Idling runs the tasks queued on the main looper, where the banner loads report back, so
        // all three has-ad flags are set before showAds is tried.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.admobHasAd && launcher.SmaatoHasAd && launcher.axonixHasAd);
        // Each call is followed by idling, so any view change that showAds posts to the main
        // looper has run before the visible banners are counted.
        for (int i = 0; i < 30; i++) {
            launcher.showAds(true);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, visibleBanners(launcher));
        }
        launcher.showAds(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, visibleBanners(launcher));
    }

    private static int visibleBanners(AndroidLauncher launcher) {
        int visible = 0;
        for (View banner : new View[] {launcher.adView, launcher.smaatoadView, launcher.axonixAdView})
            if (banner.getVisibility() == View.VISIBLE)
                visible++;
        return visible;
    }
}
