/*
 * Adapter that lets the generic ad group show one Unity placement as an interstitial. Readiness is
 * asked of the SDK directly, and both show methods set the current ad type, rearm
 * skipFirstInterstitial, show the placement and report the show to the group. Loading is left to
 * the SDK.
 */
package app.ads.unity;

import android.app.Activity;

import com.unity3d.ads.UnityAds;

import ad.adapter.AdAdapter;
import ad.adapter.AdGroup;
import app.ads.AdConfig;
import app.ads.AdManager;
import common.log.AdLogger;

public class UnityInterstitialAd extends AdAdapter {

    public UnityInterstitialAd(Activity activity, AdGroup group, String adid, int index) {
        super(activity, group, adid, index);
        this.platform = AdConfig.AdPlatform.UNITY;
    }


    @Override
    public boolean isReady() {
        AdLogger.verbose("UnityInterstitialProxy", " show " + adId);
        return UnityAds.isReady(adId);
    }

    /**
     * Reports the index passed in, which AdManager supplies as the event code, rather than this
     * adapter's own index; lastInterstitialTime is not stamped here, so the category 2 wait counts
     * only shows made through UnityAdMgr.showAd.
     */
    @Override
    public void showNowAt(int index) {
        AdLogger.debug("UnityInterstitialProxy","showAds index ---Interstital_Show_ID---> "+adId);
        UnityAdMgr.currentAdType = UnityAdMgr.UnityAdType.Intertitial;
        AdManager.skipFirstInterstitial = true;
        UnityAds.show(activity, adId);


        AdLogger.debug("UnityInterstitialProxy","showAds index -----> "+index);
        manager.reportShow(platform, adId, index);
    }

    /**
     * Same steps as showNowAt, but reports this adapter's own position in the group.
     */
    @Override
    public void showNow() {
        AdLogger.debug("UnityInterstitialProxy","showAds---Interstital_Show_ID---> "+adId);
        UnityAdMgr.currentAdType = UnityAdMgr.UnityAdType.Intertitial;
        AdManager.skipFirstInterstitial = true;
        UnityAds.show(activity, adId);

        manager.reportShow(platform, adId, index);
    }

    // Unity ads are loaded by the SDK itself.
    @Override
    public void loadAd() {
    }


}
