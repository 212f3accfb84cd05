/*
 * Drives MiSDK under Robolectric the way the ad host does: each test starts from a fresh init and
 * a resumed game activity, then sends showAd a JSON request. The test then acts as the user by
 * clicking the drawn views or by calling the listeners the loaded ads keep. Every answer goes to
 * one shared callback, which records results and messages side by side. Every report MiSDK hands
 * the host lands in the static Guda.received, each entry starting with the host method's name.
 * Some ads answer only after the main looper runs, because the host returns its config through a
 * Handler message.
 */
package com.gu.misdka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.android.support.sdk.Guda;
import com.gu.ads.AdStrings;
import com.gu.ads.StringObfuscator;
import com.gu.mobilead.GudaAdCallback;
import com.gu.mobilead.GudaAdResult;
import com.hc.ybtjd.huawei.UnityPlayerActivity;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drives MiSDK as the ad host does: init, then showAd with a request, with the mediation SDK's
 * stand-in answering and the test acting as the user.
 */
@RunWith(RobolectricTestRunner.class)
public class MiSDKTest {
    /**
     * The message MiSDK is expected to give when a load fails for an empty placement: the loader's
     * error code -1, then the text of the decrypt call, then the loader's error text.
     */
    private static final String STAND_IN_ERROR = "-1" + StringObfuscator.decrypt("99") + "empty placement id";

    /**
     * The two lists run in parallel, so index i of each holds the result and the message of the
     * i-th callback.
     */
    private final List<GudaAdResult> results = new ArrayList<GudaAdResult>();
    private final List<String> messages = new ArrayList<String>();
    private final GudaAdCallback callback = new GudaAdCallback() {
        @Override
        public void result(GudaAdResult result, String message) {
            results.add(result);
            messages.add(message);
        }
    };
    private Application application;
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    /**
     * Guda's lists are static and outlive each test, so they are emptied before init. setup()
     * creates, starts and resumes the activity, so it is ready before any ad is shown.
     */
    @Before
    public void setUp() {
        Guda.received.clear();
        Guda.configs.clear();
        application = RuntimeEnvironment.getApplication();
        MiSDK.init(application);
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        MiSDK.closeAd(activity);
    }

    /**
     * The request carries sad 1, since sad 0 is refused, along with the given type and placement.
     * It also carries reqTick "t" plus the type (type 2 gives "t2") and isTop 1.
     */
    private void show(int adType, String posId) {
        MiSDK.showAd(activity, callback, "{\"sad\":1,\"adType\":" + adType + ",\"posId\":\"" + posId + "\",\"reqTick\":\"t" + adType + "\",\"isTop\":1}");
    }

    /** The event codes of the reports the host received, in order. */
    private List<Integer> reportedEvents() throws Exception {
        // Entries from other host methods are skipped. substring(6) drops the six characters of
        // "udata " to leave the report JSON, and the event is read from the field that the decrypt
        // call names.
        List<Integer> events = new ArrayList<Integer>();
        for (String entry : Guda.received) {
            if (entry.startsWith("udata ")) {
                events.add(new JSONObject(entry.substring(6)).getInt(StringObfuscator.decrypt("c79bcc1fee")));
            }
        }
        return events;
    }

    /**
     * Reports carry each result as its ordinal, so the expected results are turned into ordinals
     * before they are compared with reportedEvents. For example, OPEN followed by CLICK gives [0,
     * 1].
     */
    private List<Integer> ordinals(GudaAdResult... expected) {
        List<Integer> ordinals = new ArrayList<Integer>();
        for (GudaAdResult result : expected) {
            ordinals.add(result.ordinal());
        }
        return ordinals;
    }

    /**
     * These are four requests MiSDK refuses: a null activity, an empty request, sad 0 and the
     * unknown type 3. Only three ERRORs come back, because type 3 gets no answer, and none of the
     * requests leaves an interstitial behind.
     */
    @Test
    public void showAdAnswersErrorForNoActivityEmptyRequestAndSadZeroAndNothingForUnknownType() {
        MiSDK.showAd(null, callback, "{\"sad\":1,\"adType\":2,\"posId\":\"p\"}");
        MiSDK.showAd(activity, callback, "");
        MiSDK.showAd(activity, callback, "{\"sad\":0,\"adType\":2,\"posId\":\"p\"}");
        MiSDK.showAd(activity, callback, "{\"sad\":1,\"adType\":3,\"posId\":\"p\"}");

        assertEquals(Arrays.asList(GudaAdResult.ERROR, GudaAdResult.ERROR, GudaAdResult.ERROR), results);
        assertNull(MiSDK.mInsertAd);
    }

    @Test
    public void bannerOpensInItsContainerAndAClickReleasesIt() throws Exception {
        show(0, "b1");

        assertEquals(Arrays.asList(GudaAdResult.OPEN), results);
        // The banner sits in a FrameLayout holding one ad view. With isTop 1 in the request, the
        // layout is expected at the top, centred horizontally.
        FrameLayout container = (FrameLayout) MiSDK.mBannerAd.container;
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        // The first entry is the open report. Its fields carry the placement "b1" and the reqTick
        // "t0" that show built.
        JSONObject event = new JSONObject(Guda.received.get(0).substring(6));
        assertEquals("b1", event.getString(StringObfuscator.decrypt("c389c015")));
        assertEquals("t0", event.getString(StringObfuscator.decrypt("d088d825f3f04a")));

        // Clicking the drawn view stands for the user's tap. MiSDK answers CLICK, reports it,
        // drops both the container and the banner, and takes the container off its parent.
        MiSDK.mBannerAd.bannerAd.view.performClick();

        assertEquals(Arrays.asList(GudaAdResult.OPEN, GudaAdResult.CLICK), results);
        assertEquals(ordinals(GudaAdResult.OPEN, GudaAdResult.CLICK), reportedEvents());
        assertNull(MiSDK.mBannerAd.container);
        assertNull(MiSDK.mBannerAd.bannerAd);
        assertNull(container.getParent());
    }

    /**
     * The xlarge qualifier gives an extra-large screen, which DisplayUtils.isPhone counts as a
     * tablet. The banner still opens, and closeNativeAd still clears mBannerAd.
     */
    @Test
    @Config(qualifiers = "xlarge")
    public void bannerOnATabletWhoseOverlayWindowIsRefusedStillCloses() {
        show(0, "b1");
        assertEquals(Arrays.asList(GudaAdResult.OPEN), results);

        MiSDK.closeNativeAd(activity);
        assertNull(MiSDK.mBannerAd);
    }

    @Test
    public void bannerWithoutPlacementAnswersTheErrorCodeAndMessage() throws Exception {
        // An empty placement makes the load fail. The callback gets ERROR with the code and the
        // text joined as in STAND_IN_ERROR, and the error is reported as well.
        show(0, "");

        assertEquals(Arrays.asList(GudaAdResult.ERROR), results);
        assertEquals(STAND_IN_ERROR, messages.get(0));
        assertEquals(ordinals(GudaAdResult.ERROR), reportedEvents());
    }

    @Test
    public void interstitialOpensReportsAndStampsThenClickReleasesAndCloseAnswers() throws Exception {
        // This time is taken before show, so the millisecond stamp that lastInsertTime holds as a
        // string can be checked to be no earlier.
        long before = System.currentTimeMillis();
        show(2, "i1");

        assertEquals(Arrays.asList(GudaAdResult.OPEN), results);
        assertEquals(ordinals(GudaAdResult.OPEN), reportedEvents());
        assertTrue(Long.parseLong(MiSDK.lastInsertTime) >= before);
        // After the udata open report come a reportAd entry and then setOtherAdJsonObect. The
        // setOtherAdJsonObect JSON carries the same lastInsertTime.
        assertTrue(Guda.received.get(1).startsWith("reportAd "));
        JSONObject params = new JSONObject(Guda.received.get(2).substring("setOtherAdJsonObect ".length()));
        assertEquals(MiSDK.lastInsertTime, params.getString(StringObfuscator.decrypt("ce8cda05d3fd52d53859b4c33f63")));

        // The ad is held in a local variable because the click already clears
        // mInsertAd.fullScreenAd. The later close still reaches the callback as CLOSE.
        MMFullScreenInterstitialAd ad = MiSDK.mInsertAd.fullScreenAd;
        ad.listener.onAdClicked(ad);
        assertNull(MiSDK.mInsertAd.fullScreenAd);
        ad.listener.onAdClosed(ad);

        assertEquals(Arrays.asList(GudaAdResult.OPEN, GudaAdResult.CLICK, GudaAdResult.CLOSE), results);
    }

    @Test
    public void rewardVideoOpensCompletesClosesAndAnswersPlaybackErrors() throws Exception {
        // Calling the kept listener directly, the test sends complete, close and then an error
        // with code 3. Each reaches the callback and is reported, in that order.
        show(4, "r1");
        MMRewardVideoAd ad = MiSDK.mRewardVideoAd.rewardVideoAd;
        ad.listener.onAdVideoComplete(ad);
        ad.listener.onAdClosed(ad);
        ad.listener.onAdError(ad, new MMAdError(3));

        List<GudaAdResult> expected = Arrays.asList(GudaAdResult.OPEN, GudaAdResult.COMPLETE, GudaAdResult.CLOSE, GudaAdResult.ERROR);
        assertEquals(expected, results);
        assertEquals(ordinals(expected.toArray(new GudaAdResult[0])), reportedEvents());
    }

    @Test
    public void splashTakesPlacementSourceAndPositionFromTheHostConfig() {
        // For type 7 the placement, source and position come from the host config stored under
        // KEY_FIVE, so the request's "ignored" placement plays no part. The config arrives through
        // a Handler message, which is why nothing is answered until the main looper idles.
        Guda.configs.put(AdStrings.KEY_FIVE, "{\"posId\":\"s1\",\"reqTick\":\"st\",\"isTop\":1}");
        show(7, "ignored");
        assertTrue(results.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(GudaAdResult.OPEN), results);
        // The source is the config's reqTick "st", and the position is its isTop value 1.
        assertEquals("s1", MiSDK.mSplashAd.placementId);
        assertEquals("st", MiSDK.mSplashAd.source);
        assertEquals(1, MiSDK.mSplashAd.position);
        assertEquals(1, MiSDK.mSplashAd.splashContainer.getChildCount());
    }

    @Test
    public void splashConfigWithoutPlacementAnswersError() {
        // This config has no posId, so the load answers ERROR and no splash ad is kept.
        Guda.configs.put(AdStrings.KEY_FIVE, "{\"reqTick\":\"st\"}");
        show(7, "ignored");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(GudaAdResult.ERROR), results);
        assertNull(MiSDK.mSplashAd.splashAd);
    }

    @Test
    public void showSplashAdSyncShowsAtOnceWithoutTheHostConfig() {
        // This call reads no host config and needs no looper idle. It answers ERROR at once, keeps
        // the splash ad, and its message is only the error text, starting at "empty", without the
        // code.
        MiSDK.showSplashAdSync(activity, callback);

        assertNotNull(MiSDK.mSplashAd.splashAd);
        assertEquals(Arrays.asList(GudaAdResult.ERROR), results);
        assertEquals(STAND_IN_ERROR.substring(STAND_IN_ERROR.indexOf("empty")), messages.get(0));
    }

    @Test
    public void eachCloseReleasesJustTheAdsItNames() {
        // One ad of each type is opened. The config gives type 7 its placement "s1".
        Guda.configs.put(AdStrings.KEY_FIVE, "{\"posId\":\"s1\"}");
        show(0, "b1");
        show(2, "i1");
        show(4, "r1");
        show(7, "s1");
        shadowOf(Looper.getMainLooper()).idle();

        // Each close is expected to release only its own ads. closeNativeAd drops the banner,
        // closeInsertStyleAd drops the interstitial, and closeAd drops the splash and the stored
        // request.
        MiSDK.closeNativeAd(activity);
        assertNull(MiSDK.mBannerAd);
        assertNotNull(MiSDK.mInsertAd);

        MiSDK.closeInsertStyleAd(activity);
        assertNull(MiSDK.mInsertAd);
        assertNotNull(MiSDK.mRewardVideoAd);
        assertNotNull(MiSDK.mSplashAd);

        MiSDK.closeAd(activity);
        assertNull(MiSDK.mSplashAd);
        assertNull(MiSDK.mADParam);

        // A fresh interstitial still opens after all the closes.
        results.clear();
        show(2, "i2");
        assertEquals(Arrays.asList(GudaAdResult.OPEN), results);
    }

    @Test
    public void initOrientsTheScreenSidesAndTracksTheGameActivity() {
        // Without the orientation meta-data, init reads the screen as landscape, with width
        // greater than height.
        assertFalse(MiSDK.isPortrait);
        assertTrue(MiSDK.screenWidth > MiSDK.screenHeight);

        // The key from the decrypt call is set to PORTRAIT_TAG in the app's meta-data. The second
        // init then reads portrait, with width less than height.
        Bundle metaData = new Bundle();
        metaData.putInt(StringObfuscator.decrypt("c58cc414d5e148d5245981de3b692c"), MiSDK.PORTRAIT_TAG);
        shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName()).applicationInfo.metaData = metaData;
        MiSDK.init(application);
        assertTrue(MiSDK.isPortrait);
        assertTrue(MiSDK.screenWidth < MiSDK.screenHeight);

        // After a request naming this activity, pausing it sets isPauseGameActivity and resuming
        // it clears the flag.
        show(3, "p");
        controller.pause();
        assertTrue(MiSDK.isPauseGameActivity);
        controller.resume();
        assertFalse(MiSDK.isPauseGameActivity);
    }

    @Test
    public void initMiSDKInitialisesTheMediationSdk() {
        // The flag is static, so it is reset first. The mediation SDK sets it only for a non-empty
        // app id such as "app1".
        MiMoNewSdk.initialized = false;
        MiSDK.initMiSDK(application, "app1");
        assertTrue(MiMoNewSdk.initialized);
    }
}
