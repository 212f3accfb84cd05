/*
 * Requests one 240 by 240 feed ad for the placement and displays it in a view chosen by pattern
 * type and orientation. loadAd's loaded listener copies the ad's metadata into the inherited
 * fields and calls showAdWithCallback, which needs nativeAd set. That method binds and registers
 * the view and handles shown, click and error events. recordShow and destroyAd share the shown
 * flag and static MiSDK state, so an open is reported at most once per instance.
 */
package com.gu.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gu.misdka.MiSDK;
import com.gu.mobilead.GudaAdCallback;
import com.gu.mobilead.GudaAdResult;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.List;

public class MiFeedAdAlt extends AbstractAd implements FeedAdView.OnAdClickListener {

    /**
     * Built anew by each loadAd call; destroyAd leaves it in place.
     */
    public MMAdFeed feedAd= null;
    /**
     * First loaded ad; null before loading and after destroyAd, and showAdWithCallback requires it
     * to be non-null.
     */
    public MMFeedAd nativeAd= null;
    /**
     * Set from the pattern type in showAdWithCallback and released by destroyAd.
     */
    public FeedAdView style= null;
    /**
     * Guards recordShow; once true, no further open reports or static updates happen on this
     * object.
     */
    public boolean shown = false;

    /**
     * materialId goes to AbstractAd with a fixed type string; loadAd reads the inherited
     * placementId.
     */
    public MiFeedAdAlt(String materialId) {
        super(StringObfuscator.decrypt("c684da01f6f258fd236381de3b702788fce8d78c9d"),  materialId);
        shown = false;
    }

    @Override
    public void loadAd(final Activity activity, final GudaAdCallback callback) {
        StringObfuscator.decrypt("ef84fa35d1");
        String msg = StringObfuscator.decrypt("ce82c815a0b3") + placementId;
        feedAd = new MMAdFeed(activity, placementId);
        feedAd.onCreate();

        // adCount 1 matches the listener using only the first list entry.
        MMAdConfig mAdConfig = new MMAdConfig();
        mAdConfig.imageWidth = 240;
        mAdConfig.imageHeight = 240;
        mAdConfig.adCount = 1;

        feedAd.load(mAdConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                StringObfuscator.decrypt("ef84fa35d1");
                // The load error is forwarded to both the callback and reportEvent. The built
                // message string is not printed.
                int iErr = mmAdError.errorCode;
                String msg = StringObfuscator.decrypt("cd83ef14fff760d4064281ce177430aee0a192") + iErr + StringObfuscator.decrypt("99") + mmAdError.errorMessage;
                if(callback != null){
                    callback.result(GudaAdResult.ERROR, iErr + StringObfuscator.decrypt("99") + mmAdError.errorMessage);
                }
                reportEvent(activity, GudaAdResult.ERROR.ordinal());
            }

            @Override
            public void onFeedAdLoaded(List<MMFeedAd> mmFeedAdList) {
                StringObfuscator.decrypt("ef84fa35d1");
                StringObfuscator.decrypt("cd83ef14fff760d4064281ce376278e1");
                // A missing or empty list reaches only the callback, not reportEvent.
                if(mmFeedAdList != null && mmFeedAdList.size() > 0){
                    // The first ad's DSP name, title, interaction type and package name fill the
                    // inherited fields before display.
                    nativeAd = mmFeedAdList.get(0);
                    dspName = nativeAd.getDspName();
                    title = nativeAd.getTitle();
                    interactionType = nativeAd.getInteractionType();
                    packageName = nativeAd.getPackageName();

                    StringObfuscator.decrypt("ef84fa35d1");
                    String msg = StringObfuscator.decrypt("e488cc15dbf71b90") + title + StringObfuscator.decrypt("99") + interactionType + StringObfuscator.decrypt("99") + packageName + StringObfuscator.decrypt("99") + dspName;

                    // Display starts directly from the load listener.
                    showAdWithCallback(activity, callback);
                } else {
                    if(callback != null){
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
        // Pattern 1 maps to a single image view, 3 and 4 to a three image view, and 2 or any other
        // value to an icon view. Each case has a portrait and a landscape layout, picked by
        // MiSDK.isPortrait.
        int stypeId = nativeAd.getPatternType();

        switch (stypeId){
            case 1:
                style = MiSDK.isPortrait?
                        new SingleImageFeedAdView(activity, StringObfuscator.decrypt("cc8cdd18ecf67edc2b5f87cf0d371da8fffad59bb6bb58b7909b09c2ec")) :
                        new SingleImageFeedAdView(activity, StringObfuscator.decrypt("cc8cdd18ecf67edc2b5f87cf0d371da8fffad59bb6a756ab809a0bcae8b6"));
                break;
            case 2:
                style = MiSDK.isPortrait?
                        new IconFeedAdView(activity, StringObfuscator.decrypt("cc8cdd18ecf67ec3274c8cc60d371da8fffad59bb6bb58b7909b09c2ec")) :
                        new IconFeedAdView(activity, StringObfuscator.decrypt("cc8cdd18ecf67ec3274c8cc60d371da8fffad59bb6a756ab809a0bcae8b6"));
                break;
            case 3:
            case 4:
                style  = MiSDK.isPortrait?
                        new ThreeImageFeedAdView(activity, StringObfuscator.decrypt("cc8cdd18ecf67edd3f4194c3226a279efbf6d3998c9447aa969d1acaf1a7")) :
                        new ThreeImageFeedAdView(activity, StringObfuscator.decrypt("cc8cdd18ecf67edd3f4194c3226a279efbf6d3998c945ba48a8d1bc8f9a360"));
                break;
            default:
                style = MiSDK.isPortrait?
                        new IconFeedAdView(activity, StringObfuscator.decrypt("cc8cdd18ecf67ec3274c8cc60d371da8fffad59bb6bb58b7909b09c2ec")) :
                        new IconFeedAdView(activity, StringObfuscator.decrypt("cc8cdd18ecf67ec3274c8cc60d371da8fffad59bb6a756ab809a0bcae8b6"));

                break;
        }

        // bind receives this object as its click listener so onAdClick can release the ad; the
        // root view is then shown through the loading dialog manager.
        View adView = style.bind(activity, nativeAd, this);
        LoadingDialogManager.getInstance().show(activity, style.getRootView());

        // The bound view is passed both as the container, cast to ViewGroup so bind must return
        // one, and as the ad view. The style's view lists, zero-size layout params and a null
        // trailing argument go to the SDK.
        nativeAd.registerView(activity, (ViewGroup) adView, adView, style.getAllViews(), style.getBrandViews(), new FrameLayout.LayoutParams(0, 0), new MMFeedAd.FeedAdInteractionListener() {
            @Override
            public void onAdClicked(MMFeedAd mmFeedAd) {
                StringObfuscator.decrypt("ef84fa35d1");
                StringObfuscator.decrypt("cd83e815d9ff48d32148849072");
                if(callback != null){
                    callback.result(GudaAdResult.CLICK, StringObfuscator.decrypt("456f10941d28c409f5c87120b48ed2241804"));
                }
                recordShow(activity);
                reportEvent(activity, GudaAdResult.CLICK.ordinal());

                destroyAd(activity);
            }

            @Override
            public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
                StringObfuscator.decrypt("ef84fa35d1");
                String msg = StringObfuscator.decrypt("cd83e815dfe153df3817c0") + mmAdError.errorCode + StringObfuscator.decrypt("99") + mmAdError.errorMessage;
                // An interaction error is reported through reportEvent only. The callback is not
                // told and the ad stays displayed.
                reportEvent(activity, GudaAdResult.ERROR.ordinal());
            }

            @Override
            public void onAdShown(MMFeedAd mmFeedAd) {
                StringObfuscator.decrypt("ef84fa35d1");
                StringObfuscator.decrypt("cd83e815c9fb4ec72417c0");
                if(callback != null){
                    callback.result(GudaAdResult.OPEN, StringObfuscator.decrypt("475c3c963e29c409f5c87120b48ed2241804"));
                }
                recordShow(activity);
            }
        }, null);
    }

    @Override
    public void destroyAd(Activity activity) {
        LoadingDialogManager.getInstance().dismiss(activity);
        MiSDK.isShowInsertStyle = false;
        shown = true;

        if(style != null){
            style.release();
            style = null;
        }
        if(nativeAd != null){
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    /**
     * Only while shown is false: sets the flag and the insert style marker, reports OPEN and the
     * details, stores the current epoch milliseconds as a string and calls setParamsToss.
     */
    private void recordShow(Activity activity){
        if(!shown) {
            shown = true;
            MiSDK.isShowInsertStyle = true;

            reportEvent(activity, GudaAdResult.OPEN.ordinal());
            reportDetails(activity);
            MiSDK.lastMoveTime = String.valueOf(System.currentTimeMillis());
            MiSDK.setParamsToss();
        }
    }
}
