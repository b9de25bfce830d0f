/*
 * Lazily created singleton that loads a single Unity banner at the bottom centre and adds it to
 * the activity's content. showBanner works as a toggle: it loads while no banner view is held and
 * destroys the banner otherwise; the listener stores the view on load and clears it on unload. The
 * activity and entry point from the latest showBanner call are kept for attaching the view and for
 * analytics.
 */
package app.ads.unity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.unity3d.services.banners.view.BannerPosition;

import java.util.HashMap;

import analytics.AnalyticsManager;
import analytics.EventNames;
import common.log.AdLogger;

public class UnityBannerAdMgr {

    private Activity activity;
    private int entryPoint;

    private static UnityBannerAdMgr instance;
    static Handler mainHandler = new Handler(Looper.getMainLooper());
    private View bannerView;

    private UnityBannerAdMgr() {
    }

    public static UnityBannerAdMgr getInstance() {
        if (instance == null) {
            synchronized (UnityBannerAdMgr.class) {
                instance = new UnityBannerAdMgr();
            }
        }
        return instance;
    }

    public void showBanner(Activity activity,int code,String bannerAdId) {

        this.activity = activity;
        entryPoint = code;

        // A new listener is registered on every call, replacing the one set before.
        UnityBanners.setBannerListener(new BannerListener());

        // bannerView is cleared only by onUnityBannerUnloaded, so a second call while a banner is
        // held destroys it.
        if (bannerView == null) {
            UnityBanners.setBannerPosition(BannerPosition.BOTTOM_CENTER);
            UnityBanners.loadBanner(this.activity, bannerAdId);
        }else{
            UnityBanners.destroy();
        }
    }

    private class BannerListener implements IUnityBannerListener {

        @Override
        public void onUnityBannerLoaded (String placementId, View view) {

            AdLogger.debug("UnityBannerAdMgr","showAds---Banner_Show_ID---> "+placementId);

            // Only the first loaded view is attached; further loads while one is held are ignored,
            // so show analytics fire once per attached banner.
            if(bannerView == null){
                bannerView = view;
                // The view is sized to its content; its place comes from the earlier
                // setBannerPosition.
                activity.getWindow().addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                HashMap<String, String> showParams = new HashMap<String, String>();
                showParams.put("entry",""+entryPoint);
                AnalyticsManager.getInstance().trackEvent(EventNames.getAdShowEvent(), showParams);
                AnalyticsManager.getInstance().trackEvent(EventNames.getAdShowBannerEvent(), showParams);
            }
        }

        @Override
        public void onUnityBannerUnloaded (String placementId) {
            AdLogger.verbose("UnityBannerAdMgr","onUnityBannerUnloaded "+placementId);
            // Clearing the view lets the next showBanner load a banner again.
            bannerView = null;
        }

        @Override
        public void onUnityBannerShow (String placementId) {
            AdLogger.verbose("UnityBannerAdMgr","onUnityBannerShow "+placementId);
        }

        @Override
        public void onUnityBannerClick (String placementId) {
            AdLogger.verbose("UnityBannerAdMgr","onUnityBannerClick "+placementId);

            HashMap<String, String> clickParams = new HashMap<String, String>();
            AdLogger.verbose("UnityBannerAdMgr","AdMgr.rewardVideoEntry--->"+entryPoint);
            // The "type" key marks banner clicks; video clicks in UnityAdMgr send only "entry".
            clickParams.put("type","banner");
            clickParams.put("entry",""+entryPoint);
            AnalyticsManager.getInstance().trackEvent(EventNames.getAdClickEvent(), clickParams);
        }

        @Override
        public void onUnityBannerHide (String placementId) {
            AdLogger.verbose("UnityBannerAdMgr","onUnityBannerHide "+placementId);
        }

        @Override
        public void onUnityBannerError (String message) {
            AdLogger.verbose("UnityBannerAdMgr","onUnityBannerError "+message);
        }
    }
}
