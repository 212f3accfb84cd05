/*
 * Clickable feed ad view for up to three images. The first three entries of the ad's image list
 * each go into their own image view, and the row holding a slot is hidden when its entry is absent
 * or null. It returns containerView.
 */
package com.gu.ads;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class MultiImageFeedAdView extends ClickableFeedAdView {
    public static final String LAYOUT_ONE = StringObfuscator.encrypt("c3b2c710eefa57d5154095c6266f32adf7c4db9388ac529a888806cfebb0641ab52ac80bb4725b6ea762e0fa4911a3");
    public static final String LAYOUT_TWO = StringObfuscator.encrypt("c3b2c710eefa57d5154095c6266f32adf7c4db9388ac529a94861adfeab26c1e8f16c70ebe7a5465bf7be2f94714");

    public MultiImageFeedAdView(Activity activity, String layout) {
        super(activity, layout);
    }

    @Override
    public View bind(final Activity activity, MMFeedAd mmFeedAd, final OnAdClickListener listener) {
        super.bind(activity, mmFeedAd, listener);

        // Each view and row can come back null, and every slot below checks for that before using
        // it.
        ImageView imageView1 = findImageView(activity, StringObfuscator.encrypt("d484cc06c5fa42df241c"));
        ImageView imageView2 = findImageView(activity, StringObfuscator.encrypt("d484cc06c5fa42df241f"));
        ImageView imageView3 = findImageView(activity, StringObfuscator.encrypt("d484cc06c5fa42df241e"));

        LinearLayout linearLayout1 = findLinearLayout(activity, StringObfuscator.encrypt("d484cc06c5f245ef234e8fc40d6a23b8fdeec6"));
        LinearLayout linearLayout2 = findLinearLayout(activity, StringObfuscator.encrypt("d484cc06c5fa42df241fbfc6337f2db4e6"));
        LinearLayout linearLayout3 = findLinearLayout(activity, StringObfuscator.encrypt("d484cc06c5fa42df241ebfc6337f2db4e6"));

        // A null or empty list skips all three slots and leaves every row as the layout set it.
        if (mmFeedAd.getImageList() != null && mmFeedAd.getImageList().size() > 0) {
            // Slot one hides its row only when the first entry is null. Entries past the third are
            // ignored.
            if (mmFeedAd.getImageList().get(0) == null) {
                if (linearLayout1 != null)
                    linearLayout1.setVisibility(View.GONE);
            } else {
                if (imageView1 != null)
                    Glide.with(activity).load(mmFeedAd.getImageList().get(0).getUrl()).into(imageView1);
            }

            // Example: a list of two images fills slots one and two and hides linearLayout3,
            // because size 2 fails the size > 2 test.
            if (mmFeedAd.getImageList().size() > 1 && mmFeedAd.getImageList().get(1) != null) {
                if (imageView2 != null)
                    Glide.with(activity).load(mmFeedAd.getImageList().get(1).getUrl()).into(imageView2);
            } else {
                if (linearLayout2 != null)
                    linearLayout2.setVisibility(View.GONE);
            }

            // A null third entry hides its row just as a missing one does.
            if (mmFeedAd.getImageList().size() > 2 && mmFeedAd.getImageList().get(2) != null) {
                if (imageView3 != null)
                    Glide.with(activity).load(mmFeedAd.getImageList().get(2).getUrl()).into(imageView3);
            } else {
                if (linearLayout3 != null)
                    linearLayout3.setVisibility(View.GONE);
            }
        }

        // The returned child is the one found under extraView's name at construction.
        return containerView;
    }
}
