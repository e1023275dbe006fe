package com.zeus.ads.api.reward;

import com.zeus.ads.api.plugin.AdPlatform;

/** Stand-in for the Zeus SDK's reward video events. */
public interface IRewardVideoAdListener {
    void onAdClick(AdPlatform adPlatform, String ext);

    void onAdClose(AdPlatform adPlatform, String ext);

    void onAdError(int code, String message);

    void onAdLoaded();

    void onAdReward();

    void onAdRewardFailed();

    void onAdShow(AdPlatform adPlatform, String ext);

    void onVideoPlayFinish();

    void onVideoPlayStart();
}
