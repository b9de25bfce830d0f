/*
 * Holds an ordered list of adapters and picks between them. preloadAds loads every one at once,
 * and prepareAds queues a later load of only those not ready when it runs. showNowAt walks the
 * list in order and shows the first ready adapter, optionally reloading it, and logs when none is
 * ready. reportShow turns a show into an analytics event named by EventNames.
 */
package ad.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import analytics.AnalyticsManager;
import analytics.EventNames;
import app.ads.AdConfig;
import common.log.AdLogger;

/**
 * The placements of one event, shown in order: the first ready one is shown.
 */
public class AdGroup {
    /**
     * Public and filled by whoever builds the group; list order is the priority that showNowAt
     * tries.
     */
    public final List<AdAdapter> ads = new ArrayList<AdAdapter>();
    /**
     * When true, an adapter loads again after it was shown.
     */
    private final boolean reloadAfterShow;

    public AdGroup(Activity activity, boolean reloadAfterShow) {
        this.reloadAfterShow = reloadAfterShow;
    }

    /**
     * Every adapter loads now.
     */
    protected void preloadAds() {
        for (AdAdapter ad : ads) {
            ad.loadAd();
        }
    }

    /**
     * Later, on the main thread, every adapter that is not ready by then loads.
     */
    protected void prepareAds() {
        // Posting to the main looper defers the readiness check until the work queued ahead of it
        // has run, so isReady is read then, not at this call.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (AdAdapter ad : ads) {
                    if (!ad.isReady()) {
                        ad.loadAd();
                    }
                }
            }
        });
    }

    public void showNowAt(int eventCode) {
        // Example: with A not ready and B ready, B shows and the loop stops; an empty list or one
        // with nothing ready falls through to the log line.
        for (AdAdapter ad : ads) {
            if (ad.isReady()) {
                ad.showNowAt(eventCode);
                if (reloadAfterShow) {
                    // Only the adapter that just showed starts a new load; the others are left as
                    // they are.
                    ad.loadAd();
                }
                return;
            }
        }
        AdLogger.verbose("AdGroup", "no ad of event " + eventCode + " is ready");
    }

    public void reportShow(AdConfig.AdPlatform platform, String adId, int index) {
        HashMap<String, String> showParams = new HashMap<String, String>();
        showParams.put("entry", String.valueOf(index));
        // String.valueOf gives the enum's name, for example UNITY, and gives "null" for an adapter
        // whose platform was never set.
        showParams.put("ad_source", String.valueOf(platform));
        showParams.put("ad_id", adId);
        AnalyticsManager.getInstance().trackEvent(EventNames.getAdShowEvent(), showParams);
    }
}
