/*
 * Base for one ad placement that a subclass fills in: it reports readiness, loads and shows, while
 * the constructor stores the activity, owning group, id and position that a subclass uses,
 * matching the platform, id and index that AdGroup.reportShow takes.
 */
package ad.adapter;

import android.app.Activity;

import app.ads.AdConfig;

/**
 * One placement of an AdGroup.
 */
public abstract class AdAdapter {
    protected Activity activity;
    protected String adId;
    /**
     * The adapter's position in its group.
     */
    protected int index;
    protected AdGroup manager;
    /**
     * The constructor never sets this, so it stays null unless a subclass assigns it.
     */
    protected AdConfig.AdPlatform platform;

    public AdAdapter(Activity activity, AdGroup manager, String adId, int index) {
        this.activity = activity;
        this.manager = manager;
        this.adId = adId;
        this.index = index;
    }

    public abstract boolean isReady();

    public abstract void showNowAt(int index);

    public abstract void showNow();

    public abstract void loadAd();
}
