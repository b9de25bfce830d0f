/*
 * Exercises AdManager.showInterstitial with the codes the tests use, 0 for splash, 1 for resume
 * and 2 for game end, plus code 4, which has no list, and reads which placements the Unity
 * listener saw start.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import analytics.EventNames;
import app.ads.unity.UnityAdMgr;
import example.GameActivity;

public class InterstitialTest extends AdsTestBase {

    private static void show(int eventCode) {
        AdManager.showInterstitial(eventCode);
        // Lets the start and finish that UnityAds.show posted run before the assertions.
        idleFor(0);
    }

    @Test
    public void splashShowsItsFirstReadyUnityPlacementAndTracksTheShow() throws Exception {
        startDebuggable();
        sdkStarts();

        show(0);

        // 'splash' is the third entry of its list, but the blank id and the FB entry get no
        // adapter, so it is the only one.
        assertEquals(Collections.singletonList("splash"), shownPlacements());
        assertEquals(Collections.singletonList("{ad_id=splash, ad_source=UNITY, entry=0}"),
                events(EventNames.getAdShowEvent()));
    }

    @Test
    public void resumeIsSkippedOnceAfterLaunchAndAfterEveryShow() throws Exception {
        startDebuggable();
        sdkStarts();

        show(1);
        show(1);
        show(1);
        show(1);

        // Four calls give two shows: skip, show, skip, show, because the first call after launch
        // and the one after each show are skipped.
        assertEquals(Arrays.asList("video", "video"), shownPlacements());
    }

    @Test
    public void gameEndWaitsAMinuteAfterARewardVideo() throws Exception {
        startDebuggable();
        sdkStarts();

        show(2);
        // A reward video shown straight through UnityAdMgr; the game-end call right after it is
        // expected to be held back.
        UnityAdMgr.showAd("rewardedVideo", UnityAdMgr.UnityAdType.Incentivized);
        show(2);
        // Backdating the last interstitial by 61 s, past the minute, lets the third call show.
        AdManager.lastInterstitialTime = new Date(new Date().getTime() - 61 * 1000);
        show(2);

        assertEquals(Arrays.asList("video", "rewardedVideo", "video"), shownPlacements());
    }

    @Test
    public void nothingShowsForAnUnknownCodeBeforeInitOrWhileNoPlacementIsReady() throws Exception {
        // Before init, interstitial, reward and banner calls do nothing and log no banner load.
        show(0);
        AdManager.showRewardVideo(0);
        AdManager.showBanner(0);
        startDebuggable();
        // After init but before the SDK starts nothing is ready, and code 4 has no placements at
        // all.
        show(0);
        sdkStarts();
        show(4);

        assertTrue(shownPlacements().isEmpty());
        assertTrue(events(EventNames.getAdShowEvent()).isEmpty());
        assertTrue(ShadowLog.getLogsForTag("UnityBanners").isEmpty());
    }

    @Test
    public void blankIdsAndOtherPlatformsGetNoAdapter() throws Exception {
        GameActivity activity = startDebuggable();

        // Built straight from the splash list: 3 entries give 1 adapter, since ' ' is blank and
        // 'FB' is not Unity.
        InterstitialAd splash = new InterstitialAd(activity, AdConfig.getSplashAds(), false);

        assertEquals(3, AdConfig.getSplashAds().size());
        assertEquals(1, splash.ads.size());
    }
}
