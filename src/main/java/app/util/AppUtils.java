/*
 * Static helpers that read the application's info through a Context: its label and its debuggable
 * flag, plus a blank-text test.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppUtils {

    /**
     * The application's label.
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static boolean isDebuggable(Context context) {
        // True only when the FLAG_DEBUGGABLE bit is set; AdsTestBase.start sets or clears this bit
        // before the activity starts.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * True for null, empty or only white space.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
