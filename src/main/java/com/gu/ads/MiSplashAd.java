package com.gu.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.support.sdk.Guda;
import com.gu.GuSdk;
import com.gu.misdka.MiSDK;
import com.gu.mobilead.GudaAdCallback;
import com.gu.mobilead.GudaAdResult;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class MiSplashAd extends AbstractAd {

    public MMAdSplash splashAd = null;

    public FrameLayout splashContainer = null;//开屏广告 容器

    /**
     * Passed as the splash timeout in milliseconds; 1000 gives the network one second before
     * onError.
     */
    public int splashTimeout = 1000;//开屏广告 超时时间

    public MiSplashAd() {
        super(StringObfuscator.decrypt("c684da01f6f258fd237e90c633752a"), "");
    }

    public MiSplashAd(String posId) {
        super(StringObfuscator.decrypt("c684da01f6f258fd237e90c633752a"), posId);
    }


    @Override
    public void showAdWithCallback(final Activity activity, final GudaAdCallback adCallback) {

        // A new splash loader is created on every showAdWithCallback(), while the container is kept
        // and reused while it is not null.
        splashAd = new MMAdSplash(activity, placementId);//创建广告对象
        splashAd.onCreate();//广告对象生命周期回调
        if (splashContainer == null) {
            splashContainer = new FrameLayout(activity);
            splashContainer.setBackgroundColor(Color.TRANSPARENT);
            FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            splashContainer.setVisibility(View.VISIBLE);

            // The container is laid over the whole activity content as a transparent full-size
            // layer.
            activity.addContentView(splashContainer, fl);
        }

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // Uses the measured screen size, so MiSDK.screenWidth and screenHeight must be set before
        // showAdWithCallback() runs.
        adConfig.imageHeight = MiSDK.screenHeight;
        adConfig.imageWidth = MiSDK.screenWidth;
        adConfig.viewWidth = MiSDK.screenWidth;
        adConfig.viewHeight = MiSDK.screenHeight;
        adConfig.splashAdTimeOut = splashTimeout;

        adConfig.setSplashActivity(activity);
        splashContainer.setVisibility(View.VISIBLE);

        adConfig.setSplashContainer(splashContainer);//开屏广告容器

        splashAd.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdDismissed() {//广告生命周期回调：广告消失
                // log tag and text are decoded but not printed
                StringObfuscator.decrypt("ef84fa35d1");
                StringObfuscator.decrypt("cd83e815defa52dd235e93cf36");
                if (adCallback != null) {
                    adCallback.result(GudaAdResult.CLOSE,StringObfuscator.decrypt("475416940b19c407f8c86519bb91ef"));
                }
                reportEvent(activity, GudaAdResult.CLOSE.ordinal());

                // Only closing tears down the container; after an error it stays attached and is
                // reused by the next showAdWithCallback().
                destroyAd(activity);
            }

            @Override
            public void onAdClicked() {//广告生命周期回调：广告被点击
                StringObfuscator.decrypt("ef84fa35d1");
                StringObfuscator.decrypt("cd83e815d9ff48d3214884");
                if (adCallback != null) {
                    adCallback.result(GudaAdResult.CLICK,StringObfuscator.decrypt("475416940b19c407f8ca6213b781f9"));
                }
                reportEvent(activity, GudaAdResult.CLICK.ordinal());
            }

            @Override
            public void onAdShow() {//广告生命周期回调：广告展示
                StringObfuscator.decrypt("ef84fa35d1");
                StringObfuscator.decrypt("cd83e815c9fb4ec7");
                if (adCallback != null) {
                    adCallback.result(GudaAdResult.OPEN,StringObfuscator.decrypt("475c3c963e29c409f5c87120b48ed2241804"));
                }
                reportEvent(activity, GudaAdResult.OPEN.ordinal());

            }

            @Override
            public void onAdSkip() {//生命周期回调：开屏广告 - 用户点击跳过

                StringObfuscator.decrypt("ef84fa35d1");
                StringObfuscator.decrypt("cd83e815c9f848c0");
            }

            @Override
            public void onError(MMAdError error) {//广告生命周期回调：出错
                StringObfuscator.decrypt("ef84fa35d1");
                String logMsg = StringObfuscator.decrypt("cd83ec03e8fc538a6a") + error.errorCode + StringObfuscator.decrypt("99") + error.errorMessage;
                if (adCallback != null) {
                    // Here only the error message is passed to adCallback, without the code that
                    // the other ad types prepend.
                    adCallback.result(GudaAdResult.ERROR,error.errorMessage);
                }
                reportEvent(activity, GudaAdResult.ERROR.ordinal());
            }
        });
    }

    @Override
    public void destroyAd(Activity activity) {
        if (splashContainer != null) {
            splashContainer.destroyDrawingCache();
            splashContainer.removeAllViews();
            ((ViewGroup) splashContainer.getParent()).removeView(splashContainer);
            splashContainer = null;
        }
    }

    @Override
    public void loadAd(final Activity activity, final GudaAdCallback adCallback) {
        // The config result is handled on the main looper because showAdWithCallback() adds views
        // to the activity.
        Guda.getOtherConfig(activity, StringObfuscator.decrypt("c684da01f6f258fd237e90c633752a"), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                String configMsg = String.valueOf(msg.obj);

                // An empty or missing config returns silently; adCallback gets no result at all in
                // that case.
                if (TextUtils.isEmpty(configMsg)) {
                    return;
                }
                MiSDK.mADParam.onParse(configMsg);

                // The splash ad's placementId, source and position are replaced by values from the
                // fetched config, overriding any placementId given to the constructor.
                placementId = MiSDK.mADParam.getPosId();              //广告位编号
                source = MiSDK.mADParam.getReqTick();
                position = MiSDK.mADParam.getIsTop();

                if (!TextUtils.isEmpty(placementId)) {
                    showAdWithCallback(activity, adCallback);
                } else {
                    // Unlike the other paths, adCallback is not null-checked here, so a null
                    // callback with an empty placementId throws.
                    adCallback.result(GudaAdResult.ERROR,StringObfuscator.decrypt("45503896210fc91ffdcb512822693188f67e164f017f92"));
                }
            }
        }, GuSdk.getmClassLoader());
    }
}
