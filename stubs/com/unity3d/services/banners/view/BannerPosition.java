package com.unity3d.services.banners.view;

/**
 * Stand-in for the Unity Ads SDK's banner positions.
 */
public enum BannerPosition {
    /**
     * Only one value, unlike the Unity Ads SDK's enum, which has more positions.
     */
    BOTTOM_CENTER
}
