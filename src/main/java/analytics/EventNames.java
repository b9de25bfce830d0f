/*
 * Builds each event name on demand from the static appName, so a name read before setAppName and
 * one read after can differ.
 */
package analytics;

/**
 * The analytics event names, each built with the app name that was set last.
 */
public class EventNames {
    private static String appName = "";

    public static void setAppName(String appName) {
        EventNames.appName = appName;
    }

    public static String getAdClickEvent() {
        return name("ad_click");
    }

    public static String getAdShowEvent() {
        return name("ad_show");
    }

    public static String getAdShowVideoEvent() {
        return name("ad_show_video");
    }

    public static String getAdShowBannerEvent() {
        return name("ad_show_banner");
    }

    public static String getGameStartEvent() {
        return name("game_start");
    }

    private static String name(String event) {
        // Example: appName "Demo" gives "Demo_ad_show"; null or the initial value gives the bare
        // "ad_show".
        return appName == null || appName.isEmpty() ? event : appName + "_" + event;
    }
}
