/*
 * Loads one banner through the MMAdBanner mediation API, puts it in a container sized by
 * ContainerAd, and shows it as soon as it loads. loadAd builds the container and config, and the
 * load listener keeps the first returned ad and calls showAdWithCallback. The show listener
 * reveals the container, passes each outcome to the optional GudaAdCallback and reports it through
 * reportEvent. A click or destroyAd tears everything down, so each ad is loaded, shown and
 * destroyed once.
 */
package com.gu.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.gu.misdka.MiSDK;
import com.gu.mobilead.GudaAdCallback;
import com.gu.mobilead.GudaAdResult;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

public class BannerAd extends ContainerAd {
    public MMAdBanner banner;
    public MMBannerAd bannerAd;
    public RelativeLayout bannerLayout = null;
    public boolean isShown = false;

    public BannerAd(String placementId) {
        super(StringObfuscator.decrypt("c684da01f6f258fd236f81c43c6330"), placementId);
        this.isShown = false;
    }

    @Override
    public void loadAd(final Activity activity, final GudaAdCallback gudaAdCallback) {
        // Each call builds a fresh MMAdBanner and a fresh container, so the banner field holds
        // only the latest loader.
        this.banner = new MMAdBanner(activity, this.placementId);
        this.banner.onCreate();
        MMAdConfig mMAdConfig = new MMAdConfig();
        mMAdConfig.supportDeeplink = true;
        mMAdConfig.imageWidth = 640;
        mMAdConfig.imageHeight = 320;
        mMAdConfig.viewWidth = 600;
        mMAdConfig.viewHeight = 90;
        // On phones the banner sits in a FrameLayout of width by height laid over the activity
        // content; a 1080 by 2340 screen gives 1080 by 150, since 1080 / 7.2 rounds to 150. The
        // top or bottom edge comes from MiSDK.mADParam.getIsTop(), whereas the window path uses
        // the position field.
        if (DisplayUtils.isPhone(activity)) {
            this.container = new FrameLayout(activity);
            this.container.setBackgroundColor(Color.TRANSPARENT);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.width, this.height);
            layoutParams.gravity = MiSDK.mADParam.getIsTop() == 1 ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // The container stays invisible until onAdShow, so nothing is shown while loading or
            // after a failed load.
            this.container.setVisibility(View.INVISIBLE);
            activity.addContentView(this.container, layoutParams);
        } else {
            addWindowContainer(activity);
        }
        mMAdConfig.setBannerContainer(this.container);
        mMAdConfig.setBannerActivity(activity);
        this.banner.load(mMAdConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                StringObfuscator.decrypt("ef84fa35d1");
                StringObfuscator.decrypt("cd83eb10f4fd44c20b49acc5336227a5a8bb");
                // A null or empty list is routed through onBannerAdLoadError with code -100, so
                // the caller sees the same ERROR result and event as a real load failure.
                if (list == null || list.size() <= 0) {
                    onBannerAdLoadError(new MMAdError(-100, "", StringObfuscator.decrypt("ce82c815bafd4e902b49")));
                    return;
                }
                // Only the first ad is used. Its getDspName value replaces the default dspName so
                // later reports carry it, and the banner is shown at once without a separate show
                // call.
                BannerAd.this.bannerAd = list.get(0);
                BannerAd.this.dspName = BannerAd.this.bannerAd.getDspName();
                BannerAd.this.showAdWithCallback(activity, gudaAdCallback);
            }

            @Override
            public void onBannerAdLoadError(MMAdError mMAdError) {
                StringObfuscator.decrypt("ef84fa35d1");
                new StringBuilder().append(StringObfuscator.decrypt("cd83eb10f4fd44c20b49acc5336207b3e0f4c0c4c9")).append(mMAdError.errorCode).append(StringObfuscator.decrypt("99")).append(mMAdError.errorMessage).toString();
                if (gudaAdCallback != null) {
                    gudaAdCallback.result(GudaAdResult.ERROR, mMAdError.errorCode + StringObfuscator.decrypt("99") + mMAdError.errorMessage);
                }
                BannerAd.this.reportEvent(activity, GudaAdResult.ERROR.ordinal());
            }
        });
    }

    @Override
    public void showAdWithCallback(final Activity activity, final GudaAdCallback gudaAdCallback) {
        // This needs a successful load first, because bannerAd is null before onBannerAdLoaded and
        // after destroyAd.
        this.bannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdRenderFail(int code, String message) {
                StringObfuscator.decrypt("ef84fa35d1");
                new StringBuilder().append(StringObfuscator.decrypt("cd83e815c8f64fd42f5fa6cb3b6a78e1")).append(code).append(StringObfuscator.decrypt("99")).append(message).toString();
                if (gudaAdCallback != null) {
                    gudaAdCallback.result(GudaAdResult.ERROR, message);
                }
                BannerAd.this.reportEvent(activity, GudaAdResult.ERROR.ordinal());
            }

            @Override
            public void onAdClicked() {
                if (gudaAdCallback != null) {
                    gudaAdCallback.result(GudaAdResult.CLICK, StringObfuscator.decrypt("456f10941d28c409f5c87120b48ed2241804"));
                }
                // A click is reported and then ends the banner, because destroyAd removes the
                // container and releases the ad.
                BannerAd.this.reportEvent(activity, GudaAdResult.CLICK.ordinal());
                BannerAd.this.destroyAd(activity);
            }

            @Override
            public void onAdDismissed() {
                if (gudaAdCallback != null) {
                    gudaAdCallback.result(GudaAdResult.CLOSE, StringObfuscator.decrypt("475416940b19c435f9c47707"));
                }
            }

            @Override
            public void onAdShow() {
                StringObfuscator.decrypt("ef84fa35d1");
                StringObfuscator.decrypt("cd83e815c9fb4ec7700d");
                if (gudaAdCallback != null) {
                    gudaAdCallback.result(GudaAdResult.OPEN, StringObfuscator.decrypt("475c3c963e29c409f5c87120b48ed2241804"));
                }
                // The container is revealed only here, once the SDK reports the ad on screen.
                if (BannerAd.this.container != null) {
                    BannerAd.this.container.setVisibility(View.VISIBLE);
                }
                BannerAd.this.reportEvent(activity, GudaAdResult.OPEN.ordinal());
            }
        });
    }

    @Override
    public void destroyAd(Activity activity) {
        // ContainerAd removes the container first. Then the banner ad is destroyed and every
        // reference is cleared, so showAdWithCallback cannot run again until loadAd succeeds.
        super.destroyAd(activity);
        if (this.bannerAd != null) {
            this.bannerAd.destroy();
        }
        if (this.bannerLayout != null) {
            this.bannerLayout.removeAllViews();
            this.bannerLayout.destroyDrawingCache();
            this.bannerLayout = null;
        }
        this.banner = null;
        this.bannerAd = null;
    }
}
