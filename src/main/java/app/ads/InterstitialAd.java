/*
 * Builds the ad group for one interstitial slot from configuration entries, wrapping each Unity
 * entry that has a non-blank id in a UnityInterstitialAd; other platforms are skipped. A null or
 * empty list returns before preloading or preparing.
 */
package app.ads;

import android.app.Activity;

import java.util.List;

import ad.adapter.AdGroup;
import app.ads.unity.UnityInterstitialAd;
import app.util.AppUtils;
import common.log.AdLogger;

public class InterstitialAd extends AdGroup {

    public InterstitialAd(Activity myactivity, List<AdEntry> adEntries, boolean requestNow) {
        super(myactivity,true);
        if (adEntries == null || adEntries.size() == 0) {
            return;
        }
        for (int i = 0; i < adEntries.size(); i++) {
            AdEntry adEntry = adEntries.get(i);
            String platform = adEntry.getPlatform();
            if (AppUtils.isBlank(adEntry.getId()))
                continue;
            if (platform.equalsIgnoreCase(AdConfig.AdPlatform.UNITY.getLabel())) {
                // Using ads.size() as the index before adding keeps indexes contiguous from 0 even
                // when entries are skipped.
                ads.add(new UnityInterstitialAd(myactivity, this, adEntry.getId(), ads.size()));
            }
        }

        AdLogger.verbose("Intersitial size ", ads.size() + " ");

        if(requestNow){
            preloadAds();
        }

        prepareAds();

    }
}
