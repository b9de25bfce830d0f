/*
 * Base for the Robolectric ad tests. Each test begins with resetStaticState; start then writes a
 * JSON config into AdConfig, sets or clears the debuggable flag and builds GameActivity, whose
 * onCreate starts the ads. Posted tasks wait on the main looper until a helper idles it, so SDK
 * callbacks and the delayed SDK start run at points the test chooses. Results are read back from
 * the log: events parses AppsFlyerLib's lines and shownPlacements UnityAdMgr's.
 */
package app.ads;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.UnityBanners;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ads.unity.UnityAdMgr;
import app.ads.unity.UnityBannerAdMgr;
import app.util.ActivityUtils;
import example.GameActivity;

/**
 * Starts the example activity with a config put behind the decoder, after resetting the static
 * state that outlives a test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdsTestBase {
    /**
     * org.json accepts single quotes. 'adInfo' holds only an app id, while 'adInfo_test' adds the
     * placements: the splash list mixes a blank id, an FB entry and one Unity id, so that only
     * 'splash' gets an adapter, and the resume entry's lower-case 'unity' still shows in
     * InterstitialTest.
     */
    static final String CONFIG = "{"
            + "'adInfo': {'unityAppId': '3000001'},"
            + "'adInfo_test': {'unityAppId': '1000001',"
            + "  'interstitialSplash': [{'adId': ' ', 'adPlatform': 'Unity'},"
            + "                         {'adId': 'fb_splash', 'adPlatform': 'FB'},"
            + "                         {'adId': 'splash', 'adPlatform': 'Unity'}],"
            + "  'interstitialResume': [{'adId': 'video', 'adPlatform': 'unity'}],"
            + "  'interstitialGameend': [{'adId': 'video', 'adPlatform': 'Unity'}],"
            + "  'rewardVideo': [{'adId': 'rewardedVideo', 'adPlatform': 'Unity'}],"
            + "  'bannerAd': [{'adId': 'banner', 'adPlatform': 'Unity'}]}}";

    @Before
    public void resetStaticState() {
        // These statics would otherwise carry one test's values into the next, for example init
        // would count as already done.
        ReflectionHelpers.setStaticField(AdManager.class, "initialized", false);
        ReflectionHelpers.<List<?>>getStaticField(AdManager.class, "interstitialAds").clear();
        // Back to the launch state, in which InterstitialTest expects the first resume
        // interstitial to be skipped.
        AdManager.skipFirstInterstitial = true;
        AdManager.lastInterstitialTime = null;
        AdManager.pendingRewardLoading = false;
        AdManager.entryPoint = 0;
        UnityAdMgr.currentAdType = null;
        ReflectionHelpers.setStaticField(UnityBannerAdMgr.class, "instance", null);
        // Private fields of UnityAds and UnityBanners are reached by reflection; while initialized
        // stays false, UnityAds.isReady answers false until sdkStarts.
        ReflectionHelpers.setStaticField(UnityAds.class, "initialized", false);
        ReflectionHelpers.setStaticField(UnityAds.class, "listener", null);
        ReflectionHelpers.<Map<?, ?>>getStaticField(UnityBanners.class, "banners").clear();
        // A test that never starts the activity, like the level report in AnalyticsTest, runs with
        // a null activity.
        ActivityUtils.setActivity(null);
    }

    GameActivity start(String config, boolean debuggable) throws Exception {
        ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        // StartupTest shows this flag choosing between 'adInfo_test' and 'adInfo'.
        info.flags = debuggable ? info.flags | ApplicationInfo.FLAG_DEBUGGABLE
                : info.flags & ~ApplicationInfo.FLAG_DEBUGGABLE;
        // The JSON goes straight into AdConfig's private adInfo because AesCipher.decrypt accepts
        // no input; onCreate's loadConfig then runs with this already in place.
        ReflectionHelpers.setStaticField(AdConfig.class, "adInfo", new JSONObject(config));
        // setup() drives create, start and resume, so AdConfig.loadConfig and AdManager.init have
        // both run before this returns.
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    GameActivity startDebuggable() throws Exception {
        return start(CONFIG, true);
    }

    static void idleFor(long millis) {
        // Runs only the main-looper tasks due within that span; idleFor(0) runs the ones already
        // due, such as a posted show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The Unity SDK starts 2 s after init. */
    static void sdkStarts() {
        // StartupTest checks the SDK is still off at 1900 ms and on at 2000.
        idleFor(2000);
    }

    /** The values of each event of that name that reached the AppsFlyer stand-in, in order. */
    static List<String> events(String name) {
        List<String> values = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppsFlyerLib")) {
            // AppsFlyerLib logs "<name> <map>", so the space keeps "ad_show " from matching the
            // "ad_show_video" lines.
            if (item.msg.startsWith(name + " ")) {
                values.add(item.msg.substring(name.length() + 1));
            }
        }
        return values;
    }

    /** The placements whose show the Unity stand-in started, as UnityAdMgr's listener logs them. */
    static List<String> shownPlacements() {
        List<String> ids = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityAdMgr")) {
            // A placement shown twice appears twice, as in the resume test's "video", "video".
            if (item.msg.startsWith("onUnityAdsStart ")) {
                ids.add(item.msg.substring("onUnityAdsStart ".length()));
            }
        }
        return ids;
    }
}
