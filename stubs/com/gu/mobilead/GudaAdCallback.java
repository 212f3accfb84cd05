package com.gu.mobilead;

/**
 * Stand-in for the ad host's callback type: it receives each result of an ad request.
 */
public interface GudaAdCallback {
    void result(GudaAdResult result, String message);
}
