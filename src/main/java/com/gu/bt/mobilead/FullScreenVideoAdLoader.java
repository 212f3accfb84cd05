package com.gu.bt.mobilead;

import android.app.Activity;
import android.util.DisplayMetrics;

import cn.ta.sdk.openadsdk.AdSlot;
import cn.ta.sdk.openadsdk.TTAdManager;
import cn.ta.sdk.openadsdk.TTAdNative;
import cn.ta.sdk.openadsdk.TTAdSdk;
import cn.ta.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Loads one full-screen video ad, shows it as soon as it loads and passes each stage to the
 * callback and to AdManager.report. A background thread reports TIME_OUT when no ad has shown
 * within 10 seconds.
 */
public final class FullScreenVideoAdLoader extends BaseAdLoader {
    AdManager manager;
    private Activity activity;
    private AdSlot adSlot;

    public FullScreenVideoAdLoader(AdManager manager) {
        this.manager = manager;
    }

    /**
     * Only onAdShow sets this and the timeout thread reads it. Each load resets it, so an earlier
     * ad's show cannot suppress this request's timeout.
     */
    boolean adShown;
    Thread timeoutThread;

    /**
     * Each call replaces the stored activity, ad slot, shared adNative and timeout thread, so only
     * the latest request is tracked.
     */
    public final void loadAd(final Activity activity, final String codeId, final AdConfig.AdRequest request, final GbyteAdCallback callback) {
        this.activity = activity;
        // While a video is marked as playing, the request is answered with PLAYINT_VIDEO.
        if (manager.videoPlaying) {
            AdManager.report(activity, codeId, StringDecryptor.decrypt("c684da01f6f258f2335985ec276a2e92f1e9d79b879d5ea18186"), request.adName, GbyteAdResult.PLAYINT_VIDEO, "", request.tag);
            if (callback != null) {
                callback.result(GbyteAdResult.PLAYINT_VIDEO);
            }
            return;
        }
        adShown = false;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The accepted image size is the current screen size in pixels, for example 1080 by 2340.
        int acceptedWidth = dm.widthPixels;
        int acceptedHeight = dm.heightPixels;
        adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(acceptedWidth, acceptedHeight)
                .setOrientation(2)
                .build();

        TTAdManager ttAdManager = TTAdSdk.getAdManager();

        this.manager.adNative = ttAdManager.createAdNative(activity);
        beforeLoad();
        this.manager.adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AdManager.report(activity, codeId, StringDecryptor.decrypt("c684da01f6f258f2335985ec276a2e92f1e9d79b879d5ea18186"), request.adName, GbyteAdResult.ERROR, message, request.tag);
                if (callback != null) {
                    callback.result(GbyteAdResult.ERROR);
                }
                // Clears the playing and showing state on failure, so the next request is not
                // answered with PLAYINT_VIDEO.
                manager.videoPlaying = false;
                AdManager.getInstance().setAdShowing(false);
                releaseTimeout();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                StringDecryptor.decrypt("eeb4ea");
                new StringBuilder().append(StringDecryptor.decrypt("e4b8e53dbaff4ed12e17")).append(ad);
                manager.fullScreenVideoAd = ad;
                // A null ad from the load callback is reported as an error and nothing is shown.
                if (manager.fullScreenVideoAd == null) {
                    AdManager.report(activity, codeId, StringDecryptor.decrypt("c684da01f6f258f2335985ec276a2e92f1e9d79b879d5ea18186"), request.adName, GbyteAdResult.ERROR, StringDecryptor.decrypt("45513a94370bc917ccc4423bb7a2f329263e"), request.tag);
                    if (callback != null) {
                        callback.result(GbyteAdResult.ERROR);
                    }
                } else {
                    manager.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                        private boolean clicked = false;

                        @Override
                        public void onAdShow() {
                            adShown = true;
                            manager.videoPlaying = true;
                            AdManager.getInstance().setAdShowing(true);
                            interruptTimeout();
                            manager.fullScreenShowTime = System.currentTimeMillis();
                            AdManager.getInstance().onAdShown();
                            AdManager.report(activity, codeId, StringDecryptor.decrypt("c684da01f6f258f2335985ec276a2e92f1e9d79b879d5ea18186"), request.adName, GbyteAdResult.OPEN, "", request.tag);
                            if (callback != null) {
                                callback.result(GbyteAdResult.OPEN);
                            }
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            // The clicked flag limits CLICK to one report for each loaded ad,
                            // however often the bar is tapped.
                            if (!clicked) {
                                clicked = true;
                                AdManager.report(activity, codeId, StringDecryptor.decrypt("c684da01f6f258f2335985ec276a2e92f1e9d79b879d5ea18186"), request.adName, GbyteAdResult.CLICK, "", request.tag);
                                if (callback != null) {
                                    callback.result(GbyteAdResult.CLICK);
                                }
                            }
                        }

                        @Override
                        public void onAdClose() {
                            manager.videoPlaying = false;
                            AdManager.getInstance().setAdShowing(false);
                            releaseTimeout();
                            if (callback != null) {
                                callback.result(GbyteAdResult.CLOSE);
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            AdManager.report(activity, codeId, StringDecryptor.decrypt("c684da01f6f258f2335985ec276a2e92f1e9d79b879d5ea18186"), request.adName, GbyteAdResult.COMPLETE, "", request.tag);
                            if (callback != null) {
                                callback.result(GbyteAdResult.COMPLETE);
                                // REWARD is always sent right after COMPLETE, so a finished video
                                // also grants the reward.
                                callback.result(GbyteAdResult.REWARD);
                            }
                            manager.videoPlaying = false;
                            AdManager.getInstance().setAdShowing(false);
                        }

                        @Override
                        public void onSkippedVideo() {
                            StringDecryptor.decrypt("ce94ca");
                            StringDecryptor.decrypt("d186c001baf554dc26");
                        }
                    });
                    manager.fullScreenVideoAd.showFullScreenVideoAd(activity);
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                // Interrupting the timer makes its sleep throw, and the thread returns without
                // reporting TIME_OUT.
                if (timeoutThread != null) {
                    timeoutThread.interrupt();
                }
            }
        });
        // Stops the previous request's timer first, because both timers would read the same
        // adShown field.
        if (timeoutThread != null) timeoutThread.interrupt();
        // Reports a timeout when no ad has been shown within 10 seconds
        timeoutThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(10000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
                // Nothing is reported if onAdShow ran just as the sleep ended.
                if (!adShown) {
                    AdManager.report(activity, codeId, StringDecryptor.decrypt("c684da01f6f258f2335985ec276a2e92f1e9d79b879d5ea18186"), request.adName, GbyteAdResult.TIME_OUT, "", request.tag);
                    if (callback != null) {
                        callback.result(GbyteAdResult.TIME_OUT);
                    }
                    releaseTimeout();
                }
            }
        });
        timeoutThread.start();
    }
}
