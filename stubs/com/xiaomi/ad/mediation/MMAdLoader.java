package com.xiaomi.ad.mediation;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in base of the mediation ad SDK's loaders: each loads ads for one placement.
 */
public abstract class MMAdLoader {
    public static final String DSP_NAME = "stand-in";

    public final String placementId;

    protected MMAdLoader(String placementId) {
        this.placementId = placementId;
    }

    public void onCreate() {
    }

    /** The error a load answers when there is no placement, or null. */
    protected MMAdError placementError() {
        return TextUtils.isEmpty(placementId) ? new MMAdError(-1, "", "empty placement id") : null;
    }

    /** Draws a solid placeholder ad over the container; a click on it goes to onClick. */
    public static View draw(ViewGroup container, int color, View.OnClickListener onClick) {
        View view = new View(container.getContext());
        view.setBackgroundColor(color);
        view.setOnClickListener(onClick);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
