package com.gu.ads;

import android.app.Activity;

import com.android.support.sdk.Guda;
import com.gu.GuSdk;

public class SdkInitializer {
    /**
     * Passes the app id and the loader from GuSdk.getmClassLoader() to Guda.udata, with null as
     * the third argument.
     */
    public static void init(Activity activity, String appId) {
        Guda.udata(activity, appId, null, GuSdk.getmClassLoader());
    }
}
