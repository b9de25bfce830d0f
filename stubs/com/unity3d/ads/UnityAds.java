package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the Unity Ads SDK, which no registry here serves: it shows no ad. After initialize
 * every non-blank placement is ready, and a show answers later on the main thread with a start and
 * a completed finish.
 */
public class UnityAds {
    private static final String TAG = "UnityAds";
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static IUnityAdsListener listener;
    private static String gameId;
    private static boolean initialized;

    public enum FinishState {
        COMPLETED, SKIPPED, ERROR
    }

    public enum UnityAdsError {
    }

    /**
     * Empty, unlike the Unity Ads SDK's enum of placement states.
     */
    public enum PlacementState {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAds.gameId = gameId;
        UnityAds.listener = listener;
        initialized = true;
        Log.i(TAG, "initialize " + gameId + " testMode " + testMode);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isReady(String placementId) {
        // Any non-blank id counts as ready, unlike the Unity Ads SDK, which needs a loaded ad.
        return initialized && placementId != null && !placementId.trim().isEmpty();
    }

    public static void show(Activity activity, final String placementId) {
        // Shows nothing and always finishes COMPLETED.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onUnityAdsStart(placementId);
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }

    public static String getVersion() {
        return "stand-in";
    }
}
