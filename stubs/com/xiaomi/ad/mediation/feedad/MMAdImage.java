package com.xiaomi.ad.mediation.feedad;

/**
 * Stand-in for an image of a feed ad of the mediation ad SDK.
 */
public class MMAdImage {
    public final String url;

    public MMAdImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
