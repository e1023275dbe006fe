/*
 * Forwards each ad call to a single controller, which the constructor always creates as an
 * AdYunBuController bound to the given activity. The activity assigns the static Instance, and
 * other code reaches the manager through it.
 */
package com.syvitor.sdk.ad;

import android.app.Activity;

public class AdManager {
    private String TAG = "AdManager";
    private Activity mActivity;

    private AdControllerBase adController;
    public static AdManager Instance;


    public AdManager(Activity activity) {
        adController = null;
        mActivity = activity;

        // adController was set to null just above, so this branch always runs and creates a new
        // controller.
        if (null == adController) {
            adController = new AdYunBuController();
        }
    }

    // 初始化广告
    public void InitAd() {
        adController.InitAd(mActivity);
    }

    // 是否存在插屏广告
    public boolean InterstitialAdReady() {
        return adController.InterstitialAdReady();
    }
    // 是否存在激励广告
    public boolean RewardVideoAdReady() {
       return adController.RewardVideoAdReady();
    }

    // 启动广告计时器
    public void StartAdTimer() {
        // Safe to call repeatedly because StartTimer schedules only when no timer exists.
        adController.StartTimer();
    }

    // 停止广告计时器
    public void StopAdTimer() {
        adController.StopTimer();
    }

    // 显示横幅广告
    public void ShowBanner(String scene) {
        adController.ShowBannerAd(scene);
    }

    // 隐藏横幅广告
    public void HideBanner() {
        adController.HideBannerAd();
    }

    // 显示插屏广告
    public void ShowInterstitialAd(String scene) {
        adController.ShowInterstitialAd(scene);
    }

    // 显示激励广告
    public void ShowRewardVideoAd(String scene) {
        adController.ShowRewardVideoAd(scene);
    }
}
