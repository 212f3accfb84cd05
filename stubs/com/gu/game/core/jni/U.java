package com.gu.game.core.jni;

/**
 * Stand-in for the game core's native library. It holds none of the library's strings.
 */
public final class U {
    public static String gS(String name) {
        return "";
    }
}
