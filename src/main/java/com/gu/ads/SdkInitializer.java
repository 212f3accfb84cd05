package com.gu.ads;

import android.app.Activity;

import com.android.support.sdk.Guda;
import com.gu.GuSdk;

public class SdkInitializer {
    /**
     * Passes the event data and the loader from GuSdk.getmClassLoader() to Guda.udata, with null
     * as the third argument.
     */
    public static void report(Activity activity, String eventData) {
        Guda.udata(activity, eventData, null, GuSdk.getmClassLoader());
    }
}
