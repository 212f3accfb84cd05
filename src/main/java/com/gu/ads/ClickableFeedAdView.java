/*
 * Extends FeedAdView so that containerView is found at construction, using the same name and type
 * the parent uses for extraView, and the click listener is kept in a field. Its bind lets the
 * parent fill the ad text, then looks up a second call-to-action view and routes its clicks to the
 * stored listener. Subclasses return containerView from their own bind.
 */
package com.gu.ads;

import android.app.Activity;
import android.view.View;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class ClickableFeedAdView extends FeedAdView {
    public View containerView = null;
    public OnAdClickListener clickListener = null;

    public ClickableFeedAdView(final Activity activity, String layout) {
        super(activity, layout);
        containerView = rootView.findViewById(activity.getResources().getIdentifier(
            StringObfuscator.encrypt("c389f607f3f656"),
            StringObfuscator.encrypt("cb89"),
            activity.getPackageName()));
    }

    @Override
    public View bind(final Activity activity, MMFeedAd mmFeedAd, final OnAdClickListener listener) {
        super.bind(activity, mmFeedAd, listener);
        // The click handler reads this field when a click happens, so the listener from the latest
        // bind is the one called, and a null listener makes clicks do nothing.
        clickListener = listener;

        // Replaces the ctaButton field the parent just set; the parent's button still keeps the
        // handler the parent attached.
        ctaButton = rootView.findViewById(activity.getResources().getIdentifier(
                StringObfuscator.encrypt("d088c52ef9ff4ec32f4f94c4"),
                StringObfuscator.encrypt("cb89"),
                activity.getPackageName()));
        if (ctaButton != null) {
            ctaButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (clickListener != null)
                        clickListener.onAdClick(activity);
                }
            });
        }

        // Subclasses return containerView instead of this.
        return rootView;
    }
}
