/*
 * Hosts the libGDX game in a fullscreen Android activity and stacks three banner ads (AdMob,
 * Smaato and Axonix) over the bottom of the game view. onCreate builds the layout and starts each
 * network's load. Each load listener sets that network's has-ad flag. showAds is what the game
 * reaches through the AdControl passed to MyGdxGame, and it only posts a message. The Handler then
 * hides all three banners and reveals at most one: a random pick decides which network is
 * preferred, and the others are tried in turn if it has nothing loaded.
 */
package com.obrivik.crocsworld3.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.axonix.android.sdk.AxonixAdView;
import com.axonix.android.sdk.AxonixAdViewListener;
import com.axonix.android.sdk.AxonixMMABannerXLAdView;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.smaato.soma.AdDimension;
import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.BannerView;
import com.smaato.soma.ReceivedBannerInterface;
import com.smaato.soma.bannerutilities.constant.BannerStatus;
import com.obrivik.crocsworld3.AdControl;
import com.obrivik.crocsworld3.MyGdxGame;

import java.util.Random;

public class AndroidLauncher extends AndroidApplication implements AdControl {

	protected AdView adView;
    BannerView smaatoadView;
    AxonixMMABannerXLAdView axonixAdView;

    /**
     * Each flag is set true by its network's load listener and read by the handler; shown code
     * never sets one back to false, so a network stays eligible after its first successful load.
     */
    boolean admobHasAd;
    boolean SmaatoHasAd;
    boolean axonixHasAd;


	/**
	 * Message codes used as msg.what; showAds maps true to SHOW_ADS and false to HIDE_ADS.
	 */
	private final int SHOW_ADS = 1;
	private final int HIDE_ADS = 0;
	/**
	 * Built during activity construction on the main thread, so it is bound to the main looper and
	 * handleMessage may change views even when showAds is called from the game's render thread.
	 */
	protected Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Any msg.what other than the two codes matches no case and changes nothing.
			switch(msg.what){
				case SHOW_ADS:
				{
                    // pick a random network first, fall back to the others that have an ad
                    int randNumber = new Random().nextInt(100);
                    // Every banner is hidden first, so the else-if chain below leaves at most one
                    // visible.
                    adView.setVisibility(View.GONE);
                    smaatoadView.setVisibility(View.GONE);
                    axonixAdView.setVisibility(View.GONE);
                    // nextInt(100) yields 0 to 99, so this branch gets 33 values, the next 33 and
                    // the last 34. For example, 40 lands in the second branch, which tries AdMob,
                    // then Axonix, then Smaato. If no network has loaded, all three stay hidden.
                    if(randNumber<33)
                    {
                        if(axonixHasAd)
                            axonixAdView.setVisibility(View.VISIBLE);
                        else if(SmaatoHasAd)
                            smaatoadView.setVisibility(View.VISIBLE);
                        else if(admobHasAd)adView.setVisibility(View.VISIBLE);
                    }
                    else if(randNumber<66)
                    {
                        if(admobHasAd)adView.setVisibility(View.VISIBLE);
                        else if(axonixHasAd)axonixAdView.setVisibility(View.VISIBLE);
                        else if(SmaatoHasAd)smaatoadView.setVisibility(View.VISIBLE);

                    }
                    else
                    {
                        if(SmaatoHasAd)smaatoadView.setVisibility(View.VISIBLE);
                        else if(axonixHasAd)axonixAdView.setVisibility(View.VISIBLE);
                        else if(admobHasAd)adView.setVisibility(View.VISIBLE);
                    }
					break;
				}
				case HIDE_ADS:
				{
					adView.setVisibility(View.GONE);
                    smaatoadView.setVisibility(View.GONE);
                    axonixAdView.setVisibility(View.GONE);
                    Gdx.app.log("ads Message", "hide");
					break;
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        RelativeLayout layout = new RelativeLayout(this);

        // Window features must be requested before content is added, and content is added later by
        // setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // initializeForView returns the game surface without making it the content view, so it can
        // share the RelativeLayout with the banners; passing this hands the game its AdControl.
        View gameView = initializeForView(new MyGdxGame(this), config);
/////////////////////////////////////////////////////////////////////
        /**ADMOB*/
		adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Requests from the emulator and the listed device are served as test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("Your Test Device ID").build();
        adView.loadAd(adRequest);
        // Only a successful load is recorded; the other callbacks do nothing, so a failed network
        // simply never becomes eligible.
        adView.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded() {
                Gdx.app.log("admob",
                        "onAdLoaded!");
                admobHasAd = true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
        // The game view is added first, so every banner added after it is drawn on top of it.
        layout.addView(gameView);
        layout.setPadding(0,1,0,0);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // These params put the banner at the bottom edge, centered, and they are reused for the
        // Axonix banner below.
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(adView, adParams);

//////////////////////////////////////////////////////////////////////////////////////////////
        /**SMAATO**/

        smaatoadView = new BannerView(this);
        smaatoadView.getAdSettings().setPublisherId(1100000468);
        smaatoadView.getAdSettings().setAdspaceId(130047802);
        smaatoadView.getAdSettings().setAdDimension(AdDimension.DEFAULT);
        // The load is asynchronous; its outcome arrives in the listener registered further down.
        smaatoadView.asyncLoadNewBanner();
        int smaatoWidth;
        int smaatoHeight;
        // If reading the configured banner size throws, the box falls back to 320 by 50 pixels.
        try{
            smaatoWidth = smaatoadView.getAdSettings().getBannerWidth();
            smaatoHeight = smaatoadView.getAdSettings().getBannerHeight();
            Log.w("smaato","width:"+smaatoWidth+" - height:"+smaatoHeight);
        }catch (Exception e)
        {
            smaatoWidth = 320;
            smaatoHeight = 50;
        }
        RelativeLayout.LayoutParams adParamsSmaato = new RelativeLayout.LayoutParams(smaatoWidth,
                smaatoHeight);
        adParamsSmaato.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adParamsSmaato.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(smaatoadView, adParamsSmaato);


		setContentView(layout);
        // Kept hidden until the handler chooses it, like the Axonix banner at the end of onCreate.
        smaatoadView.setVisibility(View.GONE);
        smaatoadView.addAdListener(new AdListenerInterface() {

            @Override
            public void onReceiveAd(AdDownloaderInterface downloader,
                                    ReceivedBannerInterface banner) {
                // An error result is only logged, with the error code as the tag; only a non-error
                // banner marks Smaato as having an ad.
                if (banner.getStatus() == BannerStatus.ERROR) {
                    Log.w("" + banner.getErrorCode(), ""
                            + banner.getErrorMessage());
                } else {
                    Log.w("smaato","AdLoaded!");
                    SmaatoHasAd = true;
                }
            }
        });
//////////////////////////////////////////////////////////////////////////////////////////////
        axonixAdView = new AxonixMMABannerXLAdView(this);
        axonixAdView.getAd();
        // Only onSuccessfulLoad does any work; the other callbacks return false or null, or do
        // nothing.
        axonixAdView.addAxonixAdViewListener(new AxonixAdViewListener() {
            @Override
            public void onSuccessfulLoad(AxonixAdView adView) {
                axonixHasAd = true;
                Log.w("axonix","hasAd!!!");
            }

            @Override
            public void onFailedLoad(AxonixAdView adView, int error) {

            }

            @Override
            public void onAdClick(AxonixAdView obj) {

            }

            @Override
            public void onCustomAdTouchThrough(AxonixAdView adView, String touchThrough) {

            }

            @Override
            public boolean onOpenAllocationLoad(AxonixAdView adView, int allocation) {
                return false;
            }

            @Override
            public String keywords() {
                return null;
            }

            @Override
            public String query() {
                return null;
            }
        });
    // Uses the same params as the AdMob view, so all three banners sit in the bottom-centered slot
    // and only their visibility decides which one is seen.
    layout.addView(axonixAdView,adParams);
    axonixAdView.setVisibility(View.GONE);
	}


	@Override
	public void showAds(boolean show) {
		// Returns at once; the visibility change happens later, when the main thread handles the
		// message.
		handler.sendEmptyMessage(show?SHOW_ADS:HIDE_ADS);
	}

}
