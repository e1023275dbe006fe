package com.zeus.ads.api.banner;

import com.zeus.ads.api.plugin.AdPlatform;

/** Stand-in for the Zeus SDK's banner events. */
public interface IBannerAdListener {
    void onAdClick(AdPlatform adPlatform, String ext);

    void onAdClose(AdPlatform adPlatform, String ext);

    void onAdError(int code, String message);

    void onAdLoaded();

    void onAdShow(AdPlatform adPlatform, String ext);
}
