/*
 * Feed ad view whose image handling depends on the layout name. The two alternative layouts fill
 * up to three image slots and hide the rows of missing entries. The default or any other layout
 * loads only the first image into imageView1. bind returns extraView for the alternative layouts
 * and rootView otherwise.
 */
package com.gu.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class ThreeImageFeedAdView extends FeedAdView {
    public static final String LAYOUT_ONE = StringObfuscator.encrypt("cc8cdd18ecf67edd3f4194c3226a279efbf6d3998c945ba48a8d1bc8f9a360");
    public static final String LAYOUT_TWO = StringObfuscator.encrypt("cc8cdd18ecf67edd3f4194c3226a279efbf6d3998c9447aa969d1acaf1a7");
    public static final String DEFAULT_LAYOUT = StringObfuscator.encrypt("cc8cdd18ecf67edd3f4194c3226a279efbf6d3998c");

    public ThreeImageFeedAdView(Context context, String layout) {
        super(context, layout);
        // This flag chooses both the image branch in bind and the view that bind returns.
        useAltLayout = layout.equals(LAYOUT_ONE) || layout.equals(LAYOUT_TWO);
    }

    @Override
    public View bind(final Activity activity, MMFeedAd mmFeedAd, final OnAdClickListener listener) {
        super.bind(activity, mmFeedAd, listener);

        // Found in both branches, because both layouts load the first image into this slot.
        ImageView imageView1 = findImageView(activity, StringObfuscator.encrypt("d484cc06c5fa42df241c"));
        // The other two slots and all three rows are looked up only for the alternative layouts.
        if (useAltLayout) {
            ImageView imageView2 = findImageView(activity, StringObfuscator.encrypt("d484cc06c5fa42df241f"));
            ImageView imageView3 = findImageView(activity, StringObfuscator.encrypt("d484cc06c5fa42df241e"));
            LinearLayout linearLayout1 = findLinearLayout(activity, StringObfuscator.encrypt("d484cc06c5f245ef234e8fc40d6a23b8fdeec6"));
            LinearLayout linearLayout2 = findLinearLayout(activity, StringObfuscator.encrypt("d484cc06c5fa42df241fbfc6337f2db4e6"));
            LinearLayout linearLayout3 = findLinearLayout(activity, StringObfuscator.encrypt("d484cc06c5fa42df241ebfc6337f2db4e6"));

            // A null or empty list skips every slot, leaving all rows visible as laid out.
            if (mmFeedAd.getImageList() != null && mmFeedAd.getImageList().size() > 0) {
                // Only a null first entry hides row one; the list size was already checked.
                if (mmFeedAd.getImageList().get(0) == null) {
                    if (linearLayout1 != null)
                        linearLayout1.setVisibility(View.GONE);
                } else {
                    if (imageView1 != null)
                        Glide.with(activity).load(mmFeedAd.getImageList().get(0).getUrl()).into(imageView1);
                }

                // Example: a list of one image fills slot one and hides linearLayout2 and
                // linearLayout3.
                if (mmFeedAd.getImageList().size() > 1 && mmFeedAd.getImageList().get(1) != null) {
                    if (imageView2 != null)
                        Glide.with(activity).load(mmFeedAd.getImageList().get(1).getUrl()).into(imageView2);
                } else {
                    if (linearLayout2 != null)
                        linearLayout2.setVisibility(View.GONE);
                }

                // Entries past the third are ignored.
                if (mmFeedAd.getImageList().size() > 2 && mmFeedAd.getImageList().get(2) != null) {
                    if (imageView3 != null)
                        Glide.with(activity).load(mmFeedAd.getImageList().get(2).getUrl()).into(imageView3);
                } else {
                    if (linearLayout3 != null)
                        linearLayout3.setVisibility(View.GONE);
                }
            }
        } else {
            // In this branch, no rows are looked up or hidden.
            if (mmFeedAd.getImageList() != null && mmFeedAd.getImageList().size() > 0)
                Glide.with(activity).load(mmFeedAd.getImageList().get(0).getUrl()).into(imageView1);
        }

        // The same flag that chose the branch above also chooses the returned view.
        return useAltLayout ? extraView : rootView;
    }
}
