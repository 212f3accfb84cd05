package com.gu.ads;

/**
 * Values are decoded once, when the interface is first used.
 */
public interface AdStrings {
    public static final String FEED_TYPE = StringObfuscator.decrypt("c684da01f6f258fd236381de3b7027");
    public static final String KEY_FIVE = StringObfuscator.decrypt("c684da01f6f258fd237e90c633752a");
    public static final String KEY_FOUR = StringObfuscator.decrypt("c684da01f6f258fd237f85dd33742697fbffd791");
    public static final String KEY_ONE = StringObfuscator.decrypt("c684da01f6f258fd23648ed9377436");
    public static final String KEY_THREE = StringObfuscator.decrypt("c684da01f6f258fd236381de3b702788fce8d78c9d885bac87822cc4efbd");
    public static final String KEY_TWO = StringObfuscator.decrypt("c684da01f6f258fd236381de3b702788fce8d78c9d");
    public static final String KEY_ZERO = StringObfuscator.decrypt("c684da01f6f258fd236f81c43c6330");
}
