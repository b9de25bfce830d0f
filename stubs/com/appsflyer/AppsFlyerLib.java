package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the AppsFlyer SDK, which no registry here serves: logEvent writes the event's name
 * and values to the log under the tag "AppsFlyerLib" instead of sending them.
 */
public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public String getSdkVersion() {
        // A fixed string, unlike the AppsFlyer SDK, which returns its own version.
        return "stand-in";
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i("AppsFlyerLib", eventName + " " + new TreeMap<String, Object>(eventValues));
    }
}
