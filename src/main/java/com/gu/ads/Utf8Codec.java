/*
 * A StringCodec that hands each string to CharsetCodec with a key from U.gS and the UTF-8 charset
 * name.
 */
package com.gu.ads;

import com.gu.game.core.jni.U;

import java.io.UnsupportedEncodingException;

public final class Utf8Codec implements StringCodec {
    public static final String CHARSET_NAME = new String(new char[]{'u', 't', 'f', '-', '8'});

    @Override
    public boolean isTooLong(String text, String key) {
        // For example, 24576 characters give 32768 and count as too long, while 24575 characters
        // give 32766 and do not.
        return (text.length() * 4) / 3 >= 32767;
    }

    // The key argument is ignored; the real key comes from the native library.
    @Override
    public String encode(String text, String key) {
        try {
            return CharsetCodec.encode(text, U.gS(CHARSET_NAME), CHARSET_NAME);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String decode(String text, String key) {
        try {
            return CharsetCodec.decode(text, U.gS(CHARSET_NAME), CHARSET_NAME);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }
}
