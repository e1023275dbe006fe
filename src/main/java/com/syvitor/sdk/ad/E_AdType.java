/*
 * Enumerates five ad formats: interstitial, rewarded video, banner, splash and native.
 */
package com.syvitor.sdk.ad;

public enum E_AdType {
    InterstitialAd(),
    RewardedVideoAd(),
    BannerAd(),
    SplashAd(),
    NativeAd();
}
