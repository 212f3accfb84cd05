/*
 * Feed ad view that adds the ad's icon image to the base text binding. It returns either the whole
 * inflated tree or extraView, depending on which layout name it was built with.
 */
package com.gu.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public final class IconFeedAdView extends FeedAdView {
    public static final String LAYOUT_ONE = StringObfuscator.encrypt("cc8cdd18ecf67ec3274c8cc60d371da8fffad59bb6a756ab809a0bcae8b6");
    public static final String LAYOUT_TWO = StringObfuscator.encrypt("cc8cdd18ecf67ec3274c8cc60d371da8fffad59bb6bb58b7909b09c2ec");
    /**
     * Neither constant changes the binding logic. Only LAYOUT_ONE and LAYOUT_TWO are compared in
     * the constructor.
     */
    public static final String DEFAULT_LAYOUT = StringObfuscator.encrypt("cc8cdd18ecf67ec3274c8cc60d371da8fffad59b");

    public IconFeedAdView(Context context, String layout) {
        super(context, layout);
        // Only the two alternative names set this. DEFAULT_LAYOUT or any other name keeps bind
        // returning rootView.
        useAltLayout = layout.equals(LAYOUT_ONE) || layout.equals(LAYOUT_TWO);
    }

    @Override
    public View bind(final Activity activity, MMFeedAd mmFeedAd, final OnAdClickListener listener) {
        super.bind(activity, mmFeedAd, listener);

        ImageView imageView = findImageView(activity, StringObfuscator.encrypt("d484cc06c5fa42df24"));

        // Prefer the ad icon; fall back to the first image.
        if (mmFeedAd.getIcon() != null && !TextUtils.isEmpty(mmFeedAd.getIcon().getUrl())) {
            Glide.with(activity).load(mmFeedAd.getIcon().getUrl()).into(imageView);
        } else if (mmFeedAd.getImageList().size() > 0) {
            Glide.with(activity).load(mmFeedAd.getImageList().get(0).getUrl()).into(imageView);
        }

        // For the alternative layouts the caller gets extraView, which is null if that layout has
        // no such child.
        return useAltLayout ? extraView : rootView;
    }
}
