/*
 * Clickable feed ad view that loads the first image of the ad's list into one image view, makes
 * that view visible and returns containerView.
 */
package com.gu.ads;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class ImageFeedAdView extends ClickableFeedAdView {
    public static final String LAYOUT_ONE = StringObfuscator.encrypt("c3b2c710eefa57d5154181d835631df0cdf2df9f8eae68a985870cd8fbb2750f8f16c70ebe7a5465bf7be2f94714");
    public static final String LAYOUT_TWO = StringObfuscator.encrypt("c3b2c710eefa57d5154181d835631df0cdf2df9f8eae68b58b9b1cd9f9ba7135b319c204b6755f7da679e1f742");

    public ImageFeedAdView(Activity activity, String layout) {
        super(activity, layout);
    }

    @Override
    public View bind(final Activity activity, MMFeedAd mmFeedAd, final OnAdClickListener listener) {
        super.bind(activity, mmFeedAd, listener);

        ImageView imageView = findImageView(activity, StringObfuscator.encrypt("d484cc06c5ff40c22d48bfc33f6725a4"));
        // With an empty list nothing is loaded, and the image view keeps whatever visibility its
        // layout gave it.
        if (mmFeedAd.getImageList().size() > 0) {
            Glide.with(activity).load(mmFeedAd.getImageList().get(0).getUrl()).into(imageView);
            imageView.setVisibility(View.VISIBLE);
        }

        // Returns the child found under extraView's name rather than rootView.
        return containerView;
    }
}
