package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

/**
 * Stand-in for the mediation ad SDK's splash: a load draws the splash into the config's
 * container. It keeps its listener so that a caller acting as the user can skip or close it.
 */
public class MMAdSplash extends MMAdLoader {

    public interface SplashAdInteractionListener {
        void onAdDismissed();

        void onAdClicked();

        void onAdShow();

        void onAdSkip();

        void onError(MMAdError error);
    }

    public SplashAdInteractionListener listener;

    public MMAdSplash(Context context, String placementId) {
        super(placementId);
    }

    public void load(MMAdConfig config, final SplashAdInteractionListener listener) {
        this.listener = listener;
        MMAdError error = placementError();
        if (error != null) {
            listener.onError(error);
            return;
        }
        // Draws a plain green view where the SDK shows fetched ad content.
        draw(config.container, Color.rgb(0x2E, 0x7D, 0x32), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        listener.onAdShow();
    }
}
