package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for a loaded feed ad of the mediation ad SDK: text only, with no icon or images to
 * fetch.
 */
public class MMFeedAd {

    public interface FeedAdInteractionListener {
        void onAdError(MMFeedAd ad, MMAdError error);

        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);
    }

    /** Video events of a feed ad; the stand-in has none. */
    public interface FeedAdVideoListener {
    }

    public final String title;
    public FeedAdInteractionListener listener;

    MMFeedAd(String title) {
        this.title = title;
    }

    public String getDspName() {
        return MMAdLoader.DSP_NAME;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return "";
    }

    public String getBrand() {
        return "";
    }

    public int getInteractionType() {
        return 0;
    }

    public String getPackageName() {
        return "";
    }

    public int getPatternType() {
        return 2;
    }

    public MMAdImage getIcon() {
        return null;
    }

    public List<MMAdImage> getImageList() {
        return Collections.emptyList();
    }

    /** Counts the ad as shown; a click on any of the click views counts as a click on the ad. */
    public void registerView(Context context, ViewGroup adContainer, View adView, List<View> clickViews, List<View> brandViews,
                             FrameLayout.LayoutParams logoParams, final FeedAdInteractionListener listener, FeedAdVideoListener videoListener) {
        this.listener = listener;
        for (View view : clickViews) {
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClicked(MMFeedAd.this);
                    }
                });
            }
        }
        listener.onAdShown(this);
    }

    public void destroy() {
    }
}
