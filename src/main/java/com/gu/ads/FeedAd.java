/*
 * Loads one native feed ad through the MMAdFeed mediation API and renders it with a FeedAdView
 * chosen by the ad's pattern type. The result goes into a full-screen layer over the activity on
 * phones, or into a separate window elsewhere. The load listener copies the ad's metadata into the
 * AbstractAd fields and calls showAdWithCallback, whose interaction listener passes results to the
 * optional GudaAdCallback. markShown and destroyAd share isShown and the static
 * MiSDK.isShowInsertStyle, so the first impression is reported once. A click, the renderer's own
 * click or destroyAd tears the ad down.
 */
package com.gu.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.gu.misdka.MiSDK;
import com.gu.mobilead.GudaAdCallback;
import com.gu.mobilead.GudaAdResult;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.List;

public class FeedAd extends ContainerAd implements FeedAdView.OnAdClickListener {
    public MMAdFeed feedAd = null;
    public MMFeedAd feedItem = null;
    public FeedAdView renderer = null;
    public boolean isShown = false;

    public FeedAd(String placementId) {
        super(StringObfuscator.decrypt("c684da01f6f258fd236381de3b7027"), placementId);
        this.isShown = false;
    }

    @Override
    public void loadAd(final Activity activity, final GudaAdCallback gudaAdCallback) {
        StringObfuscator.decrypt("ef84fa35d1");
        StringObfuscator.decrypt("ce82c815a0b3");
        // Each call builds a new MMAdFeed and asks for a single ad with 240 by 240 images.
        this.feedAd = new MMAdFeed(activity, this.placementId);
        this.feedAd.onCreate();
        MMAdConfig mMAdConfig = new MMAdConfig();
        mMAdConfig.imageWidth = 240;
        mMAdConfig.imageHeight = 240;
        mMAdConfig.adCount = 1;
        this.feedAd.load(mMAdConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoadError(MMAdError mMAdError) {
                StringObfuscator.decrypt("ef84fa35d1");
                new StringBuilder().append(StringObfuscator.decrypt("cd83ef14fff760d4064281ce177430aee0a192")).append(mMAdError.errorCode).append(StringObfuscator.decrypt("99")).append(mMAdError.errorMessage).toString();
                if (gudaAdCallback != null) {
                    gudaAdCallback.result(GudaAdResult.ERROR, mMAdError.errorCode + StringObfuscator.decrypt("99") + mMAdError.errorMessage);
                }
                FeedAd.this.reportEvent(activity, GudaAdResult.ERROR.ordinal());
            }

            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                StringObfuscator.decrypt("ef84fa35d1");
                StringObfuscator.decrypt("cd83ef14fff760d4064281ce376278e1");
                // Title, interaction type, package name and dspName are copied here because
                // reportDetails reads them from the AbstractAd fields.
                if (list != null && list.size() > 0) {
                    FeedAd.this.feedItem = list.get(0);
                    FeedAd.this.dspName = FeedAd.this.feedItem.getDspName();
                    FeedAd.this.title = FeedAd.this.feedItem.getTitle();
                    FeedAd.this.interactionType = FeedAd.this.feedItem.getInteractionType();
                    FeedAd.this.packageName = FeedAd.this.feedItem.getPackageName();
                    StringObfuscator.decrypt("ef84fa35d1");
                    new StringBuilder().append(StringObfuscator.decrypt("e488cc15dbf71b90")).append(FeedAd.this.title).append(StringObfuscator.decrypt("99")).append(FeedAd.this.interactionType).append(StringObfuscator.decrypt("99")).append(FeedAd.this.packageName).append(StringObfuscator.decrypt("99")).append(FeedAd.this.dspName).toString();
                    FeedAd.this.showAdWithCallback(activity, gudaAdCallback);
                } else if (gudaAdCallback != null) {
                    gudaAdCallback.result(GudaAdResult.ERROR, StringObfuscator.decrypt("ce82c815bafd4e902b49"));
                }
            }
        });
    }

    @Override
    public void showAdWithCallback(final Activity activity, final GudaAdCallback gudaAdCallback) {
        // Pattern type 1 uses a single-image renderer, 2 an icon renderer, and 3 or 4 a
        // three-image renderer. Any other value falls back to the icon renderer.
        int patternType = this.feedItem.getPatternType();
        if (patternType == 1) {
            this.renderer = new SingleImageFeedAdView(activity, StringObfuscator.decrypt("cc8cdd18ecf67edc2b5f87cf0d371da8fffad59b"));
        } else if (patternType == 2) {
            this.renderer = new IconFeedAdView(activity, StringObfuscator.decrypt("cc8cdd18ecf67ec3274c8cc60d371da8fffad59b"));
        } else if (patternType == 3 || patternType == 4) {
            this.renderer = new ThreeImageFeedAdView(activity, StringObfuscator.decrypt("cc8cdd18ecf67edd3f4194c3226a279efbf6d3998c"));
        } else {
            this.renderer = new IconFeedAdView(activity, StringObfuscator.decrypt("cc8cdd18ecf67ec3274c8cc60d371da8fffad59b"));
        }
        // Binding passes this object as the click listener, so the renderer can call onAdClick and
        // destroy the ad.
        View adView = this.renderer.bind(activity, this.feedItem, this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.width, this.height);
        // On phones the view is aligned to the top or bottom of the parent and centred
        // horizontally; on other devices the overlay window's gravity places it.
        if (DisplayUtils.isPhone(activity)) {
            // createContainer replaces any earlier container with a full-screen RelativeLayout.
            // The ad view's own params then size it to width by height and pin it to the top or
            // bottom according to MiSDK.mADParam.getIsTop().
            createContainer(activity);
            layoutParams.addRule(MiSDK.mADParam.getIsTop() == 1 ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            addWindowContainer(activity);
        }
        // Unlike in BannerAd, the container becomes visible before the SDK confirms the
        // impression.
        if (this.container != null) {
            this.container.setVisibility(View.VISIBLE);
            this.container.addView(adView, layoutParams);
        }
        // The ad view serves as both container and ad view for registration, and the renderer
        // supplies the clickable and brand views.
        this.feedItem.registerView(activity, (ViewGroup) adView, adView, this.renderer.getAllViews(), this.renderer.getBrandViews(), new FrameLayout.LayoutParams(0, 0), new MMFeedAd.FeedAdInteractionListener() {
            @Override
            public void onAdError(MMFeedAd mMFeedAd, MMAdError mMAdError) {
                StringObfuscator.decrypt("ef84fa35d1");
                new StringBuilder().append(StringObfuscator.decrypt("cd83e815dfe153df3817c0")).append(mMAdError.errorCode).append(StringObfuscator.decrypt("99")).append(mMAdError.errorMessage).toString();
                // A render error is only reported; the callback is not told and the ad stays in
                // place.
                FeedAd.this.reportEvent(activity, GudaAdResult.ERROR.ordinal());
            }

            @Override
            public void onAdShown(MMFeedAd mMFeedAd) {
                StringObfuscator.decrypt("ef84fa35d1");
                StringObfuscator.decrypt("cd83e815c9fb4ec72417c0");
                if (gudaAdCallback != null) {
                    gudaAdCallback.result(GudaAdResult.OPEN, StringObfuscator.decrypt("475c3c963e29c409f5c87120b48ed2241804"));
                }
                FeedAd.this.markShown(activity);
            }

            @Override
            public void onAdClicked(MMFeedAd mMFeedAd) {
                StringObfuscator.decrypt("ef84fa35d1");
                StringObfuscator.decrypt("cd83e815d9ff48d32148849072");
                if (gudaAdCallback != null) {
                    gudaAdCallback.result(GudaAdResult.CLICK, StringObfuscator.decrypt("456f10941d28c409f5c87120b48ed2241804"));
                }
                // markShown also runs on click, so a click that arrives before any shown callback
                // still records the impression once, ahead of the CLICK event.
                FeedAd.this.markShown(activity);
                FeedAd.this.reportEvent(activity, GudaAdResult.CLICK.ordinal());
                FeedAd.this.destroyAd(activity);
            }
        }, null);
    }

    @Override
    public void onAdClick(Activity activity) {
        destroyAd(activity);
    }

    // Reports the first impression only once per shown ad
    private void markShown(Activity activity) {
        // For example, onAdShown followed by onAdClicked reports OPEN and details only on the
        // first call, until destroyAd clears isShown.
        if (!this.isShown) {
            this.isShown = true;
            MiSDK.isShowInsertStyle = true;
            reportEvent(activity, GudaAdResult.OPEN.ordinal());
            reportDetails(activity);
        }
    }

    @Override
    public void destroyAd(Activity activity) {
        super.destroyAd(activity);
        this.isShown = false;
        MiSDK.isShowInsertStyle = false;
        if (this.renderer != null) {
            this.renderer.release();
            this.renderer = null;
        }
        if (this.feedItem != null) {
            this.feedItem.destroy();
            this.feedItem = null;
        }
    }
}
