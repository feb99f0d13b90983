/*
 * Flags crash messages that name both SQLiteReadOnlyDatabaseException and com.google.android.gms;
 * null or anything else gives false.
 */
package bk.androidreader.domain.utils;

public class IgnoreCrashHelper {
    public static boolean ignore(String msg) {
        if (msg != null) {
            return msg.contains("SQLiteReadOnlyDatabaseException") && msg.contains("com.google.android.gms");
        }
        return false;
    }
}
