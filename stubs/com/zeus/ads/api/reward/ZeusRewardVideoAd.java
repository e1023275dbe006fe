package com.zeus.ads.api.reward;

import android.app.Activity;

import com.zeus.ads.api.ZeusAds;
import com.zeus.ads.api.plugin.AdPlatform;

/**
 * Stand-in for the Zeus SDK's reward video ad: a load fills when an ad can fill, and a show plays
 * the loaded ad through and rewards at once, which uses it up. Nothing is drawn.
 */
public class ZeusRewardVideoAd {
    private static final ZeusRewardVideoAd instance = new ZeusRewardVideoAd();
    private IRewardVideoAdListener listener;
    private boolean ready;

    public static ZeusRewardVideoAd getInstance() {
        return instance;
    }

    public void setAdListener(IRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void load(Activity activity) {
        ready = ZeusAds.getInstance().isOnline();
        if (ready) {
            listener.onAdLoaded();
        } else {
            listener.onAdError(ZeusAds.ERROR_NO_FILL, "no network");
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, String scene) {
        if (!ready) {
            listener.onAdError(ZeusAds.ERROR_NO_FILL, "no ad ready");
            return;
        }
        ready = false;
        listener.onAdShow(AdPlatform.STAND_IN, scene);
        listener.onVideoPlayStart();
        listener.onVideoPlayFinish();
        listener.onAdReward();
        listener.onAdClose(AdPlatform.STAND_IN, scene);
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
