package com.gu;

/**
 * Stand-in for the ad host's SDK entry: the class loader the host hands to its plug-ins.
 */
public final class GuSdk {
    public static ClassLoader getmClassLoader() {
        return GuSdk.class.getClassLoader();
    }
}
