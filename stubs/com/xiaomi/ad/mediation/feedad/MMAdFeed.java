package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mediation ad SDK's feed loader: a load answers adCount ads.
 */
public class MMAdFeed extends MMAdLoader {

    public interface FeedAdListener {
        void onFeedAdLoadError(MMAdError error);

        void onFeedAdLoaded(List<MMFeedAd> list);
    }

    public MMAdFeed(Context context, String placementId) {
        super(placementId);
    }

    public void load(MMAdConfig config, FeedAdListener listener) {
        MMAdError error = placementError();
        if (error != null) {
            listener.onFeedAdLoadError(error);
            return;
        }
        List<MMFeedAd> ads = new ArrayList<MMFeedAd>();
        for (int i = 1; i <= config.adCount; i++) {
            ads.add(new MMFeedAd(placementId + " #" + i));
        }
        listener.onFeedAdLoaded(ads);
    }
}
