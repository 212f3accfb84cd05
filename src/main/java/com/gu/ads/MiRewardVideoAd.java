/*
 * Wraps the mediation SDK's rewarded video for one placement with the same load-then-show flow as
 * the interstitial wrapper. loadAd() creates the loader if needed, requests a 1080x1920 ad with
 * one unnamed reward, and on success stores it in rewardVideoAd and shows it through
 * showAdWithCallback(). The listener maps shown, click, completion, close and error events to
 * GudaAdResult values and reportEvent() calls. destroyAd() releases both ad and loader.
 */
package com.gu.ads;

import android.app.Activity;

import com.gu.mobilead.GudaAdCallback;
import com.gu.mobilead.GudaAdResult;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class MiRewardVideoAd extends AbstractAd {

    public MMAdRewardVideo rewardVideo = null;//激励视频广告

    /**
     * Set only from the load callback; showAdWithCallback() dereferences it without a check, so it
     * must hold a loaded ad first.
     */
    public MMRewardVideoAd rewardVideoAd = null;//激励视频广告容器

    /**
     * As in the interstitial wrapper, posId goes to AbstractAd with a fixed identifier string.
     */
    public MiRewardVideoAd(String posId) {
        super(StringObfuscator.decrypt("c684da01f6f258fd237f85dd33742697fbffd791"), posId);
    }

    @Override
    public void showAdWithCallback(final Activity activity, final GudaAdCallback adCallback) {

        rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdClicked(MMRewardVideoAd ad) {

                // log tag and text are decoded but not printed
                StringObfuscator.decrypt("ef84fa35d1");
                StringObfuscator.decrypt("cd83e815d9ff48d32148849072");
                if (adCallback != null) {
                    adCallback.result(GudaAdResult.CLICK,StringObfuscator.decrypt("456f10941d28c409f5c87120b48ed2241804"));
                }
                // Unlike the interstitial, a click does not call destroyAd(), so rewardVideoAd
                // stays set.
                reportEvent(activity, GudaAdResult.CLICK.ordinal());
            }

            @Override
            public void onAdShown(MMRewardVideoAd ad) {
                StringObfuscator.decrypt("ef84fa35d1");
                StringObfuscator.decrypt("cd83e815c9fb4ec72417c0");
                if (adCallback != null) {
                    adCallback.result(GudaAdResult.OPEN,StringObfuscator.decrypt("475c3c963e29c409f5c87120b48ed2241804"));
                }
                reportEvent(activity, GudaAdResult.OPEN.ordinal());
            }

            // COMPLETE is the only result telling the caller the video finished, because
            // onAdVideoSkipped and onAdReward below do nothing.
            @Override
            public void onAdVideoComplete(MMRewardVideoAd ad) {

                if (adCallback != null) {
                    adCallback.result(GudaAdResult.COMPLETE,StringObfuscator.decrypt("445229941022c917ccc4423bb7bffd240311546c442da37b0147e44d1043"));
                }
                reportEvent(activity, GudaAdResult.COMPLETE.ordinal());
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd ad) {
                //视频跳过
            }

            // Closing is reported to both adCallback and reportEvent but does not release the ad;
            // rewardVideoAd stays until destroyAd() or the next successful load.
            @Override
            public void onAdClosed(MMRewardVideoAd ad) {
                if (adCallback != null) {
                    adCallback.result(GudaAdResult.CLOSE,StringObfuscator.decrypt("445229941022c917ccc4423bb7bffd240311577b5a22a068"));
                }
                reportEvent(activity, GudaAdResult.CLOSE.ordinal());
            }

            @Override
            public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                //视频播放奖励
            }

            @Override
            public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                StringObfuscator.decrypt("ef84fa35d1");
                String logMsg = StringObfuscator.decrypt("cd83e815dfe153df3817c0") + error.errorCode + StringObfuscator.decrypt("99") + error.errorMessage;

                if (adCallback != null) {
                    // The caller receives a fixed decoded text instead of the code and message;
                    // those only go into the local logMsg.
                    adCallback.result(GudaAdResult.ERROR,StringObfuscator.decrypt("456f10941d28c409f5c87120b48ed2241804"));
                }
                reportEvent(activity, GudaAdResult.ERROR.ordinal());
            }
        });

        rewardVideoAd.showAd(activity);

    }

    @Override
    public void destroyAd(Activity activity) {
        // destroy() runs on the ad before the reference is dropped, and the null check makes
        // repeat calls skip it.
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
        // Both the ad container and the loader are dropped, so the next loadAd() creates and
        // onCreate()s a new loader.
        rewardVideo = null;
    }

    @Override
    public void loadAd(final Activity activity, final GudaAdCallback adCallback) {
        StringObfuscator.decrypt("ef84fa35d1");
        StringObfuscator.decrypt("ce82c815bade6cf12e7f85dd33742697fbffd791");

        if (rewardVideo == null) {
            rewardVideo = new MMAdRewardVideo(activity, placementId);
            rewardVideo.onCreate();
        }

        // Sizes are fixed at 1080 by 1920 as in the interstitial; the reward is one item with an
        // empty name and empty user id.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 1;//激励视频播放完给出的奖励个数
        adConfig.rewardName = "";//激励视频播放完给出的奖励名称
        adConfig.userId = "";//用户唯一ID或上下文信息
        adConfig.setRewardVideoActivity(activity);

        rewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd rewardVideoAd) {
                StringObfuscator.decrypt("ef84fa35d1");
                StringObfuscator.decrypt("cd83fb14edf253d41c4484cf3d47268dfdfad69b8d");
                if (rewardVideoAd != null) {
                    // The parameter shadows the field, so MiRewardVideoAd.this is needed to store
                    // the ad; a plain assignment would only set the parameter.
                    MiRewardVideoAd.this.rewardVideoAd = rewardVideoAd;

                    showAdWithCallback(activity, adCallback);

                } else {
                    // A null ad goes through the load-error path with code -100, so the caller
                    // gets ERROR and a report just as for a real load failure.
                    onRewardVideoAdLoadError(new MMAdError(-100));
                }
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                StringObfuscator.decrypt("ef84fa35d1");
                String logMsg = StringObfuscator.decrypt("cd83fb14edf253d41c4484cf3d47268dfdfad6bb9bb958b7c4d348") + mmAdError.errorCode + StringObfuscator.decrypt("99") + mmAdError.errorMessage;
                if (adCallback != null) {
                    // The error text is the code, the decoded separator and the message; for the
                    // null-ad case the code part is -100.
                    adCallback.result(GudaAdResult.ERROR,mmAdError.errorCode + StringObfuscator.decrypt("99") + mmAdError.errorMessage);
                }
                reportEvent(activity, GudaAdResult.ERROR.ordinal());
            }
        });
    }
}
