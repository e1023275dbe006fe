package com.zeus.ads.api.interstitial;

import android.util.Log;

/** Stand-in for the Zeus SDK's interstitial ad, of which the app only destroys the singleton. */
public class ZeusInterstitialAd {
    private static final String TAG = "ZeusInterstitialAd";
    private static final ZeusInterstitialAd instance = new ZeusInterstitialAd();

    public static ZeusInterstitialAd getInstance() {
        return instance;
    }

    public void destroy() {
        Log.d(TAG, "destroy");
    }
}
