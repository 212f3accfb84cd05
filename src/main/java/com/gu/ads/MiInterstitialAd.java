/*
 * Wraps the mediation SDK's full-screen interstitial for one placement as a load-and-show unit.
 * loadAd() lazily creates the loader, requests an ad sized for 1080x1920 portrait, and on success
 * stores it in fullScreenAd and calls showAdWithCallback() right away. showAdWithCallback()
 * attaches a listener that turns SDK events into GudaAdResult values for the caller's
 * GudaAdCallback and into reportEvent() calls, then shows the ad. destroyAd() releases the loaded
 * ad, which a click also triggers.
 */
package com.gu.ads;

import android.app.Activity;

import com.gu.misdka.MiSDK;
import com.gu.mobilead.GudaAdCallback;
import com.gu.mobilead.GudaAdResult;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class MiInterstitialAd extends AbstractAd {

    public MMAdFullScreenInterstitial interstitialAd = null;//插屏广告

    public MMFullScreenInterstitialAd fullScreenAd = null;//插屏广告容器

    /**
     * The posId is passed to AbstractAd together with a fixed identifier string, and loadAd()
     * reads the placement from placementId.
     */
    public MiInterstitialAd(String posId) {
        super(StringObfuscator.decrypt("c684da01f6f258fd23648ed9377436"), posId);
    }

    @Override
    public void showAdWithCallback(final Activity activity, final GudaAdCallback adCallback) {
        // showAdWithCallback() assumes a loaded ad: fullScreenAd is only set by a successful load
        // callback, and destroyAd() nulls it, so calling showAdWithCallback() before load or after
        // destroyAd() throws a NullPointerException.
        fullScreenAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdClicked(MMFullScreenInterstitialAd ad) {
                // log tag and text are decoded but not printed
                StringObfuscator.decrypt("ef84fa35d1");
                StringObfuscator.decrypt("cd83e815d9ff48d32148849072");
                if (adCallback != null) {
                    adCallback.result(GudaAdResult.CLICK,StringObfuscator.decrypt("456f10941d28c409f5c87120b48ed2241804"));
                }
                // Events are reported by enum ordinal, so reordering the GudaAdResult constants
                // changes the numbers sent for every event.
                reportEvent(activity, GudaAdResult.CLICK.ordinal());
                // Clicking tears the ad down through destroyAd(), so a later onAdClosed for the same
                // ad only reaches adCallback, and any further showAdWithCallback() needs a fresh
                // loadAd().
                destroyAd(activity);
            }

            @Override
            public void onAdShown(MMFullScreenInterstitialAd ad) {

                StringObfuscator.decrypt("ef84fa35d1");
                StringObfuscator.decrypt("cd83e815c9fb4ec72417c0");
                if (adCallback != null) {
                    adCallback.result(GudaAdResult.OPEN,StringObfuscator.decrypt("475c3c963e29c409f5c87120b48ed2241804"));
                }
                reportEvent(activity, GudaAdResult.OPEN.ordinal());

                // Extra details are reported only when the ad is shown, not on click, close or
                // error.
                reportDetails(activity);

                // The show time is stored on MiSDK as epoch milliseconds in decimal text, and it
                // is set before MiSDK.setParamsToss() is called.
                MiSDK.lastInsertTime = String.valueOf(System.currentTimeMillis());
                MiSDK.setParamsToss();
            }

            // Video completion and skip only decode strings; they reach neither adCallback nor
            // reportEvent.
            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                StringObfuscator.decrypt("ef84fa35d1");
                StringObfuscator.decrypt("cd83e815ccfa45d5256e8fc7226a27b5f7a192");
                // 视频广告播放完成的回调
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                StringObfuscator.decrypt("ef84fa35d1");
                StringObfuscator.decrypt("cd83e815ccfa45d5257e8bc3227627a5a8bb");
                // 视频广告播放跳过的回调
            }

            // Closing reaches adCallback only; unlike shown, click and render failure, it makes no
            // reportEvent call.
            @Override
            public void onAdClosed(MMFullScreenInterstitialAd ad) {
                StringObfuscator.decrypt("ef84fa35d1");
                StringObfuscator.decrypt("cd83e815d9ff4ec32f49da8a");
                if (adCallback != null) {
                    adCallback.result(GudaAdResult.CLOSE,StringObfuscator.decrypt("475416940b19c435f9c47707"));
                }
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String s) {
                StringObfuscator.decrypt("ef84fa35d1");
                StringObfuscator.decrypt("cd83e815c8f64fd42f5fa6cb3b6a78e1");
                if (adCallback != null) {
                    // The caller gets the SDK error code and message joined by the decoded
                    // separator.
                    adCallback.result(GudaAdResult.ERROR,errorCode + StringObfuscator.decrypt("99") + s);
                }
                // A render failure reports ERROR but does not call destroyAd(), so fullScreenAd
                // stays set until the next successful load replaces it.
                reportEvent(activity, GudaAdResult.ERROR.ordinal());
            }
        });

        // The listener is registered before showAd() so the show and click callbacks go to this
        // call's adCallback.
        fullScreenAd.showAd(activity);
    }

    /**
     * The null check makes repeated calls, and calls before any successful load, do nothing.
     */
    @Override
    public void destroyAd(Activity activity) {
        if (fullScreenAd != null) {
            fullScreenAd.onDestroy();
            fullScreenAd = null;
        }
    }

    @Override
    public void loadAd(final Activity activity, final GudaAdCallback adCallback) {

        StringObfuscator.decrypt("ef84fa35d1");
        String logMsg = StringObfuscator.decrypt("ce82c815a0b3") + placementId;

        // The loader is created once and reused across loads; only the loaded ad container is
        // released by destroyAd().
        if (interstitialAd == null) {
            interstitialAd = new MMAdFullScreenInterstitial(activity, placementId);
            interstitialAd.onCreate();
        }
        // Image and view sizes are fixed at 1080 wide by 1920 high rather than taken from the
        // screen, and deeplinks are allowed.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        // setInsertActivity ties this request to the activity passed to loadAd().
        adConfig.setInsertActivity(activity);

        // The listener captures this call's activity and adCallback, which the loaded path hands
        // on to showAdWithCallback().
        interstitialAd.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                StringObfuscator.decrypt("ef84fa35d1");
                StringObfuscator.decrypt("cd83ef04f6ff72d3384885c41b6836a4e0e8c6979da256a9a58d24c4f9b7600eea55");
                // A null ad in the loaded callback is reported as ERROR but, unlike the load error
                // path, is not passed to reportEvent.
                if (fullScreenInterstitialAd != null) {
                    fullScreenAd = fullScreenInterstitialAd;
                    // dspName is updated from each loaded ad, replacing the value from any earlier
                    // load.
                    dspName = fullScreenAd.getDspName();
                    StringObfuscator.decrypt("ef84fa35d1");
                    String logMsg = StringObfuscator.decrypt("c389eb03fbfd458a6a") + dspName;

                    // Success shows the ad at once, so callers get OPEN, CLICK and CLOSE results
                    // through the same adCallback given to loadAd().
                    showAdWithCallback(activity, adCallback);
                } else {
                    if (adCallback != null) {
                        adCallback.result(GudaAdResult.ERROR,StringObfuscator.decrypt("ce82c815bafd4e902b49"));
                    }
                }
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                StringObfuscator.decrypt("ef84fa35d1");
                String logMsg = StringObfuscator.decrypt("cd83ef04f6ff72d3384885c41b6836a4e0e8c6979da256a9a58d24c4f9b74018a21ad95dfd") + mmAdError.errorCode + StringObfuscator.decrypt("99") + mmAdError.errorMessage;
                if (adCallback != null) {
                    // The error text uses the same code, separator and message format as render
                    // failures.
                    adCallback.result(GudaAdResult.ERROR,mmAdError.errorCode + StringObfuscator.decrypt("99") + mmAdError.errorMessage);
                }
                reportEvent(activity, GudaAdResult.ERROR.ordinal());
            }
        });
    }
}
