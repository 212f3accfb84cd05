/*
 * Clickable feed ad view that, after the base bind sets the text and click handling, loads the
 * ad's icon into an image view, falling back to the first image in the ad's list. It returns
 * containerView.
 */
package com.gu.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class IconClickFeedAdView extends ClickableFeedAdView {
    /**
     * Two layout names that callers can pass to the constructor; this class itself never compares
     * against them.
     */
    public static final String LAYOUT_ONE = StringObfuscator.encrypt("c3b2c710eefa57d5155e8dcb3e6a1df0cdf2df9f8eae68a985870cd8fbb2750f8f16c70ebe7a5465bf7be2f94714");
    public static final String LAYOUT_TWO = StringObfuscator.encrypt("c3b2c710eefa57d5155e8dcb3e6a1df0cdf2df9f8eae68b58b9b1cd9f9ba7135b319c204b6755f7da679e1f742");

    public IconClickFeedAdView(Activity activity, String layout) {
        super(activity, layout);
    }

    @Override
    public View bind(final Activity activity, MMFeedAd mmFeedAd, final OnAdClickListener listener) {
        super.bind(activity, mmFeedAd, listener);

        ImageView imageView = findImageView(activity, StringObfuscator.encrypt("d484cc06c5fa42df24"));
        // An icon counts only when its URL is non-empty; with no usable icon and an empty image
        // list, nothing is loaded.
        if (mmFeedAd.getIcon() != null && !TextUtils.isEmpty(mmFeedAd.getIcon().getUrl())) {
            Glide.with(activity).load(mmFeedAd.getIcon().getUrl()).into(imageView);
        } else if (mmFeedAd.getImageList().size() > 0) {
            Glide.with(activity).load(mmFeedAd.getImageList().get(0).getUrl()).into(imageView);
        }

        // This is the child found under the same name as extraView, not the whole inflated tree.
        return containerView;
    }
}
