/*
 * Feed ad view that loads the ad's first image into one image view on top of the base text
 * binding. It returns extraView for the two alternative layouts and rootView otherwise.
 */
package com.gu.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class SingleImageFeedAdView extends FeedAdView {
    public static final String LAYOUT_ONE = StringObfuscator.encrypt("cc8cdd18ecf67edc2b5f87cf0d371da8fffad59bb6a756ab809a0bcae8b6");
    public static final String LAYOUT_TWO = StringObfuscator.encrypt("cc8cdd18ecf67edc2b5f87cf0d371da8fffad59bb6bb58b7909b09c2ec");
    public static final String DEFAULT_LAYOUT = StringObfuscator.encrypt("cc8cdd18ecf67edc2b5f87cf0d371da8fffad59b");

    public SingleImageFeedAdView(Context context, String layout) {
        super(context, layout);
        // A null layout never reaches this line, because the parent constructor throws on empty
        // input.
        useAltLayout = layout.equals(LAYOUT_ONE) || layout.equals(LAYOUT_TWO);
    }

    @Override
    public View bind(final Activity activity, MMFeedAd mmFeedAd, final OnAdClickListener listener) {
        super.bind(activity, mmFeedAd, listener);

        ImageView imageView = findImageView(activity, StringObfuscator.encrypt("d484cc06c5ff40c22d48bfc33f6725a4"));
        // With an empty list nothing is loaded and the image view keeps its visibility from the
        // layout.
        if (mmFeedAd.getImageList().size() > 0) {
            Glide.with(activity).load(mmFeedAd.getImageList().get(0).getUrl()).into(imageView);
            imageView.setVisibility(View.VISIBLE);
        }

        // Example: built with DEFAULT_LAYOUT, this returns rootView, and built with LAYOUT_TWO it
        // returns extraView.
        return useAltLayout ? extraView : rootView;
    }
}
