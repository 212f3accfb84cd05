/*
 * Defines encoding and decoding of strings under a key, with a length check.
 */
package com.gu.ads;

public interface StringCodec {
    boolean isTooLong(String text, String key);

    String encode(String text, String key);

    String decode(String text, String key);
}
