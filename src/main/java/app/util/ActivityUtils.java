/*
 * One static, unsynchronized slot for an Activity: each set overwrites it, and a get returns the
 * last one set.
 */
package app.util;

import android.app.Activity;

/**
 * Holds the game's activity, which AdManager.init hands on.
 */
public class ActivityUtils {
    private static Activity activity;

    public static Activity getActivity() {
        return activity;
    }

    public static void setActivity(Activity activity) {
        ActivityUtils.activity = activity;
    }
}
