/*
 * Keeps one eagerly built instance; each event's string map is copied into a new Object-valued map
 * and passed, with the activity that ActivityUtils holds, to AppsFlyerLib.logEvent.
 */
package analytics;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import app.util.ActivityUtils;

/**
 * Hands the library's events to the AppsFlyer SDK.
 */
public class AnalyticsManager {
    private static final AnalyticsManager instance = new AnalyticsManager();

    public static AnalyticsManager getInstance() {
        return instance;
    }

    /**
     * The activity is null until AdManager.init has run; events go out all the same.
     */
    public void trackEvent(String name, Map<String, String> values) {
        // The copy widens the values to the Map<String, Object> that logEvent takes; a null map
        // throws from the HashMap constructor.
        AppsFlyerLib.getInstance().logEvent(ActivityUtils.getActivity(), name, new HashMap<String, Object>(values));
    }
}
