// Stand-in for the Smaato banner view, which no registry here serves: a plain Android view that
// "loads" a solid placeholder banner on the main looper and then tells the listeners added by then.
package com.smaato.soma;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.smaato.soma.bannerutilities.constant.BannerStatus;
import java.util.ArrayList;
import java.util.List;

public class BannerView extends View implements AdDownloaderInterface {
    private final AdSettings adSettings = new AdSettings();
    private final List<AdListenerInterface> adListeners = new ArrayList<>();

    public BannerView(Context context) {
        super(context);
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public void addAdListener(AdListenerInterface adListener) {
        adListeners.add(adListener);
    }

    /**
     * Always reports SUCCESS with empty error strings, unlike Smaato, which fetches a banner and
     * may report ERROR.
     */
    public void asyncLoadNewBanner() {
        new Handler(Looper.getMainLooper()).post(() -> {
            setBackgroundColor(Color.rgb(230, 120, 30));
            ReceivedBannerInterface banner = new ReceivedBannerInterface() {
                public BannerStatus getStatus() {
                    return BannerStatus.SUCCESS;
                }

                public String getErrorCode() {
                    return "";
                }

                public String getErrorMessage() {
                    return "";
                }
            };
            for (AdListenerInterface adListener : adListeners)
                adListener.onReceiveAd(this, banner);
        });
    }
}
