/*
 * Entry point for the game's ads. init stores the activity, builds the config lists, schedules the
 * Unity SDK start and creates interstitial groups; the show methods then route event codes to
 * banners, interstitials or reward videos. Every show method returns silently until init has run.
 * Static fields skipFirstInterstitial, lastInterstitialTime, entryPoint and pendingRewardLoading
 * are shared with the Unity classes, which write them when ads are shown. The reward paths cast
 * the current activity to RewardVideoLoadingView and RewardVideoCallback, so it must implement
 * both.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.AnalyticsManager;
import analytics.EventNames;
import app.ads.unity.UnityAdMgr;
import app.ads.unity.UnityBannerAdMgr;
import app.util.ActivityUtils;
import common.log.AdLogger;
import reward.video.RewardVideoCallback;
import reward.video.RewardVideoLoadingView;

public class AdManager {
    /**
     * Set when a reward video was requested but none was ready; UnityAdMgr.showAd clears it and
     * restores the loading window.
     */
    public static boolean pendingRewardLoading;
    /**
     * Event code of the latest reward video request, reused as the "entry" value in analytics.
     */
    public static int entryPoint;

    /**
     * Rearmed to true by every Unity show; category 1 interstitials read it and clear it.
     */
    public static boolean skipFirstInterstitial = true;
    /**
     * Stamped by UnityAdMgr.showAd and read by the category 2 gate.
     */
    public static Date lastInterstitialTime;

    private static boolean initialized;
    private static Activity activity;
    /**
     * Position equals event code: 0 splash, 1 resume, 2 and 3 game end.
     */
    private static List<InterstitialAd> interstitialAds = new ArrayList<InterstitialAd>();

    public static void init(Activity activity, boolean testMode) {
        AdManager.activity = activity;
        ActivityUtils.setActivity(activity);
        Log.d("AdMgr", "BUILD: lite-v1.0-git6614fa6-s2020-02-28 16:00");

        // Relies on AdConfig.loadConfig having already filled the configuration.
        AdConfig.init(activity.getApplicationContext(),testMode);

        UnityAdMgr.scheduleInit();

        // Only the splash group is created with requestNow true, so only it preloads at once.
        interstitialAds.add(new InterstitialAd(activity, AdConfig.getSplashAds(),true));
        interstitialAds.add(new InterstitialAd(activity, AdConfig.getResumeAds(),false));
        interstitialAds.add(new InterstitialAd(activity, AdConfig.getGameEndAds(),false));
        interstitialAds.add(new InterstitialAd(activity, AdConfig.getGameEndAds(),false));

        initialized = true;

        AdLogger.info("AdMgr", "SDK Version---AF--->" + AppsFlyerLib.getInstance().getSdkVersion());
        AdLogger.info("AdMgr", "SDK Version---UnitySDK--->" + UnityAds.getVersion());
    }

    public static void showBanner(int eventCode) {
        if (!initialized) {
            return;
        }

        // Each banner entry is passed in turn; UnityBannerAdMgr loads when it holds no banner view
        // and destroys the banner otherwise.
        for (AdEntry adEntry:AdConfig.getBannerAds()){
            UnityBannerAdMgr.getInstance().showBanner(activity,eventCode,adEntry.getId());
        }

    }


    /**
     * The event code is both the gate category and the group index; for example, code 5 with four
     * groups passes the gate and is logged as not ready.
     */
    public static void showInterstitial(int eventCode) {
        if (!initialized) {
            return;
        }

        AdLogger.verbose("AdMgr", " showInterstitialAd category " + eventCode);


        if(canShowInterstitial(eventCode)){
            if(interstitialAds.size()>eventCode) {
                interstitialAds.get(eventCode).showNowAt(eventCode);
            }else{
                AdLogger.verbose("ad inter", " " + eventCode +" is not ready");
            }
        }
    }

    public static void showRewardVideo(final int eventCode) {
        if (!initialized) {
            return;
        }

        entryPoint = eventCode;
        // Runs on the UI thread because it may open the loading window.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first ready placement is shown. When none is ready, the loading window opens
                // and a retry is marked.
                for (AdEntry adEntry : AdConfig.getRewardVideoAds()) {
                    if (UnityAdMgr.isReady(adEntry.getId())) {
                        AdLogger.verbose("AdMgr", "UnityAdMgr showRewadedVideo");
                        UnityAdMgr.showAd(adEntry.getId(), UnityAdMgr.UnityAdType.Incentivized);
                        return;
                    }
                }
                pendingRewardLoading = true;
                ((RewardVideoLoadingView) ActivityUtils.getActivity()).showLoadingRewardVideoWindow();
                AdLogger.verbose("AdMgr", "no one rewarded video is ready");
            }
        });
    }

    public static void grantRewardVideoReward(){
        ((RewardVideoCallback) ActivityUtils.getActivity()).rewardVideoReward();
    }

    // Category 1 is skipped once after an ad was shown; category 2 waits a minute after the last video ad.
    private static boolean canShowInterstitial(int category){
        boolean result = false;
        if (category == 1) {
            if(skipFirstInterstitial){
                skipFirstInterstitial = false;
                result = false;
            }else {
                result = true;
            }
        }else if(category == 2){
            // No video shown yet, so category 2 is allowed at once.
            if (lastInterstitialTime == null) {
                return true;
            } else {
                long now = new Date().getTime();
                // Example: a last show 45 s ago gives 45000 > 60000, false; 61 s ago gives 61000,
                // true.
                result = ((now - lastInterstitialTime.getTime()) > 60 * 1000);
            }
        }else{
            result = true;
        }
        return result;
    }



    /**
     * Acts only while the loading window is open: hides it, then retries with the saved entry
     * point.
     */
    public static void restoreRewardVideo() {
        if (((RewardVideoLoadingView)ActivityUtils.getActivity()).isShowing()) {
            ((RewardVideoLoadingView)ActivityUtils.getActivity()).hideLoadingRewardVideoWindow();
            showRewardVideo(entryPoint);
        }
    }


    public static void reportLevel(int levelId) {
        Map<String, String> eventValues = new HashMap<String, String>();
        // The level is sent as a string, so level 3 becomes "3".
        eventValues.put("level", "" + levelId);
        AnalyticsManager.getInstance().trackEvent(EventNames.getGameStartEvent(), eventValues);
    }
}
