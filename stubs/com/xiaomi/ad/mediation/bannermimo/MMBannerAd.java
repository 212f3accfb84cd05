package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdLoader;

/**
 * Stand-in for a loaded banner of the mediation ad SDK: it draws into the config's container.
 */
public class MMBannerAd {

    public interface AdBannerActionListener {
        void onAdRenderFail(int code, String message);

        void onAdClicked();

        void onAdDismissed();

        void onAdShow();
    }

    public final MMAdConfig config;
    public AdBannerActionListener listener;
    public View view;

    MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    public String getDspName() {
        return MMAdLoader.DSP_NAME;
    }

    public void show(final AdBannerActionListener listener) {
        this.listener = listener;
        if (config.container == null) {
            listener.onAdRenderFail(-2, "no banner container");
            return;
        }
        view = MMAdLoader.draw(config.container, Color.rgb(0xF5, 0xA6, 0x23), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        listener.onAdShow();
    }

    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
