package com.zeus.ads.api.fullscreenvideo;

import com.zeus.ads.api.plugin.AdPlatform;

/** Stand-in for the Zeus SDK's full-screen video events. */
public interface IFullScreenVideoAdListener {
    void onAdClick(AdPlatform adPlatform, String ext);

    void onAdClose(AdPlatform adPlatform, String ext);

    void onAdError(int code, String message);

    void onAdLoaded();

    void onAdShow(AdPlatform adPlatform, String ext);

    void onVideoPlayFinish();

    void onVideoPlayStart();
}
