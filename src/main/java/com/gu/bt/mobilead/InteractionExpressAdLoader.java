package com.gu.bt.mobilead;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.ta.sdk.openadsdk.AdSlot;
import cn.ta.sdk.openadsdk.R;
import cn.ta.sdk.openadsdk.TTAdManager;
import cn.ta.sdk.openadsdk.TTAdNative;
import cn.ta.sdk.openadsdk.TTAdSdk;
import cn.ta.sdk.openadsdk.TTNativeExpressAd;
import cn.ta.sdk.openadsdk.core.nativeexpress.NativeExpressView;

import com.gu.game.core.jni.U;

import java.util.List;

/**
 * Loads and shows an interaction express ad. It may replace the ad's close button and add a
 * transparent cover that dismisses the ad when tapped.
 */
public final class InteractionExpressAdLoader extends BaseExpressAdLoader {

    public InteractionExpressAdLoader(AdManager adManager) {
        super(adManager, StringDecryptor.decrypt("c684da01f6f258f2335985e33c7527b3e6"));
    }


    @Override
    public final void loadExpressAd(Activity activity, String s, AdConfig.AdRequest adr, ViewGroup viewGroup, GbyteAdCallback rcb, boolean autoReload) {
        // The listener below reads this.activity and this.request rather than the method
        // parameters.
        super.loadExpressAd(activity, s, adr, viewGroup, rcb, autoReload);
        // The manager holds only one interaction ad, so any current one is destroyed before
        // loading.
        manager.destroyInteractionAd();
        AdUtils.applySettings(activity, AdManager.getSettings(activity));
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative mTTAdNative = ttAdManager.createAdNative(activity);
        int expressWidth;
        int expressHeight;
        // The express size follows orientation: 300 by 450 (2:3) in portrait and 350 by 233 (about
        // 3:2) in landscape.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            expressWidth = 300;
            expressHeight = 450;
        } else {
            expressWidth = 350;
            expressHeight = 233;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(s)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(1080, 1920)
                .build();
        mTTAdNative.loadInteractionExpressAd(adSlot, new ExpressAdListener(this, this.activity, null, this.request) {

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                super.onNativeExpressAdLoad(ads);
                InteractionExpressAdLoader.this.manager.interactionAd = expressAd;
            }

            @Override
            public void dismiss() {
                // When the dismissal came through the overlay, interactionShowing is left
                // unchanged.
                if (!InteractionExpressAdLoader.this.dismissByOverlay) {
                    AdManager.getInstance().interactionShowing = false;
                }
                InteractionExpressAdLoader.this.manager.destroyInteractionAd();
            }

            @Override
            public void rsResult(String rsult) {
                super.rsResult(rsult);
                // When autoShow is false, the ad stays loaded but is not displayed here.
                if (!autoShow) {
                    return;
                }
                expressAd.showInteractionExpressAd(InteractionExpressAdLoader.this.activity);
            }

            @Override
            public void onAdShow(View view, int type) {
                super.onAdShow(view, type);
                if (!keepDefaultClose) {
                    AdManager.getInstance().interactionShowing = true;
                    // Replace the SDK's close button with our own close image
                    NativeExpressView nativeExpressView = (NativeExpressView) view;
                    // Hides the ad's own close view, looked up by resource name in the root view.
                    nativeExpressView.getRootView().findViewById(cn.ta.sdk.openadsdk.utils.ac.e(InteractionExpressAdLoader.this.activity, StringDecryptor.decrypt("d699f618f4e044c23e7284c3216a2baaf7c4db9d86a568ac898e"))).setVisibility(View.GONE);


                    ImageView imageView = new ImageView(InteractionExpressAdLoader.this.activity);
                    imageView.setImageResource(R.drawable.gu_o_close);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The close image is pinned to the right edge of the ad view.
                    nativeExpressView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT));
                }
                if (addDismissOverlay) {
                    // Transparent cover over the ad that dismisses it when tapped
                    try {
                        // If the cast or the parent lookup fails, the exception is caught and only
                        // the overlay is skipped.
                        NativeExpressView nativeExpressView = (NativeExpressView) view;
                        FrameLayout contentView = (FrameLayout) nativeExpressView.getParent();
                        View view1 = new View(InteractionExpressAdLoader.this.activity);
                        view1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        });
                        // The cover takes the ad view's current width and height, so if the view
                        // has no size yet, the cover has none either.
                        contentView.addView(view1, new ViewGroup.LayoutParams(nativeExpressView.getWidth(), nativeExpressView.getHeight()));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                InteractionExpressAdLoader.this.manager.interactionCodeId = s;
                InteractionExpressAdLoader.this.manager.interactionShowTime = System.currentTimeMillis();
                AdManager.getInstance().onAdShown();
            }

            @Override
            public void onAdClicked(View view, int type) {
                markClicked();
                BaseExpressAdLoader loader = this.loader;
                BaseExpressAdLoader.report(loader.activity, loader.codeId, loader.adType, loader.request.adName, 40, "", loader.request.tag);
                loader.callback.result(GbyteAdResult.CLICK);
                if (loader.adItem != null) {
                    loader.clickedKeys.add(loader.adItem.key);
                }
                this.loader.manager.onInteractionClick(InteractionExpressAdLoader.this.activity, InteractionExpressAdLoader.this.request.clickTarget);
                // A click always closes the ad, after the manager has handled the click target.
                dismiss();
            }
        });
    }

    @Override
    public final void setViewPadding(View contentView) {
        U.dp(activity, contentView, 0.0F, 0.0F);
    }

}
