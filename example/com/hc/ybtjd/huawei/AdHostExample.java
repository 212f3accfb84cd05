package com.hc.ybtjd.huawei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.android.support.sdk.Guda;
import com.gu.ads.AdStrings;
import com.gu.misdka.MiSDK;
import com.gu.mobilead.GudaAdCallback;
import com.gu.mobilead.GudaAdResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the game as a device would, with Robolectric as the host: the splash, then the game
 * activity it asks for, then the ad host's part for the request given as -Dad, with the splash
 * config given as -Dsplash. It prints each callback result and each report the host received.
 */
@RunWith(RobolectricTestRunner.class)
public class AdHostExample {

    @Test
    public void run() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash starts the game activity three seconds after it is shown. With a shorter
        // idle, next is null and the print below throws a NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash started " + next.getComponent().getShortClassName() + ", finishing: " + splash.isFinishing());
        // The game activity is built from the splash's own intent, so it receives whatever the
        // splash passed to it.
        Activity game = Robolectric.buildActivity(UnityPlayerActivity.class, next).setup().get();

        Application application = RuntimeEnvironment.getApplication();
        MiSDK.init(application);
        // Without -DappId the mediation SDK is initialised with "example-app".
        MiSDK.initMiSDK(application, System.getProperty("appId", "example-app"));
        // The splash config must be registered before showAd, because the host answers the config
        // request from this map. Without -Dsplash the config is empty, and a splash request
        // answers ERROR.
        Guda.configs.put(AdStrings.KEY_FIVE, System.getProperty("splash", ""));
        MiSDK.showAd(game, new GudaAdCallback() {
            @Override
            public void result(GudaAdResult result, String message) {
                System.out.println("callback " + result + " " + message);
            }
        }, System.getProperty("ad", ""));
        // The host answers config requests through a Handler, so a splash result arrives only
        // after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();

        for (String report : Guda.received) {
            System.out.println("host received " + report);
        }
    }
}
