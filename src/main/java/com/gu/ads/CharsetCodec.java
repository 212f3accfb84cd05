package com.gu.ads;

import java.io.UnsupportedEncodingException;

/**
 * Passes text through the named charset. The strings stay as they are written: this is no
 * decoder, and the key is not used.
 */
public final class CharsetCodec {
    /**
     * An unknown charset name throws UnsupportedEncodingException. Text that the charset cannot
     * encode may come back changed.
     */
    public static String encode(String text, String key, String charsetName) throws UnsupportedEncodingException {
        return new String(text.getBytes(charsetName), charsetName);
    }

    public static String decode(String text, String key, String charsetName) throws UnsupportedEncodingException {
        return new String(text.getBytes(charsetName), charsetName);
    }
}
