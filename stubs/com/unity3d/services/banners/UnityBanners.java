package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unity3d.services.banners.view.BannerPosition;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Unity Ads SDK's banners: a loaded banner is a plain view, the word "Ad" on a
 * solid blue, handed to the listener later on the main thread. A click on it reaches the listener.
 */
public class UnityBanners {
    private static final String TAG = "UnityBanners";
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Map<String, View> banners = new LinkedHashMap<String, View>();
    private static IUnityBannerListener listener;
    private static BannerPosition position = BannerPosition.BOTTOM_CENTER;

    public static void setBannerListener(IUnityBannerListener listener) {
        UnityBanners.listener = listener;
    }

    public static void setBannerPosition(BannerPosition position) {
        UnityBanners.position = position;
    }

    public static void loadBanner(Activity activity, final String placementId) {
        Log.i(TAG, "loadBanner " + placementId + " at " + position);
        // Built locally with no request, unlike the Unity Ads SDK, which fetches a banner ad.
        final TextView view = new TextView(activity);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
        view.setPadding(24, 12, 24, 12);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUnityBannerClick(placementId);
            }
        });
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                banners.put(placementId, view);
                listener.onUnityBannerLoaded(placementId, view);
            }
        });
    }

    public static void destroy() {
        for (Map.Entry<String, View> banner : banners.entrySet()) {
            View view = banner.getValue();
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            listener.onUnityBannerUnloaded(banner.getKey());
        }
        banners.clear();
    }
}
