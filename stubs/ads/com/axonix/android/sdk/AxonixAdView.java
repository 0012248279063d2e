// Stand-in for the Axonix banner view, which no registry here serves: a plain Android view that
// "loads" a solid placeholder banner on the main looper and then tells the listeners added by then.
package com.axonix.android.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class AxonixAdView extends View {
    private final List<AxonixAdViewListener> listeners = new ArrayList<>();

    public AxonixAdView(Context context) {
        super(context);
    }

    public void addAxonixAdViewListener(AxonixAdViewListener listener) {
        listeners.add(listener);
    }

    /**
     * Always succeeds without a network request, unlike the real SDK.
     */
    public void getAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            setBackgroundColor(Color.rgb(40, 160, 70));
            for (AxonixAdViewListener listener : listeners)
                listener.onSuccessfulLoad(this);
        });
    }
}
