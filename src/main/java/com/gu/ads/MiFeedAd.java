/*
 * Requests one feed ad for the placement, copies the ad's metadata into the inherited fields, then
 * picks a view by pattern type and orientation, binds the ad into it and registers it so the SDK
 * reports shown, click and error events. loadAd drives the flow: its loaded listener calls
 * showAdWithCallback, which needs nativeAd already set. recordShow and destroyAd share the shown
 * flag and static MiSDK state. An open is therefore reported at most once until destroyAd clears
 * the flag and frees the view and ad.
 */
package com.gu.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.gu.misdka.MiSDK;
import com.gu.mobilead.GudaAdCallback;
import com.gu.mobilead.GudaAdResult;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.List;

/**
 * Loads one feed ad for a material id and shows it in a view chosen by the ad's pattern type. It
 * reports open, click and error results to the callback and through reportEvent.
 */
public class MiFeedAd extends AbstractAd implements FeedAdView.OnAdClickListener {

    /**
     * Built anew by each loadAd call and kept afterwards; destroyAd does not clear it.
     */
    public MMAdFeed feedAd = null;
    /**
     * First entry of the loaded list; null before loading and after destroyAd, and
     * showAdWithCallback requires it to be non-null.
     */
    public MMFeedAd nativeAd = null;
    /**
     * Chosen in showAdWithCallback from the pattern type, then released and cleared by destroyAd.
     */
    public ClickableFeedAdView style = null;
    /**
     * Guards recordShow so the open report and static updates run once per display; destroyAd
     * resets it to false.
     */
    public boolean shown = false;

    /**
     * material goes to AbstractAd together with a fixed type string; loadAd later reads the
     * inherited placementId.
     */
    public MiFeedAd(String material) {
        super(StringObfuscator.decrypt("c684da01f6f258fd236381de3b702788fce8d78c9d885bac87822cc4efbd"), material);
        shown = false;
    }

    @Override
    public void loadAd(final Activity activity, final GudaAdCallback callback) {
        StringObfuscator.decrypt("ef84fa35d1");
        String note = StringObfuscator.decrypt("ce82c815a0b3") + placementId;
        // onCreate is called on the fresh instance before load.
        feedAd = new MMAdFeed(activity, placementId);
        feedAd.onCreate();

        MMAdConfig adConfig = new MMAdConfig();
        // A single 240 by 240 image ad is requested, which matches onFeedAdLoaded using only the
        // first list entry.
        adConfig.imageWidth = 240;
        adConfig.imageHeight = 240;
        adConfig.adCount = 1;

        feedAd.load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoadError(MMAdError error) {
                // Load failures go to stdout, to the callback as errorCode, separator and message,
                // and to reportEvent with the ERROR ordinal.
                System.out.println(StringObfuscator.decrypt("ef84fa35d1b34ede0c4885ce13620eaef3fff78c9ba445e5dec9") + error.errorCode + StringObfuscator.decrypt("99") + error.errorMessage);
                if (callback != null) {
                    callback.result(GudaAdResult.ERROR, error.errorCode + StringObfuscator.decrypt("99") + error.errorMessage);
                }
                reportEvent(activity, GudaAdResult.ERROR.ordinal());
            }

            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                StringObfuscator.decrypt("ef84fa35d1");
                StringObfuscator.decrypt("cd83ef14fff760d4064281ce376278e1");
                // A null or empty list is reported to the callback as an error, but unlike a load
                // error it does not go through reportEvent.
                if (list != null && list.size() > 0) {
                    // Only the first ad is used; its DSP name, title, interaction type and package
                    // name fill the inherited fields before display.
                    nativeAd = list.get(0);
                    dspName = nativeAd.getDspName();
                    title = nativeAd.getTitle();
                    interactionType = nativeAd.getInteractionType();
                    packageName = nativeAd.getPackageName();
                    // The template is chosen by dspName. If dspName is null, equals throws a
                    // NullPointerException, the catch swallows it and display still goes ahead.
                    try {
                        if (dspName.equals(StringObfuscator.decrypt("cf84c41e"))) {
                            applyClickTemplate();
                        } else if (dspName.equals(StringObfuscator.decrypt("c094dd14fef24fd32f"))) {
                            applyAppTemplate();
                        } else {
                            applyDefaultTemplate();
                        }
                    }catch(Exception ex){
                        // ignored
                    }

                    StringObfuscator.decrypt("ef84fa35d1");
                    String note = StringObfuscator.decrypt("e488cc15dbf71b90") + title + StringObfuscator.decrypt("99") + interactionType + StringObfuscator.decrypt("99") + packageName + StringObfuscator.decrypt("99") + dspName;
                    // Display starts straight from the load listener, with nativeAd now set.
                    showAdWithCallback(activity, callback);
                } else {
                    if (callback != null) {
                        callback.result(GudaAdResult.ERROR, StringObfuscator.decrypt("ce82c815bafd4e902b49"));
                    }
                }
            }
        });
    }

    @Override
    public void onAdClick(Activity activity) {
        // A click on the view's own close target releases the ad.
        destroyAd(activity);
    }

    @Override
    public void showAdWithCallback(final Activity activity, final GudaAdCallback callback) {
        System.out.println(StringObfuscator.decrypt("ef84fa35d1b371d13e5985d83c523bb1f7bb88de") + nativeAd.getPatternType());
        // Pattern 1 maps to a single image view, 3 and 4 to a multi image view, and 2 or any other
        // value to an icon view. Each case has a portrait and a landscape layout, picked by
        // MiSDK.isPortrait.
        switch (nativeAd.getPatternType()) {
            case 1:
                style = MiSDK.isPortrait ? new ImageFeedAdView(activity, StringObfuscator.decrypt("c3b2c710eefa57d5154181d835631df0cdf2df9f8eae68b58b9b1cd9f9ba7135b319c204b6755f7da679e1f742")) : new ImageFeedAdView(activity, StringObfuscator.decrypt("c3b2c710eefa57d5154181d835631df0cdf2df9f8eae68a985870cd8fbb2750f8f16c70ebe7a5465bf7be2f94714"));
                break;
            case 2:
                style = MiSDK.isPortrait ? new IconClickFeedAdView(activity, StringObfuscator.decrypt("c3b2c710eefa57d5155e8dcb3e6a1df0cdf2df9f8eae68b58b9b1cd9f9ba7135b319c204b6755f7da679e1f742")) : new IconClickFeedAdView(activity, StringObfuscator.decrypt("c3b2c710eefa57d5155e8dcb3e6a1df0cdf2df9f8eae68a985870cd8fbb2750f8f16c70ebe7a5465bf7be2f94714"));
                break;
            case 4:
            case 3:
                style = MiSDK.isPortrait ? new MultiImageFeedAdView(activity, StringObfuscator.decrypt("c3b2c710eefa57d5154095c6266f32adf7c4db9388ac529a94861adfeab26c1e8f16c70ebe7a5465bf7be2f94714")) : new MultiImageFeedAdView(activity, StringObfuscator.decrypt("c3b2c710eefa57d5154095c6266f32adf7c4db9388ac529a888806cfebb0641ab52ac80bb4725b6ea762e0fa4911a3"));
                break;
            default:
                style = MiSDK.isPortrait ? new IconClickFeedAdView(activity, StringObfuscator.decrypt("c3b2c710eefa57d5155e8dcb3e6a1df0cdf2df9f8eae68b58b9b1cd9f9ba7135b319c204b6755f7da679e1f742")) : new IconClickFeedAdView(activity, StringObfuscator.decrypt("c3b2c710eefa57d5155e8dcb3e6a1df0cdf2df9f8eae68a985870cd8fbb2750f8f16c70ebe7a5465bf7be2f94714"));
        }
        // bind receives this object as its click listener, so onAdClick can release the ad; the
        // style's root view is then shown through the loading dialog manager.
        View bindView = style.bind(activity, nativeAd, this);
        LoadingDialogManager.getInstance().show(activity, style.getRootView());
        // The bound view is cast to ViewGroup, so bind must return a container. The zero-size
        // layout params and the null trailing argument are passed straight to the SDK.
        nativeAd.registerView(activity, (android.view.ViewGroup) bindView, bindView, style.getAllViews(), style.getBrandViews(), new FrameLayout.LayoutParams(0, 0), new MMFeedAd.FeedAdInteractionListener() {
            @Override
            public void onAdClicked(MMFeedAd mMFeedAd) {
                StringObfuscator.decrypt("ef84fa35d1");
                StringObfuscator.decrypt("cd83e815d9ff48d32148849072");
                if (callback != null) {
                    callback.result(GudaAdResult.CLICK, StringObfuscator.decrypt("456f10941d28c409f5c87120b48ed2241804"));
                }
                recordShow(activity);
                reportEvent(activity, GudaAdResult.CLICK.ordinal());
                destroyAd(activity);
            }

            @Override
            public void onAdError(MMFeedAd mMFeedAd, MMAdError mMAdError) {
                System.out.println(StringObfuscator.decrypt("ef84fa35d1b34ede0c4885ce13620eaef3fff78c9ba445e5dec9") + mMAdError.errorCode + StringObfuscator.decrypt("99") + mMAdError.errorMessage);
                if (callback != null) {
                    callback.result(GudaAdResult.ERROR, mMAdError.errorCode + StringObfuscator.decrypt("99") + mMAdError.errorMessage);
                }
                reportEvent(activity, GudaAdResult.ERROR.ordinal());
            }

            @Override
            public void onAdShown(MMFeedAd mMFeedAd) {
                StringObfuscator.decrypt("ef84fa35d1");
                StringObfuscator.decrypt("cd83e815c9fb4ec72417c0");
                System.out.println(StringObfuscator.decrypt("ef84fa35d1b34ede0b49b3c23d712c"));
                if (callback != null) {
                    callback.result(GudaAdResult.OPEN, StringObfuscator.decrypt("475c3c963e29c409f5c87120b48ed2241804"));
                }
                recordShow(activity);
            }
        }, null);
    }

    @Override
    public void destroyAd(Activity activity) {
        // A repeated call does no harm here: the null checks skip a view and an ad that are
        // already released.
        LoadingDialogManager.getInstance().dismiss(activity);
        MiSDK.isShowInsertStyle = false;
        shown = false;
        if (style != null) {
            style.release();
            style = null;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    /**
     * Runs only while shown is false. It sets the flag and marks the insert style as showing,
     * reports OPEN and the details, stores the current epoch milliseconds as a string in
     * lastMoveTime and then calls setParamsToss.
     */
    private void recordShow(Activity activity) {
        if (!shown) {
            shown = true;
            MiSDK.isShowInsertStyle = true;
            reportEvent(activity, GudaAdResult.OPEN.ordinal());
            reportDetails(activity);
            MiSDK.lastMoveTime = String.valueOf(System.currentTimeMillis());
            MiSDK.setParamsToss();
        }
    }

    private void applyClickTemplate() {
    }

    private void applyAppTemplate() {
    }

    private void applyDefaultTemplate() {
    }
}
