/*
 * Checks which config section and app id startup takes for a debuggable and a release build, and
 * that the SDK starts exactly 2 s after init.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.stream.Collectors;

public class StartupTest extends AdsTestBase {

    @Test
    public void debuggableAppTakesTheTestSectionAndStartsTheSdkTwoSecondsLater() throws Exception {
        startDebuggable();

        // The id from the test section is in place at once, before the SDK starts.
        assertEquals("1000001", AdConfig.unityAppId);
        idleFor(1900);
        assertFalse(UnityAds.isInitialized());
        // 1900 ms leaves the SDK off; 100 ms more, 2000 in all, starts it.
        idleFor(100);
        assertTrue(UnityAds.isInitialized());
        assertEquals("1000001", ReflectionHelpers.getStaticField(UnityAds.class, "gameId"));
        List<String> logged = ShadowLog.getLogsForTag("AdMgr").stream().map(item -> item.msg).collect(Collectors.toList());
        // The logged versions are the strings that AppsFlyerLib.getSdkVersion and
        // UnityAds.getVersion return here.
        assertTrue(logged.contains("SDK Version---AF--->stand-in"));
        assertTrue(logged.contains("SDK Version---UnitySDK--->stand-in"));
    }

    @Test
    public void releaseAppTakesTheReleaseSectionWhateverTestModeIsPassed() throws Exception {
        // GameActivity passes true for test mode, yet with the flag cleared testMode reads false
        // and the release id 3000001 is used.
        start(CONFIG, false);

        assertFalse(AdConfig.testMode);
        assertEquals("3000001", AdConfig.unityAppId);
        sdkStarts();
        assertEquals("3000001", ReflectionHelpers.getStaticField(UnityAds.class, "gameId"));
    }
}
