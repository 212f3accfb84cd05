package com.gu.ads;

import android.app.Activity;

import com.gu.mobilead.GudaAdCallback;

/**
 * Load first with a callback, then show, with or without a separate callback.
 */
public interface AdController {
    void loadAd(Activity activity, GudaAdCallback callback);
    void showAd(Activity activity);
    void showAdWithCallback(Activity activity, GudaAdCallback callback);
}
