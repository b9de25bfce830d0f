/*
 * Reads an encrypted ad configuration from the app's assets, picks its test or live section, and
 * turns each placement array into a list of AdEntry that the ad managers read through
 * package-level getters. loadConfig must run before init, because init reads the adInfo object
 * that loadConfig fills. init stores the soft context reference before setTestMode runs, since
 * setTestMode reads it back through getContext. Unity placement ids found while parsing are also
 * gathered into a shared list.
 */
package app.ads;

import android.content.Context;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.lang.ref.SoftReference;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import analytics.EventNames;
import app.util.AesCipher;
import app.util.AppUtils;
import app.util.IoUtils;
import common.log.AdLogger;

public class AdConfig {
    /**
     * Filled by init from whichever section, test or live, was selected.
     */
    public static String unityAppId;
    /**
     * Starts true, but init overwrites it through setTestMode, so after init it is true only on a
     * debuggable build that asked for test mode.
     */
    public static boolean testMode = true;
    public static String rewardPlacementId;

    private static JSONObject adInfo;
    private static List<AdEntry> rewardVideoAds;
    private static List<AdEntry> splashAds;
    private static List<AdEntry> resumeAds;
    private static List<AdEntry> gameEndAds;
    private static List<AdEntry> bannerAds;
    /**
     * A soft reference can be cleared under memory pressure, so getContext may return null.
     */
    private static SoftReference<Context> contextRef;
    /**
     * Grows with every parseAds call and nothing here clears it, so calling init again appends the
     * same ids again.
     */
    private static List<String> unityAdIds = new LinkedList<String>();


    private static Map<String, Object> extras = new HashMap<String, Object>();
    private static List<String> readyUnityAds = new LinkedList<String>();
    private static final UnityAdsListener unityListener = new UnityAdsListener();

    /**
     * Labels are matched case-insensitively against each entry's adPlatform string, so "unity" and
     * "UNITY" both select UNITY.
     */
    public enum AdPlatform {
        UNKNOW("Unknow"),
        ADMOB("Admob"),
        FACEBOOK("FB"),
        UNITY("Unity");

        private String label;

        AdPlatform(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * Reads the asset text, decrypts it with AesCipher and parses it as JSON; on any listed
     * exception the trace is printed and adInfo keeps its earlier value, which is null on a first
     * call.
     */
    public static void loadConfig(Context context) {
        String adJson = IoUtils.readAssetText(context, "adInfo.json");
        try {
            String decryptString = AesCipher.decrypt(adJson);
            adInfo = new JSONObject(decryptString);

            // Falls back to the app's own name when the key is missing or JSON null; otherwise the
            // value is lowercased, so "MyGame" becomes "mygame".
            String appName  = adInfo.isNull("appName")? AppUtils.getAppName(context):adInfo.optString("appName", "").toLowerCase();
            AdLogger.info("AdConfig","appName---->"+appName);
            EventNames.setAppName(appName);
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The context reference is set first because setTestMode reads it through getContext.
     */
    static void init(Context context, boolean testMode) {
        contextRef = new SoftReference<>(context);
        setTestMode(testMode);

        JSONObject adInfo_json = null;
        // Reads the field as set by setTestMode rather than the parameter, so a non-debuggable
        // build uses the "adInfo" section even when true is passed.
        if (AdConfig.testMode) {
            adInfo_json = adInfo.optJSONObject("adInfo_test");
        } else {
            adInfo_json = adInfo.optJSONObject("adInfo");
        }
        unityAppId = adInfo_json.optString("unityAppId");

        JSONArray interstitialSplash_json = adInfo_json.optJSONArray("interstitialSplash");
        JSONArray interstitialResume_json = adInfo_json.optJSONArray("interstitialResume");
        JSONArray interstitialGameend_json = adInfo_json.optJSONArray("interstitialGameend");

        JSONArray rewardVideo_json = adInfo_json.optJSONArray("rewardVideo");
        JSONArray bannerAd_json = adInfo_json.optJSONArray("bannerAd");
        // A missing array gives parseAds null, which yields an empty list rather than null, so the
        // getters return empty lists for absent slots.
        splashAds = parseAds(interstitialSplash_json);
        resumeAds = parseAds(interstitialResume_json);
        gameEndAds = parseAds(interstitialGameend_json);
        rewardVideoAds = parseAds(rewardVideo_json);
        bannerAds = parseAds(bannerAd_json);

    }


    static List<AdEntry> getRewardVideoAds() {
        return rewardVideoAds;
    }

    static List<AdEntry> getSplashAds() {
        return splashAds;
    }

    static  List<AdEntry>  getResumeAds() {
        return resumeAds;
    }

    static  List<AdEntry>  getGameEndAds() {
        return gameEndAds;
    }

    static  List<AdEntry>  getBannerAds() {
        return bannerAds;
    }


    public static Context getContext() {
        return contextRef.get();
    }


    /**
     * Each array element becomes one AdEntry; optString returns "" for a missing adId or
     * adPlatform, so getPlatform is never null and the equalsIgnoreCase check cannot fail on it.
     */
    private static List<AdEntry> parseAds(JSONArray adArray) {
        List<AdEntry> resultAdList = new LinkedList<AdEntry>();
        if(adArray == null) return resultAdList;
        for (int i = 0; i < adArray.length(); i++) {
            JSONObject adblock = adArray.optJSONObject(i);
            AdEntry adEntry = new AdEntry();
            adEntry.setId(adblock.optString("adId"));
            adEntry.setPlatform(adblock.optString("adPlatform"));
            resultAdList.add(adEntry);
            if (adEntry.getPlatform().equalsIgnoreCase(AdPlatform.UNITY.getLabel())) {
                unityAdIds.add(adEntry.getId());
            }
        }
        return resultAdList;
    }

    /**
     * Collects placement ids reported ready into readyUnityAds, but only those not already among
     * the parsed Unity ids.
     */
    static class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {
            if (!unityAdIds.contains(placementId)) {
                readyUnityAds.add(placementId);
            }
        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        }
    }


    /**
     * The requested value survives only on a debuggable build; for example, passing true on a
     * release build leaves testMode false.
     */
    private static void setTestMode(boolean testMode) {
        AdConfig.testMode = testMode;
        if (!AppUtils.isDebuggable(getContext())) {
            AdConfig.testMode = false;
        }
    }

}
