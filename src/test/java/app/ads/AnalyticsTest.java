/*
 * Checks two analytics paths: a level report sent before any init, and an ad click passed in
 * through the SDK listener with the entry point of the reward video call.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import analytics.EventNames;

public class AnalyticsTest extends AdsTestBase {

    @Test
    public void reportLevelSendsTheGameStartEventWithoutInit() {
        // No activity has started, so ActivityUtils still holds null; the event is still expected
        // in the log.
        AdManager.reportLevel(12);

        assertEquals(Collections.singletonList("{level=12}"), events(EventNames.getGameStartEvent()));
    }

    @Test
    public void clickOnAUnityAdTracksTheClickWithTheEntryPoint() throws Exception {
        startDebuggable();
        sdkStarts();
        AdManager.showRewardVideo(7);

        // UnityAds.show sends only a start and a finish, so the test itself fires the click; the 7
        // given to showRewardVideo comes back as entry=7.
        IUnityAdsExtendedListener sdkListener = ReflectionHelpers.getStaticField(UnityAds.class, "listener");
        sdkListener.onUnityAdsClick("rewardedVideo");

        assertEquals(Collections.singletonList("{entry=7}"), events(EventNames.getAdClickEvent()));
    }
}
