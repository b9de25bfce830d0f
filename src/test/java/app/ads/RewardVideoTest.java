/*
 * Covers reward videos from a completed show to the reward: coins granted, show events tracked, no
 * reward after a skip or an interstitial in between, and the loading window while nothing is
 * ready.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

import analytics.EventNames;
import example.GameActivity;

public class RewardVideoTest extends AdsTestBase {
    /**
     * Printed in TreeMap key order, and '_' sorts before 'a', so _Ad_TYPE comes first.
     */
    private static final String SHOW_7 = "{_Ad_TYPE=2, ad_id=rewardedVideo, ad_source=UNITY, entry=7}";

    @Test
    public void completedRewardVideoGrantsTheRewardAndTracksTheShow() throws Exception {
        GameActivity activity = startDebuggable();
        sdkStarts();

        AdManager.showRewardVideo(7);
        idleFor(0);

        // 10 coins is exactly one rewardVideoReward call, made after the COMPLETED finish that
        // UnityAds.show posts.
        assertEquals(10, activity.coins);
        assertEquals(Collections.singletonList(SHOW_7), events(EventNames.getAdShowEvent()));
        // The same values go under both the general show event and the video show event.
        assertEquals(Collections.singletonList(SHOW_7), events(EventNames.getAdShowVideoEvent()));
    }

    @Test
    public void skippedFinishAndFinishAfterAnInterstitialGrantNothing() throws Exception {
        GameActivity activity = startDebuggable();
        sdkStarts();

        AdManager.showRewardVideo(7);
        // The interstitial is requested before the looper runs, and then the reward video's
        // completed finish grants nothing.
        AdManager.showInterstitial(0);
        idleFor(0);
        assertEquals(0, activity.coins);

        AdManager.showRewardVideo(7);
        IUnityAdsListener sdkListener = ReflectionHelpers.getStaticField(UnityAds.class, "listener");
        // Without idling, the COMPLETED finish posted by the second show never runs, so only this
        // SKIPPED finish arrives.
        sdkListener.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.SKIPPED);
        assertEquals(0, activity.coins);
    }

    @Test
    public void oneReadyAmongSeveralPlacementsShowsOnceWithoutTheLoadingWindow() throws Exception {
        String ready = "{'adId': 'rewardedVideo', 'adPlatform': 'Unity'}";
        String notReady = "{'adId': ' ', 'adPlatform': 'Unity'}";
        // Both orders are tried: the ready id first, then after the blank one, which
        // UnityAds.isReady never reports ready.
        for (String placements : Arrays.asList(ready + "," + notReady, notReady + "," + ready)) {
            // Each pass needs fresh statics, and the log is cleared at its end because
            // shownPlacements reads the whole log.
            resetStaticState();
            GameActivity activity = start(CONFIG.replace(ready, placements), true);
            sdkStarts();

            AdManager.showRewardVideo(7);
            idleFor(0);

            assertFalse(activity.isShowing());
            assertFalse(AdManager.pendingRewardLoading);
            assertEquals(Collections.singletonList("rewardedVideo"), shownPlacements());
            assertEquals(10, activity.coins);
            ShadowLog.clear();
        }
    }

    @Test
    public void notReadyOpensTheLoadingWindowAndTheNextShowClosesItAndRetries() throws Exception {
        GameActivity activity = startDebuggable();

        // Before the SDK starts nothing is ready: the window opens, pendingRewardLoading is set
        // and no video event is sent.
        AdManager.showRewardVideo(7);
        assertTrue(activity.isShowing());
        assertTrue(AdManager.pendingRewardLoading);
        assertTrue(events(EventNames.getAdShowVideoEvent()).isEmpty());

        sdkStarts();
        AdManager.showRewardVideo(7);
        idleFor(0);

        assertFalse(activity.isShowing());
        assertFalse(AdManager.pendingRewardLoading);
        // This one further call is expected to close the window and leave two video show events.
        assertEquals(Arrays.asList(SHOW_7, SHOW_7), events(EventNames.getAdShowVideoEvent()));
    }
}
