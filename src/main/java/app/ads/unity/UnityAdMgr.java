/*
 * Starts the Unity Ads SDK and handles its callbacks. scheduleInit posts initialization two
 * seconds later on the main thread, using the app id and test mode from AdConfig. isReady and
 * showAd serve AdManager's reward path; showAd stamps the shared interstitial timing fields and
 * sends analytics. currentAdType is set before each show so the finish callback can tell a
 * rewarded video from an interstitial.
 */
package app.ads.unity;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.Date;
import java.util.HashMap;

import analytics.AnalyticsManager;
import analytics.EventNames;
import app.ads.AdConfig;
import app.ads.AdManager;
import app.util.ActivityUtils;
import common.log.AdLogger;

public class UnityAdMgr {
    static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * These maps are static and reused, so each show overwrites the keys of the previous one.
     */
    static HashMap<String, String> showParams = new HashMap<String, String>();
    static HashMap<String, String> errorParams = new HashMap<String, String>();
    static HashMap<String, String> rewardParams = new HashMap<String, String>();
    static HashMap<String, String> readyParams = new HashMap<String, String>();
    public enum UnityAdType {
        Intertitial, Incentivized
    }

    /**
     * Set by showAd and by UnityInterstitialAd before each show.
     */
    public static UnityAdType currentAdType;

    public static void scheduleInit(){

        // The activity and AdConfig values are read when the runnable runs 2000 ms later, not when
        // it is posted.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                AdLogger.verbose("Analy", "UnityAds inited");
                UnityAds.initialize(ActivityUtils.getActivity(), AdConfig.unityAppId, createListener(), AdConfig.testMode);
            }
        },2000);
    }

    static IUnityAdsListener createListener() {
        return new IUnityAdsExtendedListener() {

            @Override public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {
            }

            @Override public void onUnityAdsReady(String placementId) {


                Log.e("UnityAdMgr"," onUnityAdsReady  "+placementId);

                if (placementId.equalsIgnoreCase(AdConfig.rewardPlacementId)) {
                }


            }

            @Override public void onUnityAdsStart(String placementId) {


                Log.e("UnityAdMgr","onUnityAdsStart "+placementId);

            }

            @Override public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

                Log.e("UnityAdMgr","onUnityAdsFinish "+placementId);
                // A reward is granted only for a completed show of the Incentivized type; a
                // skipped or failed show, or an interstitial, grants nothing.
                if (finishState == UnityAds.FinishState.COMPLETED && currentAdType == UnityAdMgr.UnityAdType.Incentivized) {
                    AdLogger.verbose("UnityAdMgr", "onUnityAdsFinish () rewardedVidowReward");
                    AdManager.grantRewardVideoReward();
                    // Key and value are both the entry point, so entry 3 stores "3" under "3".
                    rewardParams.put(String.valueOf(AdManager.entryPoint),""+AdManager.entryPoint);
                }

            }

            @Override public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {

                errorParams.put("ad_cause",""+unityAdsError);
            }

            @Override public void onUnityAdsClick(String placementId) {
                HashMap<String, String> clickParams = new HashMap<String, String>();
                AdLogger.verbose("UnityAdMgr","AdMgr.rewardVideoEntry--->"+AdManager.entryPoint);
                clickParams.put("entry",""+AdManager.entryPoint);
                AnalyticsManager.getInstance().trackEvent(EventNames.getAdClickEvent(), clickParams);
            }
        };
    }



    /**
     * Returns false until the SDK reports it is initialized, without asking it about the
     * placement.
     */
    public static boolean isReady(String adId) {

        if (!UnityAds.isInitialized()) {
            AdLogger.verbose("UnityAdMgr", "initialize failed");
            return false;
        }

        return UnityAds.isReady(adId);

    }

    public static void showAd(String placementId, UnityAdType type) {

        AdLogger.debug("UnityAdMgr","showAds---Video_Show_ID--->"+placementId);

        // If the placement is not ready, nothing is shown and no analytics are sent.
        if(UnityAds.isReady(placementId)){
            currentAdType = type;
            // Rearms the category 1 skip and starts the one-minute category 2 wait.
            AdManager.skipFirstInterstitial = true;
            AdManager.lastInterstitialTime = new Date();

            UnityAds.show(ActivityUtils.getActivity(), placementId);

            if (AdManager.pendingRewardLoading) {
                // The flag is cleared before restoring, so a later showAd does not restore again.
                AdManager.pendingRewardLoading = false;
                AdManager.restoreRewardVideo();
            }

            AdLogger.verbose("UnityAdMgr","AdMgr.rewardVideoEntry--->"+AdManager.entryPoint);

            showParams.put("entry",String.valueOf(AdManager.entryPoint));
            showParams.put("_Ad_TYPE", "2");
            // String.valueOf gives the enum name "UNITY", not its label "Unity".
            showParams.put("ad_source", String.valueOf(AdConfig.AdPlatform.UNITY));
            showParams.put("ad_id",placementId);
            AnalyticsManager.getInstance().trackEvent(EventNames.getAdShowEvent(), showParams);
            AnalyticsManager.getInstance().trackEvent(EventNames.getAdShowVideoEvent(), showParams);

        }

    }

}
