/*
 * Routes host ad requests to ad wrapper objects, and keeps process-wide state about screen size,
 * orientation and whether the game activity is in the foreground. init runs with the Application.
 * It records screen dimensions adjusted for orientation and registers lifecycle callbacks that
 * flip isPauseGameActivity for the activity whose local class name matches mainActivityName.
 * showAd sets mainActivityName, parses the request string into the shared mADParam, and dispatches
 * on its ad type. Each show method first destroys any held instance that conflicts with the new
 * ad, then creates and loads a new one. The close methods release held instances in groups, and
 * closeAd also drops mADParam, which showAd recreates on its next call.
 */
package com.gu.misdka;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.android.support.sdk.Guda;
import com.gu.GuSdk;
import com.gu.ads.StringObfuscator;
import com.gu.ads.BannerAd;
import com.gu.ads.FeedAd;
import com.gu.ads.MiFeedAd;
import com.gu.ads.MiFeedAdAlt;
import com.gu.ads.MiInterstitialAd;
import com.gu.ads.MiRewardVideoAd;
import com.gu.ads.MiSplashAd;
import com.gu.mobilead.GudaAdCallback;
import com.gu.mobilead.GudaAdResult;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.json.JSONObject;

public class MiSDK {
    /**
     * Shared parsed request. Every show method except showSplashAdSync reads position id, source
     * and top flag from it, so it must be non-null and filled by onParse before they run.
     */
    public static ADParam mADParam;
    public static final int PORTRAIT_TAG = 1;//竖屏
    /**
     * Stays empty until the first showAd, so until then the lifecycle callbacks never change
     * isPauseGameActivity.
     */
    public static String mainActivityName = "";
    /**
     * Sent to the host by setParamsToss together with the two time strings below.
     */
    public static volatile boolean isShowInsertStyle;//是否插屏
    public static boolean isPortrait = true;//是否为竖屏
    /**
     * Written by the lifecycle callbacks. It is volatile so that reads on other threads see the
     * latest value.
     */
    public static volatile boolean isPauseGameActivity;//游戏是否在后台
    /**
     * Holds the shorter or longer display side chosen by orientation, not the raw metrics, so the
     * values do not swap if init runs while the device is rotated.
     */
    public static volatile int screenWidth;
    public static volatile int screenHeight;
    /**
     * Sent as-is by setParamsToss, and empty until something assigns them.
     */
    public static String lastInsertTime = "";
    public static String lastMoveTime = "";

    /**
     * Creates mADParam only when it is absent, so a request parsed earlier survives a repeated
     * call. The mediation SDK itself is started by initMiSDK, not here.
     */
    public static void init(Application application) {
        StringObfuscator.decrypt("ef84fa35d1");
        StringObfuscator.decrypt("cb83c005a0b34cd96a5e84c1724762a8fcf2c6");
        System.out.println(StringObfuscator.decrypt("ef84fa35d1b348de2359da8a3f6f62b2f6f092bfc9a259ac90"));
        if (mADParam == null) {
            mADParam = new ADParam();
        }
        Resources resources = application.getApplicationContext().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Orientation comes from manifest meta-data. getGameOrientation yields 0 on any failure,
        // and since 0 differs from PORTRAIT_TAG, a missing value is treated as landscape.
        if (getGameOrientation(application) == PORTRAIT_TAG) {
            isPortrait = true;
            //竖屏
            screenWidth = displayMetrics.widthPixels > displayMetrics.heightPixels ? displayMetrics.heightPixels : displayMetrics.widthPixels;
            screenHeight = displayMetrics.widthPixels > displayMetrics.heightPixels ? displayMetrics.widthPixels : displayMetrics.heightPixels;
        } else {
            //横屏
            isPortrait = false;
            screenWidth = displayMetrics.widthPixels > displayMetrics.heightPixels ? displayMetrics.widthPixels : displayMetrics.heightPixels;
            screenHeight = displayMetrics.widthPixels > displayMetrics.heightPixels ? displayMetrics.heightPixels : displayMetrics.widthPixels;
        }
        // Matching is by local class name, so only the activity last passed to showAd drives the
        // pause flag. The other callbacks do nothing.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resume clears the flag and pause sets it, so the flag reads true only between
                // onActivityPaused and the next onActivityResumed of that activity.
                if (activity.getLocalClassName().equals(mainActivityName)) {
                    isPauseGameActivity = false;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (activity.getLocalClassName().equals(mainActivityName)) {
                    isPauseGameActivity = true;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {


            }
        });
    }

    /**
     * Reads an integer from the application's manifest meta-data. Bundle.getInt returns 0 for a
     * missing key, and a null metaData bundle or a failed package lookup ends in the catch, so
     * every failure returns 0.
     */
    public static int getGameOrientation(Application application){
        int orientationInt = 0;
        PackageManager pm = application.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            orientationInt = metaData.getInt(StringObfuscator.decrypt("c58cc414d5e148d5245981de3b692c"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orientationInt;
    }

    //mimo sdk 初始化API
    public static void initMiSDK(Application application, String appId) {
        // Both debug and staging are switched off in the config passed to the mediation SDK.
        MIMOAdSdkConfig mimoAdSdkConfig = new MIMOAdSdkConfig.Builder()
                .setDebug(false)
                .setStaging(false)
                .build();

        // The outcome arrives asynchronously through the listener. Neither callback changes any
        // field here, so showAd does not depend on or wait for it.
        MiMoNewSdk.init(application.getApplicationContext(), appId, StringObfuscator.decrypt("ef88cd18fbe748df240da4cf3f69"), mimoAdSdkConfig, new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                StringObfuscator.decrypt("ef84fa35d1");
                StringObfuscator.decrypt("cd83fa04f9f044c33917c0c73b2631a5f9bbdb9080bf17b6918a0bceeba0");
            }

            @Override
            public void onFailed(int errCode) {
                StringObfuscator.decrypt("ef84fa35d1");
                String message = StringObfuscator.decrypt("cd83ef10f3ff44d4700d") + errCode;
            }
        });
    }

    /**
     * Packs the two time strings and the insert-style flag into a JSON object and hands it to Guda
     * with the class loader from GuSdk. If building the object throws, the exception is printed
     * and nothing is sent.
     */
    public static void setParamsToss() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringObfuscator.decrypt("ce8cda05d3fd52d53859b4c33f63"), lastInsertTime);
            jsonObject.put(StringObfuscator.decrypt("cf99"), lastMoveTime);
            jsonObject.put(StringObfuscator.decrypt("cb9efa19f5e468de394892de01723badf7"), isShowInsertStyle);
            Guda.setOtherAdJsonObect(jsonObject, GuSdk.getmClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Banner广告
    public static BannerAd mBannerAd;

    //插屏广告
    public static MiInterstitialAd mInsertAd;

    //信息流广告
    public static FeedAd mFeedAd;

    //视频广告
    public static MiRewardVideoAd mRewardVideoAd;

    //开屏广告
    public static MiSplashAd mSplashAd;

    //点击下载广告
    public static MiFeedAd mFeedClickDownAd;

    /**
     * Alternate interstitial form used for ad type 6. It and mInsertAd exclude each other: showing
     * either one destroys the other.
     */
    public static MiFeedAdAlt mFeedInsertAd;

    //展示广告
    public static void showAd(Activity activity, GudaAdCallback gudaAdCallback, String adParams) {
        // Each early exit reports ERROR through the callback when one is given, and returns
        // without touching any held ad or mADParam.
        if (activity == null) {
            if (null != gudaAdCallback) {
                gudaAdCallback.result(GudaAdResult.ERROR, StringObfuscator.decrypt("c38edd18ecfa55c96ac95827ba85ff252a21555753"));
            }
            return;
        }
        if (TextUtils.isEmpty(adParams)) {
            if (null != gudaAdCallback) {
                gudaAdCallback.result(GudaAdResult.ERROR, StringObfuscator.decrypt("c389e01ffcfc0154f2a00829efe2fa7b753208"));
            }
            return;
        }
        // Recorded before the request is parsed, so the lifecycle callbacks track this activity
        // even when the request is rejected below.
        mainActivityName = activity.getLocalClassName();
        // closeAd drops the request, so a new one is made here as init makes it.
        if (mADParam == null) {
            mADParam = new ADParam();
        }
        mADParam.onParse(adParams);
        // When sad is 0 the request is rejected after parsing, so the parsed values still replace
        // the previous ones in mADParam.
        if (mADParam.getSad() == 0) {
            if (null != gudaAdCallback) {
                gudaAdCallback.result(GudaAdResult.ERROR, StringObfuscator.decrypt("d18ccd952229119cae956d4fe393a565287e0b410c5abd"));
            }
            return;
        }
        // Type codes map as follows: 0 banner, 1 feed, 2 interstitial, 4 reward video, 6 alternate
        // interstitial, 7 splash, 8 click-download feed. Any other code, such as 3 or 5, reaches
        // default and returns without calling the callback.
        switch (mADParam.getAdType()) {
            case 0: //Banner
                showBannerAd(activity, gudaAdCallback);
                break;
            case 2: //插屏
                showInsertAd(activity, gudaAdCallback);
                break;
            case 1: //信息流
                showFeedAd(activity, gudaAdCallback);
                break;
            case 4: //视频
                showRewardVideoAd(activity, gudaAdCallback);
                break;
            case 7: //开屏
                showSplashAd(activity, gudaAdCallback);
                break;
            case 8: //点击下载
                showFeedClickDownAd(activity, gudaAdCallback);
                break;
            case 6:
                showFeedInsertAd(activity, gudaAdCallback);
                break;
            default:
                break;
        }
    }

    /**
     * Unlike showSplashAd, this builds the splash with the no-argument constructor, ignores
     * mADParam, and calls showAdWithCallback instead of loadAd. It still destroys any held splash
     * first.
     */
    public static void showSplashAdSync(Activity activity, GudaAdCallback gudaAdCallback){
        if (mSplashAd != null) {
            mSplashAd.destroyAd(activity);
            mSplashAd = null;
        }
        mSplashAd = new MiSplashAd();
        mSplashAd.showAdWithCallback(activity, gudaAdCallback);
    }



    /**
     * Banner and feed are cleared together here, but showFeedAd clears only a held feed and leaves
     * the banner in place.
     */
    public static void showBannerAd(Activity activity, GudaAdCallback gudaAdCallback) {
        if (mBannerAd != null) {
            mBannerAd.destroyAd(activity);
            mBannerAd = null;
        }
        if (mFeedAd != null) {
            mFeedAd.destroyAd(activity);
            mFeedAd = null;
        }
        // All show methods follow the same order: construct with the position id, set source and
        // position, then call loadAd. Loading comes last so the instance is fully configured
        // before it loads.
        mBannerAd = new BannerAd(mADParam.getPosId());
        mBannerAd.setSource(mADParam.getReqTick());
        mBannerAd.setPosition(mADParam.getIsTop());
        mBannerAd.loadAd(activity, gudaAdCallback);
    }

    /**
     * Clears both interstitial forms so at most one full-screen insert is held at a time.
     */
    public static void showInsertAd(Activity activity, GudaAdCallback gudaAdCallback) {
        if (mInsertAd != null) {
            mInsertAd.destroyAd(activity);
            mInsertAd = null;
        }
        if (mFeedInsertAd != null) {
            mFeedInsertAd.destroyAd(activity);
            mFeedInsertAd = null;
        }
        mInsertAd = new MiInterstitialAd(mADParam.getPosId());
        mInsertAd.setSource(mADParam.getReqTick());
        mInsertAd.setPosition(mADParam.getIsTop());
        mInsertAd.loadAd(activity, gudaAdCallback);
    }

    public static void showFeedAd(Activity activity, GudaAdCallback gudaAdCallback) {
        if (mFeedAd != null) {
            mFeedAd.destroyAd(activity);
            mFeedAd = null;
        }
        mFeedAd = new FeedAd(mADParam.getPosId());
        mFeedAd.setSource(mADParam.getReqTick());
        mFeedAd.setPosition(mADParam.getIsTop());
        mFeedAd.loadAd(activity, gudaAdCallback);
    }

    /**
     * Replaces only a previous reward video, so it can coexist with any other held ad.
     */
    public static void showRewardVideoAd(Activity activity, GudaAdCallback gudaAdCallback) {
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd(activity);
            mRewardVideoAd = null;
        }
        mRewardVideoAd = new MiRewardVideoAd(mADParam.getPosId());
        mRewardVideoAd.setSource(mADParam.getReqTick());
        mRewardVideoAd.setPosition(mADParam.getIsTop());
        mRewardVideoAd.loadAd(activity, gudaAdCallback);
    }

    public static void showSplashAd(Activity activity, GudaAdCallback gudaAdCallback) {
        if (mSplashAd != null) {
            mSplashAd.destroyAd(activity);
            mSplashAd = null;
        }
        mSplashAd = new MiSplashAd(mADParam.getPosId());
        mSplashAd.setSource(mADParam.getReqTick());
        mSplashAd.setPosition(mADParam.getIsTop());
        // Like the other types, the splash starts with loadAd, which first asks the host for its
        // config.
        mSplashAd.loadAd(activity, gudaAdCallback);
    }

    /**
     * A held click-download feed is destroyed only here, by closeInsertStyleAd and by closeAd.
     */
    public static void showFeedClickDownAd(Activity activity, GudaAdCallback gudaAdCallback) {
        if (mFeedClickDownAd != null) {
            mFeedClickDownAd.destroyAd(activity);
            mFeedClickDownAd = null;
        }
        mFeedClickDownAd = new MiFeedAd(mADParam.getPosId());
        mFeedClickDownAd.setSource(mADParam.getReqTick());
        mFeedClickDownAd.setPosition(mADParam.getIsTop());
        mFeedClickDownAd.loadAd(activity, gudaAdCallback);
    }

    /**
     * Mirrors showInsertAd with the roles of the two interstitial fields swapped.
     */
    public static void showFeedInsertAd(Activity activity, GudaAdCallback gudaAdCallback) {
        if (mFeedInsertAd != null) {
            mFeedInsertAd.destroyAd(activity);
            mFeedInsertAd = null;
        }
        if (mInsertAd != null) {
            mInsertAd.destroyAd(activity);
            mInsertAd = null;
        }
        mFeedInsertAd = new MiFeedAdAlt(mADParam.getPosId());
        mFeedInsertAd.setSource(mADParam.getReqTick());
        mFeedInsertAd.setPosition(mADParam.getIsTop());
        mFeedInsertAd.loadAd(activity, gudaAdCallback);
    }


    /**
     * Every held ad instance is released and cleared, and then the parsed request is dropped.
     */
    public static void closeAd(Activity activity) {
        // Each instance is nulled right after destroyAd, so a second call to closeAd destroys
        // nothing.
        if (mBannerAd != null) {
            mBannerAd.destroyAd(activity);
            mBannerAd = null;
        }
        if (mInsertAd != null) {
            mInsertAd.destroyAd(activity);
            mInsertAd = null;
        }
        if (mFeedAd != null) {
            mFeedAd.destroyAd(activity);
            mFeedAd = null;
        }
        if (mFeedInsertAd != null) {
            mFeedInsertAd.destroyAd(activity);
            mFeedInsertAd = null;
        }
        if (mSplashAd != null) {
            mSplashAd.destroyAd(activity);
            mSplashAd = null;
        }
        if (null != mFeedClickDownAd) {
            mFeedClickDownAd.destroyAd(activity);
            mFeedClickDownAd = null;
        }
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd(activity);
            mRewardVideoAd = null;
        }
        mADParam = null;
    }

    /**
     * Releases both interstitial forms and the click-download feed. Banner, feed, splash, reward
     * video and mADParam are all kept.
     */
    public static void closeInsertStyleAd(Activity activity) {
        if (mInsertAd != null) {
            mInsertAd.destroyAd(activity);
            mInsertAd = null;
        }
        if (mFeedInsertAd != null) {
            mFeedInsertAd.destroyAd(activity);
            mFeedInsertAd = null;
        }
        if (null != mFeedClickDownAd) {
            mFeedClickDownAd.destroyAd(activity);
            mFeedClickDownAd = null;
        }
    }

    /**
     * Releases the same pair, feed and banner, that showBannerAd clears before loading.
     */
    public static void closeNativeAd(Activity activity) {
        if (mFeedAd != null) {
            mFeedAd.destroyAd(activity);
            mFeedAd = null;
        }
        if (mBannerAd != null) {
            mBannerAd.destroyAd(activity);
            mBannerAd = null;
        }
    }

    /**
     * Returns a fixed value and does not read the device locale.
     */
    public static String getCurrentLocal() {
        return StringObfuscator.decrypt("e3");
    }

}
