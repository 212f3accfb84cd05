/*
 * Holds the app's version name and numeric version code as mutable static fields.
 */
package gu.android;

public final class AppVersion {
    public static String versionName = "1.1.4";
    public static int versionCode = 10104;
}
