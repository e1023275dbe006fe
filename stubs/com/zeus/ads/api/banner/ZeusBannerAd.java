package com.zeus.ads.api.banner;

import android.app.Activity;
import android.util.Log;

import com.zeus.ads.api.ZeusAds;
import com.zeus.ads.api.plugin.AdPlatform;

/** Stand-in for the Zeus SDK's banner: it shows when an ad can fill, and draws nothing. */
public class ZeusBannerAd {
    private static final String TAG = "ZeusBannerAd";
    private static final ZeusBannerAd instance = new ZeusBannerAd();
    private IBannerAdListener listener;

    public static ZeusBannerAd getInstance() {
        return instance;
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity, BannerGravity gravity, String scene) {
        if (!ZeusAds.getInstance().isOnline()) {
            listener.onAdError(ZeusAds.ERROR_NO_FILL, "no network");
            return;
        }
        listener.onAdLoaded();
        listener.onAdShow(AdPlatform.STAND_IN, scene);
    }

    public void hide() {
        Log.d(TAG, "hide");
    }

    public void destroy() {
        Log.d(TAG, "destroy");
    }
}
