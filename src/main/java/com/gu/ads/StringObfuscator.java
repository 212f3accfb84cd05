/*
 * Static helpers that pass every string, with one fixed key, to a single shared Utf8Codec. Nothing
 * is cached, so each call decodes afresh.
 */
package com.gu.ads;

public final class StringObfuscator {
    public static final Utf8Codec codec = new Utf8Codec();

    public static String decrypt(String str) {
        return codec.decode(str, "gh878j");
    }

    public static String encrypt(String str) {
        return codec.encode(str, "gh878j");
    }

    public static boolean isTooLong(String str) {
        return codec.isTooLong(str, "gh878j");
    }
}
