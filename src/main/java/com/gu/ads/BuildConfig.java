package com.gu.ads;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.gu.misdka";
    @Deprecated
    public static final String APPLICATION_ID_LEGACY = "com.gu.misdka";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 4;
    public static final String VERSION_NAME = "1.0.4";
}
