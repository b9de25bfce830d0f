/*
 * Static pass-throughs to android.util.Log: info goes to Log.i, verbose to Log.v and debug to
 * Log.d, each with the caller's tag and message.
 */
package common.log;

import android.util.Log;

/**
 * Writes the library's messages to android.util.Log at the level named.
 */
public class AdLogger {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
