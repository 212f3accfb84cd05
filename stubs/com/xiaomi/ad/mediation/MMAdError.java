package com.xiaomi.ad.mediation;

/**
 * Stand-in for the mediation ad SDK's error.
 */
public class MMAdError {
    public final int errorCode;
    public final String dspErrorCode;
    public final String errorMessage;

    public MMAdError(int errorCode) {
        this(errorCode, "", "");
    }

    public MMAdError(int errorCode, String dspErrorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.dspErrorCode = dspErrorCode;
        this.errorMessage = errorMessage;
    }
}
