package com.gu.ads;

import android.app.Activity;
import android.content.res.Configuration;

public final class DisplayUtils {
    /**
     * A phone has a small or normal screen; large and extra-large screens count as tablets.
     */
    public static boolean isPhone(Activity activity) {
        // The mask keeps only the size bits. An undefined size (0) also counts as a phone.
        int size = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size < Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
