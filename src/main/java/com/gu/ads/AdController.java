package com.gu.ads;

import android.app.Activity;

import com.gu.mobilead.GudaAdCallback;

/**
 * Load with a callback, which shows the loaded ad with that callback; destroy releases it.
 */
public interface AdController {
    void loadAd(Activity activity, GudaAdCallback callback);
    void destroyAd(Activity activity);
    void showAdWithCallback(Activity activity, GudaAdCallback callback);
}
